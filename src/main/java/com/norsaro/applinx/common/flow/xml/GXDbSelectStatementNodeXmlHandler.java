/*
 * Maps the DbSelect element to a select-statement node, adding a list of output parameter names to
 * the shared statement handling. Each name is written as an empty outparam child with a name
 * attribute, and relateFlowObject gathers those children back into a String array in document
 * order.
 */
package com.norsaro.applinx.common.flow.xml;

import com.norsaro.applinx.common.flow.GXDbSelectStatementNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXDbSelectStatementNodeXmlHandler
	extends GXAbstractDbStatementXmlHandler {

	private static final String TAG_NAME = "DbSelect";	// NOI18N


	private static final String OUT_PARAM_START = "<outparam name=\"";

    private static final String OUT_PARAM_TAG = "outparam";	// NOI18N

	private static final String NAME_TAG = "name";	// NOI18N


	public String getTagName() {
		return TAG_NAME;
	}


	@Override
	protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject) {
		super.writeXmlChildElements(out, flowObject);
		GXDbSelectStatementNode node = (GXDbSelectStatementNode) flowObject;
		// Neither a null array nor an empty one writes any outparam children.
		if (node.getOutputParams() != null) {
			for (int i = 0; i < node.getOutputParams().length; i++) {
				out.print(OUT_PARAM_START);
				out.print(node.getOutputParams()[i]);
				out.println("\"/>");
			}
		}
	}

	@Override
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		Element element) {
		return new GXDbSelectStatementNode(null, table);
	}


	@Override
	public void relateFlowObject(
		GXFlowObjectTable table,
		Hashtable structuresTable,
		GXFlowObject flowObject,
		Element element,
		GXIXmlBuilderContext context) {
		super.relateFlowObject(table, structuresTable, flowObject, element, context);
		// getElementsByTagName matches outparam elements at any depth below this element, not only
		// direct children; when none are found, the node's parameters are left as they were.
		NodeList valueList = element.getElementsByTagName(OUT_PARAM_TAG);
		if(valueList.getLength() > 0){
			GXDbSelectStatementNode node = (GXDbSelectStatementNode) flowObject;

			String[] params = new String[valueList.getLength()];

			for(int i=0;i<valueList.getLength();i++){
				Element root = (Element) valueList.item(i);
				params[i] = root.getAttribute(NAME_TAG);
			}

			node.setOutputParams(params);
		}
	}
}
