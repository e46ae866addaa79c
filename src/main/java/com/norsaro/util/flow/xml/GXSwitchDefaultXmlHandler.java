/*
 * Maps the SwitchDefault element to GXSwitchDefaultNode: newFlowObject creates the node on the
 * given table with a null second argument, and every other read and write step is inherited
 * unchanged from GXFlowObjectXmlHandler.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXSwitchDefaultNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXSwitchDefaultXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "SwitchDefault";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXSwitchDefaultNode(table, null);
    }
}
