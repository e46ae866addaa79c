package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXStringExpression;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "String" element to a constant GXStringExpression whose value is stored as the
 * element's text content.
 */
public class GXStringExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "String";

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlText(PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlText(out, flowObject);
		GXStringExpression expression = (GXStringExpression) flowObject;
		if(expression.getString() != null)
		{
			// Markup characters are escaped so the value parses back the same way.
			out.print(GXStringUtil.htmlEncode(expression.getString()));
		}
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXStringExpression}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXStringExpression(fotable);
	}

	public GXFlowObject createFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		GXStringExpression constant = (GXStringExpression) super.createFlowObject(fotable, structuresTable, element);
		// Only the first child node's value is taken; with mixed or split content, for example
		// text then a comment, later text is lost, and an empty element leaves the string unset.
		if(element.hasChildNodes())
		{
			//the string content - the first child will have it as the node value
			constant.setString(element.getFirstChild().getNodeValue());
		}
		return constant;
	}
}
