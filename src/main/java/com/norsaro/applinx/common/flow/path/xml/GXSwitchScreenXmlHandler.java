/*
 * Registers the SwitchScreen XML tag for GXSwitchCurrentScreenNode objects. Loading creates the
 * node with a null first argument and the flow object table. No extra attributes, text or
 * references are handled here, so saving and relating are left entirely to the base handler.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXSwitchCurrentScreenNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXSwitchScreenXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "SwitchScreen";

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
     */
    public String getTagName() {
        return TAG_NAME;
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
     */
    protected GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        return new GXSwitchCurrentScreenNode(null,table);
    }}
