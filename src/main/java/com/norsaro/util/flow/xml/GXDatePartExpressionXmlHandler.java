/*
 * Reads and writes the XML form of an expression that takes one part out of a date. The part is a
 * plain integer attribute, while the date is a reference to another flow object. newFlowObject
 * parses the part as soon as the object is created, and relateFlowObject resolves the date
 * reference later through the flow object table.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXDatePartExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXDatePartExpressionXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "DatePart";
    private static final String DATE_TAG = "date";
    private static final String PART_TAG = "part";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {

        super.writeXmlProperties(out, flowObject);

        GXDatePartExpression expression = (GXDatePartExpression) flowObject;

        // The part is written as a literal value, not a reference, which is why newFlowObject can
        // read it back without consulting the table.
        addXmlProperty(out, PART_TAG, expression.getPart());
        addFlowObjectRefIfNotNull(out, DATE_TAG, expression.getDate());

    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {

        GXDatePartExpression flowObject = new GXDatePartExpression(table);

        String partStr = element.getAttribute(PART_TAG);
        flowObject.setPart(GXStringUtil.toInt(partStr));

        return flowObject;
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element,
            GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);

        GXDatePartExpression expression = (GXDatePartExpression) flowObject;

        // The date reference must name an object that can be found in the table when
        // relateFlowObject runs.
        String dateStr = element.getAttribute(DATE_TAG);
        if (dateStr != null) {
            expression.setDate(this.getFlowObject(table, dateStr));
        }
    }
}
