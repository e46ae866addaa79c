/*
 * Specializes the flow-procedure bridge for web procedures by supplying the web procedure type
 * code, the web procedure model entity, and the web procedure XML builder along with its handler
 * properties.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.flow.xml.GXFlowXmlBuilder;
import com.zallador.applinx.web.api.entity.GXWebProcedureEntity;
import com.zallador.applinx.web.api.xmlhandlers.GXWebProcedureXMLBuilder;

import java.util.Properties;

public class GXWebProcedureBridge extends GXFlowProcedureBridge<GXWebProcedureEntity>
{

	public GXWebProcedureBridge(GXIApplicationContext applContext,
			GXAttributeBridge attributeBridge)
	{
		super(applContext, attributeBridge);
	}

	@Override
	protected int getProcedureType()
	{
		return Procedure_Element.ATT_ProcedureType_WEB;
	}

	@Override
	protected GXWebProcedureEntity newModelEntity()
	{
		return new GXWebProcedureEntity();
	}

	@Override
	protected GXFlowXmlBuilder retreiveXMLBuilder()
	{
		// A new builder is created on each call, while the handler properties come from a static
		// getter on the same builder class.
		return new GXWebProcedureXMLBuilder();
	}

	@Override
	protected Properties retreiveProperties()
	{
		return GXWebProcedureXMLBuilder.getXmlHandlers();
	}

}
