/*
 * Base for switch nodes whose children are case nodes, plus one default case kept outside the
 * child list. The child accessors present the default as a virtual last child: getChildCount is
 * one higher than the stored cases, and an index equal to the case count returns the default. At
 * run time processInner evaluates the switch value once and tests the cases in order with the
 * subclass's compareToCase. It logs the chosen case and enqueues it in a new scope. The first
 * match wins, and the default runs only when no case matched.
 */
package com.norsaro.util.flow;

import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXAbstractSwitchNode extends GXFlowNodeContainer implements GXIBranchable
{
	private static final long	serialVersionUID	= 1L;
	private GXSwitchDefaultNode m_default;

	public GXAbstractSwitchNode(String name, GXFlowObjectTable table)
	{
		super(name, table);
	}

	public GXFlowObject getDefaultCase()
	{
		if (m_default == null)
		{
			// The default is created lazily. getBranches, getChildAt and equals all call this
			// method, so each of them may create one.
			m_default = new GXSwitchDefaultNode(getObjectTable(), this);
		}
		return m_default;
	}

	public void setDefaultCase(GXFlowObject node)
	{
		if (m_default != null)
		{
			m_default.removeObjectFromTable();
		}
		GXSwitchDefaultNode defaultNode = (GXSwitchDefaultNode) node;
		m_default = defaultNode;
		// The default is pointed back at this switch so that its getParent resolves here.
		defaultNode.setBranchable(this);
	}

	public GXFlowObject copyDeep(GXFlowObjectTable table)
	{
		GXAbstractSwitchNode copy = (GXAbstractSwitchNode) super.copyDeep(table);
		if (m_default != null)
		{
			// addChild routes the copied default into setDefaultCase rather than into the child
			// list.
			copy.addChild(m_default.copyDeep(table));
		}
		return copy;
	}

	public void copyFrom(GXFlowObject flowObject)
	{
		super.copyFrom(flowObject);
		if (((GXAbstractSwitchNode) flowObject).m_default != null)
		{
			m_default.copyFrom(((GXAbstractSwitchNode) flowObject).m_default.copyDeep(this.getObjectTable()));
		}
	}

	public GXFlowObject[] getBranches()
	{
		// With three cases the array has four slots: the cases at 0 to 2 and the default at 3.
		GXFlowObject[] branches = new GXFlowObject[this.getChildren().size() + 1];
		this.getChildren().toArray(branches);
		branches[this.getChildren().size()] = this.getDefaultCase();
		return branches;
	}

	public int getChildCount()
	{
		return super.getChildCount() + 1;
	}

	public GXFlowObject getChildAt(int i)
	{
		// With three cases, indexes 0 to 2 come from the list and any index from 3 upward returns
		// the default.
		if (i < super.getChildCount())
		{
			return super.getChildAt(i);
		}
		else
		{
			return getDefaultCase();
		}
	}

	public void addChild(GXFlowObject node)
	{
		// Nodes of any other type are ignored without error.
		if (node instanceof GXSwitchDefaultNode)
		{
			setDefaultCase(node);
			// setDefaultCase has already set the branchable. For a branch node, setParent writes
			// the branchable again.
			m_default.setParent(this);
		}
		else if (node instanceof GXAbstractSwitchCaseNode)
		{
			super.addChild(node);
		}
	}

	public int getChildIndex(GXFlowObject child)
	{
		if (child.equals(m_default))
		{
			return super.getChildCount();
		}
		else
		{
			return super.getChildIndex(child);
		}
	}

	public void insertChildAt(GXFlowObject child, int index)
	{
		// The index may equal the case count, which appends the case just before the virtual
		// default. Larger indexes are ignored.
		if (index <= super.getChildCount())
		{
			super.insertChildAt(child, index);
		}
	}

	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();

		// remove default case
		if (m_default != null)
		{
			m_default.removeObjectFromTable();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.norsaro.util.flow.GXIBranchable#acceptBranch(java.lang.Class)
	 */
	public boolean acceptBranch(Class<?> branch)
	{
		// Only GXSwitchCaseNode and its subclasses are accepted as branches.
		return GXSwitchCaseNode.class.isAssignableFrom(branch);
	}

	public List getValuesOfExistingCases(GXAbstractSwitchCaseNode ignoreCase)
	{
		// The superclass count excludes the default, so only real cases are collected. Passing the
		// case being edited leaves its own values out.
		int caseCount = super.getChildCount();
		List reply = new Vector();
		for (int i = 0; i < caseCount; i++)
		{
			GXAbstractSwitchCaseNode currCase = (GXAbstractSwitchCaseNode) this.getChildAt(i);
			if (ignoreCase == null || !currCase.equals(ignoreCase))
			{
				List vals = currCase.getCaseValues(null);
				if (vals != null)
				{
					for (Object caseObj : vals)
					{
						reply.add(caseObj);
					}
				}
			}
		}
		return reply;
	}

	protected abstract boolean compareToCase(Object switchValue, Object caseValue, GXIRuntimeContext context);

	protected abstract Object getSwitchValue(GXIRuntimeContext context) throws Exception;

	protected void processInner(final GXIRuntimeContext context) throws Exception
	{
		boolean isFinished = false;

		// Only the real cases are looped over; the default is handled after the loop.
		int caseCount = super.getChildCount();

		// The switch value is computed once and reused for every case comparison.
		Object switchValue = getSwitchValue(context);

		// run through different cases....
		for (int i = 0; i < caseCount; i++)
		{
			GXAbstractSwitchCaseNode currCase = (GXAbstractSwitchCaseNode) this.getChildAt(i);
			List caseValues = currCase.getCaseValues(context);
			boolean isMatch = false;

			for (Object caseValue : caseValues)
			{
				// The first matching value ends the scan of this case.
				if (compareToCase(switchValue, caseValue, context))
				{
					isMatch = true;
					break;
				}
			}

			if (isMatch)
			{
				writeCase(context, currCase);

				// put selected case on stack for processing
				context.beginScope(this);
				// The case is queued, not run inline, inside a scope opened for this switch.
				context.enqueue(currCase);

				isFinished = true;
				break;
			}
		}

		// The field is read directly rather than through getDefaultCase. A switch whose default
		// was never created or set therefore enqueues nothing when no case matches.
		if (!isFinished && (m_default != null))
		{
			writeCase(context, m_default);
			
			// put default case on stack for processing
			context.beginScope(this);
			context.enqueue(m_default);
		}
	}

	private void writeCase(GXIRuntimeContext context, GXBlockNode caseNode)
	{
		StringBuffer sb = new StringBuffer();
		// For a switch named "Check" the line begins "Node Check (" followed by the node type,
		// then the case description.
		sb.append("Node ").append(getName()).append(" (");
		sb.append(getNodeType()).append(") ");
		
		// write case into debug log
		if (caseNode == null)
		{
			sb.append("found no matching Case.\n");
		}
		else if (caseNode instanceof GXAbstractSwitchCaseNode)
		{
			sb.append("using Case ").append(caseNode.getName()).append(".\n");
		}
		else if (caseNode instanceof GXSwitchDefaultNode)
		{
			sb.append("using Default Case ").append(caseNode.getName()).append(".\n");
		}
		
		context.writeDebugLog(sb.toString());
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXAbstractSwitchNode))
		{
			return false;
		}
		GXAbstractSwitchNode other = (GXAbstractSwitchNode) obj;
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getDefaultCase(), other.getDefaultCase()).isEquals();
	}
}
