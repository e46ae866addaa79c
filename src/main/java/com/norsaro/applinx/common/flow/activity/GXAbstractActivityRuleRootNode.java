/*
 * Base for rule root nodes that hold condition nodes and decide at runtime whether their rule
 * fires. evaluateInner walks the children in order and evaluates each condition node against the
 * event, logging the result. At the first condition that holds, it runs every non-condition node
 * that the activity object table files under this rule type, then stops. The rule type set at
 * construction drives both that lookup and equality, and a branchable owner can also be set. A
 * static pool lends string buffers to subclasses through newStringBuffer and recycleStringBuffer.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIBranchable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.thread.GXStringBufferPool;

import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXAbstractActivityRuleRootNode extends GXActivityNodeContainer implements GXIActivityRule
{

    private static final long serialVersionUID = 1L;
    private static final GXLog4jLevel DEFAULT_LOG_LEVEL = GXLog4jLevel.DEBUG;
    private GXIBranchable m_branchable;
    private GXActivityRuleTypes m_ruleType;

    public GXAbstractActivityRuleRootNode( String name, GXFlowObjectTable table, GXActivityRuleTypes ruleType )
    {
        super( name, table );
        m_ruleType = ruleType;
    }

    public GXAbstractActivityRuleRootNode( String name, GXFlowObjectTable table, GXIBranchable branchable,
        GXActivityRuleTypes ruleType )
    {
        super( name, table );
        m_ruleType = ruleType;
        m_branchable = branchable;
    }

    /**
     * Returns the result of the last condition evaluated: true once one holds, false when all fail
     * or there are none. With C1 false and C2 true, C1 is logged as failed and C2 runs the rule's
     * action nodes. The loop then stops before any C3.
     */
    public boolean evaluateInner( GXIRuntimeContext context, GXINewInformationEvent event ) throws Exception
    {
        boolean isConditionsComplied = false;
        for ( GXFlowObject node : getChildren() )
        {
            if ( !( node instanceof GXAbstractActivityConditionNode ) )
            {
                continue;
            }

            GXAbstractActivityConditionNode conditionNode = (GXAbstractActivityConditionNode) node;
            isConditionsComplied = ( (GXAbstractActivityConditionNode) node ).evaluateInner( context, event );

            // A failed condition is logged with no mapping text.
            if ( !isConditionsComplied )
            {
                GXAnalysisLogUtils.logAnalysisCondition( DEFAULT_LOG_LEVEL, context, null,
                    conditionNode.getEvaluationResultAsString(), m_ruleType.toString(), isConditionsComplied );
            }
            else
            {
                GXMapper conditionMapper = conditionNode.getMapper();

                // Mapping results are logged only when the condition's mapper exists and has
                // links.
                if ( conditionMapper != null && conditionMapper.hasLinks() )
                {
                    GXAnalysisLogUtils.logAnalysisCondition( DEFAULT_LOG_LEVEL, context,
                        conditionMapper.getMappingResultAsString(), conditionNode.getEvaluationResultAsString(),
                        m_ruleType.toString(), isConditionsComplied );
                }

                // Passing false selects non-condition nodes whose parent is any rule root of this
                // rule type, not only this one. The cast requires the object table to be a
                // GXActivityObjectTable.
                List< GXAbstractNode > nodes = ( (GXActivityObjectTable) getObjectTable() ).getNodesByRootType( false,
                    getRuleType() );

                for ( GXAbstractNode flowNode : nodes )
                {

                    ( (GXAbstractFlowNode) flowNode ).process( context );
                }
                // Later conditions are neither evaluated nor logged once one has held.
                break;
            }

        }
        return isConditionsComplied;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( obj == null )
        {
            return false;
        }

        if ( obj == this )
        {
            return true;
        }

        if ( !( obj instanceof GXAbstractActivityRuleRootNode ) )
        {
            return false;
        }
        GXAbstractActivityRuleRootNode other = (GXAbstractActivityRuleRootNode)obj;
        // Two rule roots are equal only when the parent's equality holds and their rule types
        // match.
        return new EqualsBuilder().appendSuper( super.equals( obj ) ).append(getRuleType(), other.getRuleType() ).isEquals();
    }

	public GXIBranchable getBranchable()
	{
		return m_branchable;
	}

	public void setBranchable(GXIBranchable branchable)
	{
		this.m_branchable = branchable;
	}

	public GXActivityRuleTypes getRuleType()
	{
		return m_ruleType;
	}

	/**
     * Pool of reusable string buffers.
     */
    private static GXStringBufferPool m_bufferPool = new GXStringBufferPool();
    
    /**
     * The pool is static and shared by every instance of every subclass; buffers go back through
     * recycleStringBuffer.
     */
    protected StringBuffer newStringBuffer()
    {
    	
    	return ((StringBuffer)m_bufferPool.getObject());
    }

    protected void recycleStringBuffer( StringBuffer buff)
    {
        m_bufferPool.returnObject(buff);
    }
    
    /**
     * Children that are not condition nodes are skipped, so a root with only action nodes returns
     * false.
     */
    public boolean containsActivityCondition()
    {
        Vector< GXFlowObject > children = getChildren();
        for (GXFlowObject child: children)
        {
            if (child instanceof  GXAbstractActivityConditionNode)
            {
                return true;
            }
        }
        return false;
    }
}
