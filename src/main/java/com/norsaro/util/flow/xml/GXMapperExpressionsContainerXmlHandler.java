/*
 * Maps an expressions container to a MapperExpressionsContainer element with one Expression child
 * per contained expression, each referring to its expression by id. Writing follows the
 * container's index order. Loading resolves the refs through the shared flow object table and adds
 * them in document order.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXMapperExpressionsContainerXmlHandler extends GXFlowObjectXmlHandler
{

	private static final String TAG_NAME = "MapperExpressionsContainer";
	private static final String EXPRS_START = "<Expression name=\"";
	private static final String EXPRS_MID = "\" ref=\"";

	private static final String EXPR_TAG = "Expression";

	public GXMapperExpressionsContainerXmlHandler()
	{

	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlChildElements(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlChildElements(out, flowObject);
		GXMapperExpressionsContainer container = (GXMapperExpressionsContainer)flowObject;
		for (int i = 0 ; i < container.getExpressionsCount(); i++)
		{
			out.print(EXPRS_START);
			// The name attribute is always written empty. Example: expressions with ids 4 and 9
			// give <Expression name="" ref="4"/>, then one with ref="9".
			out.print("");
			out.print(EXPRS_MID);
			out.print(container.getExpressionAt(i).getId());
			out.println("\"/>");
		}
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXMapperExpressionsContainer(flowObjectTable);
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		GXMapperExpressionsContainer container = (GXMapperExpressionsContainer)flowObject;

		NodeList expressions = element.getElementsByTagName(EXPR_TAG);
		for (int i = 0; i < expressions.getLength(); i++)
		{
			// Only the ref attribute is read and the name is ignored. Each resolved object is cast
			// to GXObjectResultExpression before being added.
			String expressionId = ((Element)expressions.item(i)).getAttribute("ref");
			GXObjectResultExpression expression = (GXObjectResultExpression) getFlowObject(flowObjectTable, expressionId);
			container.addExpression(expression);
		}
	}

}
