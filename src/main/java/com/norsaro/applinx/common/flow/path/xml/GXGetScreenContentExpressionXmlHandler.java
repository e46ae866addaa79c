/*
 * Maps the GetScreenContentExpr XML element to a new GXGetScreenContentExpression. Only the tag
 * and the created type are overridden, so all property writing and reference resolving come from
 * the area-expression base handler.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXGetScreenContentExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXGetScreenContentExpressionXmlHandler
		extends GXAbstractAreaExpressionXmlHandler
{
	private static final String TAG_NAME = "GetScreenContentExpr"; //$NON-NLS-1$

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
		// The expression starts empty apart from its parent table, and the base handler's
		// relateFlowObject fills in its area.
		return new GXGetScreenContentExpression(parentNode);
	}

}
