/*
 * Reads and writes the CreateDBSession element, which keeps its database connection in three
 * attributes: dbId for the object GUID, dbName, and dbac for auto-commit. Output writes all three
 * only when the node's connection reports itself defined. Once the base class has created the
 * node, createFlowObject rebuilds a connection from the attributes and attaches it only if that
 * connection is defined.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXAbstractCreateSessionNode;
import com.norsaro.applinx.common.flow.GXCreateDBSessionNode;
import com.norsaro.applinx.common.flow.GXDBConnectionElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXCreateDBSessionXmlHandler
	extends GXFlowObjectXmlHandler {

	private static final String TAG_NAME = "CreateDBSession";	// NOI18N

	private static final String DB_ID_TAG = "dbId";	// NOI18N
	private static final String DB_AUTO_COMMIT_TAG = "dbac";	// NOI18N
	private static final String DB_NAME_TAG = "dbName";	// NOI18N

	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlProperties(out, flowObject);

		GXCreateDBSessionNode node = (GXCreateDBSessionNode) flowObject;

		if (node.getDBConnection().isDefined()){
			// String.valueOf turns a null GUID or name into the text null instead of throwing.
			addXmlProperty(out, DB_ID_TAG, String.valueOf(node.getDBConnection().getDBObjectGuid()));
			addXmlProperty(out, DB_NAME_TAG, String.valueOf(node.getDBConnection().getDBName()));
			addXmlProperty(out, DB_AUTO_COMMIT_TAG, String.valueOf(node.getDBConnection().getAutoCommit()));
		}
	}

	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXCreateDBSessionNode(null, table);
	}

	@Override
	public GXFlowObject createFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
		GXAbstractCreateSessionNode node = (GXAbstractCreateSessionNode) super.createFlowObject(table, structuresTable, element);

		String dbId = element.getAttribute(DB_ID_TAG);
		String dbName = element.getAttribute(DB_NAME_TAG);
		String dbACStr = element.getAttribute(DB_AUTO_COMMIT_TAG);

		GXDBConnectionElement db = new GXDBConnectionElement();
		db.setDBObjectGuid(dbId);
		db.setDBName(dbName);
		// Whether the connection is defined is judged from the GUID and name alone, before
		// auto-commit is set. Boolean.valueOf gives true only for the text true in any letter
		// case, so a missing dbac becomes false.
		if (db.isDefined()){
			boolean dbAC = false;
			try{
				dbAC = Boolean.valueOf(dbACStr);
			}
			catch (Exception e){
			}
			db.setAutoCommit(dbAC);
			((GXCreateDBSessionNode) node).setDBConnection(db);
		}
		return node;

	}

}
