/*
 * Connects the GetLinkAddressExpr XML element to GXGetLinkAddressExpression; the parent handler
 * writes and resolves its XPath reference.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.zallador.applinx.web.api.nodes.GXGetLinkAddressExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for the {@link GXGetLinkAddressExpression}.
 *
 */
public class GXGetLinkAddressExpressionXmlHandler extends GXAbstractXPathValueExpressionXmlHandler
{

	private static final String TAG_NAME = "GetLinkAddressExpr";

	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}

	@Override
	protected GXFlowObject newFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final Element element)
	{
		// A fresh expression is created for each element, and unlike action nodes, no node name is
		// passed.
		return new GXGetLinkAddressExpression(table);
	}

}
