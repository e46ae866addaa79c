/*
 * Maps an InStr expression to an element with an ignoreCase attribute and StringA and StringB
 * child elements whose ref attributes give the ids of the two string operands. The flag is read
 * when the object is created. The operands are resolved in relateFlowObject through the shared
 * flow object table, after the base handler's relating.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXInStrExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXInStrExpressionXmlHandler extends GXFlowObjectXmlHandler
{

	private static final String TAG_NAME = "InStr";
	private static final String STRING_A_START = "<StringA ref=\"";
	private static final String STRING_B_START = "<StringB ref=\"";
	private static final String IGNORE_CASE_TAG = "ignoreCase";
	private static final String STRING_A_TAG = "StringA";
	private static final String STRING_B_TAG = "StringB";

	public GXInStrExpressionXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);
		GXInStrExpression expression = (GXInStrExpression) flowObject;

		addXmlProperty(out, IGNORE_CASE_TAG, expression.getIgnoreCase());
	}

	protected void writeXmlChildElements(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlChildElements(out, flowObject);
		GXInStrExpression expression = (GXInStrExpression) flowObject;
		// Each child is written only when its operand is set; for example, operand id 3 gives
		// <StringA ref="3"/> on its own line.
		if (expression.getStringA() != null)
		{
			out.print(STRING_A_START);
			out.print(expression.getStringA().getId());
			out.println("\"/>");
		}
		if (expression.getStringB() != null)
		{
			out.print(STRING_B_START);
			out.print(expression.getStringB().getId());
			out.println("\"/>");
		}
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		GXInStrExpression expression = new GXInStrExpression(flowObjectTable);
		// Boolean.valueOf yields true only for "true" in any letter case. A missing attribute
		// gives an empty string in DOM, and so false.
		Boolean ignoreCase = Boolean.valueOf(element.getAttribute(IGNORE_CASE_TAG));
		expression.setIgnoreCase(ignoreCase);
		return expression;
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		GXInStrExpression expression = (GXInStrExpression) flowObject;

		// Only the first StringA found among the element's descendants is used. When none exists
		// the operand is left untouched; StringB below follows the same rule.
		NodeList stringAList = element.getElementsByTagName(STRING_A_TAG);
		if (stringAList.getLength() > 0)
		{
			String stringAId = ((Element) stringAList.item(0)).getAttribute("ref");
			expression.setStringA(getFlowObject(flowObjectTable, stringAId));
		}
		NodeList stringBList = element.getElementsByTagName(STRING_B_TAG);
		if (stringBList.getLength() > 0)
		{
			String stringBId = ((Element) stringBList.item(0)).getAttribute("ref");
			expression.setStringB(getFlowObject(flowObjectTable, stringBId));
		}
	}

}
