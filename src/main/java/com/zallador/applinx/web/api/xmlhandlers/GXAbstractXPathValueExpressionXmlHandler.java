/*
 * Serializes and restores the single XPath reference of XPath-based value expressions; concrete
 * subclasses only add the tag name and the expression instance to create.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.zallador.applinx.web.api.nodes.GXAbstractXPathValueExpression;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for an abstract XPath value expression.
 *
 */
public abstract class GXAbstractXPathValueExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String XPATH_ID_TAG = "xpath";

	@Override
	protected void writeXmlProperties(final PrintWriter out, final GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);

		final GXAbstractXPathValueExpression node = (GXAbstractXPathValueExpression) flowObject;
		// No xpath attribute is written when the expression has no XPath.
		if (node.getXPath() != null)
		{
			addFlowObjectRefIfNotNull(out, XPATH_ID_TAG, node.getXPath());
		}
	}

	@Override
	public void relateFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final GXFlowObject flowObject, final Element element, final GXIXmlBuilderContext context)
	{
		super.relateFlowObject(table, structuresTable, flowObject, element, context);

		final GXAbstractXPathValueExpression node = (GXAbstractXPathValueExpression) flowObject;

		final String xpathId = element.getAttribute(XPATH_ID_TAG);
		// The XPath is read back by the id stored under the same tag and cast to a free-text
		// expression, so a reference to any other expression type fails the cast.
		node.setXPath((GXFreeTextExpression) getFlowObject(table, xpathId));
	}

}
