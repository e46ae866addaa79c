/*
 * Handles the ToDate element for GXToDateExpression, which takes its date and its format from two
 * other flow objects. When set, both are written as id references in the date and format
 * attributes. relateFlowObject resolves them again through getFlowObject after the base class has
 * related the common parts. Unlike ToCase, this handler extends GXFlowObjectXmlHandler directly.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXToDateExpression;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXToDateExpressionXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "ToDate";

    /**
     * Despite the TAG suffix, DATE_TAG and FORMAT_TAG name attributes that hold object ids, not
     * literal date or format text.
     */
    private static final String DATE_TAG = "date";

    private static final String FORMAT_TAG = "format";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXToDateExpression date = (GXToDateExpression) flowObject;
        addFlowObjectRefIfNotNull(out, DATE_TAG, date.getDate());
        addFlowObjectRefIfNotNull(out, FORMAT_TAG, date.getFormat());
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXToDateExpression(table);
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXToDateExpression date = (GXToDateExpression) flowObject;

        // The two references are independent, so setting the date does not depend on a format
        // reference being present.
        String dateId = element.getAttribute(DATE_TAG);
        if (dateId != null) {
            date.setDate(getFlowObject(table, dateId));
        }

        String formatId = element.getAttribute(FORMAT_TAG);
        if (formatId != null) {
            date.setFormat(getFlowObject(table, formatId));
        }
    }
}
