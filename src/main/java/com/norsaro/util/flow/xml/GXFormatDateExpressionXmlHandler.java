/*
 * Maps a format-date expression to a FormatDate XML element whose date and format attributes hold
 * the ids of its two operand expressions. Writing adds each reference only when that operand is
 * set. Loading first creates an empty expression, then relateFlowObject resolves both ids through
 * getFlowObject against the shared flow object table.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFormatDateExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXFormatDateExpressionXmlHandler extends GXFlowObjectXmlHandler
{

	private static final String TAG_NAME = "FormatDate";
	private static final String DATE_TAG = "date";
	private static final String FORMAT_TAG = "format";

	public GXFormatDateExpressionXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);
		GXFormatDateExpression date = (GXFormatDateExpression) flowObject;

		this.addFlowObjectRefIfNotNull(out, DATE_TAG, date.getDate());
		this.addFlowObjectRefIfNotNull(out, FORMAT_TAG, date.getFormat());
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXFormatDateExpression(flowObjectTable);
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		GXFormatDateExpression date = (GXFormatDateExpression) flowObject;

		// Each operand is looked up on its own, so one unresolved id does not stop the other from
		// being set. Whatever getFlowObject returns is stored as is.
		String dateId = element.getAttribute(DATE_TAG);
		if (dateId != null)
		{
			date.setDate(getFlowObject(flowObjectTable, dateId));
		}
		String formatId = element.getAttribute(FORMAT_TAG);
		if (formatId != null)
		{
			date.setFormat(getFlowObject(flowObjectTable, formatId));
		}
	}

}
