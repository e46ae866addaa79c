/*
 * Flow nodes with an optional on-error block. processInner opens a scope and runs the subclass's
 * doProcess. If that throws, it hands the exception to the on-error node, or rethrows it when
 * there is none. getOnErrorBlock creates the block on first access, so reading it can change
 * state, except under a GXParallelActionsNode parent, where it returns null. Copying and removal
 * carry the block along with the node.
 */
package com.norsaro.util.flow;

public abstract class GXAbstractOnErrorContainerNode extends GXAbstractFlowNode implements GXIOnErrorContainer
{
	private GXOnErrorNode		m_onError;
	private static final long	serialVersionUID	= 1L;

	public GXAbstractOnErrorContainerNode(String name, GXFlowObjectTable table)
	{
		super(name, table);
	}

	protected void createOnErrorBlock()
	{
		// The new block is registered in this node's object table and parented to this node.
		m_onError = new GXOnErrorNode(this.getObjectTable());
		m_onError.setParent(this);
	}

	protected void processInner(final GXIRuntimeContext context) throws Exception
	{
		context.beginScope(this);
		try
		{
			doProcess(context);
		}
		catch (Exception e)
		{
			// Without a block, the original exception propagates unchanged.
			if (m_onError != null)
			{
				m_onError.processExeption(e, context);
			}
			else
			{
				throw e;
			}
		}
	}

	protected abstract void doProcess(final GXIRuntimeContext context) throws Exception;

	public GXFlowObject getOnErrorBlock()
	{
		// This check comes before lazy creation, so a node under a parallel-actions parent is
		// never given a block here.
		if (getParent() != null && getParent() instanceof GXParallelActionsNode)
		{
			return null;
		}
		if (m_onError == null)
		{
			createOnErrorBlock();
		}
		return m_onError;
	}

	public void setOnErrorBlock(GXFlowObject onerror)
	{
		// The replaced block is removed from the table. A null argument just clears the block.
		if (m_onError != null)
		{
			m_onError.removeObjectFromTable();
		}
		m_onError = (GXOnErrorNode) onerror;
		if (m_onError != null)
		{
			m_onError.setParent(this);
		}
	}

	public void copyFrom(GXFlowObject flowObject)
	{
		super.copyFrom(flowObject);
		GXAbstractOnErrorContainerNode theCopyObject = (GXAbstractOnErrorContainerNode) flowObject;

		// on error block
		GXFlowObject onErrorBlock = theCopyObject.getOnErrorBlock();
		if (onErrorBlock != null)
		{
			this.setOnErrorBlock(onErrorBlock.copyDeep(this.getObjectTable()));
		}
		else
		{
			this.setOnErrorBlock(null);
		}
	}

	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();

		// remove on error block
		if (m_onError != null)
		{
			m_onError.removeObjectFromTable();
		}
	}
}
