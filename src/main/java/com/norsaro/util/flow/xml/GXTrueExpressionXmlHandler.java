/*
 * Maps the True element to GXTrueExpression; the element carries nothing beyond what
 * GXFlowObjectXmlHandler writes and reads, so only the tag name and creating the expression on the
 * table are defined here.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXTrueExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTrueExpressionXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "True";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXTrueExpression(table);
    }

}
