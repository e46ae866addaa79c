/*
 * Maps the AbortActivity XML element to a new GXAbortActivityRootNode named "Abort" in the given
 * table; the element and the structures table are not consulted when the node is created.
 */
package com.norsaro.applinx.common.flow.activity.xml;

import com.norsaro.applinx.common.flow.activity.GXAbortActivityRootNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXAbortActivityRootXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "AbortActivity";
	public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element)
	{
		return new GXAbortActivityRootNode("Abort", table);
	}
}
