/*
 * Maps the EmptyString element to a free-text expression built with empty text. Only inherited
 * properties are written, because the tag alone fixes the text.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXEmptyStringExpressionXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "EmptyString";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXFreeTextExpression(table, "");
    }
}
