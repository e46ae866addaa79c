/*
 * Maps enter-text action nodes to the EnterTextAction XML element. It inherits the target element,
 * XPath and index handling. It adds one reference, under the text attribute, to the node's
 * expression, and relateFlowObject resolves that id back into the node.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.zallador.applinx.web.api.nodes.GXEnterTextActionNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for {@link GXEnterTextActionNode}.
 *
 */
public class GXEnterTextActionXmlHandler extends GXAbstractWebActionXmlHandler
{
	private static final String NODE_NAME = "EnterTextAction";
	private static final String TAG_NAME = "EnterTextAction";

	/**
	 * Attribute name shared by writing and reading; changing it in only one place breaks the round
	 * trip.
	 */
	private static final String TEXT_TAG = "text";

	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}

	@Override
	protected GXFlowObject newFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final Element element)
	{
		return new GXEnterTextActionNode(NODE_NAME, table);
	}

	@Override
	protected void writeXmlProperties(final PrintWriter out, final GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);

		final GXEnterTextActionNode node = (GXEnterTextActionNode) flowObject;
		addFlowObjectRefIfNotNull(out, TEXT_TAG, node.getExpression());
	}

	@Override
	public void relateFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final GXFlowObject flowObject, final Element element, final GXIXmlBuilderContext context)
	{
		super.relateFlowObject(table, structuresTable, flowObject, element, context);

		final GXEnterTextActionNode node = (GXEnterTextActionNode) flowObject;

		// The id stored under text is resolved through the flow object table and cast, so it must
		// name a GXObjectResultExpression.
		final String expId = element.getAttribute(TEXT_TAG);
		if (expId != null)
		{
			node.setExpression((GXObjectResultExpression) getFlowObject(table, expId));
		}
	}

}
