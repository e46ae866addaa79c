/*
 * Maps a format-number expression to a FormatNumber XML element whose number and format attributes
 * hold the ids of its two operand expressions. Writing adds each reference only when that operand
 * is set. Loading first creates an empty expression, then relateFlowObject resolves both ids
 * through getFlowObject against the shared flow object table.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFormatNumberExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXFormatNumberExpressionXmlHandler extends GXFlowObjectXmlHandler
{

	private static final String TAG_NAME = "FormatNumber";
	private static final String NUMBER_TAG = "number";
	private static final String FORMAT_TAG = "format";

	public GXFormatNumberExpressionXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);
		GXFormatNumberExpression number = (GXFormatNumberExpression) flowObject;

		this.addFlowObjectRefIfNotNull(out, NUMBER_TAG, number.getNumber());
		this.addFlowObjectRefIfNotNull(out, FORMAT_TAG, number.getFormat());
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXFormatNumberExpression(flowObjectTable);
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		GXFormatNumberExpression number = (GXFormatNumberExpression) flowObject;

		// The number and format ids are resolved separately, so a missing one leaves the other
		// unaffected. The result of getFlowObject, including null, is passed straight to the
		// setter.
		String numberId = element.getAttribute(NUMBER_TAG);
		if (numberId != null)
		{
			number.setNumber(getFlowObject(flowObjectTable, numberId));
		}
		String formatId = element.getAttribute(FORMAT_TAG);
		if (formatId != null)
		{
			number.setFormat(getFlowObject(flowObjectTable, formatId));
		}
	}

}
