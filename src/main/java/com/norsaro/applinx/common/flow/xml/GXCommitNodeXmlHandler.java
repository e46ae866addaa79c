/*
 * Maps the Commit element to a commit flow node: getTagName supplies the tag to match, and
 * newFlowObject builds a GXCommitNode with a null first argument and the given table.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXCommitNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXCommitNodeXmlHandler
	extends GXFlowObjectXmlHandler {

	private static final String TAG_NAME = "Commit";	// NOI18N

	public String getTagName() {
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXCommitNode(null, table);
	}

}
