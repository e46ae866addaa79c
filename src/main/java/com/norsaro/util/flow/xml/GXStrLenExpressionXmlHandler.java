package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXStrLenExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "StrLen" element to a GXStrLenExpression; operand handling comes from
 * GXAbstractStringExpressionXmlHandler.
 */
public class GXStrLenExpressionXmlHandler extends
		GXAbstractStringExpressionXmlHandler
{
	private static final String TAG_NAME = "StrLen";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXStrLenExpression}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXStrLenExpression(fotable);
	}
}
