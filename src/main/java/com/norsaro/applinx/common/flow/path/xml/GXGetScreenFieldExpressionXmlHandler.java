/*
 * Maps the GetScreenAttributeExpr XML element to a GXGetFieldAttributeExpression, the same type
 * that GetFieldAttributes produces. Only the tag and the created type are overridden, so only what
 * the area-expression base handler reads and writes round-trips through this tag.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXGetFieldAttributeExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXGetScreenFieldExpressionXmlHandler
		extends GXAbstractAreaExpressionXmlHandler
{
	/**
	 * This tag differs from GetFieldAttributes even though both build the same expression type.
	 */
	private static final String TAG_NAME = "GetScreenAttributeExpr"; //$NON-NLS-1$

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
	 */
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable parentNode,
		Hashtable structuresTable,
		Element curr) {
		return new GXGetFieldAttributeExpression(parentNode);
	}

}
