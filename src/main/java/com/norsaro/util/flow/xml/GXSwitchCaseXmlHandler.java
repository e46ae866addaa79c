/*
 * Reads and writes the SwitchCase element for GXSwitchCaseNode. newFlowObject builds a node with
 * no case values. relateFlowObject runs after the base class has related the common parts and
 * fills the values in from nested Value elements. A value attribute becomes a new string
 * expression, and a ref attribute is looked up by id in the table. On output, writeXmlText appends
 * one self-closing Value element for each case value, each carrying only a ref attribute with that
 * value's id.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXStringExpression;
import com.norsaro.util.flow.GXSwitchCaseNode;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GXSwitchCaseXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "SwitchCase";

    private static final String CASE_VALUE_TAG = "Value";

    private static final String OPEN = "<";

    private static final String VALUE_ATTR = "value";

    private static final String REF_ATTR = "ref";

    private static final String CLOSE = "/>";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXSwitchCaseNode(table, null);
    }

    protected void writeXmlText(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlText(out, flowObject);
        GXSwitchCaseNode node = (GXSwitchCaseNode) flowObject;
        List<GXStringExpression> src = node.getCaseValues(null);
        if (src != null) {
            for (GXFlowObject curr : src) {
                writeValueXML(out, curr);
            }
        }
    }

    /**
     * Prints <Value, then the ref attribute through addXmlProperty, then />, with no line break
     * between elements.
     */
    private void writeValueXML(PrintWriter out, GXFlowObject curr) {
        out.print(OPEN);
        out.print(CASE_VALUE_TAG);
        addXmlProperty(out, REF_ATTR, curr.getId());
        out.print(CLOSE);
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXSwitchCaseNode caseNode = (GXSwitchCaseNode) flowObject;
        if (element.hasChildNodes()) {
            // getElementsByTagName matches Value elements at any depth below this element, in
            // document order.
            NodeList srcList = element.getElementsByTagName(CASE_VALUE_TAG);
            int len = srcList.getLength();

            if (len > 0) {
                List<GXStringExpression> expressionValues = new LinkedList<GXStringExpression>();
                for (int i = 0; i < len; i++) {
                    Element curr = (Element) srcList.item(i);
                    // An element with both attributes adds two entries, the literal one first, and
                    // an element with neither adds nothing. For example, Value value="A" followed
                    // by Value ref="7" gives a new expression for A, then the object whose id is
                    // 7.
                    if (curr.hasAttribute(VALUE_ATTR)) {
                        String value = curr.getAttribute(VALUE_ATTR);
                        expressionValues.add(new GXStringExpression(value, table));
                    }

                    if (curr.hasAttribute(REF_ATTR)) {
                        String stringExpressionId = curr.getAttribute(REF_ATTR);
                        // The cast throws ClassCastException if the referenced object is not a
                        // GXStringExpression.
                        GXStringExpression stringExpression = (GXStringExpression) getFlowObject(table, stringExpressionId);
                        expressionValues.add(stringExpression);
                    }
                }
                // Reached only when at least one Value element exists, so with none the node's
                // case values are left as they were.
                caseNode.setCaseValues(expressionValues);
            }
        }
    }

}
