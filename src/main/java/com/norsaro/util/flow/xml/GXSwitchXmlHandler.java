/*
 * Handles the Switch element for GXSwitchNode, whose switch expression is stored as an id
 * reference rather than inline. writeXmlProperties adds an expressionref attribute holding the
 * expression's id when the node has one. relateFlowObject reads that same attribute back and looks
 * the object up in the table through getFlowObject.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXSwitchNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXSwitchXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "Switch";

    /**
     * Despite the TAG suffix, this names an attribute, used both when writing and when reading.
     */
    private static final String SWITCH_EXPR_REF_TAG = "expressionref";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXSwitchNode(null, table);
    }

    public void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXSwitchNode switchNode = (GXSwitchNode) flowObject;
        addFlowObjectRefIfNotNull(out, SWITCH_EXPR_REF_TAG, switchNode.getSwitchExpression());
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXSwitchNode switchNode = (GXSwitchNode) flowObject;
        // Uses the name that writeXmlProperties wrote, so a written node reads back with the same
        // expression reference.
        String exprId = element.getAttribute(SWITCH_EXPR_REF_TAG);
        if (exprId != null) {
            switchNode.setSwitchExpression(getFlowObject(table, exprId));
        }
    }
}
