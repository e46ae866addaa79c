/*
 * Reads and writes the CreateEmulationSession element, which names a service through serviceId and
 * serviceName attributes, and writes both only for a defined service. Reading happens in two
 * steps: createFlowObject attaches a service built from serviceId alone, and relateFlowObject then
 * fills in its name by looking up the GUID through the builder context's application context. So
 * the serviceName stored in the XML is never read back; the name comes from the entity descriptor.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.GXCreateEmulationSessionNode;
import com.norsaro.applinx.common.flow.GXServiceElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXCreateEmulationSessionXmlHandler
	extends GXFlowObjectXmlHandler {

	private static final String TAG_NAME = "CreateEmulationSession";	// NOI18N

	private static final String SERVICE_NAME_TAG = "serviceName";	// NOI18N
	private static final String SERVICE_ID_TAG = "serviceId";	// NOI18N

	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlProperties(out, flowObject);

		GXCreateEmulationSessionNode node = (GXCreateEmulationSessionNode) flowObject;

		if (node.getService().isDefined()){
			addXmlProperty(out, SERVICE_ID_TAG, String.valueOf(node.getService().getServiceGuid()));
			addXmlProperty(out, SERVICE_NAME_TAG, String.valueOf(node.getService().getServiceName()));
		}
	}

	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXCreateEmulationSessionNode(null, table);
	}

	@Override
	public GXFlowObject createFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
		GXCreateEmulationSessionNode node = (GXCreateEmulationSessionNode) super.createFlowObject(table, structuresTable, element);

		String serviceId = element.getAttribute(SERVICE_ID_TAG);

		GXServiceElement service = new GXServiceElement();
		service.setServiceGuid(serviceId);
		if (service.isDefined()){
			node.setService(service);
		}
		return node;
	}

	@Override
	public void relateFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		GXFlowObject flowObject,
		Element element,
		GXIXmlBuilderContext context) {
		super.relateFlowObject(table, structuresTable, flowObject, element, context);
		GXCreateEmulationSessionNode node = (GXCreateEmulationSessionNode) flowObject;

		GXServiceElement service = node.getService();
		// With no context, or with no defined service, the name is not resolved and stays as it
		// was.
		if (service != null && context != null ){
			if (service.isDefined()) {
				// Here the context must be an execute-procedure builder context, because the
				// lookup goes through its application context.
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
