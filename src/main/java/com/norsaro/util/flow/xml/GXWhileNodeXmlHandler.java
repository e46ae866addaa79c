/*
 * Maps the While element to GXWhileNode, created with a null first argument on the given table;
 * every read and write step beyond the tag name and creation is inherited unchanged from
 * GXFlowObjectXmlHandler.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXWhileNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXWhileNodeXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "While";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXWhileNode(null, table);
    }
}
