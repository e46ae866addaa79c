/*
 * Serializes and restores the targeting properties shared by web action nodes: the selected schema
 * element, an XPath expression and an index expression. Writing stores each one as an attribute
 * only when the node has it. Reading takes the same attribute names back from the DOM element and
 * resolves them through the structures table and the flow object table. Subclasses call super
 * first in both directions and then add their own attributes.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;
import com.zallador.applinx.web.api.nodes.GXAbstractWebActionNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for an abstract web action node.
 *
 */
public abstract class GXAbstractWebActionXmlHandler extends GXFlowObjectXmlHandler
{
	/**
	 * These attribute names must match between writeXmlProperties and relateFlowObject, or saved
	 * references are lost on reload.
	 */
	private static final String WEBELEMENT_ID_TAG = "webelement";
	private static final String XPATH_ID_TAG = "xpath";
	private static final String INDEX_ID_TAG = "index";

	@Override
	protected void writeXmlProperties(final PrintWriter out, final GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);

		final GXAbstractWebActionNode node = (GXAbstractWebActionNode) flowObject;
		if (node.getSelectedElement() != null)
		{
			addXmlProperty(out, WEBELEMENT_ID_TAG, node.getSelectedElement().getId());
		}
		if (node.getXPath() != null)
		{
			addFlowObjectRefIfNotNull(out, XPATH_ID_TAG, node.getXPath());
		}
		if (node.getIndexExpression() != null)
		{
			addFlowObjectRefIfNotNull(out, INDEX_ID_TAG, node.getIndexExpression());
		}
	}

	@Override
	public void relateFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final GXFlowObject flowObject, final Element element, final GXIXmlBuilderContext context)
	{
		super.relateFlowObject(table, structuresTable, flowObject, element, context);

		final GXAbstractWebActionNode node = (GXAbstractWebActionNode) flowObject;

		final String webElementId = element.getAttribute(WEBELEMENT_ID_TAG);
		// The schema element is looked up by the id written from getSelectedElement().getId(). The
		// lookup result is cast, so the table entry must be a GXWebSchemaElement.
		node.setSelectedWebElement((GXWebSchemaElement) getStructure(structuresTable, webElementId));

		final String xpathId = element.getAttribute(XPATH_ID_TAG);
		node.setXPath((GXFreeTextExpression) getFlowObject(table, xpathId));

		final String indexId = element.getAttribute(INDEX_ID_TAG);
		node.setIndexExpression((GXObjectResultExpression) getFlowObject(table, indexId));
	}

}
