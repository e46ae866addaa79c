/*
 * Maps the Trim element to GXTrimExpression: newFlowObject creates it on the given table, and all
 * attribute reading and writing is inherited from GXAbstractStringExpressionXmlHandler, since this
 * handler writes no attributes of its own.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXTrimExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTrimExpressionXmlHandler extends GXAbstractStringExpressionXmlHandler {
    private static final String TAG_NAME = "Trim";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXTrimExpression(table);
    }
}
