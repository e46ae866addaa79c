/*
 * Maps the CaseTrue element to a new GXCaseTrueNode built from the table and a null second
 * argument, adding nothing beyond GXFlowObjectXmlHandler's handling.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXCaseTrueNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML Handler for case true nodes
 */
public class GXCaseTrueXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "CaseTrue";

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
		// The element is not read here; GXConditionNodeXmlHandler later finds this node by id and
		// sets it as the true branch.
		return new GXCaseTrueNode( table, null );		
	}
}
