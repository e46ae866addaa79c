/*
 * Defines the condition node placed under activity rule roots. Its default name joins the parent
 * rule root's name with "Rule", and setParent renames the node to that default each time it is
 * attached.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFlowUtil;

public class GXActivityConditionNode extends GXAbstractActivityConditionNode
{

    private static final long serialVersionUID = 1L;

    public static final GXActivityNodeTypes NODE_TYPE = GXActivityNodeTypes.CONDITION;

    public GXActivityConditionNode( String name, GXFlowObjectTable table )
    {
        super( name, table );
    }

    public String getNodeType()
    {
        return NODE_TYPE.getName();
    }

    protected GXFlowObject newFlowObject( GXFlowObjectTable table )
    {
        return new GXActivityConditionNode( getName(), table );
    }

    public String getDefaultNodeName()
    {
        // Throws ClassCastException if the parent is not a rule root; a parent named "Abort" gives
        // "AbortRule", and no parent gives plain "Rule".
        GXAbstractActivityRuleRootNode parentNode = (GXAbstractActivityRuleRootNode)getParent();
        if (parentNode != null)
        {
            return parentNode.getName() + NODE_TYPE.getName();
        }
        return NODE_TYPE.getName();
    }

    public void setParent( GXAbstractNode parent )
    {
        super.setParent( parent );
        setName( getDefaultNodeName() );
        // Falls back to the parent's table when this node has none yet, so the GXFlowUtil naming
        // step runs whenever either table is present.
        GXFlowObjectTable objectTable = getObjectTable();
        if ( objectTable == null && parent != null )
        {
            objectTable = parent.getObjectTable();
        }
        if ( objectTable != null )
        {
            GXFlowUtil.setNewName( this, parent, objectTable );
        }
    }
}
