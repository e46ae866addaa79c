/*
 * Maps the "Floor" tag to a new floor expression bound to the given table, with attribute reading
 * and writing inherited from the string-expression handler.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFloorExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * A "Floor" element adds no attributes, so its properties come entirely from
 * GXAbstractStringExpressionXmlHandler.
 */
public class GXFloorExpressionXmlHandler extends GXAbstractStringExpressionXmlHandler {

    private static final String TAG_NAME = "Floor";

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * The element and structures table go unused here, so the new expression starts with only its
     * table.
     */
    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {

        return new GXFloorExpression(table);
    }

}
