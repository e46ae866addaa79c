/*
 * Flow XML builder context for a procedure at runtime: it records the application context and sets
 * the current procedure by GUID at construction, then returns that application context on request.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;

public class GXExecuteProcedureRunTimeXmlBuilderContext extends GXExecuteProcedureFlowXmlBuilderContext
{
	private GXIApplicationContext m_applicationContext;


	public GXExecuteProcedureRunTimeXmlBuilderContext(String procedureGuid, GXIApplicationContext appl)
	{
		m_applicationContext = appl;
		setCurrentProcedure(procedureGuid);
	}

	public GXIApplicationContext getApplicationContext() 
	{
		return m_applicationContext;
	} 
}
