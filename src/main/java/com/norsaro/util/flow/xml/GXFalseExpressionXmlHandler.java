/*
 * Maps the False element to a false expression that has no properties of its own, so the tag alone
 * is enough to rebuild it on read.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFalseExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXFalseExpressionXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "False";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {

        return new GXFalseExpression(table);
    }

}
