/*
 * Exposes an array of schemas; GXGroupArrayNode returns only its index schema here.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;

public interface GXISchemaElementsContainer {

	public GXSchemaElement[] getSchemes();
	
	
}
