/*
 * Maps the WaitContainer XML tag to a new wait container built on the flow object table, adding no
 * properties beyond what the base handler writes and reads.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXWaitContainer;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXWaitContainerXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "WaitContainer";

	public String getTagName()
	{
		return TAG_NAME;
	}
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable flowObjectTable,
		Hashtable structuresTable,
		Element element)
	{
		return new GXWaitContainer(flowObjectTable);
	}
}
