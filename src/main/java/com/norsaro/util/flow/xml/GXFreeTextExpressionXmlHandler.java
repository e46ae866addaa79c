/*
 * Maps a free-text expression to a FreeText element. The element's text content is the free text,
 * and a Variables child lists named variables, each as a Variable element with a name attribute
 * and a ref holding an expression id. createFlowObject reads the text when the object is built.
 * relateFlowObject later resolves the variable references through the shared flow object table,
 * after the base handler's own relating.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXObjectResultExpression;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXFreeTextExpressionXmlHandler extends GXFlowObjectXmlHandler
{

	private static final String TAG_NAME = "FreeText";
	private static final String VARS_TAG_NAME = "Variables";
	private static final String VAR_TAG_NAME = "Variable";
	private static final String NAME = "name";

	private static final String VARS_START = "<" + VARS_TAG_NAME + ">";
	private static final String VARS_END = "</" + VARS_TAG_NAME + ">";

	private static final String VAR_START = "<" + VAR_TAG_NAME + " " + NAME + "=\"";
	private static final String VAR_MID = "\" ref=\"";

	public GXFreeTextExpressionXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlText(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlText(out, flowObject);
		GXFreeTextExpression expression = (GXFreeTextExpression) flowObject;

		// Example: a variable named x whose expression has id 7 prints <Variable name="x"
		// ref="7"/>, with the name passed through htmlEncode. With no variables an empty Variables
		// block is still written.
		if (expression.getFreeText() != null)
		{
			out.print(GXStringUtil.htmlEncode(expression.getFreeText()));
		}
		out.println(VARS_START);
		Enumeration keys = expression.getVariablesKeys();
		while (keys.hasMoreElements())
		{
			String name = (String) keys.nextElement();
			GXObjectResultExpression varExpression = expression.getVariable(name);
			out.print(VAR_START);
			out.print(GXStringUtil.htmlEncode(name));
			out.print(VAR_MID);
			out.print(varExpression.getId());
			out.println("\"/>");
		}
		out.println(VARS_END);
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXFreeTextExpression(flowObjectTable);
	}

	public GXFlowObject createFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		GXFreeTextExpression constant = (GXFreeTextExpression) super.createFlowObject(flowObjectTable, structuresTable, element);

		if (element.hasChildNodes())
		{
			// Only the first child is read. When the element starts with the Variables element
			// instead of text, DOM gives an element a null node value, so setFreeText receives
			// null.
			constant.setFreeText(element.getFirstChild().getNodeValue());
		}
		return constant;
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		GXFreeTextExpression expression = (GXFreeTextExpression) flowObject;

		NodeList expressions = element.getElementsByTagName(VARS_TAG_NAME);
		if (expressions.getLength() > 0)
		{
			// Only the first Variables element is used, and getElementsByTagName returns all its
			// matching descendants in document order.
			NodeList vars = ((Element) expressions.item(0)).getElementsByTagName(VAR_TAG_NAME);
			for (int i = 0; i < vars.getLength(); i++)
			{
				String name = ((Element) vars.item(i)).getAttribute(NAME);
				String expId = ((Element) vars.item(i)).getAttribute("ref");
				// The cast throws ClassCastException if the id refers to an object that is not a
				// GXObjectResultExpression.
				GXObjectResultExpression varExpression = (GXObjectResultExpression) getFlowObject(flowObjectTable, expId);
				expression.addVariable(name, varExpression);
			}
		}
	}

}
