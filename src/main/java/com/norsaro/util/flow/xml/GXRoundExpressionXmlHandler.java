package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXRoundExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "Round" element to a GXRoundExpression; operand handling comes from
 * GXAbstractStringExpressionXmlHandler.
 */
public class GXRoundExpressionXmlHandler extends
		GXAbstractStringExpressionXmlHandler
{
	private static final String TAG_NAME = "Round";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXRoundExpression}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXRoundExpression(fotable);
	}
}
