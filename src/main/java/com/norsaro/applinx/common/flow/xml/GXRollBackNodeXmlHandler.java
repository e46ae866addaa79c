/*
 * Maps the Rollback element of a flow XML document to a GXRollBackNode; only the tag name and
 * object creation are overridden, so relating comes from GXFlowObjectXmlHandler.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXRollBackNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * This class takes care of the rollback node.
 */
public class GXRollBackNodeXmlHandler extends GXFlowObjectXmlHandler
{
	/**
	 * Private, so getTagName is the only way out of this class for the element name.
	 */
	private static final String TAG_NAME = "Rollback";
	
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
	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structureTable, Element tagElement)
	{
		// Neither the element nor the structure table is read, so attributes on the Rollback tag
		// do not shape the new node here.
		return new GXRollBackNode(null, flowObjectTable);
	}
}
