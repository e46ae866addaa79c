/*
 * Root node of a path procedure flow, holding the path's exception-path, collect-last-screen and
 * timeout settings. When it runs, processInner builds a session-data element from the session
 * schema, writes the host session id into it and sets it as the context structure. It then runs
 * the inherited procedure body and copies the collect-last-screen flag onto the context.
 * process(context, startNode) restarts a run part-way by resetting scopes and queueing the start
 * child and all children after it. The node also gathers source or collected target screens from
 * every step node in its object table, and adds session schemas to the inherited scheme lists.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.version.GXVersion;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXFlowPathRootNode extends GXFlowProcedureRootNode implements GXIIndexable
{
	private static final long serialVersionUID = 1L;
	private boolean m_isExceptionPath = false;
	private boolean m_isCollectLastScreen = false;
	/**
	 * Only stored and returned here; this class sets no unit for it.
	 */
	private long m_timeout;

	public GXFlowPathRootNode(String name, GXFlowObjectTable table)
	{
		super(name, table, null);
	}

	public GXFlowPathRootNode(String name, GXFlowObjectTable table, GXIApplicationContext application)
	{
		super(name,table, application);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		// The copy keeps the name, but the two-argument constructor passes a null application
		// context.
		return new GXFlowPathRootNode(getName(), table);
	}

    public void setExceptionPath(boolean isException)
    {
            m_isExceptionPath=isException;
    }

    public void setCollectLastScreen(boolean isCollectLastScreen)
    {
            m_isCollectLastScreen=isCollectLastScreen;
    }
    
    public void setTimeout(long timeout)
    {
    	m_timeout=timeout;
    }
    
    public boolean isExceptionPath()
    {
            return m_isExceptionPath;
    }

    public boolean isCollectLastScreen()
    {
            return m_isCollectLastScreen;
    }
    
    public long getTimeout()
    {
    	return m_timeout;
    }

	@Override
	protected void processInner(GXIRuntimeContext context) throws Exception
	{
		// The context must be a GXIPathRuntimeContext; any other type fails at this cast before
		// anything else runs.
		GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext)context;
		
		// create sessionData scope and put host session id inside it
		GXPropertiesSchemaElement sessionSchema = GXFlowSchemaUtil.getSessionSourceSchema(getApplicationContext(), getId());
		GXElement sessionDataElement = null;
		if (context instanceof GXIPathRuntimeContext)
			sessionDataElement = ((GXIPathRuntimeContext)context).getSessionData();
		
		// The element is built from the schema around the context's session data, and the code
		// relies on its first child being the slot for the session id.
		GXElement sessionElement = sessionSchema.createElementRecursive (sessionDataElement);
		sessionElement.getElementAt(0).setValue(pathCtxt.getSessionId());
		context.setStructure(sessionElement);
		
		// The flag reaches the context only after the procedure body returns normally; an
		// exception skips it.
		super.processInner(context);
		pathCtxt.setCollectLastScreen(isCollectLastScreen());
	}

	public void process(GXIRuntimeContext context, GXAbstractFlowNode startNode) throws GXFlowException
	{
		try
		{
			GXAbstractFlowNode flowNode;
			boolean foundStartNode = false;
			
			// All earlier scopes are ended first so the restarted run opens only this node's
			// scope.
			context.endAllScopes();
			context.beginScope(this);
			// enqueue the start node and every child that follows it
			for (int i = 0; i < getChildCount(); i++)
			{
				flowNode = (GXAbstractFlowNode)getChildAt(i);
				// Children are matched by id, and once the start node is found every later child
				// is queued in order: for children A, B, C and start B, B and C are queued; if
				// none match, nothing is queued and no error is raised.
				if (foundStartNode || flowNode.getId().equals(startNode.getId()))
				{
					foundStartNode = true;
					context.enqueue(flowNode);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure during the restart is rethrown through throwFlowException.
			throwFlowException(e);
		}
	}
	
	/**
	 * @return all screen entity descriptors that used as source screens in step nodes
	 * in this path.
	 */
    public Set<GXIEntityDescriptor> getAllSourceScreens(boolean withSpecialScreens) {
    	return getAllStepsScreens(true, withSpecialScreens);
    }
    
	/**
	 * @return all screen entity descriptors that used as target screens in step nodes
	 * in this path and are sent to ABO.
	 */
    public Set<GXIEntityDescriptor> getAllCollectedScreens() {
    	return getAllStepsScreens(false, false);
    }
    
    private Set<GXIEntityDescriptor> getAllStepsScreens(boolean isSource, boolean withSpecialScreens){
    	// Starts as the shared immutable empty set and is replaced by a HashSet only on the first
    	// add, so a path with no matches returns an empty set that callers must not modify.
    	Set<GXIEntityDescriptor> retVal = Collections.EMPTY_SET;
    	// Walks every object in the table, not only direct children, so step nodes at any depth
    	// count.
    	Enumeration elements = getObjectTable().safeElements();
    	while (elements.hasMoreElements())
    	{
			GXFlowObject object = (GXFlowObject)elements.nextElement();
			if (object instanceof GXAbstractStepNode){
				GXAbstractStepNode step = (GXAbstractStepNode) object;
				List<GXIEntityDescriptor> screens = isSource ? step.getSourceScreens() : step.getTargetScreens();
				if (screens != null){
					for (GXIEntityDescriptor screen : screens){
						// Skip special screens unless they are requested.
						if (screen != null && (withSpecialScreens || !(screen instanceof GXEntityPlaceHolderDescriptor))){
							boolean add = true;
							if (!isSource){
								// for target screen check the "sendToABO" flag
								GXScreenMapperNode mapper = step.getOutputByScreenId(screen.getGuid());
								// A target screen counts only if the step has an output mapper for
								// that screen GUID with its send-to-ABO flag on.
								add = mapper!=null && mapper.isSendToAbo();
							}
							if (add){
								if (retVal.isEmpty()){
									retVal = new HashSet<GXIEntityDescriptor>();
								}
								if (!retVal.contains(screen)){
									retVal.add(screen);
								}
							}
						}
					}
				}
			}
    	}
    	return retVal;
    }
    
    @Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
		
		// Bold "Procedure" label, except in the NSR product
		if (!GXVersion.isNSRProduct())
		{
			list.add(factory.newBoldKeyword("Procedure", list));
		}
		return list;
	}

    @Override
	public GXSchemaElement[] getSchemes()
	{
		GXSchemaElement tempSchemes[] = super.getSchemes();
		// Two slots are appended after the inherited schemes, filled with the session schema for
		// false and then for true.
		GXSchemaElement schemes[] = new GXSchemaElement[tempSchemes.length + 2];
		System.arraycopy(tempSchemes, 0, schemes, 0, tempSchemes.length);
		
		schemes[schemes.length - 2] = GXFlowSchemaUtil.getSessionSchema(getApplicationContext(), getId(), false);   
		schemes[schemes.length - 1] = GXFlowSchemaUtil.getSessionSchema(getApplicationContext(), getId(), true);   
		return schemes;
	}
    
    @Override
    public GXSchemaElement[] getScopeSchemes()
    {
    	return getScopeSchemes(false);
    }
    
    @Override
    public GXSchemaElement[] getScopeSchemes(boolean isTarget)
    {
		GXSchemaElement tempScopeSchemes[] = super.getScopeSchemes();
		GXSchemaElement scopeSchemes[] = new GXSchemaElement[tempScopeSchemes.length + 1];
		System.arraycopy(tempScopeSchemes, 0, scopeSchemes, 0, tempScopeSchemes.length);
		// One slot is appended, and isTarget selects the session schema variant; the no-argument
		// overload passes false.
		scopeSchemes[scopeSchemes.length - 1] = GXFlowSchemaUtil.getSessionSchema(getApplicationContext(), getId(), isTarget);   
		return scopeSchemes;
    }
}
