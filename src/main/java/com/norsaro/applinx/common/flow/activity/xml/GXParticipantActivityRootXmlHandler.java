/*
 * Maps the ParticipantActivity XML element to a new GXParticipantActivityRootNode named
 * "Participant" in the given table. Neither the element nor the structures table is used when the
 * node is created.
 */
package com.norsaro.applinx.common.flow.activity.xml;

import com.norsaro.applinx.common.flow.activity.GXParticipantActivityRootNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXParticipantActivityRootXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "ParticipantActivity";
    
    public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element)
	{
		return new GXParticipantActivityRootNode("Participant", table);
	}

}
