/*
 * Maps the CountOf element to a new GXCountOfExpression. It extends GXFlowObjectXmlHandler
 * directly, so unlike the Absolute and Ceil handlers it writes and reads no ref attribute of its
 * own.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXCountOfExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for countOf function (Standard functions)
 */
public class GXCountOfExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "CountOf";

	/**
	 * @see com.norsaro.util.flow.xml.GXIFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}
	
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(GXFlowObjectTable, Hashtable, Element)
	 */
	protected GXFlowObject newFlowObject( GXFlowObjectTable table, 
										Hashtable structuresTable,
										Element element )
	{
		// Only the table is passed in; nothing is read from the element here.
		return new GXCountOfExpression( table );
	}
}
