package com.norsaro.applinx.common.flow.create;

import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXAbstractOnErrorContainerNode;
import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXGetValuePathItem;
import com.norsaro.util.flow.GXHasValueExpression;
import com.norsaro.util.flow.GXIBooleanExpression;
import com.norsaro.util.flow.GXIFlowObjectContainer;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXITestableNode;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTernaryOperatorExpression;
import com.norsaro.util.flow.GXWhileNode;
import com.norsaro.util.mappings.GXSchemaElement;

/**
 * Class that contains some util methods.
 */

public class GXFlowBuilderUtil {

	/**
	 * Set a path to a flow object table as sources for a value expression. The
	 * path is according to a variable in the root of the procedure schema. its
	 * index can be determined by the index param (optional).
	 */
	public static void setInputPathToValueExpression(GXGetValueExpression valueExpr, String name, GXObjectResultExpression index, GXFlowObjectTable table) {
		//First path item is root
		GXGetValuePathItem pathItemRootInput = new GXGetValuePathItem(table);
		// The first path item always points at the whole input structure; the variable item
		// follows it, so the order of addChild calls matters.
		pathItemRootInput.setSchemaElement(table.getInput());
		valueExpr.addChild(pathItemRootInput);

		GXGetValuePathItem pathItemVar = new GXGetValuePathItem(table);
		// The variable is looked up in the root flow's input, while the first item uses the
		// table's own input.
		GXSchemaElement inputStruct = table.getRootFlow().getInput();
		pathItemVar.setSchemaElement(inputStruct.getFirstChildByName(name));
		valueExpr.addChild(pathItemVar);
		if (index != null) {
			// Without an index the path refers to the variable as a whole, not to one of its
			// elements.
			pathItemVar.setIndexExpression(index);
		}
	}

	/**
	 * Set a default value in case an input is null. The ternary operator is
	 * used: IF Input in empty, use defaultValue, otherwise use the real input.
	 */
	public static GXObjectResultExpression setDefaultValueToInput(String inputName, 
    String defaultValue, GXFlowObjectTable table, boolean isScreenMapper) {
		//Condition
		GXHasValueExpression isNullExpr = new GXHasValueExpression(false, table);
		// The condition is built with its own path items; the false branch builds a second,
		// separate path to the same input.
		setInputPathToValueExpression(isNullExpr, inputName, null, table);

		//Build the ternary operatore expression
		GXTernaryOperatorExpression ternaryExp = new GXTernaryOperatorExpression(table);
		ternaryExp.setCondition(isNullExpr);

		//Case IF True
		GXStatement valueStmt = new GXStatement(defaultValue, table);
		// The default is parsed as a statement, so a default such as "$(x)" becomes a variable
		// reference, not literal text.
		ternaryExp.setExpressionA(valueStmt.asExpression(GXIStatementUnit.TYPE_STRING, isScreenMapper));

		//Case IF False
		GXGetValueExpression inputValue = new GXGetValueExpression(table);
		setInputPathToValueExpression(inputValue, inputName, null, table);
		ternaryExp.setExpressionB(inputValue);

		return ternaryExp;
	}

	/**
	 * Set a path to a given context item as source for a value expression. Its
	 * index can be determined by the index statement (optional).
	 */
	public static void setContextItemToValueExpression(GXGetValueExpression valueExpr, GXSchemaElement item, String index, GXFlowObjectTable table, boolean isScreenMapper) {
		GXGetValuePathItem pathItemVar = new GXGetValuePathItem(table);
		pathItemVar.setSchemaElement(item);
		valueExpr.addChild(pathItemVar);

		if (index != null) {
			// The index string is parsed as a statement and built as a number, so "$(i) + 1"
			// becomes an arithmetical expression.
			GXStatement indextStmt = new GXStatement(index, table);
			pathItemVar.setIndexExpression(indextStmt.asExpression(GXIStatementUnit.TYPE_NUMBER, isScreenMapper));
		}
	}

	/**
	 * Set a default value in case a context item is null. The ternary operator is
	 * used: IF the item is empty, use defaultValue, otherwise use the real item value.
	 */
	public static GXObjectResultExpression setDefaultValueToContextItem(GXSchemaElement item, String indexStr, String defaultValue, GXFlowObjectTable table, boolean isScreenMapper) {
		//Condition
		GXHasValueExpression isNullExpr = new GXHasValueExpression(false, table);
		// Condition and value each get their own path, built from the same item and index string.
		setContextItemToValueExpression(isNullExpr, item, indexStr, table, isScreenMapper);

		//Build the ternary operatore expression
		GXTernaryOperatorExpression ternaryExp = new GXTernaryOperatorExpression(table);
		ternaryExp.setCondition(isNullExpr);

		//Case IF True
		GXStatement valueStmt = new GXStatement(defaultValue, table);
		ternaryExp.setExpressionA(valueStmt.asExpression(GXIStatementUnit.TYPE_STRING, isScreenMapper));

		//Case IF False
		GXGetValueExpression inputValue = new GXGetValueExpression(table);
		setContextItemToValueExpression(inputValue, item, indexStr, table, isScreenMapper);
		ternaryExp.setExpressionB(inputValue);

		return ternaryExp;
	}

