package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.api.nodes.GXWebPageNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * An XML handler for converting between
 * <code>com.zallador.applinx.web.api.nodes.GXWebPageNode</code> objects and
 * XML nodes. The GXWebPageNode object represents the flow object (view object)
 */
public class GXWebPageXmlHandler extends GXFlowObjectXmlHandler {

    /**
     * The node name differs from the tag name: "WebPage" names the node, and "WebPageNode" is the
     * XML tag.
     */
    private final static String NODE_NAME = "WebPage";
    /**
     * The tag name used in the XML representation of the object
     */
    private final static String TAG_NAME = "WebPageNode";

    /**
     * The key name for the schema element reference tag
     */
    private static final String SCHEMA_REF_TAG = "schemaref";

    /**
     * {@inheritDoc }
     */
    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectsTable, Hashtable structuresTable,
            Element element) {
        return new GXWebPageNode(NODE_NAME, flowObjectsTable);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXWebPageNode node = (GXWebPageNode) flowObject;
        // save the elements root as a reference by its id
        addXmlProperty(out, SCHEMA_REF_TAG, node.getElementsRoot().getId());
    }
    /**
     * {@inheritDoc }
     */
    @Override
    public void relateFlowObject(GXFlowObjectTable flowObjectsTable, Hashtable structuresTable,
            GXFlowObject flowObject, Element element, GXIXmlBuilderContext builderContext) {
        super.relateFlowObject(flowObjectsTable, structuresTable, flowObject, element, builderContext);

        GXWebPageNode webPageNode = (GXWebPageNode) flowObject;

        String schemaElementId = element.getAttribute(SCHEMA_REF_TAG);
        // The schema root must already be in the structures table under this id, because the
        // result is used without a null check.
        GXSchemaElement schemaElement = getStructure(structuresTable, schemaElementId);
        // Marks the resolved schema as a web page type before attaching it to the node.
        schemaElement.setGuiType("GXWebPageTypeSchema");
        webPageNode.setElementsRoot(schemaElement);
    }
}
