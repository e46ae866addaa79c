/*
 * Serialises get-value expressions as GetValue elements and rebuilds them from XML. The HasValue
 * handler extends this class and reuses its path-type handling, changing only the tag and the
 * created object.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Writes the pathtype attribute after the base properties, and reads it back.
 */
public class GXGetValueExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "GetValue";
	private static final String PATH_TYPE_START = " pathtype=\"";
	private static final String PATH_TYPE_ATTR = "pathtype";

	public GXGetValueExpressionXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);
		GXGetValueExpression expression = (GXGetValueExpression) flowObject;

		// Example: path type 1 appends pathtype="1" to the open tag. It is written whenever this
		// method runs, without any check on the value.
		out.print(PATH_TYPE_START);
		out.print(expression.getPathType());
		out.print("\"");
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXGetValueExpression(flowObjectTable);
	}

	public GXFlowObject createFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		GXGetValueExpression expression = (GXGetValueExpression) super.createFlowObject(flowObjectTable, structuresTable, element);
		// Without the attribute the path type stays the one the expression was created with.
		if (element.hasAttribute(PATH_TYPE_ATTR))
		{
			// Applied after super.createFlowObject, so the parsed value replaces the one the new
			// expression started with. The attribute text is converted by GXStringUtil.toInt.
			expression.setPathType(GXStringUtil.toInt(element.getAttribute(PATH_TYPE_ATTR)));
		}
		return expression;
	}

	public void xmlSerialize(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		((GXGetValueExpression)flowObject).checkPath();
		super.xmlSerialize(out, flowObject);
	}
}