	/**
	 * Wrap an int value, as a free text expression, in an expression wrapper.
	 */
	public static GXExpressionWrapper wrapValue(int value, GXFlowObjectTable table) {
		GXExpressionWrapper wrapper = new GXExpressionWrapper(table);
		GXFreeTextExpression text = new GXFreeTextExpression(table);
		// For example, 5 is stored as the free text "5".
		text.setFreeText(String.valueOf(value));
		wrapper.setFlowObject(text);
		return wrapper;
	}

	private static void indent(StringBuffer sb, int indent) {
		for (int i = 0; i < indent; i++) {
			sb.append(' ');
		}
	}

	/**
	 * Generate a String representing the whole tree.
	 */
	public static String treeToString(GXFlowPathRootNode root) {
		StringBuffer sb = new StringBuffer();
		treeToString(root, sb, 0);
		return sb.toString();
	}

	private static String verifyID(GXFlowObjectTable table, String id) {
		String reply = id;
		GXFlowObject flowObject = table.getFlowObject(id);
		if (flowObject == null) {
			// The marker is appended directly to the id, so a missing id "12" prints as "12NOT
			// FONUD IN TABLE!!!".
			reply = reply + "NOT FONUD IN TABLE!!!";
		}

		return reply;
	}

	private static void treeToString(GXFlowObject flowObject, StringBuffer sb, int indent) {
		indent(sb, indent);
		GXFlowObjectTable table = flowObject.getObjectTable();
		sb.append("ID:").append(verifyID(table, flowObject.getId()));

		// Boolean expressions show their mask instead of a name; a node matching both only shows
		// the mask.
		if (flowObject instanceof GXIBooleanExpression) {
			GXIBooleanExpression expr = (GXIBooleanExpression) flowObject;
			sb.append(", Mask:").append(expr.getMask());
		} else if (flowObject instanceof GXAbstractFlowNode) {
			GXAbstractFlowNode node = (GXAbstractFlowNode) flowObject;
			// The name is HTML-encoded so markup characters in node names do not break the printed
			// tree.
			sb.append(", Name:").append(GXStringUtil.htmlEncode(node.getName()));
		}

		if (flowObject instanceof GXIMapperContainer) {
			GXIMapperContainer container = (GXIMapperContainer) flowObject;
			GXMapperExpressionsContainer expressions = container.getExpressionsContainer();
			if (expressions != null) {
				sb.append(", ExpCont:").append(verifyID(table, expressions.getId()));
			}
		}

		if (flowObject instanceof GXITestableNode) {
			GXITestableNode test = (GXITestableNode) flowObject;
			if (test.getCondition() != null)
				sb.append(", CondID:").append(verifyID(table, test.getCondition().getId()));
		}

		if (flowObject instanceof GXAbstractOnErrorContainerNode) {
			GXAbstractOnErrorContainerNode onErrorContainer = (GXAbstractOnErrorContainerNode) flowObject;
			if (onErrorContainer.getOnErrorBlock() != null)
				sb.append(", OnErrorID:").append(verifyID(table, onErrorContainer.getOnErrorBlock().getId()));
		}

		if (flowObject instanceof GXIFlowObjectContainer) {
			GXIFlowObjectContainer container = (GXIFlowObjectContainer) flowObject;
			sb.append(", Child count: ").append(container.getChildCount());
		}

		sb.append("\n");

		// Children are printed depth first, each level one space deeper than its parent.
		if (flowObject instanceof GXIFlowObjectContainer) {
			GXIFlowObjectContainer container = (GXIFlowObjectContainer) flowObject;
			for (int i = 0; i < container.getChildCount(); i++) {
				treeToString(container.getChildAt(i), sb, indent + 1);
			}
		}
	}

	/**
	 * Generate a value Expression for the counter of a while node.
	 */
	public static GXGetValueExpression getWhileCounterExpr(GXWhileNode whileNode, GXFlowObjectTable table) {
		GXGetValueExpression valueOfCounter = new GXGetValueExpression(table);
		GXGetValuePathItem pathItem = new GXGetValuePathItem(table);
		// The counter is taken to be the first schema of the while node; this fails if the node
		// has no schemes.
		pathItem.setSchemaElement(whileNode.getSchemes()[0]);
		valueOfCounter.addChild(pathItem);

		return valueOfCounter;
	}
}
