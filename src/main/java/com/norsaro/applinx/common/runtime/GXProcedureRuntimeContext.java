/*
 * A flow run context that runs a called procedure after looking it up by guid through the provider
 * given at construction. On each call, the counting mode set by setCountedAs picks the procedure's
 * license process type. When an auditor exists, its id goes with the call as the execution id.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.GXExecuteProcedureElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXRunFlow;
import com.norsaro.util.mappings.GXElement;

import java.text.MessageFormat;

public abstract class GXProcedureRuntimeContext extends GXRunFlow
{
	private final GXIProcedureProvider m_procedureProvider;
	protected GXLicenseProcessTypes.GXCountedAs m_countedAs;

	public GXProcedureRuntimeContext(boolean isRootContext, GXIProcedureProvider procedureProvider)
	{
		super(isRootContext);
		m_procedureProvider = procedureProvider;
	}

	public GXElement executeProcedure(GXExecuteProcedureElement procedure, GXElement input, GXElement properties,
                                      GXElement session, GXElement authentications) throws Exception
	{
		GXIProcedure procedureWrapper = m_procedureProvider.getProcedureEntityByGuid(procedure.getProcedureGuid());
		// A missing auditor gives a null execution id rather than an error.
		Long processId = getAuditor() == null ? null : getAuditor().getID();
		if(procedureWrapper != null)
		{
			// m_countedAs is null until setCountedAs runs, and is passed on as it is.
			final GXLicenseProcessTypes processType = procedureWrapper.getProcessType(m_countedAs);
			logDebugMessage("Executing procedure " + procedureWrapper.getName(), procedureWrapper.getName());
			// The element's output is passed as the output schema and its input as the input
			// schema; this context itself is passed as parent.
			return procedureWrapper.execute(this, input, procedure.getOutput(), properties, session, authentications,
                procedure.getInput(), processId, isDebugMode(), processType);
		}
		throw new RuntimeException(MessageFormat.format("Procedure {0} (GUID: {1}) not found. ", procedure.getProcedureName(), procedure.getProcedureGuid()));
	}

	protected static void logDebugMessage(String message, String procedureName)
	{
		GXLog.debug(GXProcedureRuntimeContext.class, "Flow Procedure " + (procedureName == null ? "" : procedureName) + " runtime context: " + message);
	}

	public void setCountedAs(GXLicenseProcessTypes.GXCountedAs countedAs)
	{
		m_countedAs = countedAs;
	}

	public GXLicenseProcessTypes.GXCountedAs getCountedAs()
	{
		return m_countedAs;
	}
}
