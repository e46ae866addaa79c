/*
 * Reads and writes the CreateRPCSession element, which stores its host only as a hostName
 * attribute. Output adds that attribute only when the node's host is defined. Once the base class
 * has created the node, createFlowObject builds a host from the attribute and sets it only if the
 * host counts as defined; otherwise the node keeps the host it was built with.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXCreateRPCSessionNode;
import com.norsaro.applinx.common.flow.GXHostElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXCreateRPCSessionXmlHandler
	extends GXFlowObjectXmlHandler {

	private static final String TAG_NAME = "CreateRPCSession";	// NOI18N

	private static final String HOST_NAME_TAG = "hostName"; // NOI18N

	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlProperties(out, flowObject);
		GXCreateRPCSessionNode node = (GXCreateRPCSessionNode) flowObject;

		// String.valueOf prints a null host name as the text null.
		if ( node.getHost().isDefined() ) {
			addXmlProperty(out, HOST_NAME_TAG, String.valueOf(node.getHost().getHostName()) );
		}
	}

	@Override
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXCreateRPCSessionNode(null, table);
	}

	@Override
	public GXFlowObject createFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		GXCreateRPCSessionNode node =
			(GXCreateRPCSessionNode) super.createFlowObject(table, structuresTable, element);

		String hostName = element.getAttribute(HOST_NAME_TAG);

		GXHostElement host = new GXHostElement();
		host.setHostName(hostName);

		if ( host.isDefined() ) {
			node.setHost(host);
		}

		return(node);

	}
}
