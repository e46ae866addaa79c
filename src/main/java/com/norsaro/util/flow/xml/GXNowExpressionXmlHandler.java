package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXNowExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "Now" XML element to a GXNowExpression; it has no properties of its own, so the base
 * handler does all reading and writing.
 */
public class GXNowExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "Now";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXNowExpression}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXNowExpression(fotable);
	}
}
