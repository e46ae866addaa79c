/*
 * Models the root of an activity flow: it owns four rule roots (start, participating, abort,
 * complete), holds the activity's local-variable schema, output schema and process type, and
 * validates the whole activity. The three-argument constructor registers the node on its object
 * table and then builds the rule roots, which getBranches exposes as the only branches. The schema
 * methods combine the defined schemas with session schemas that GXFlowSchemaUtil builds from the
 * application context and this node's id, so the context must be set before they are called.
 * validate runs a fixed sequence of checks and reports warnings through a message provider.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.util.GXAccumulatorMessageProvider;
import com.norsaro.applinx.common.util.GXIMessageProvider;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIActivityRootNode;
import com.norsaro.util.flow.GXIBranchable;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXIScopeSchemesContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXActivityRootNode extends GXAbstractActivityNode implements GXIBranchable, GXISchemaElementsContainer,
                GXIScopeSchemesContainer, GXIActivityRootNode {

        private static final long serialVersionUID = 1L;

        /**
         * Marked with GXCompareOmitField and left out of equals; copies made by newFlowObject keep
         * it null until setApplicationContext is called.
         */
        @GXCompareOmitField
        private GXIApplicationContext m_applicationContext;

        /**
         * The three-argument constructor fills whichever of these four is still unset, and
         * getBranches returns them in the order start, participant, abort, end.
         */
        private GXStartActivityRootNode m_startRootActivity;
        private GXEndActivityRootNode m_endRootActivity;
        private GXAbortActivityRootNode m_abortRootActivity;
        private GXParticipantActivityRootNode m_participantRootActivity;

        /**
         * Compared in equals; stays null until setProcessType is called.
         */
        private String m_processType = null;
        /**
         * Added to scope lists only when non-null and holding at least one child; the output
         * schema is added only to target lists.
         */
        private GXSchemaElement m_localVariables;
        private GXSchemaElement m_output;

        /**
         * Returns every condition node held by the object table, not only this node's direct
         * children; validate uses this list for the Start Time check and the empty-condition
         * check. The table must be a GXActivityObjectTable or the cast fails.
         */
        @Override
        protected List<GXAbstractActivityConditionNode> getLinkNodes() {
                return ((GXActivityObjectTable) getObjectTable()).getAllConditionNodes();
        }

        /**
         * Leaves name and table null and creates no rule roots, so the rule accessors return null
         * until the setters fill them.
         */
        public GXActivityRootNode() {
                super(null, null);
        }

        /**
         * The table must be a GXActivityObjectTable, because it is cast to register this node as
         * its activity root before the rule roots are built on the same table.
         */
        public GXActivityRootNode(String name, GXFlowObjectTable table, GXIApplicationContext application) {
                super("Activity Root", table);

                ((GXActivityObjectTable) table).setActivityRootNode(this);

                // Because table is declared as GXFlowObjectTable, the complete rule uses its
                // (GXFlowObjectTable, GXActivityRootNode) constructor. Each rule root gets this
                // node as its activity root and is created only when its field is still null.
                if (getStartRootActivity() == null) {
                        setStartRootActivity(new GXStartActivityRootNode(table, this));
                }
                if (getEndRootActivity() == null) {
                        setEndRootActivity(new GXEndActivityRootNode(table, this));
                }
                if (getAbortRootActivity() == null) {
                        setAbortRootActivity(new GXAbortActivityRootNode(table, this));
                }
                if (getParticipantRootActivity() == null) {
                        setParticipantRootActivity(new GXParticipantActivityRootNode(table, this));
                }
                // The context is stored after the rule roots are built, so while their
                // constructors run, getApplicationContext on this node still returns null.
                m_applicationContext = application;
        }

        /**
         * Builds the session source schema for this activity's id, creates an element tree from
         * the context's session data, and writes the session id into the first child of the
         * result. It relies on the created element having a child at index 0.
         */
        public GXElement createSessionDataElement(GXIActivityRuntimeContext context) {
                GXPropertiesSchemaElement sessionSchema = GXFlowSchemaUtil.getSessionSourceSchema(
                                getApplicationContext(), getId());
                GXElement sessionDataElement = null;
                sessionDataElement = context.getSessionData();
                GXElement sessionElement = sessionSchema.createElementRecursive(sessionDataElement);
                sessionElement.getElementAt(0).setValue(context.getSessionId());
                return sessionElement;
        }

        /**
         * Copy hook for activity tables. Like the other overload, the copy gets a null application
         * context and builds its own four rule roots through the constructor.
         */
        protected GXFlowObject newFlowObject(GXActivityObjectTable table) {
                return new GXActivityRootNode(getName(), table, null);
        }

        /**
         * Returns the fixed label no matter which name was passed to the constructor; getNodeType
         * returns the same text.
         */
        @Override
        public String getName() {
                return "Activity Root";
        }

        /**
         * Renders the node as the single bold keyword Activity.
         */
        @Override
        public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
                GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
                list.add(factory.newBoldKeyword("Activity", list));
                return list;
        }

        @Override
        public String getNodeType() {
                return "Activity Root";
        }

        @Override
        protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
                return new GXActivityRootNode(getName(), table, null);
        }

        /**
         * Same as getScopeSchemes(false): the local-variable schema, when it has children,
         * followed by the activity session schema.
         */
        @Override
        public GXSchemaElement[] getScopeSchemes() {
                return getScopeSchemes(false);
        }

        /**
         * Lists every schema the activity defines: local variables and output, each only if
         * non-null with children, then the session schema for false and for true. Example: local
         * variables with two children and a null output give three entries, the local variables
         * and the two session schemas.
         */
        @Override
        public GXSchemaElement[] getSchemes() {
                List<GXSchemaElement> schemas = new ArrayList<GXSchemaElement>();
                fetchDefinedSchemes(schemas, true);
                schemas.add(GXFlowSchemaUtil.getSessionSchema(getApplicationContext(), getId(), false));
                schemas.add(GXFlowSchemaUtil.getSessionSchema(getApplicationContext(), getId(), true));
                GXSchemaElement[] ret = new GXSchemaElement[schemas.size()];
                return schemas.toArray(ret);
        }

        @Override
        public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
                List<GXSchemaElement> schemas = new ArrayList<GXSchemaElement>();
                fetchDefinedSchemes(schemas, isTarget);
                schemas.add(GXFlowSchemaUtil.getActivitySessionSchema(getApplicationContext(), getId(), isTarget));
                GXSchemaElement[] ret = new GXSchemaElement[schemas.size()];
                return schemas.toArray(ret);
        }

        /**
         * Local variables are appended before output, so callers always see that order; a schema
         * with zero children is skipped just as if it were null.
         */
        private void fetchDefinedSchemes(List<GXSchemaElement> schemas, boolean isTarget) {
                if (getLocalVariablesSchema() != null && getLocalVariablesSchema().getChildCount() > 0) {
                        schemas.add(getLocalVariablesSchema());
                }
                if (isTarget && getOutputSchema() != null && getOutputSchema().getChildCount() > 0) {
                        schemas.add(getOutputSchema());
                }
        }

        @Override
        public boolean acceptBranch(Class<?> branch) {
                return false;
        }

        @Override
        public GXFlowObject[] getBranches() {
                return new GXFlowObject[] { getStartRootActivity(), getParticipantRootActivity(),
                                getAbortRootActivity(), getEndRootActivity() };
        }

        public void setStartRootActivity(GXStartActivityRootNode startActivity) {
                m_startRootActivity = startActivity;
        }

        public GXStartActivityRootNode getStartRootActivity() {
                return m_startRootActivity;
        }

        public void setEndRootActivity(GXEndActivityRootNode endRootActivity) {
                m_endRootActivity = endRootActivity;
        }

        public GXEndActivityRootNode getEndRootActivity() {
                return m_endRootActivity;
        }

        public void setAbortRootActivity(GXAbortActivityRootNode abortRootActivity) {
                m_abortRootActivity = abortRootActivity;
        }

        public GXAbortActivityRootNode getAbortRootActivity() {
                return m_abortRootActivity;
        }

        public void setParticipantRootActivity(GXParticipantActivityRootNode participantRootActivity) {
                m_participantRootActivity = participantRootActivity;
        }

        public GXParticipantActivityRootNode getParticipantRootActivity() {
                return m_participantRootActivity;
        }

        public void setLocalVariablesSchema(GXSchemaElement localVariables) {
                m_localVariables = localVariables;
        }

        public GXSchemaElement getLocalVariablesSchema() {
                return m_localVariables;
        }

        public void setOutputSchema(GXSchemaElement output) {
                m_output = output;
        }

        @Override
        public GXSchemaElement getOutputSchema() {
                return m_output;
        }

        public void setApplicationContext(GXIApplicationContext applicationContext) {
                m_applicationContext = applicationContext;
        }

        public GXIApplicationContext getApplicationContext() {
                return m_applicationContext;
        }

        @Override
        public boolean equals(Object obj) {
                if (obj == null) {
                        return false;
                }
                if (obj == this) {
                        return true;
                }
                if (!(obj instanceof GXActivityRootNode)) {
                        return false;
                }

                GXActivityRootNode other = (GXActivityRootNode) obj;

                return new EqualsBuilder().appendSuper(super.equals(obj))
                                .append(getLocalVariablesSchema(), other.getLocalVariablesSchema())
                                .append(getOutputSchema(), other.getOutputSchema())
                                .append(getProcessType(), other.getProcessType()).isEquals();
        }

        public void setProcessType(String processType) {
                m_processType = processType;
        }

        @Override
        public String getProcessType() {
                return m_processType;
        }

        @Override
        public void validate(GXIMessageProvider provider) {
                if (!getEndRootActivity().containsActivityCondition()) {
                        provider.addMessage(Messages.GXActivityRootNode_WarnMsg2, 2);
                        return;
                } else if (!getAbortRootActivity().containsActivityCondition()
                                && !getStartRootActivity().containsActivityCondition()) {
                        provider.addMessage(Messages.GXActivityRootNode_WarnMsg1, 2);
                        return;
                }

                // Fetched once, so the Start Time check and the empty-condition check walk the
                // same table-wide list.
                List<GXAbstractActivityConditionNode> conditionNodes = getLinkNodes();

                reportMissUseOfStartTime(conditionNodes, provider);
                reportMissUseOfEndTime(provider);

                // Base-class validation writes into a separate accumulator created with WarnMsg0,
                // and the accumulator's message and type are then handed to provider in one
                // addMessage call.
                GXIMessageProvider accomulatorProvider = new GXAccumulatorMessageProvider(
                                Messages.GXAbstractActivityNode_WarnMsg0);
                super.validate(accomulatorProvider);
                provider.addMessage(accomulatorProvider.getMessage(), accomulatorProvider.getMessageType());

                reportMalDefinedConditions(conditionNodes, provider);
        }

        /**
         * Warns about activity conditions whose source and target sections are
         * both completely empty, which leaves them out of the execution.
         */
        private void reportMalDefinedConditions(List<GXAbstractActivityConditionNode> conditionNodes,
                        GXIMessageProvider provider) {
                for (GXAbstractActivityConditionNode conditionNode : conditionNodes) {

                        // Example: a source screen of SCREEN_ANY with empty source and user-action
                        // conditions, plus a null target screen with empty target and additional
                        // conditions, gives one warning with the node type and name. A concrete
                        // target screen alone is enough to suppress it.
                        if (areSourceScreenAndExpressionsEmpty(conditionNode)
                                        && areTargetScreenAndExpressionsEmpty(conditionNode)) {
                                String warningMessage = MessageFormat.format(
                                                Messages.GXActivityRootNode_WarnMsg4, conditionNode.getNodeType(),
                                                conditionNode.getName());
                                provider.addMessage(warningMessage, 2);
                        }
                }
        }

        /**
         * A side counts as empty when its screen is null, SCREEN_ANY or SCREEN_UNKNOWN and both of
         * its condition expressions are empty; any concrete screen makes the side non-empty
         * whatever the expressions hold.
         */
        private boolean areSourceScreenAndExpressionsEmpty(GXAbstractActivityConditionNode conditionNode) {
                GXIEntityDescriptor sourceScreen = conditionNode.getSourceScreen();
                return ((sourceScreen == null) || sourceScreen.equals(GXEntityPlaceHolderDescriptor.SCREEN_ANY) || sourceScreen
                                .equals(GXEntityPlaceHolderDescriptor.SCREEN_UNKNOWN))
                                && conditionNode.getSourceCondition().isEmpty()
                                && conditionNode.getUserActionCondition().isEmpty();
        }

        /**
         * Mirror of the source check, using the target screen with the target and additional
         * conditions.
         */
        private boolean areTargetScreenAndExpressionsEmpty(GXAbstractActivityConditionNode conditionNode) {
                GXIEntityDescriptor targetScreen = conditionNode.getTargetScreen();

                return ((targetScreen == null) || targetScreen.equals(GXEntityPlaceHolderDescriptor.SCREEN_ANY) || targetScreen
                                .equals(GXEntityPlaceHolderDescriptor.SCREEN_UNKNOWN))
                                && conditionNode.getTargetCondition().isEmpty()
                                && conditionNode.getAdditionalCondition().isEmpty();
        }

        /**
         * Runs only when the start rule has no conditions. For each condition node it looks up a
         * child named Start Time in that node's end-rule properties schema, and if the node's
         * mapper links that child as a source it reports WarnMsg3 with the field name. The return
         * ends the scan at the first hit, so at most one warning is produced.
         */
        private void reportMissUseOfStartTime(List<GXAbstractActivityConditionNode> conditionNodes,
                        GXIMessageProvider provider) {

                if (!getStartRootActivity().containsActivityCondition()) {
                        for (GXAbstractActivityConditionNode node : conditionNodes) {

                                GXPropertiesSchemaElement activityPropertiesSchema = GXFlowSchemaUtil
                                                .getActivityEndRulePropertiesSchema(node.getId());

                                GXSchemaElement startTime = activityPropertiesSchema
                                                .getFirstChildByName("Start Time");

                                // Nodes whose schema has no Start Time child are passed over.
                                if (startTime != null) {

                                        if (node.getMapper().isSourceLinked(startTime)) {
                                                provider.addMessage(
                                                                MessageFormat.format(
                                                                                Messages.GXActivityRootNode_WarnMsg3,
                                                                                startTime.getName()),
                                                                2);
                                                return;
                                        }
                                }
                        }
                }
        }

        /**
         * Returns at once when no output schema is defined. Otherwise it walks only the direct
         * children of the complete rule root, skips any that are not condition nodes, and reports
         * WarnMsg5 for the first condition node that maps no attribute of the END_TIME schema.
         * Nodes after that one are not examined.
         */
        private void reportMissUseOfEndTime(GXIMessageProvider provider) {
                if (getOutputSchema() == null) {
                        return;
                }

                for (GXFlowObject conditionNode : getEndRootActivity().getChildren()) {
                        if (!(conditionNode instanceof GXAbstractActivityConditionNode)) {
                                continue;
                        }
                        GXAbstractActivityConditionNode completeNode = (GXAbstractActivityConditionNode) conditionNode;
                        // Assumes the output schema has END_TIME somewhere in its tree;
                        // it is looked up again on every pass.
                        GXSchemaElement endTimeSchema = getOutputSchema().findByNameRecursive(
                                        "END_TIME");
                        if (!completeNode.isAnyAttributeMappedInNode(endTimeSchema)) {

                                provider.addMessage(MessageFormat.format(Messages.GXActivityRootNode_WarnMsg5,
                                                completeNode.getName()), 2);
                                return;
                        }
                }
        }
}
