/*
 * Maps the HostKeys XML element to a GXHostKeysExpression and reuses the free-text expression
 * handler for everything else. Host keys are therefore written and read exactly like free-text
 * expressions, apart from the tag and the created type.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXHostKeysExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFreeTextExpressionXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXHostKeysExpressionXmlHandler
		extends GXFreeTextExpressionXmlHandler
{
	private static final String TAG_NAME = "HostKeys"; //$NON-NLS-1$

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
		return new GXHostKeysExpression(parentNode);
	}

}
