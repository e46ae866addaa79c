/*
 * Maps the GetValueArray element to array expressions by overriding only the tag name and the
 * factory method of the GetValue handler.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueArrayExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Reuses the GetValue reading and writing, including pathtype, but creates array expressions under
 * the GetValueArray tag.
 */
public class GXGetValueArrayExpressionXmlHandler extends GXGetValueExpressionXmlHandler
{
	private static final String TAG_NAME = "GetValueArray";

	public GXGetValueArrayExpressionXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		// Adds no properties, so the output matches GetValue's, pathtype included.
		super.writeXmlProperties(out, flowObject);
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		// The ForEach and GroupArray handlers keep this type as it is instead of converting it.
		return new GXGetValueArrayExpression(flowObjectTable);
	}

}
