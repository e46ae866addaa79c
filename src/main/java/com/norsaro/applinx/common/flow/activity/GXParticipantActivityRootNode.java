/*
 * Acts as the root of the participant activity rule, with its type fixed to
 * GXActivityRuleTypes.PARTICIPANT. When evaluated, it asks the activity object table for the nodes
 * of that rule type and processes each one in the order the list gives. Activity event handling is
 * switched off for the whole run. Its text and node-type string are both built from the rule
 * type's name. Equality adds only a class check on top of the superclass's equals.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIBranch;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * This is the root node for participant activities.
 */
public class GXParticipantActivityRootNode extends GXAbstractActivityRuleRootNode implements GXIBranch {
    private static final long serialVersionUID = 1L;

    /** The rule type  */
    private static final GXActivityRuleTypes RULE_TYPE = GXActivityRuleTypes.PARTICIPANT;
   
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        // Passes the current name rather than the type name, so a node built with a custom name
        // keeps it on the new table.
        return new GXParticipantActivityRootNode(this.getName(), newTable);
    }

    public GXParticipantActivityRootNode(String name, GXFlowObjectTable _table) {
        // This constructor takes the name from the caller; the two below always use the rule
        // type's name instead.
        super(name, _table, RULE_TYPE);
    }
    
    public GXParticipantActivityRootNode(GXActivityObjectTable _table, GXActivityRootNode flowPathRootNode) {
        // Both of these constructors name the node after the rule type and differ only in the
        // declared table type.
        super(RULE_TYPE.getName(), _table, flowPathRootNode, RULE_TYPE);
    }

    public GXParticipantActivityRootNode(GXFlowObjectTable _table, GXActivityRootNode flowPathRootNode) {
        super(RULE_TYPE.getName(), _table, flowPathRootNode, RULE_TYPE);
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
        // The text is only the rule type name as a bold keyword, with no superclass text added.
        list.add(fact.newBoldKeyword(RULE_TYPE.getName(), list));
                
        return list ;
    }
    
    /**
     * Processes all nodes of this rule type while activity events are not handled.
     */
    @Override
    public boolean evaluateInner(GXIRuntimeContext ctx, GXINewInformationEvent event) throws Exception {
        // The cast requires an activity runtime context; any other type throws ClassCastException
        // before handling is changed.
        GXIActivityRuntimeContext activityContext = (GXIActivityRuntimeContext)ctx;
        // Handling is off so participant nodes do not raise activity events while they run. If
        // process throws, handling is still switched back on.
        activityContext.setHandleActivityEvents(false);
        try {
        // The object table must be a GXActivityObjectTable, or the cast throws. Because the cast
        // is inside the try, handling is still turned back on.
        List<GXAbstractNode> rules = ((GXActivityObjectTable)this.getObjectTable()).getNodesByRootType(false, this.getRuleType());
        for (GXAbstractNode flowNode : rules) {
            // Only screen mapper nodes are logged, at DEBUG with their screen name, before they
            // run; other nodes are processed without a log line.
            if (flowNode instanceof GXScreenMapperNode) {
                GXAnalysisLogUtils.logAnalysisParticipatingScreen(GXLog4jLevel.DEBUG, ctx, ((GXScreenMapperNode)flowNode).getScreen().getName());
            }
            ((GXAbstractFlowNode)flowNode).process(ctx);           
        }
        } finally {
            // Sets handling to true rather than to its earlier value, so a caller that had it off
            // finds it on after this returns.
            activityContext.setHandleActivityEvents(true);
        }
        // Returns true whenever the loop finishes. An exception from any node propagates instead
        // of producing false.
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GXParticipantActivityRootNode)) {
            return false;
        }

        // After the null, identity and type checks, the result is whatever the superclass equals
        // gives, because EqualsBuilder appends no fields of its own here.
        return (new EqualsBuilder().appendSuper(super.equals(obj)).isEquals());
    }

    @Override
    public String getNodeType() {
        // Joins the rule type name and the activity-root node type name with a single space.
        return RULE_TYPE.getName() + " " + GXActivityNodeTypes.ACTIVITY_ROOT.getName();
    }    
}
