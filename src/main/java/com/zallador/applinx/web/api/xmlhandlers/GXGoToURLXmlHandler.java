/*
 * Maps go-to-URL nodes to the GoToURL XML element. Unlike the web action handlers, it extends the
 * generic flow object handler directly, so no selected element, XPath or index is stored. Its only
 * extra property is a reference to the node's URL expression under the url attribute, resolved
 * back by id when relating.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.zallador.applinx.web.api.nodes.GXGoToURLNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for {@link GXGoToURLNode}.
 *
 */
public class GXGoToURLXmlHandler extends GXFlowObjectXmlHandler
{
	/**
	 * NODE_NAME names the created node, while TAG_NAME is the XML element name; they hold the same
	 * text but serve separate roles.
	 */
	private static final String NODE_NAME = "GoToURL";
	private static final String TAG_NAME = "GoToURL";

	private static final String URL_TAG = "url";

	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}

	@Override
	protected GXFlowObject newFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final Element element)
	{
		return new GXGoToURLNode(NODE_NAME, table);
	}

	@Override
	protected void writeXmlProperties(final PrintWriter out, final GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);

		final GXGoToURLNode node = (GXGoToURLNode) flowObject;
		addFlowObjectRefIfNotNull(out, URL_TAG, node.getUrl());
	}

	@Override
	public void relateFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final GXFlowObject flowObject, final Element element, final GXIXmlBuilderContext context)
	{
		super.relateFlowObject(table, structuresTable, flowObject, element, context);

		final GXGoToURLNode node = (GXGoToURLNode) flowObject;

		final String expId = element.getAttribute(URL_TAG);
		if (expId != null)
		{
			// The URL id must name a GXObjectResultExpression in the table, because the lookup
			// result is cast.
			node.setUrl((GXObjectResultExpression) getFlowObject(table, expId));
		}
	}

}
