/*
 * Maps the DbExecute element to an execute-statement node. All reading and writing of the SQL
 * text, the database reference and the parameter links comes from the abstract statement handler;
 * this class supplies only the tag and the node type.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXDbExecuteStatementNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXDbExecuteStatementNodeXmlHandler
	extends GXAbstractDbStatementXmlHandler {

	private static final String TAG_NAME = "DbExecute";	// NOI18N

	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXDbExecuteStatementNode(null, table);
	}

}
