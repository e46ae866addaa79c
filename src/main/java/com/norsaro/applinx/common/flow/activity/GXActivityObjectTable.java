/*
 * Object table for activity flows that knows its activity root node and answers queries over its
 * flow nodes. Its output schema comes from that root node, so setActivityRootNode has to run
 * before getOutput. getNodesByRootType and getAllConditionNodes both filter the table's flow nodes
 * by whether their direct parent is a rule root node.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIFlowRootNode;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GXActivityObjectTable extends GXFlowObjectTable implements Serializable
{

    private static final long serialVersionUID = 1L;
    private GXIFlowRootNode m_activityRootNode;

    public GXSchemaElement getOutput()
    {
        // Throws NullPointerException if no activity root node has been set.
        return getActivityRootNode().getOutputSchema();
    }

    public GXRootFlow getRootFlow()
    {
        return super.getRootFlow();
    }

    /**
     * Will return all nodes by relation to its parent (parent should be the abstract activity root node type)
     */
    public List< GXAbstractNode > getNodesByRootType(boolean isConditionNodes, GXActivityRuleTypes ruleType)
    {
        List< GXAbstractNode > nodes = new ArrayList< GXAbstractNode >();

        for ( GXAbstractNode node : getFlowNodes() )
        {
        	if (node.getParent() instanceof GXAbstractActivityRuleRootNode)
        	{
        		GXAbstractActivityRuleRootNode root = (GXAbstractActivityRuleRootNode)node.getParent();
        		// A true flag keeps condition nodes and false keeps all other nodes under a root
        		// of the given rule type. An action node under an ABORT root is returned only for
        		// (false, ABORT).
        		if (root.getRuleType().equals(ruleType) && (isConditionNodes == node instanceof GXAbstractActivityConditionNode))
        		{
        			nodes.add( node );
        		}
        	}
        }
        return nodes;
    }

    public List< GXAbstractActivityConditionNode > getAllConditionNodes()
    {
        List< GXAbstractActivityConditionNode > nodes = new ArrayList< GXAbstractActivityConditionNode >();

        for ( GXAbstractNode node : getFlowNodes() )
        {
            // Unlike getNodesByRootType, this ignores the rule type and collects condition nodes
            // under any rule root.
            if ( ( node.getParent() instanceof GXAbstractActivityRuleRootNode ) && ( node instanceof GXAbstractActivityConditionNode ) )
            {
                nodes.add( (GXAbstractActivityConditionNode) node );
            }
        }

        return nodes;
    }

    public void setActivityRootNode( GXIFlowRootNode activityRootNode )
    {
        m_activityRootNode = activityRootNode;
    }

    public GXIFlowRootNode getActivityRootNode()
    {
        return m_activityRootNode;
    }

}
