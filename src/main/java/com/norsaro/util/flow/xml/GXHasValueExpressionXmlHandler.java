/*
 * Handles HasValue elements by reusing the get-value handler's pathtype writing and reading and
 * its checkPath call before serialising. Only the tag name and the created object differ.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXHasValueExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXHasValueExpressionXmlHandler extends GXGetValueExpressionXmlHandler
{

	private static final String TAG_NAME = "HasValue";

	public GXHasValueExpressionXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXHasValueExpression(false, flowObjectTable);
	}
}
