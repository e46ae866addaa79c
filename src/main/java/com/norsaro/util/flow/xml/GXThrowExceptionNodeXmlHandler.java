/*
 * Maps the ThrowException element to GXThrowExceptionNode, created with a null first argument on
 * the given table; all reading and writing of its contents comes from
 * GXAbstractExpressionContainerXmlHandler, and only the tag name and creation are defined here.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXThrowExceptionNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXThrowExceptionNodeXmlHandler extends GXAbstractExpressionContainerXmlHandler {
    private static final String TAG_NAME = "ThrowException";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXThrowExceptionNode(null, table);
    }
}
