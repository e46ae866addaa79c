package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.applinx.common.flow.xml.GXFlowProcedureRootXmlHandler;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.zallador.applinx.web.api.nodes.GXWebProcedureRootNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * The class handle web procedure convertion
 */
public class GXWebProcedureRootXmlHandler extends GXFlowProcedureRootXmlHandler {
    /**
     * This is public, so other code can find web procedures by their tag.
     */
    public final static String TAG_NAME_WEB = "WebProcedure";

    /**
     * Returns XML tag name that could be create by this XML handler.
     *
     * @return XML tag name.
     */
    @Override
    public String getTagName() {
        return TAG_NAME_WEB;
    }

    @Override
    public GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        // The node is created with a null name, and the element is not read here.
        return new GXWebProcedureRootNode(null, table);
    }
}
