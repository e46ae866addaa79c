package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;

/**
 * Context for creating GXRootFlow from its XML data
 *
 */
public class GXPathRunTimeXmlBuilderContext extends GXExecuteProcedureRunTimeXmlBuilderContext 
{
	
	/**
	 * Adds nothing to its base. createFlowWrapper uses it for path-type procedures.
	 */
	public GXPathRunTimeXmlBuilderContext(String procedureGuid, GXIApplicationContext appl) 
	{
		super(procedureGuid, appl);
	}

}
