/*
 * Builds the table that pairs each flow node and expression class with an XML handler class, and
 * loads that table into the inherited handler factory when a builder is constructed. The procedure
 * group covers procedure roots, execution, sessions, database statements and commit/rollback, and
 * is always added. The flow-path group and the business-activity group are added only when the
 * matching GXConsts check returns true at the moment the table is built. Many activity expression
 * variants reuse one flow-path handler class, so a change to such a handler's XML format affects
 * every variant paired with it.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.flow.GXCommitNode;
import com.norsaro.applinx.common.flow.GXCreateDBSessionNode;
import com.norsaro.applinx.common.flow.GXCreateEmulationSessionNode;
import com.norsaro.applinx.common.flow.GXCreateRPCSessionNode;
import com.norsaro.applinx.common.flow.GXCreateSessionNode;
import com.norsaro.applinx.common.flow.GXDbExecuteStatementNode;
import com.norsaro.applinx.common.flow.GXDbSelectStatementNode;
import com.norsaro.applinx.common.flow.GXEndSessionNode;
import com.norsaro.applinx.common.flow.GXExecuteProcedureExpression;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.applinx.common.flow.GXRollBackNode;
import com.norsaro.applinx.common.flow.activity.GXAbortActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXActivityConditionNode;
import com.norsaro.applinx.common.flow.activity.GXActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXCountOfFieldCurrentExpression;
import com.norsaro.applinx.common.flow.activity.GXCountOfFieldPreviousExpression;
import com.norsaro.applinx.common.flow.activity.GXEndActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXGetFieldAttributeCurrentExpression;
import com.norsaro.applinx.common.flow.activity.GXGetFieldAttributePreviousExpression;
import com.norsaro.applinx.common.flow.activity.GXGetFieldAttributeUserActionExpression;
import com.norsaro.applinx.common.flow.activity.GXGetScreenContentCurrentExpression;
import com.norsaro.applinx.common.flow.activity.GXGetScreenContentPreviousExpression;
import com.norsaro.applinx.common.flow.activity.GXGetScreenContentUserActionExpression;
import com.norsaro.applinx.common.flow.activity.GXGetSentKeysExpression;
import com.norsaro.applinx.common.flow.activity.GXGetSentKeysExpressionXmlHandler;
import com.norsaro.applinx.common.flow.activity.GXIndexOfFieldCurrentExpression;
import com.norsaro.applinx.common.flow.activity.GXIndexOfFieldPreviousExpression;
import com.norsaro.applinx.common.flow.activity.GXIndexOfFieldUserActionExpression;
import com.norsaro.applinx.common.flow.activity.GXIsTextInScreenCurrentExpression;
import com.norsaro.applinx.common.flow.activity.GXIsTextInScreenPreviousExpression;
import com.norsaro.applinx.common.flow.activity.GXIsTextInScreenUserActionExpression;
import com.norsaro.applinx.common.flow.activity.GXParticipantActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXPreviousScreenExpression;
import com.norsaro.applinx.common.flow.activity.GXScreenBufferCurrentExpression;
import com.norsaro.applinx.common.flow.activity.GXScreenBufferPreviousExpression;
import com.norsaro.applinx.common.flow.activity.GXScreenBufferUserActionExpression;
import com.norsaro.applinx.common.flow.activity.GXStartActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXTestScreenAttributeCurrentExpression;
import com.norsaro.applinx.common.flow.activity.GXTestScreenAttributePreviousExpression;
import com.norsaro.applinx.common.flow.activity.GXTestScreenAttributeUserActionExpression;
import com.norsaro.applinx.common.flow.activity.xml.GXAbortActivityRootXmlHandler;
import com.norsaro.applinx.common.flow.activity.xml.GXActivityConditionXmlHandler;
import com.norsaro.applinx.common.flow.activity.xml.GXActivityRootXmlHandler;
import com.norsaro.applinx.common.flow.activity.xml.GXEndActivityRootXmlHandler;
import com.norsaro.applinx.common.flow.activity.xml.GXParticipantActivityRootXmlHandler;
import com.norsaro.applinx.common.flow.activity.xml.GXPreviousScreenExpressionXmlHandler;
import com.norsaro.applinx.common.flow.activity.xml.GXStartActivityRootXmlHandler;
import com.norsaro.applinx.common.flow.path.GXCountOfFieldExpression;
import com.norsaro.applinx.common.flow.path.GXCurrentScreenExpression;
import com.norsaro.applinx.common.flow.path.GXCursorOldExpression;
import com.norsaro.applinx.common.flow.path.GXExplicitStepNode;
import com.norsaro.applinx.common.flow.path.GXFieldArea;
import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.applinx.common.flow.path.GXGetFieldAttributeExpression;
import com.norsaro.applinx.common.flow.path.GXGetScreenContentExpression;
import com.norsaro.applinx.common.flow.path.GXGotoStepNode;
import com.norsaro.applinx.common.flow.path.GXHostKeysExpression;
import com.norsaro.applinx.common.flow.path.GXIndexOfFieldExpression;
import com.norsaro.applinx.common.flow.path.GXInnerPathNode;
import com.norsaro.applinx.common.flow.path.GXIsScreenMemberOfExpression;
import com.norsaro.applinx.common.flow.path.GXIsTextInScreenExpression;
import com.norsaro.applinx.common.flow.path.GXNavigateToScreenNode;
import com.norsaro.applinx.common.flow.path.GXPositionArea;
import com.norsaro.applinx.common.flow.path.GXPositionExpression;
import com.norsaro.applinx.common.flow.path.GXRectangleArea;
import com.norsaro.applinx.common.flow.path.GXScreenBufferExpression;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.applinx.common.flow.path.GXScreenPropertiesExpression;
import com.norsaro.applinx.common.flow.path.GXStepNode;
import com.norsaro.applinx.common.flow.path.GXSwitchCaseScreenNode;
import com.norsaro.applinx.common.flow.path.GXSwitchCurrentScreenNode;
import com.norsaro.applinx.common.flow.path.GXTestScreenAttributeExpression;
import com.norsaro.applinx.common.flow.path.GXTestScreenExpression;
import com.norsaro.applinx.common.flow.path.GXWaitContainer;
import com.norsaro.applinx.common.flow.path.GXWaitExpression;
import com.norsaro.applinx.common.flow.path.xml.GXCountOfFieldExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXCurrentScreenExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXCursorOldExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXExplicitStepXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXFieldAreaXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXFlowPathRootXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXGetFieldAttributeExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXGetScreenContentExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXGetScreenFieldExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXGotoStepXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXHostKeysExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXIndexOfFieldExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXInnerPathXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXIsScreenMemberOfExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXIsTextInScreenExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXNavigateToScreenNodeXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXPositionAreaXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXPositionExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXRectangleAreaXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXScreenBufferExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXScreenMapperNodeXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXScreenPropertiesExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXStepXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXSwitchCaseScreenXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXSwitchScreenXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXTestScreenAttributeExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXTestScreenExpressionXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXWaitContainerXmlHandler;
import com.norsaro.applinx.common.flow.path.xml.GXWaitExpressionXmlHandler;
import com.norsaro.util.flow.xml.GXFlowXmlBuilder;

import java.util.Properties;

/**
 * Flow XML builder whose handler table covers procedure flows; every other behavior comes from
 * GXFlowXmlBuilder.
 */
