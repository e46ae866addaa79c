/*
 * Root of a flow, exposing its object table, name, output schema and scope schemas.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;

public interface GXIFlowRootNode {

	public GXFlowObjectTable getObjectTable();
	
	public void setName(String name);
	
	public String getName();
	
	public GXSchemaElement getOutputSchema(); 
	
	
	public GXSchemaElement[] getScopeSchemes();
}
