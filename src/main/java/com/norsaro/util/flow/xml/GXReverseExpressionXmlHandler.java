package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXReverseExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "Reverse" element to a GXReverseExpression; operand handling comes from
 * GXAbstractStringExpressionXmlHandler.
 */
public class GXReverseExpressionXmlHandler extends
		GXAbstractStringExpressionXmlHandler
{
	private static final String TAG_NAME = "Reverse";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXReverseExpression}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXReverseExpression(fotable);
	}
}
