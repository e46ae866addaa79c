/*
 * Registers the screenBuffer XML tag for screen buffer expressions. Loading creates a new
 * GXScreenBufferExpression bound to the flow object table, and because no properties or references
 * are added, saving and relating rely entirely on the base handler.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXScreenBufferExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXScreenBufferExpressionXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "screenBuffer";

    public GXScreenBufferExpressionXmlHandler() {
        super();
    }

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        return new GXScreenBufferExpression(table);
    }
}
