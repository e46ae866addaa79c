/*
 * Flow node that jumps execution to another step, which it stores as an object-table id plus a
 * display name. At run time it looks the step up in the object table. If the step is found, it
 * ends the scope of the first flow-node container on its path to the root, then passes the step to
 * the root flow's process method with the same path context. An id that resolves to nothing makes
 * the node do nothing.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowNodeContainer;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;

public class GXGotoStepNode extends GXAbstractFlowNode
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * This id is the key looked up in the object table at run time, while the name is used only in
	 * the displayed text.
	 */
	private String m_stepGuid;
	private String m_stepName;
	
	public GXGotoStepNode(String name,GXFlowObjectTable table)
	{
		super(name, table);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXGotoStepNode(getName(),table);
	}

	@Override
	public String getNodeType()
	{
		return "GotoStep";
	}
	
	public String getStepId()
	{
		return m_stepGuid;
	}

	public String getStepName()
	{
		return m_stepName;
	}
	
	public void setStepId(String id)
	{
		m_stepGuid=id;
	}

	public void setStepName(String name)
	{
		m_stepName=name;
	}

	/**
	 * The id and name are copied at this moment, so renaming the step later does not update the
	 * stored name.
	 */
	public void setStep(GXAbstractStepNode step)
	{
		setStepId(step.getId());
		setStepName(step.getName());
	}

	@Override
	protected void processInner(GXIRuntimeContext context) throws Exception
	{
		GXAbstractFlowNode step = (GXAbstractFlowNode) getObjectTable().getFlowObject(m_stepGuid);
		if (step != null)
		{
			// The first entry of getPathToRoot that is a flow-node container is taken. A path with
			// fewer than two entries leaves no ancestor and ends in the exception below.
			GXAbstractNode[] ancestors = getPathToRoot();
			GXAbstractNode ancestor = null;

			if (ancestors != null && ancestors.length > 1)
			{
				for (int i = 0; i < ancestors.length; i++)
				{
					if (ancestors[i] instanceof GXFlowNodeContainer)
					{
						ancestor = ancestors[i];
						break;
					}
				}
			}

			if (ancestor == null)
			{
				GXLog.error(this,"ancestor cant be null, there must be a container somewhere");
				throw new Exception("Ancestor not found");
			}

			GXIPathRuntimeContext pathCtxt = (GXIPathRuntimeContext) context;

			// The container's scope is ended before control is handed to the root flow, so the
			// jump starts from outside that scope.
			pathCtxt.endScope((GXAbstractFlowNode) ancestor);

			((GXFlowPathRootNode) getObjectTable().getRootFlow()).process(pathCtxt, step);
		}
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(factory.newBoldKeyword("Goto " + m_stepName, html));

		return html;
	}

	@Override
	public String getDefaultNodeName()
	{
		return "GotoStep";
	}
}
