/*
 * Maps the Exit element to an exit node built with a null first argument and the table; it adds no
 * properties beyond the inherited ones in either direction.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXExitNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXExitXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "Exit";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {

        return new GXExitNode(null, table);
    }

}
