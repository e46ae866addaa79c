/*
 * Base for a path step that runs between a set of source screens and a set of target screens, then
 * picks an output screen mapper for the screen that was reached. runFunction checks the repeat
 * limit, identifies and validates the source screen, and checks that the session is still
 * connected. It then calls the subclass doStep, identifies and validates the target screen, and
 * processes the matching mapper. Output mappers are kept in a table keyed by screen or group guid.
 * Setting, replacing, refreshing or removing them also removes the displaced mappers from the flow
 * object table. The step also supplies its text form, its deep copy and the entity references it
 * collects.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityReferenceList;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.flow.GXIReferringNode;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class GXAbstractStepNode extends GXAbstractFunctionNode implements GXIStepNode, GXIReferringNode {

	private static final long serialVersionUID = 1L;

	/**
	 * Source and target lists hold entity references with distinct roles, so collectReferred can
	 * report which side each screen comes from.
	 */
	protected GXEntityReferenceList<GXSingleScreenEntity> m_sourceScreens = new GXEntityReferenceList<GXSingleScreenEntity>(
            GXEntityRole.PATH_STEP_SOURCE_SCREEN);
	protected GXEntityReferenceList<GXSingleScreenEntity> m_targetScreens = new GXEntityReferenceList<GXSingleScreenEntity>(
            GXEntityRole.PATH_STEP_TARGET_SCREEN);
	/**
	 * Maps a screen or screen group guid to the mapper run when the step ends on that screen; the
	 * SCREEN_ANY guid key acts as the fallback.
	 */
	private Hashtable<String, GXScreenMapperNode> m_outputs = new Hashtable<String, GXScreenMapperNode>();
    /**
     * Read by the runtime context in isRepeatLimit; this class only stores it and copies it.
     */
    private int m_repeatLimit;

	public GXAbstractStepNode(String name, GXFlowObjectTable table) {
		super(name, table);
		// A new step starts with SCREEN_ANY as its single source and target, so it is never
		// created with empty screen lists.
		List<GXIEntityDescriptor> src = new LinkedList<GXIEntityDescriptor>();
		src.add(GXEntityPlaceHolderDescriptor.SCREEN_ANY);
		List<GXIEntityDescriptor> tgt = new LinkedList<GXIEntityDescriptor>();
		tgt.add(GXEntityPlaceHolderDescriptor.SCREEN_ANY);
		setSourceScreens(src);
		setTargetScreens(tgt);
	}


	/**
     * @return the repeatLimit
     */
    @Override
    public int getRepeatLimit() {
        return m_repeatLimit;
    }

    @Override
    public List<GXIEntityDescriptor> getSourceScreens() {
		return m_sourceScreens.getDescriptors();
    }

	@Override
	public List<GXIEntityDescriptor> getTargetScreens() {
		return m_targetScreens.getDescriptors();
	}

	public GXScreenMapperNode[] getOutputs() {
	    // The order of the returned array follows the Hashtable enumeration, not insertion order
	    // or screen order.
	    GXScreenMapperNode[] reply = new GXScreenMapperNode[m_outputs.size()];
	    Enumeration<GXScreenMapperNode> en = m_outputs.elements();
	    int i = 0;
	    while (en.hasMoreElements()) {
	        reply[i] = en.nextElement();
	        i++;
	    }
	    
	    return reply;
	}
	
	public abstract GXSchemaElement getInputFieldSchema(String fieldName);


    public int getSourceScreensCount() {
        return m_sourceScreens.size();
    }

    public int getTargetScreensCount() {
        return m_targetScreens.size();
    }
	
	public int getOutputsCount() {
		return m_outputs == null ? 0 :  m_outputs.size();
	}

    /**
     * @param limit the repeatLimit to set
     */
    @Override
    public void setRepeatLimit(int limit) {
        m_repeatLimit = limit;
    }

    public final void setSourceScreens(List<GXIEntityDescriptor> screens) {
	    m_sourceScreens.setDescriptors(screens);
	}

	/**
	 * sets the target screens; each output whose screen is not in the given screens<br>
	 * is removed from the step and from the table.
	 * @param screens
	 */
	public final void setTargetScreensWithScreenMappersRefresh(List<GXIEntityDescriptor> screens) {
		setTargetScreens(screens);
		// The target list is replaced even when there are no outputs to prune.
		if (m_outputs.isEmpty()) {
			return;
		}
		Enumeration<GXScreenMapperNode> elements = m_outputs.elements();
		GXScreenMapperNode screenMapper;
		GXIEntityDescriptor screenMapperScreenDesc;
		String screenMapperScreenGuid;
		while (elements.hasMoreElements()) {
			screenMapper = elements.nextElement();
			if (screenMapper == null) {
				continue;
			}
			screenMapperScreenDesc = screenMapper.getScreen();
			screenMapperScreenGuid = screenMapperScreenDesc.getGuid();
			// Membership uses the descriptors' equals. Each mapper whose screen is no longer a
			// target loses its entry under that screen's guid and is removed from the flow object
			// table.
			if (!screens.contains(screenMapperScreenDesc)) {
				m_outputs.remove(screenMapperScreenGuid);
				screenMapper.removeObjectFromTable();
			}
		}
	}
	
	public final void setTargetScreens(List<GXIEntityDescriptor> screens) {
	    m_targetScreens.setDescriptors(screens);
	}

	public void setOutput(String screenGuid, GXScreenMapperNode output) {
	    GXScreenMapperNode curr = m_outputs.get(screenGuid);
	    // A mapper already stored under the same guid is removed from the flow object table before
	    // the new one replaces it.
	    if (curr != null) {
	        curr.removeObjectFromTable();
	    }
	    m_outputs.put(screenGuid, output);
	    // Links the mapper back to this step as its main node.
	    output.setMainNode(this);
	}

	public GXScreenMapperNode getOutputByScreenId(String screenGuid) {
	    return m_outputs.get(screenGuid);
	}


	@Override
	protected GXElement[] runFunction(GXIRuntimeContext runtimeContext, GXElement[] inputs) throws Exception {
		GXElement[] reply = null;
		GXRuntimeScreen currScreen;
		GXScreenMapperNode mapper;
		GXIPathRuntimeContext context = (GXIPathRuntimeContext)runtimeContext;
		// The current step is set for the whole run and cleared in the finally block, even when a
		// step fails.
		context.setCurrentStep(this);
		try {
	        // Hitting the repeat limit logs the message to the debug log and the error log, then
	        // aborts the path with an exception carrying the same text.
	        if (context.isRepeatLimit(this)) {
	            StringBuffer sb = new StringBuffer();
	            sb.append("Stopping path ");
	            sb.append(context.getFullName());
	            int numOfRepetitions = context.getNumberOfRepetitions(this);
                sb.append(": repeat limit reached in step: ").append(this.getName()).append(": ").append(numOfRepetitions).append(" repetitions.");
	            runtimeContext.writeDebugLog(sb.toString() + "\n");
	            GXLog.error(this, sb.toString());
	            throw new Exception(sb.toString());
	        }
	        
			// Finds which of the source screens is current; validation is marked as the initial
			// screen check, unlike the target check later.
			currScreen = context.getRuntimeScreen(getSourceScreens());
			context.validateCurrentScreen(getSourceScreens(), currScreen, true /*is initial screen*/);
			
			if(!context.getConnection().isStarted())
				throw new Exception("Session was disconnected by Host");
				
			// The subclass does the actual screen work; its result is returned unchanged after the
			// output mapper has run.
			reply = doStep(currScreen, inputs, context);

			currScreen = context.getRuntimeScreen(getTargetScreens());
			if (currScreen != null) {
			    runtimeContext.writeDebugLog("Reached screen \"" + currScreen.getName() + " " + currScreen.getGroupInfo() + "\"\n");
			}
			context.validateCurrentScreen(getTargetScreens(), currScreen, false);

			// Mapper lookup order is: exact screen guid, then the highest-priority matching screen
			// group, then the SCREEN_ANY entry. If none matches, no mapper runs.
			mapper = getOutputByScreenId(context.getScreenGuid(currScreen));
			if (mapper == null) {
				String highestPriorityGroup = getHighestPriorityGroup(currScreen, getTargetScreens());
				if (highestPriorityGroup != null) {
				    mapper = getOutputByScreenId(highestPriorityGroup);
				}
			}
			if (mapper == null) {
				mapper = getOutputByScreenId(GXEntityPlaceHolderDescriptor.SCREEN_ANY.getGuid());
			}
			if (mapper != null) {
			    mapper.process(runtimeContext);
			}
		} catch (Exception e) {
			// Errors are written to the debug log and rethrown unchanged, so callers still see the
			// original exception.
			runtimeContext.writeDebugLog("Error in step: " + e.getMessage() + ".\n");
			throw e;
		} finally {
	        context.setCurrentStep(null);
		}

		return reply;
	}

	/**
	 * Returns the guid of the highest-priority group that is both a target descriptor and a group
	 * the runtime screen belongs to, or null if none is. For example, with matching groups of
	 * priority 2 and 5, the group with priority 5 wins. Because the comparison is strict, the
	 * first of two equal priorities is kept.
	 */
	private String getHighestPriorityGroup(GXRuntimeScreen rtScreen, List<GXIEntityDescriptor> screens) {
	    GXScreenGroupEntity highestGroup = null;
	    Set<String> groupGuids = new HashSet<String>();
	    // The group info elements are cast one by one to GXBasicEntityInfo; only their guids are
	    // kept for the membership test.
	    for (Object object : rtScreen.getGroupInfo()) {
            GXBasicEntityInfo groupInfo = (GXBasicEntityInfo)object;
	        groupGuids.add(groupInfo.getGuid());
	    }


	    for (GXIEntityDescriptor current : screens) {
            // Target descriptors that are not screen groups are skipped; only groups can match
            // here.
            if (!current.getEntityType().equals(GXScreenGroupType.instance())) {
                continue;
            }
	        if (!groupGuids.contains(current.getGuid())) {
	            continue;
	        }

	        GXScreenGroupEntity currentGroup = (GXScreenGroupEntity) current.fetchEntity();
	        if (highestGroup == null || highestGroup.getPriority() < currentGroup.getPriority()) {
	            highestGroup = currentGroup;
	        }
	    }

	    return highestGroup == null ? null : highestGroup.getDescriptor().getGuid();
	}

	protected abstract GXElement[] doStep(GXRuntimeScreen screen, GXElement[] inputs, GXIPathRuntimeContext context) throws Exception;
	
	@Override
	public void removeObjectFromTable() {
	    // Each output mapper is removed from the table as well, since the step owns them.
	    super.removeObjectFromTable();
	    Enumeration<GXScreenMapperNode> en = m_outputs.elements();
	    while (en.hasMoreElements()) {
	        GXScreenMapperNode curr = en.nextElement();
	        curr.removeObjectFromTable();
	    }
	}
	
	/**
	 * Writes the target names of the references separated by ", ", with no separator before the
	 * first name.
	 */
	protected void writeScreens(GXEntityReferenceList<GXSingleScreenEntity> screens, GXITextFactory factory, GXITextProvider provider, GXITextWrapperTree html) {
		boolean firstTime = true;
		for (GXIEntityReference<GXSingleScreenEntity> curr: screens.getReferences()) {
			if (!firstTime) {
				html.add(factory.newExpression(", ", html));
			}
			String name = curr.getTarget().getName();
			html.add(factory.newExpression(name, html));
			firstTime = false;
		}

	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		// Produces text like (Login->Menu, Error): source names, an arrow, then target names, all
		// inside parentheses.
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newExpression("(", html));
		
		writeScreens(m_sourceScreens, factory, provider, html);
		
		html.add(factory.newExpression("->", html));

		writeScreens(m_targetScreens, factory, provider, html);
		html.add(factory.newExpression(")", html));
		
		return html;
	}
	
    /**
     * @see com.norsaro.util.flow.GXAbstractFlowObject#copyAttributes(com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObject, com.norsaro.util.flow.GXFlowObjectTable)
     */
    @Override
    protected void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table) {
        super.copyAttributes(objA, objB, table);
        GXAbstractStepNode stepA = (GXAbstractStepNode)objA;
        GXAbstractStepNode stepB = (GXAbstractStepNode)objB;
        stepB.setSourceScreens(stepA.getSourceScreens());
        stepB.setTargetScreens(stepA.getTargetScreens());
        stepB.setRepeatLimit(stepA.getRepeatLimit());
        // The copy gets its own map instead of sharing stepA's map, and each mapper is deep-copied
        // into the given table under the same key.
        stepB.m_outputs = new Hashtable<String, GXScreenMapperNode>();
        Enumeration<String> keys = stepA.m_outputs.keys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            GXScreenMapperNode fromOutMapper = stepA.m_outputs.get(key);
            if (fromOutMapper != null) {
                stepB.m_outputs.put(key, (GXScreenMapperNode)fromOutMapper.copyDeep(table));
            }
            
        }
    }


    @Override
    public void collectReferred(GXIEntityDescriptor descriptor,
                                Map<String, GXIReference> referenced) {
        // Adds the source list and the target list for the given descriptor through
        // GXReferenceUtil.
        GXReferenceUtil.addReferenceListIfNotEmpty(descriptor, m_sourceScreens, referenced);
        GXReferenceUtil.addReferenceListIfNotEmpty(descriptor, m_targetScreens, referenced);
    }
}
