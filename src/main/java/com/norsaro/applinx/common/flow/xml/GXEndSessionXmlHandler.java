/*
 * Maps the EndSession element to an end-session node. Unlike the other session handlers here, it
 * extends the mapper handler, so that base class handles all of the node's serialization, mappings
 * included.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXEndSessionNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXMapperXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXEndSessionXmlHandler
	extends GXMapperXmlHandler {

	private static final String TAG_NAME = "EndSession";	// NOI18N

	public String getTagName() {
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXEndSessionNode(null, table);
	}
}
