/*
 * Handles the Trace element for GXTraceNode, adding an integer logLevel attribute to the
 * expression-container handling inherited from GXAbstractExpressionContainerXmlHandler. The level
 * is read in newFlowObject at creation time and written by writeXmlProperties after the base
 * properties, so one attribute name links both directions.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXTraceNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTraceNodeXmlHandler extends GXAbstractExpressionContainerXmlHandler {
    private static final String TAG_NAME = "Trace";

    private static final String LOG_LEVEL_TAG = "logLevel";

    public String getTagName() {
        return TAG_NAME;
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        GXTraceNode node = new GXTraceNode(null, table);
        // Converted with GXStringUtil.toInt before being stored on the node.
        int intLogLevel = GXStringUtil.toInt(element.getAttribute(LOG_LEVEL_TAG));
        node.setLogLevel(intLogLevel);
        return node;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXTraceNode trace = (GXTraceNode) flowObject;
        addXmlProperty(out, LOG_LEVEL_TAG, trace.getLogLevel());
    }
}
