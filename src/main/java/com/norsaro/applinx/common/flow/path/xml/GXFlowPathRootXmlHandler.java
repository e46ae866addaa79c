/*
 * Handles the FlowPath root element, extending the procedure root handler with a timeout, an
 * exception-path flag and a collect-last-screen flag. Writing appends all three as attributes
 * after the base properties. Reading sets them in createFlowObject, right after the base handler
 * creates the node, rather than in a later relating pass.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.applinx.common.flow.xml.GXFlowProcedureRootXmlHandler;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXFlowPathRootXmlHandler extends GXFlowProcedureRootXmlHandler {
    public static final String TAG_NAME_PATH = "FlowPath";
    private static final String TIMEOUT_TAG = "timeout";
    private static final String IS_EXCEPTION_TAG = "isException";
	private static final String IS_COLLECT_LAST_SCREEN_TAG = "isCollectLastScreen";
	private static final String BOOLEAN_TRUE = "true";

    @Override
    public String getTagName() {
        return TAG_NAME_PATH;
    }

    /* (non-Javadoc)
     * @see com.norsaro.applinx.common.flow.xml.GXFlowProcedureRootXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
     */
    @Override
    public GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXFlowPathRootNode(null, table);
    }

    @Override
    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXFlowPathRootNode root = (GXFlowPathRootNode) flowObject;
        // String.valueOf writes the booleans as "true" or "false", which matches the
        // case-insensitive comparison with BOOLEAN_TRUE when reading.
        addXmlProperty(out, TIMEOUT_TAG, String.valueOf(root.getTimeout()));
        addXmlProperty(out, IS_EXCEPTION_TAG, String.valueOf(root.isExceptionPath()));
        addXmlProperty(out, IS_COLLECT_LAST_SCREEN_TAG, String.valueOf(root.isCollectLastScreen()));
    }

    @Override
    public GXFlowObject createFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        GXFlowPathRootNode root = (GXFlowPathRootNode) super.createFlowObject(table, structuresTable, element);
        String timeout = element.getAttribute(TIMEOUT_TAG);
        // Unlike the flags, the timeout is set even when the attribute is absent, in which case
        // the empty string is passed to toLong.
        root.setTimeout(GXStringUtil.toLong(timeout));
        String isException = element.getAttribute(IS_EXCEPTION_TAG);
        // Any value other than "true" in some letter case, including a missing attribute, sets the
        // flag to false.
        root.setExceptionPath(isException != null && isException.equalsIgnoreCase(BOOLEAN_TRUE));
        String isCollect = element.getAttribute(IS_COLLECT_LAST_SCREEN_TAG);
        root.setCollectLastScreen(isCollect != null && isCollect.equalsIgnoreCase(BOOLEAN_TRUE));
        return root;
    }
}
