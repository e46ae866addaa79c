/*
 * Runs a procedure whose body is a GXRootFlow that is set after construction. All three execute
 * entry points lead into executeFlow, which builds a runtime context through createRuntimeContext,
 * reuses or creates an auditor, runs the flow and returns its output element. The flow root is the
 * only state: until it is set, executeFlow returns null and the input and output metadata getters
 * return null. Attribute filling copies the procedure element's declared input and output
 * attributes, and the license process type is chosen from how the call is counted.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.path.GXIPathRuntimeContext;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXFlowWrapperProcedure extends GXProcedure
{
    
	/**
	 * Null until setFlowRoot is called; every execute path and the input and output metadata
	 * getters read it.
	 */
	private GXRootFlow m_flow;
	
	public GXFlowWrapperProcedure(GXAppl appl, String uniqueID) 
	{
		super(appl, uniqueID);
	}
    
    public GXRootFlow getFlowRoot() 
    {
		return m_flow;
	}
    
	public void setFlowRoot(GXRootFlow root) 
	{
		m_flow = root;
	}
    
    @Override
    public GXElement execute(GXElement input, GXElement connPrps, GXElement session, Long processId) throws Exception 
    {
        // A session-level call is run as not stateful and counted as a flow session.
        return execute(input, connPrps, session,  processId, false, GXLicenseProcessTypes.PROCESS_TYPE_FLOW_SESSION);
    }
    
    @Override
    public GXElement execute(GXElement input, GXElement connPrps, GXElement session, Long processId, boolean isStateful, GXLicenseProcessTypes processType) throws Exception 
    {
        // A top-level run has no parent context, so the new context is a root context, debugging
        // is off, and a fresh auditor is created and attached to processId.
        return executeFlow(input, connPrps, session, null, true, processId, false, processType);
    }
    
    @Override
    public GXElement execute(GXProcedureRuntimeContext parentContext, GXElement input, GXSchemaElement outputSchema,
            GXElement properties, GXElement session, GXElement authentications, GXSchemaElement inputSchema,
            Long processId, boolean isDebug, GXLicenseProcessTypes processType) throws Exception
    {
        // The converter is applied to the input with the flow's own input schema before the run.
        // After the run it is applied to the output and the input with the caller's schemas. This
        // run is never a root context.
        GXExecuteProcedureArgumentsConverter.instance().copyGXElement(input, getInputMetaData());
        GXElement out = executeFlow(input, properties, session, parentContext, false, processId, isDebug, processType);
        GXExecuteProcedureArgumentsConverter.instance().copyGXElement(out, outputSchema);
        GXExecuteProcedureArgumentsConverter.instance().copyGXElement(input, inputSchema);
        return out;
    }
	
    public GXElement executeFlow(GXElement input, GXElement properties, GXElement session, GXProcedureRuntimeContext parentContext, boolean isRootContext, Long processId, boolean isDebug, GXLicenseProcessTypes processType) throws Exception
    {
    	// True only when the caller is a GXPathRuntimeContext. In that case the child shares the
    	// parent's auditor, and attach and detach are both skipped.
    	boolean shouhldUseSameAudit = parentContext instanceof GXPathRuntimeContext;
    	
        // Checked before any context or auditor is created, so a wrapper without a flow returns
        // null output and has no auditing side effects.
        if (getFlowRoot() == null) 
        {
            return null;
        }
        
        GXAppl appl = getApplication(); 
        GXProcedureRuntimeContext executer = createRuntimeContext(session, parentContext, isRootContext, appl,  processType);
        // This replaces the auditor the factory copied from the parent. For any other parent, or
        // no parent, a new auditor is made and bound to processId.
        if(shouhldUseSameAudit)
        	executer.setAuditor(parentContext.getAuditor());
        else
        {
        	executer.setAuditor(GXRuntimeContextFactory.createAuditor(parentContext, appl.getName(), appl.getGuid()));
        	if(executer.getAuditor() != null)
        		executer.getAuditor().attachToProcess(processId);
        }
        
        try
        {
	        GXElement element = executer.runFlow(getFlowRoot(), input, true, isDebug);
	        if (parentContext instanceof GXIPathRuntimeContext) 
	        {
	        	// Just insure it's initialized  
	        	((GXIPathRuntimeContext)parentContext).getRuntimeScreen();
	        }
	        return element;
        }
        finally
        {
	        // The detach pairs with the attach above and runs even when runFlow throws. A shared
	        // parent auditor is left attached.
	        if(!shouhldUseSameAudit && executer.getAuditor() != null)
	        	executer.getAuditor().detachFromProcess();
        }
    }
    
    
    /**
     * Overridable hook. The default passes the flow root, full name and name to the factory, which
     * chooses a path context or a plain context from the flow's type and the parent.
     */
    protected GXProcedureRuntimeContext createRuntimeContext(GXElement session, GXProcedureRuntimeContext parentContext, boolean isRootContext, GXAppl appl, GXLicenseProcessTypes processType) throws Exception 
    {
        GXExecuteProcedureRunTimeContext executer = GXRuntimeContextFactory.createRuntimeContext(appl, getFullName(), getName(), getFlowRoot(), parentContext, isRootContext, session, processType);
        return executer;
    }
    
    @Override
    public GXSchemaElement getInputMetaData() 
    {
        if (m_flow != null) 
        {
            return m_flow.getInput();
        }
        return null;
    }
    
    @Override
    public GXSchemaElement getOutputMetaData() 
    {
        if (m_flow != null) 
        {
            return m_flow.getOutputSchema();
        }
        return null;
    }
    
    /**
     * Flow procedures declare no properties, session, create-session or destroy-session schemas,
     * and each of these getters returns null.
     */
    @Override
    public GXPropertiesSchemaElement getPropertiesMetaData() 
    {
        return null;
    }
    
    @Override
    public GXPropertiesSchemaElement getSessionMetaData() 
    {
        return null;
    }
    
    @Override
    public GXSchemaElement getCreateSessionMetaData() 
    {
        return null;
    }
    
    @Override
    public GXSchemaElement getDestroySessionMetaData() 
    {
        return null;
    }

	@Override
	protected void fillAttributes()
	{
		Procedure_Element procedure_element = getProcedureElement();
        // Input attributes are added before output attributes, each in the procedure element's
        // index order.
        for(int i=0; i<procedure_element.getInputAttributesAttributeCount(); i++)
            addInputAttribute(procedure_element.getInputAttributesAttributeAt(i));
        for(int i=0; i<procedure_element.getOutputAttributesAttributeCount(); i++)
            addOutputAttribute(procedure_element.getOutputAttributesAttributeAt(i));
	}

	@Override
	public GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs processTypeCountedAs) 
	{
		// Example: SOA and WEB_DISPLAY both count as a flow session. NSR maps to its own type, and
		// any other value falls back to the workbench type.
		switch(processTypeCountedAs)
		{
		case WEB_DISPLAY:
		case SOA:
			return GXLicenseProcessTypes.PROCESS_TYPE_FLOW_SESSION;
		case NSR:
			return GXLicenseProcessTypes.PROCESS_TYPE_NSR;
		default:
			return GXLicenseProcessTypes.PROCESS_TYPE_WORKBENCH;
		}
	}

	//A Flow procedure is stateless
	@Override
	public boolean isStatefulAllowed()
	{
		return false;
	}
}
