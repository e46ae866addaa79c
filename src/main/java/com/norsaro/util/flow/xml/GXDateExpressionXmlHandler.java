/*
 * Reads and writes the XML form of a date expression whose six parts (year, month, day, hour,
 * minute, second) are references to other flow objects, not literal values. On write, each
 * non-null part is emitted as a reference under its own attribute name, after the inherited
 * properties. On read, newFlowObject creates an empty expression, and relateFlowObject later fills
 * each part by looking up its id in the flow object table. Both directions share the same
 * attribute names, so renaming one constant stops existing XML from reading back.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXDateExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXDateExpressionXmlHandler extends GXFlowObjectXmlHandler {

    /**
     * Element name that selects this handler; each constant below names both the attribute written
     * for a part and the attribute read back into it.
     */
    private static final String TAG_NAME = "Date";
    private static final String YEAR_TAG = "year";
    private static final String MONTH_TAG = "month";
    private static final String DAY_TAG = "day";
    private static final String HOUR_TAG = "hour";
    private static final String MINUTE_TAG = "minute";
    private static final String SECOND_TAG = "second";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {

        // Writes the common flow-object properties before the date-specific references.
        super.writeXmlProperties(out, flowObject);

        GXDateExpression date = (GXDateExpression) flowObject;

        addFlowObjectRefIfNotNull(out, YEAR_TAG, date.getYear());
        addFlowObjectRefIfNotNull(out, MONTH_TAG, date.getMonth());
        addFlowObjectRefIfNotNull(out, DAY_TAG, date.getDay());
        addFlowObjectRefIfNotNull(out, HOUR_TAG, date.getHour());
        addFlowObjectRefIfNotNull(out, MINUTE_TAG, date.getMinute());
        addFlowObjectRefIfNotNull(out, SECOND_TAG, date.getSecond());
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {

        // No parts are read here because each refers to another flow object; relateFlowObject
        // resolves them once the table can be searched.
        return new GXDateExpression(table);
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element,
            GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);

        GXDateExpression date = (GXDateExpression) flowObject;

        // Each part is resolved separately through the inherited helper. A date written with only
        // year, month and day carries only those three references.
        String yearId = element.getAttribute(YEAR_TAG);
        if (yearId != null) {
            date.setYear(this.getFlowObject(table, yearId));
        }

        String monthId = element.getAttribute(MONTH_TAG);
        if (monthId != null) {
            date.setMonth(this.getFlowObject(table, monthId));
        }

        String dayId = element.getAttribute(DAY_TAG);
        if (dayId != null) {
            date.setDay(this.getFlowObject(table, dayId));
        }

        String hourId = element.getAttribute(HOUR_TAG);
        if (hourId != null) {
            date.setHour(this.getFlowObject(table, hourId));
        }

        String minuteId = element.getAttribute(MINUTE_TAG);
        if (minuteId != null) {
            date.setMinute(this.getFlowObject(table, minuteId));
        }

        String secondId = element.getAttribute(SECOND_TAG);
        if (secondId != null) {
            date.setSecond(this.getFlowObject(table, secondId));
        }

    }
}
