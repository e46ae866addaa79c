/*
 * Writes and reads flow nodes that hold an SQL statement and an optional database-object
 * reference, and serves as the shared base of the statement handlers. On output, the reference
 * goes in a dbRef attribute and the encoded SQL becomes element text; relateFlowObject reads both
 * back. After the base class fills a node's mapper, fillMapper renames the link targets the node
 * owns so they sit under its InParams id. Each override calls the superclass first, so the common
 * flow-object data is handled before these additions.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXAbstractDbStatementNode;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class GXAbstractDbStatementXmlHandler
	extends GXFlowObjectXmlHandler {

	private final static String DB_REF_ATTRIBUTE = "dbRef";
	private final static String UNDERLINE = "_";

	@Override
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlProperties(out, flowObject);
		GXAbstractDbStatementNode node = (GXAbstractDbStatementNode) flowObject;

		if (node.getDbObjectGuid() != null) {
			addXmlProperty(out, DB_REF_ATTRIBUTE, node.getDbObjectGuid());
		}
	}

	@Override
	protected void writeXmlText(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlText(out, flowObject);
		GXAbstractDbStatementNode node = (GXAbstractDbStatementNode) flowObject;

		if (node.getSqlStatement() != null) {
			// The statement passes through htmlEncode before it is printed as element text; a null
			// statement prints nothing.
			out.print(GXStringUtil.htmlEncode(node.getSqlStatement()));
		}
	}

	@Override
	public void relateFlowObject(
		GXFlowObjectTable table,
		Hashtable<String, GXSchemaElement> structuresTable,
		GXFlowObject flowObject,
		Element element,
		GXIXmlBuilderContext context) {
		super.relateFlowObject(table, structuresTable, flowObject, element, context);
		GXAbstractDbStatementNode node = (GXAbstractDbStatementNode) flowObject;

		// Only the first child node's value is taken as the statement, matching the single text
		// written by writeXmlText; an element with no children leaves the statement as it was.
		if (element.hasChildNodes()) {
			node.setSqlStatement(element.getFirstChild().getNodeValue());
		}

		// An absent dbRef reads back as empty from getAttribute and is skipped, so the node's GUID
		// stays as it was.
		String dbRefId = element.getAttribute(DB_REF_ATTRIBUTE);
		if (!GXStringUtil.isStringEmpty(dbRefId)){
			node.setDbObjectGuid(dbRefId);
		}
	}

	// Link targets that belong to this node (other than the session link and
	// the InParams targets) are moved under this node's InParams id.
	@Override
	protected void fillMapper(
		GXFlowObject flowObject,
		GXMapper mapper,
		NodeList links,
		GXFlowObjectTable table,
		Hashtable<String, GXSchemaElement> structuresTable) {

		super.fillMapper(flowObject, mapper, links, table, structuresTable);

		// Check the targets and re-point the ones that are not under InParams
		Enumeration<GXSchemaElement> targets = mapper.getLinkTargets();
		while (targets.hasMoreElements()) {
			GXSchemaElement target = targets.nextElement();
			String oldGuid = target.getId();
			// For a node with id N7: N7_session_1 and N7_InParams_a are skipped, and M2_a is
			// skipped because it does not start with N7_; N7_a becomes N7 + _ + InParams + _a,
			// that is N7_InParams_a.
			if (oldGuid != null
					&& !oldGuid.equals(flowObject.getId() + UNDERLINE
							+ "session" + UNDERLINE + "1")
					&& !oldGuid.startsWith(flowObject.getId() + UNDERLINE
							+ "InParams")
					&& oldGuid.startsWith(flowObject.getId() + UNDERLINE)) {
				// Only the leading node id is rewritten; an id that appears again later in the
				// GUID is kept as it is.
				String newGuid = flowObject.getId()
						+ UNDERLINE
						+ "InParams"
						+ oldGuid.substring(flowObject.getId().length());
				// The link is looked up while the target still has its old id, taken out of the
				// mapper, and added back only after setId, so the mapper stores it again with the
				// renamed target.
				GXMapperLink link = mapper.getLink(target);
				mapper.removeLink(target, false); // Do not remove the cached
													// link!

				target.setId(newGuid);
				mapper.addLink(link);
			}
		}

	}
}