public class GXExecuteProcedureFlowXmlBuilder extends GXFlowXmlBuilder {

	/**
	 * The base constructor runs before the load, so the factory comes from an initialized base
	 * class when the procedure handlers are added to it.
	 */
	public GXExecuteProcedureFlowXmlBuilder() {
		super();

		// A new table is built on each construction, so the GXConsts checks are read again for
		// every builder rather than once per class.
		getXmlHandlersFactory().load(getXmlHandlers());
	}

	/**
	 * Static so callers can get the class-to-handler table without constructing a builder. Each
	 * call returns a new Properties, so a caller may add entries to it without affecting the table
	 * another builder loaded.
	 */
	public static Properties getXmlHandlers() {
		// Starts empty. Entries are added in three groups, and the returned table holds only the
		// groups whose conditions held during this call.
		Properties prp = new Properties();

		// add executeProcedure's xml handlers
		addToPrp(prp, GXFlowProcedureRootNode.class,
				GXFlowProcedureRootXmlHandler.class);

		// The handler for execution nodes writes the called procedure's element and resolves its
		// GUID when relating. It therefore expects the builder context to be a
		// GXExecuteProcedureFlowXmlBuilderContext.
		addToPrp(prp, GXExecuteProcedureNode.class,
				GXExecuteProcedureNodeXmlHandler.class);
		// The generic session node and each session kind (database, emulation, RPC) are paired
		// separately rather than sharing one handler class.
		addToPrp(prp, GXCreateSessionNode.class,
				GXCreateSessionXmlHandler.class);
		addToPrp(prp, GXCreateDBSessionNode.class,
				GXCreateDBSessionXmlHandler.class);
		addToPrp(prp, GXCreateEmulationSessionNode.class,
				GXCreateEmulationSessionXmlHandler.class);
		addToPrp(prp, GXCreateRPCSessionNode.class,
				GXCreateRPCSessionXmlHandler.class);
		// Ending a session has its own handler, independent of the session kind that created it.
		addToPrp(prp, GXEndSessionNode.class,
				GXEndSessionXmlHandler.class);
		// Select statements and executed statements are read and written by separate handler
		// classes.
		addToPrp(prp, GXDbSelectStatementNode.class,
				GXDbSelectStatementNodeXmlHandler.class);
		addToPrp(prp, GXDbExecuteStatementNode.class,
				GXDbExecuteStatementNodeXmlHandler.class);
		// Transaction control nodes: rollback here and commit on the next line.
		addToPrp(prp, GXRollBackNode.class, GXRollBackNodeXmlHandler.class);
		addToPrp(prp, GXCommitNode.class, GXCommitNodeXmlHandler.class);
		// The expression form of procedure execution gets a handler distinct from the execution
		// node's handler above.
		addToPrp(prp, GXExecuteProcedureExpression.class,
				GXExecuteProcedureExpressionXmlHandler.class);

		// When this check is false, none of the step, screen, area or screen expression classes
		// below get a handler from this table.
		if (GXConsts.isFlowPathSupported()) {
			// add flowPath's xml handlers
			addToPrp(prp, GXFlowPathRootNode.class,
					GXFlowPathRootXmlHandler.class);

			// Step node kinds: explicit step, navigate-to-screen, plain step, screen switch with
			// its cases, goto, screen mapper and inner path.
			addToPrp(prp, GXExplicitStepNode.class,
					GXExplicitStepXmlHandler.class);

			addToPrp(prp, GXNavigateToScreenNode.class,
					GXNavigateToScreenNodeXmlHandler.class);
			addToPrp(prp, GXStepNode.class, GXStepXmlHandler.class);
			addToPrp(prp, GXSwitchCurrentScreenNode.class,
					GXSwitchScreenXmlHandler.class);
			addToPrp(prp, GXSwitchCaseScreenNode.class,
					GXSwitchCaseScreenXmlHandler.class);
			addToPrp(prp, GXGotoStepNode.class, GXGotoStepXmlHandler.class);
			addToPrp(prp, GXScreenMapperNode.class,
					GXScreenMapperNodeXmlHandler.class);
			addToPrp(prp, GXInnerPathNode.class, GXInnerPathXmlHandler.class);

			// Expressions evaluated against the host screen: current screen, old cursor position,
			// screen tests, host keys, waiting and positions.
			addToPrp(prp, GXCurrentScreenExpression.class,
					GXCurrentScreenExpressionXmlHandler.class);
			addToPrp(prp, GXCursorOldExpression.class,
					GXCursorOldExpressionXmlHandler.class);
			addToPrp(prp, GXTestScreenExpression.class,
					GXTestScreenExpressionXmlHandler.class);
			addToPrp(prp, GXHostKeysExpression.class,
					GXHostKeysExpressionXmlHandler.class);
			addToPrp(prp, GXWaitExpression.class,
					GXWaitExpressionXmlHandler.class);
			addToPrp(prp, GXPositionExpression.class,
					GXPositionExpressionXmlHandler.class);
			addToPrp(prp, GXWaitContainer.class,
					GXWaitContainerXmlHandler.class);
			// Field index and count expressions. The business-activity block pairs its variant
			// classes of these two with the same two handler classes.
			addToPrp(prp, GXIndexOfFieldExpression.class,
					GXIndexOfFieldExpressionXmlHandler.class);
			addToPrp(prp, GXCountOfFieldExpression.class,
					GXCountOfFieldExpressionXmlHandler.class);
			// Area classes that describe a screen region by field, by rectangle or by position.
			addToPrp(prp, GXFieldArea.class, GXFieldAreaXmlHandler.class);
			addToPrp(prp, GXRectangleArea.class,
					GXRectangleAreaXmlHandler.class);
			addToPrp(prp, GXPositionArea.class,
					GXPositionAreaXmlHandler.class);
			// Text search, screen membership and screen attribute test expressions.
			addToPrp(prp, GXIsTextInScreenExpression.class,
					GXIsTextInScreenExpressionXmlHandler.class);
			addToPrp(prp, GXIsScreenMemberOfExpression.class,
					GXIsScreenMemberOfExpressionXmlHandler.class);
			addToPrp(prp, GXTestScreenAttributeExpression.class,
					GXTestScreenAttributeExpressionXmlHandler.class);
			// Screen content, field attribute and screen properties expressions.
			addToPrp(prp, GXGetScreenContentExpression.class,
					GXGetScreenContentExpressionXmlHandler.class);
			addToPrp(prp, GXGetFieldAttributeExpression.class,
					GXGetScreenFieldExpressionXmlHandler.class);
			addToPrp(prp, GXScreenPropertiesExpression.class,
					GXScreenPropertiesExpressionXmlHandler.class);
			addToPrp(prp, GXGetFieldAttributeExpression.class,
					GXGetFieldAttributeExpressionXmlHandler.class);
			// Screen buffer expression, the last pairing of the flow-path group.
			addToPrp(prp, GXScreenBufferExpression.class,
					GXScreenBufferExpressionXmlHandler.class);
		}
		// Checked independently of flow-path support. This block still pairs its expression
		// variants with flow-path handler classes, so those handler classes are used for activity
		// expressions even when the flow-path group above was skipped.
		if (GXConsts.isBusinessActivitySupported()) {
			// Activity condition node.
			addToPrp(prp, GXActivityConditionNode.class,
					GXActivityConditionXmlHandler.class);

			// Activity root kinds: start, end, abort and participant, followed by the generic
			// activity root.
			addToPrp(prp, GXStartActivityRootNode.class,
					GXStartActivityRootXmlHandler.class);
			addToPrp(prp, GXEndActivityRootNode.class,
					GXEndActivityRootXmlHandler.class);
			addToPrp(prp, GXAbortActivityRootNode.class,
					GXAbortActivityRootXmlHandler.class);
			addToPrp(prp, GXParticipantActivityRootNode.class,
					GXParticipantActivityRootXmlHandler.class);
			addToPrp(prp, GXActivityRootNode.class,
					GXActivityRootXmlHandler.class);

			// The sent-keys handler comes from the activity package, unlike most of the handlers
			// reused below.
			addToPrp(prp, GXGetSentKeysExpression.class,
					GXGetSentKeysExpressionXmlHandler.class);

			// The previous, user-action and current index-of-field variants all share the
			// flow-path index handler. The previous and current count-of-field variants share the
			// count handler.
			addToPrp(prp, GXIndexOfFieldPreviousExpression.class,
					GXIndexOfFieldExpressionXmlHandler.class);
			addToPrp(prp, GXIndexOfFieldUserActionExpression.class,
					GXIndexOfFieldExpressionXmlHandler.class);
			addToPrp(prp, GXIndexOfFieldCurrentExpression.class,
					GXIndexOfFieldExpressionXmlHandler.class);
			addToPrp(prp, GXCountOfFieldPreviousExpression.class,
					GXCountOfFieldExpressionXmlHandler.class);
			addToPrp(prp, GXCountOfFieldCurrentExpression.class,
					GXCountOfFieldExpressionXmlHandler.class);

			// All three text-in-screen variants share GXIsTextInScreenExpressionXmlHandler.
			addToPrp(prp, GXIsTextInScreenPreviousExpression.class,
					GXIsTextInScreenExpressionXmlHandler.class);
			addToPrp(prp, GXIsTextInScreenUserActionExpression.class,
					GXIsTextInScreenExpressionXmlHandler.class);
			addToPrp(prp, GXIsTextInScreenCurrentExpression.class,
					GXIsTextInScreenExpressionXmlHandler.class);

			// All three screen attribute test variants share
			// GXTestScreenAttributeExpressionXmlHandler.
			addToPrp(prp, GXTestScreenAttributeCurrentExpression.class,
					GXTestScreenAttributeExpressionXmlHandler.class);
			addToPrp(prp, GXTestScreenAttributePreviousExpression.class,
					GXTestScreenAttributeExpressionXmlHandler.class);
			addToPrp(prp, GXTestScreenAttributeUserActionExpression.class,
					GXTestScreenAttributeExpressionXmlHandler.class);

			// All three screen content variants share GXGetScreenContentExpressionXmlHandler.
			addToPrp(prp, GXGetScreenContentPreviousExpression.class,
					GXGetScreenContentExpressionXmlHandler.class);
			addToPrp(prp, GXGetScreenContentUserActionExpression.class,
					GXGetScreenContentExpressionXmlHandler.class);
			addToPrp(prp, GXGetScreenContentCurrentExpression.class,
					GXGetScreenContentExpressionXmlHandler.class);

			// All three field-attribute variants use GXGetScreenFieldExpressionXmlHandler.
			addToPrp(prp, GXGetFieldAttributeCurrentExpression.class,
					GXGetScreenFieldExpressionXmlHandler.class);
			addToPrp(prp, GXGetFieldAttributePreviousExpression.class,
					GXGetScreenFieldExpressionXmlHandler.class);
			addToPrp(prp, GXGetFieldAttributeUserActionExpression.class,
					GXGetScreenFieldExpressionXmlHandler.class);
			
			// All three screen buffer variants share GXScreenBufferExpressionXmlHandler.
			addToPrp(prp, GXScreenBufferPreviousExpression.class,
					GXScreenBufferExpressionXmlHandler.class);
			addToPrp(prp, GXScreenBufferUserActionExpression.class,
					GXScreenBufferExpressionXmlHandler.class);
			addToPrp(prp, GXScreenBufferCurrentExpression.class,
					GXScreenBufferExpressionXmlHandler.class);
			
			// The previous-screen expression has a handler of its own from the activity package.
			addToPrp(prp, GXPreviousScreenExpression.class, GXPreviousScreenExpressionXmlHandler.class);
		}

		// Always holds the procedure-group pairings. It holds the flow-path and activity pairings
		// only if their checks returned true above.
		return prp;
	}
}
