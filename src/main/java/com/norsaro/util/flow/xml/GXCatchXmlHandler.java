/*
 * Maps the Catch element to a new GXCatchNode built from the table and a null second argument,
 * adding nothing beyond GXFlowObjectXmlHandler's handling.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXCatchNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML Handler for catch nodes
 */
public class GXCatchXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "Catch";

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
		// The element's attributes and children are not read in this method.
		return new GXCatchNode( table, null );		
	}
}
