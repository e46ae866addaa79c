/*
 * Rule root for the complete rule of an activity. Its rule type is fixed to END, so its name and
 * keyword are that type's short name, Complete. The activity root creates it with itself as
 * parent, while newFlowObject copies it by name and table only, with no activity root. Equality
 * adds nothing to the base comparison except requiring the same class.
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

public class GXEndActivityRootNode extends GXAbstractActivityRuleRootNode implements GXIBranch {

        private static final long serialVersionUID = 1L;

        private static final GXActivityRuleTypes RULE_TYPE = GXActivityRuleTypes.END;

        public GXEndActivityRootNode(String name, GXFlowObjectTable table) {
                super(name, table, RULE_TYPE);
        }

        /**
         * GXActivityRootNode's constructor passes a table declared as GXFlowObjectTable, so it
         * reaches the overload below rather than this one; both forward the same arguments.
         */
        public GXEndActivityRootNode(GXActivityObjectTable table, GXActivityRootNode activityRootNode) {
                super(RULE_TYPE.getName(), table, activityRootNode, RULE_TYPE);
        }

        @Override
        protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
                return new GXEndActivityRootNode(getName(), table);
        }

        public GXEndActivityRootNode(GXFlowObjectTable table, GXActivityRootNode flowPathRootNode) {
                super(RULE_TYPE.getName(), table, flowPathRootNode, RULE_TYPE);
        }

        @Override
        public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
                GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
                list.add(factory.newBoldKeyword(RULE_TYPE.getName(), list));
                return list;
        }

        @Override
        public boolean equals(Object obj) {
                if (obj == null) {
                        return false;
                }
                if (obj == this) {
                        return true;
                }
                if (!(obj instanceof GXEndActivityRootNode)) {
                        return false;
                }
                return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
        }

        @Override
        public String getNodeType() {
                // Joins the short name and the activity-root node type name with a single space.
                return RULE_TYPE.getName() + " " + GXActivityNodeTypes.ACTIVITY_ROOT.getName();
        }

}
