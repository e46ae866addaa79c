/*
 * Maps the Try element to GXTryNode, created on the table with a null second argument;
 * GXTryCatchXmlHandler casts the object behind its Try reference to this type.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXTryNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTryXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "Try";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXTryNode(table, null);
    }

}
