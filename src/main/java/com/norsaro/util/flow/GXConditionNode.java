/*
 * Branches a flow on one boolean expression: processing opens a scope for this node and queues
 * either the true or the false branch node on the runtime context. Both branch nodes are created
 * by the constructor and owned by this node, so replacing or removing them takes the old ones out
 * of the object table. The condition slot is named by getSetterName and getRemoverName and
 * restricted by a boolean-expression filter, and copies duplicate both branches deeply into this
 * node's table.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * A condition branches the flow of the program
 * according to the evaluation of a single boolean expression. A
 * condition divides the program into two subprograms, IF TRUE and else (IF False):
 * 
 */

public class GXConditionNode extends GXAbstractFlowNode implements GXITestableNode, GXIBranchable, GXIIndexable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Optional; when null the condition counts as true.
	 */
	private GXIBooleanExpression m_condition;
	private GXCaseTrueNode m_caseTrueNode;
	private GXCaseFalseNode m_caseFalseNode;

	public GXConditionNode(String name, GXFlowObjectTable table)
	{
		super(name, table);
		
		m_caseTrueNode = new GXCaseTrueNode(table, this);
		m_caseFalseNode = new GXCaseFalseNode(table, this);
	}

	public GXIBooleanExpression getCondition()
	{
		return (m_condition);
	}
	
	/* (non-Javadoc)
	 * @see com.norsaro.util.flow.GXITestableNode#setCondition(com.norsaro.util.flow.GXFlowObject)
	 */
	public void setCondition(GXFlowObject condition)
	{
		// The old condition is taken out of the object table before being replaced, including when
		// the new value is null.
		if (m_condition != null)
		{
			m_condition.removeObjectFromTable();
		}
		
		m_condition = (GXIBooleanExpression) condition;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.util.flow.GXITestableNode#removeCondition(com.norsaro.util.flow.GXFlowObject)
	 */
	public void removeCondition(GXFlowObject condition)
	{
		this.setCondition(null);
	}

	/**
	 * Uses only the first element of the evaluated list; with no condition the result is true, so
	 * the true branch runs.
	 */
	public boolean evaluateCondtion(GXIRuntimeContext context) throws Exception
	{
		boolean result = true;

		if (m_condition != null)
		{
			result = m_condition.evaluate(context).getElementAt(0).getBoolean();
		}
		return result;
	}

	public GXFlowObject getCaseTrue()
	{
		return (m_caseTrueNode);
	}

	public void setCaseTrue(GXFlowObject node)
	{
		// The current branch leaves the table first; the new node is then linked back to this
		// condition as its branchable owner.
		m_caseTrueNode.removeObjectFromTable();
		GXCaseTrueNode trueNode = (GXCaseTrueNode) node;
		m_caseTrueNode = trueNode;
		trueNode.setBranchable(this);
	}

	public GXFlowObject getCaseFalse()
	{
		return (m_caseFalseNode);
	}

	public void setCaseFalse(GXFlowObject node)
	{
		// Same order as setCaseTrue: drop the old false branch from the table, then link the new
		// one back to this node.
		m_caseFalseNode.removeObjectFromTable();
		GXCaseFalseNode falseNode = (GXCaseFalseNode) node;
                
		m_caseFalseNode = falseNode;
		falseNode.setBranchable(this);
	}

	public GXFlowObject[] getBranches()
	{
		GXFlowObject[] cases = { m_caseTrueNode, m_caseFalseNode };
		return (cases);
	}

	public boolean acceptBranch(Class<?> branch)
	{
		return (false);
	}

	@Override
	protected void processInner(GXIRuntimeContext context) throws Exception
	{
		// Opened before evaluation; exactly one branch node is queued per pass.
		context.beginScope(this);

		if (evaluateCondtion(context))
		{
			context.enqueue(m_caseTrueNode);
		}
		else
		{
			context.enqueue(m_caseFalseNode);
		}
	}

	@Override
	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();
                
		// Both branch nodes are owned by this node and leave the table with it.
		m_caseTrueNode.removeObjectFromTable();
		m_caseFalseNode.removeObjectFromTable();
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXConditionNode(getName(), table);
	}

	@Override
	public void copyFrom(GXFlowObject flowObject)
	{
		super.copyFrom(flowObject);
		// Source branches are deep-copied into this node's table, then copied into the branch
		// nodes this node already holds rather than replacing them.
		m_caseTrueNode.copyFrom(((GXConditionNode) flowObject).m_caseTrueNode.copyDeep(getObjectTable()));
		m_caseFalseNode.copyFrom(((GXConditionNode) flowObject).m_caseFalseNode.copyDeep(getObjectTable()));
	}

	public String getNodeType()
	{
		return ("Condition");
	}
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		html.add(factory.newBoldKeyword("Test If ", html));
		html.add(getFlowParameterText((GXFlowObject) m_condition, "Condition", factory, this));
		return html;
	}
	
	@Override
	public String getRemoverName()
	{
		return "removeCondition";
	}

	@Override
	public String getSetterName()
	{
		return "setCondition";
	}
	
	@Override
	public GXICategoryFilter getFilter()
	{
		return GXBooleanExpressionFilter.getInstance();
	}

	@Override
	public String getDefaultNodeName()
	{
		return "Condition";
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
	    if (obj == this) { return true; }
	    if (!(obj instanceof GXConditionNode)) { return false; }
	    	GXConditionNode other = (GXConditionNode) obj;
	    return new EqualsBuilder()
	    .appendSuper(super.equals(obj))
	    .append(this.getCaseTrue(), other.getCaseTrue())
	    .append(this.getCaseFalse(), other.getCaseFalse())
	    .append(this.getCondition(), other.getCondition())
	    .isEquals();
	}
}
