/*
 * Path wrapper procedure: a flow wrapper procedure that always allows stateful use, so it always
 * exposes the path session and create-session schemas. It maps license counting categories to path
 * process types. An optional host service, set after construction, is written into the
 * Procedure_Element as a service core. The four-argument execute runs with the path web-context
 * process type.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostService;
import com.norsaro.applinx.server.core.GXPathWrapperProcedure;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXFlowPathWrapperProcedure extends GXFlowWrapperProcedure
{
	private GXHostService m_hostService;

	public GXFlowPathWrapperProcedure(GXAppl appl, String uniqueID)
	{
		super(appl, uniqueID);
	}

	public GXPropertiesSchemaElement getSessionMetaData()
	{
		// isStatefulAllowed returns true here, so the schema is always returned. The null branch
		// applies only if a subclass overrides it.
		return isStatefulAllowed() ? GXPathWrapperProcedure.SESSION_SCHEMA : null;
	}

	public GXSchemaElement getCreateSessionMetaData()
	{
		return isStatefulAllowed() ? GXPathWrapperProcedure.CREATE_SESSION_SCHEMA : null;
	}

	public GXHostService getHostService()
	{
		return m_hostService;
	}

	public void setHostService(GXHostService hostService)
	{
		m_hostService = hostService;
	}

	@Override
	public Procedure_Element toProcedure_Element()
	{
		Procedure_Element procedure_element = super.toProcedure_Element();
		// path procedure
		procedure_element.setProcedureType(3);

		// Without a host service the element carries no host service core.
		if(m_hostService != null)
		{
			Core_Element core = new Core_Element();
			core.setId(m_hostService.getId());
			core.setGuid(m_hostService.getGuid());
			core.setName(m_hostService.getName());
			// host service core type
			core.setType(Core_Element.ATT_Type_SERVICE);

			procedure_element.setHostServiceCore(core);
		}
		return procedure_element;
	}

	@Override
	public boolean isStatefulAllowed()
	{
		return true;
	}

	@Override
	public GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs processTypeCountedAs)
	{
		return GXLicenseProcessTypes.getPathProcessTypeByLicenseUsage(processTypeCountedAs);
	}

	@Override
	public GXElement execute(GXElement input, GXElement connPrps, GXElement session, Long processId) throws Exception
	{
		// Runs with the boolean flag false and the path web-context process type.
		return execute(input, connPrps, session, processId, false, GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_WEB);
	}
}
