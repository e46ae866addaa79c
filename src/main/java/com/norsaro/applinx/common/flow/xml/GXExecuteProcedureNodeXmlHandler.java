/*
 * Reads and writes the ExecuteProcedure flow element. Writing appends the called procedure's XML
 * after the base child elements. Relating parses that procedure, resolves its GUID through the
 * application context and adds its input and output structures to the structures table. The
 * context passed in must be a GXExecuteProcedureFlowXmlBuilderContext, because relateFlowObject
 * casts to it.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.GXExecuteProcedureElement;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXExecuteProcedureNodeXmlHandler extends GXFlowObjectXmlHandler {
	private static final String TAG_NAME = "ExecuteProcedure";




	@Override
	public String getTagName() {
		return TAG_NAME;
	}



	@Override
	protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlChildElements(out, flowObject);
		GXExecuteProcedureNode node = (GXExecuteProcedureNode) flowObject;
		node.getProcedure().toXml(out);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable,
			Element element) {
		// The procedure is not known at creation; relateFlowObject fills it in from the element
		// afterwards.
		return new GXExecuteProcedureNode(null, table);
	}

	@Override
	public void relateFlowObject(GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable,
			GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
		super.relateFlowObject(table, structuresTable, flowObject, element, context);
		GXExecuteProcedureNode node = (GXExecuteProcedureNode) flowObject;
		GXExecuteProcedureElement procedure = GXExecuteProcedureElement.fromXml(structuresTable, element);

		GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext) context;
		
		GXIEntityDescriptor executedProcedure = null;
		try {
			executedProcedure = newContext.getApplicationContext().getEntityDescriptor(procedure.getProcedureGuid());
			// An unknown GUID leaves setProcedureRef uncalled. A lookup exception is logged, and
			// parsing continues with the element as fromXml built it.
			if (executedProcedure != null) {
				procedure.setProcedureRef(executedProcedure);
			}
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex);
		}

		// A procedure element that is not defined is not attached, so the node keeps its current
		// procedure.
		if (procedure.isDefined()) {
			node.setProcedure(procedure);
		}

		try {
			// structures of the procedure itself are not added again
			if (procedure.getProcedureRef() != null) {
				String procRefGuid = procedure.getProcedureRef().getTarget()
						.getGuid();
				// Example: a flow that executes its own procedure has a matching GUID here, so its
				// input and output structures are not added a second time.
				if (!procRefGuid.equals(context.getProcedureGuid())) {
					addStructureToTableRecursive(structuresTable, procedure
							.getInput());
					addStructureToTableRecursive(structuresTable, procedure
							.getOutput());
				}
			}
		} catch (StackOverflowError e) {
			// deeply recursive structures are left out of the table
		}
	}
}
