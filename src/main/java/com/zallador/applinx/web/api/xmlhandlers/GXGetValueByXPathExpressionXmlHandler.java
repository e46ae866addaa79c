/*
 * Connects the GetValueByXPathExpr XML element to GXGetValueByXPathExpression, leaving the XPath
 * reference to the parent handler's write and relate steps.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.zallador.applinx.web.api.nodes.GXGetValueByXPathExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for the {@link GXGetValueByXPathExpression}.
 *
 */
public class GXGetValueByXPathExpressionXmlHandler extends GXAbstractXPathValueExpressionXmlHandler
{

	private static final String TAG_NAME = "GetValueByXPathExpr";

	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}

	@Override
	protected GXFlowObject newFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final Element element)
	{
		// Each parsed element gets a new expression tied to the given flow object table.
		return new GXGetValueByXPathExpression(table);
	}

}
