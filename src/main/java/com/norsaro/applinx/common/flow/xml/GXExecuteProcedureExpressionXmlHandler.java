/*
 * Stores two references of an execute-procedure expression as id attributes: executeRef points to
 * an execute-procedure node and selectedRef to a get-value expression. On output, each attribute
 * goes through addFlowObjectRefIfNotNull. On input, relateFlowObject turns each id back into an
 * object with getFlowObject on the table.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXExecuteProcedureExpression;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * This class is responsible for creating, and (de)serializing objects of type
 * GXExecuteProcedureExpression.
 *
 */
public class GXExecuteProcedureExpressionXmlHandler
	extends GXFlowObjectXmlHandler {

	private static final String TAG_NAME = "ExecProcExpr";	// NOI18N

	private static final String EX_REF_TAG = "executeRef";	// NOI18N
	private static final String SEL_REF_TAG = "selectedRef";	// NOI18N

	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void writeXmlProperties(
		PrintWriter out,
		GXFlowObject flowObject) {

		super.writeXmlProperties(out, flowObject);

		GXExecuteProcedureExpression expr = (GXExecuteProcedureExpression) flowObject;

		addFlowObjectRefIfNotNull(out, EX_REF_TAG, expr.getExecuteNode());
		addFlowObjectRefIfNotNull(out, SEL_REF_TAG, expr.getSelectedSchema());

	}

	@Override
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {

		return (new GXExecuteProcedureExpression(table));
	}

	@Override
	public void relateFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable, GXFlowObject flowObject,
		Element element,
		GXIXmlBuilderContext context) {

		super.relateFlowObject(table, structuresTable, flowObject, element, context);

		GXExecuteProcedureExpression expr = (GXExecuteProcedureExpression) flowObject;

		String executeId = element.getAttribute(EX_REF_TAG);
		// An absent or empty executeRef leaves the execute node untouched; otherwise the looked-up
		// object is cast and set exactly as returned.
		if (!GXStringUtil.isStringEmpty(executeId)) {
			GXExecuteProcedureNode execute =
				(GXExecuteProcedureNode) getFlowObject(table, executeId);
			expr.setExecuteNode(execute);
		}

		String selectedId = element.getAttribute(SEL_REF_TAG);
		if (!GXStringUtil.isStringEmpty(selectedId)) {
			GXGetValueExpression selected =
				(GXGetValueExpression) getFlowObject(table, selectedId);
			// The selected schema is set only when the id resolves to an object, so an id that is
			// not in the table keeps the previous value.
			if (selected != null) {
				expr.setSelectedSchema(selected);
			}
		}

	}

}
