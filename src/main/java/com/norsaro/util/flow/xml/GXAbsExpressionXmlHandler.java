/*
 * Maps the Absolute XML element to a new GXAbsExpression. Writing and resolving its parameter
 * reference is left to GXAbstractStringExpressionXmlHandler, which handles the ref attribute.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXAbsExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for abs function (Standard functions)
 */
public class GXAbsExpressionXmlHandler extends GXAbstractStringExpressionXmlHandler
{
	private static final String TAG_NAME = "Absolute";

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
		// The expression is built from the table alone; its parameter is attached later by the
		// inherited relateFlowObject.
		return new GXAbsExpression( table );		
	}
}
