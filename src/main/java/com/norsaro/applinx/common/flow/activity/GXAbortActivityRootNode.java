/*
 * Defines the rule root node for the ABORT rule type. Every constructor passes that fixed type to
 * GXAbstractActivityRuleRootNode, which evaluates the child condition nodes at runtime and runs
 * the rule's action nodes. The two constructors that take a root node name the node after the rule
 * type and record that root node as its branchable owner. The node's text content shows the rule
 * type's name as a bold keyword.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIBranch;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXAbortActivityRootNode extends GXAbstractActivityRuleRootNode implements GXIBranch
{

    private static final long serialVersionUID = 1L;
    private static final GXActivityRuleTypes RULE_TYPE = GXActivityRuleTypes.ABORT;

    public GXAbortActivityRootNode( String name, GXFlowObjectTable table )
    {
        super( name, table, RULE_TYPE );
    }

    public GXAbortActivityRootNode( GXActivityObjectTable table, GXActivityRootNode activityRootNode )
    {
        super( RULE_TYPE.getName(), table, activityRootNode, RULE_TYPE );
    }

    public GXAbortActivityRootNode( GXFlowObjectTable table, GXActivityRootNode flowPathRootNode )
    {
        super( RULE_TYPE.getName(), table, flowPathRootNode, RULE_TYPE );

    }

    /**
     * Copies go through the name-only constructor, so the new node has no branchable owner set.
     */
    protected GXFlowObject newFlowObject( GXFlowObjectTable table )
    {
        return new GXAbortActivityRootNode( getName(), table );
    }

    @Override
	public GXITextWrapperTree getTextContent( GXITextFactory factory, GXITextProvider provider )
    {
        GXITextWrapperTree list = new GXTextWrapperTree( this, provider );
        list.add( factory.newBoldKeyword( RULE_TYPE.getName(), list ) );
        return list;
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
        if ( !( obj instanceof GXAbortActivityRootNode ) )
        {
            return false;
        }
        // Adds no check of its own after the type test; the parent's equals also compares the rule
        // types.
        return new EqualsBuilder().appendSuper( super.equals( obj ) ).isEquals();
    }

    @Override
    public String getNodeType()
    {
        // Joins the rule type's name and the "Activity Root" label with a single space.
        return RULE_TYPE.getName() + " " + GXActivityNodeTypes.ACTIVITY_ROOT.getName();
    }

}
