package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;

/**
 * Interface that is inherited by all Business Process Objects that have scope schemes 
 * 
 */
public interface GXIScopeSchemesContainer {

	public GXSchemaElement[] getScopeSchemes();
	
	public GXSchemaElement[] getScopeSchemes(boolean forFunction);
}
