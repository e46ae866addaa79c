/*
 * Reads and writes the generic CreateSession element, which records a numeric session type plus an
 * optional service (serviceId, serviceName) and an optional database connection (dbId, dbac). The
 * type is written for every node; the service and connection attributes are written only when each
 * is defined. createFlowObject rebuilds all three from the attributes after the base class creates
 * the node. relateFlowObject then resolves the service name from its GUID through the builder
 * context, so the stored serviceName is not read back.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.GXCreateSessionNode;
import com.norsaro.applinx.common.flow.GXDBConnectionElement;
import com.norsaro.applinx.common.flow.GXServiceElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXCreateSessionXmlHandler
	extends GXFlowObjectXmlHandler {

	private static final String TAG_NAME = "CreateSession";	// NOI18N

	private static final String TYPE_TAG = "sessionType";	// NOI18N

	private static final String SERVICE_ID_TAG = "serviceId";	// NOI18N
	private static final String SERVICE_NAME_TAG = "serviceName";

	private static final String DB_ID_TAG = "dbId";	// NOI18N
	private static final String DB_AUTO_COMMIT_TAG = "dbac";

	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlProperties(out, flowObject);

		GXCreateSessionNode node = (GXCreateSessionNode) flowObject;
		addXmlProperty(out, TYPE_TAG, node.getSessionType());

		if (node.getService().isDefined()){
			addXmlProperty(out, SERVICE_ID_TAG, node.getService().getServiceGuid());
			addXmlProperty(out, SERVICE_NAME_TAG, node.getService().getServiceName());
		}

		if (node.getDBConnection().isDefined()){
			addXmlProperty(out, DB_ID_TAG, node.getDBConnection().getDBObjectGuid());
			addXmlProperty(out, DB_AUTO_COMMIT_TAG, node.getDBConnection().getAutoCommit());
		}
	}

	@Override
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXCreateSessionNode(null, table);
	}

	@Override
	public GXFlowObject createFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
		GXCreateSessionNode node = (GXCreateSessionNode) super.createFlowObject(table, structuresTable, element);

		// If sessionType is missing or not a whole number, parseInt throws and the node gets -1;
		// the text 3 would give 3.
		int sessionType = -1;
		try{
			sessionType = Integer.parseInt(element.getAttribute(TYPE_TAG));
		}
		catch (NumberFormatException ex) {
		}
		node.setSessionType(sessionType);

		String serviceId = element.getAttribute(SERVICE_ID_TAG);
		GXServiceElement service = new GXServiceElement();
		service.setServiceGuid(serviceId);
		if (service.isDefined()){
			node.setService(service);
		}
		String dbId = element.getAttribute(DB_ID_TAG);
		String dbACStr = element.getAttribute(DB_AUTO_COMMIT_TAG);
		GXDBConnectionElement db = new GXDBConnectionElement();
		db.setDBObjectGuid(dbId);
		// Unlike the CreateDBSession handler, this judges the connection defined from dbId alone,
		// with no database name; dbac becomes true only for the text true in any letter case.
		if (db.isDefined()){
			boolean dbAC = false;
			try{
				dbAC = Boolean.valueOf(dbACStr);
			}
			catch (Exception e){
			}
			db.setAutoCommit(dbAC);
			node.setDBConnection(db);
		}
		return(node);
	}

		@Override
		public void relateFlowObject(
			GXFlowObjectTable table,
			Hashtable structuresTable,
			GXFlowObject flowObject,
			Element element,
			GXIXmlBuilderContext context) {
			super.relateFlowObject(table, structuresTable, flowObject, element, context);
			GXCreateSessionNode node = (GXCreateSessionNode) flowObject;

			GXServiceElement service = node.getService();
			// Name resolution is skipped when there is no context. Otherwise the context must be
			// an execute-procedure builder context, and a failed lookup is only logged, which
			// leaves the service name unchanged.
			if (service != null && context != null ){
				if (service.isDefined()) {
					GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext) context;
					GXIEntityDescriptor desc = null;
					try {
						desc = newContext.getApplicationContext().getEntityDescriptor(service.getServiceGuid());
					}
					catch (GXDesignTimeException ex) {
						GXLog.exception(this, ex, ex.getMessage());
					}
					if (desc != null) {
						service.setServiceName(desc.getName());
					}
				}
			}
		}

	}
