/*
 * Builds web procedure flows from XML by registering a handler for each web node type and reading
 * web-specific schema elements. The constructor loads the node-to-handler pairs from
 * getXmlHandlers into the handler factory, so each node type listed there can be converted. For
 * schema nodes that carry a runtimeXPath attribute, handleNewSchemaElement creates a
 * GXWebSchemaElement. newSchemaElement then attaches to that element a GXXpath made from the
 * attribute split by document.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.xml.GXFlowXmlBuilder;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;
import com.zallador.applinx.web.api.nodes.GXClickOnElementActionNode;
import com.zallador.applinx.web.api.nodes.GXEnterTextActionNode;
import com.zallador.applinx.web.api.nodes.GXGetLinkAddressExpression;
import com.zallador.applinx.web.api.nodes.GXGetValueByXPathExpression;
import com.zallador.applinx.web.api.nodes.GXGoToURLNode;
import com.zallador.applinx.web.api.nodes.GXHasValueByXPathExpression;
import com.zallador.applinx.web.api.nodes.GXSelectActionNode;
import com.zallador.applinx.web.api.nodes.GXWebPageNode;
import com.zallador.applinx.web.api.nodes.GXWebProcedureRootNode;

import java.util.Arrays;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * This class is XML builder for building {@link GXWebProcedureRootNode} from
 * XML
 */
public class GXWebProcedureXMLBuilder extends GXFlowXmlBuilder {
    /**
     * Default C'tor
     */
    public GXWebProcedureXMLBuilder() {
        getXmlHandlersFactory().load(getXmlHandlers());
    }

    /**
     * Retruns a properties object of all the XML handlers that is responsible
     * for converting between XML and Java flow objects.
     *
     * @return properties instance
     */
    public static Properties getXmlHandlers() {
        // Each call pairs a node class with the handler class that converts it; a node type not
        // added here gets no handler from this table when the constructor loads it.
        Properties prp = new Properties();
        addToPrp(prp, GXWebProcedureRootNode.class, GXWebProcedureRootXmlHandler.class);
        addToPrp(prp, GXGoToURLNode.class, GXGoToURLXmlHandler.class);
        addToPrp(prp, GXWebPageNode.class, GXWebPageXmlHandler.class);

        addToPrp(prp, GXEnterTextActionNode.class, GXEnterTextActionXmlHandler.class);
        addToPrp(prp, GXClickOnElementActionNode.class, GXClickOnElementActionXmlHandler.class);

        addToPrp(prp, GXSelectActionNode.class, GXSelectActionXmlHandler.class);

        addToPrp(prp, GXGetValueByXPathExpression.class, GXGetValueByXPathExpressionXmlHandler.class);
        addToPrp(prp, GXGetLinkAddressExpression.class, GXGetLinkAddressExpressionXmlHandler.class);
        addToPrp(prp, GXHasValueByXPathExpression.class, GXHasValueByXPathExpressionXmlHandler.class);
        return prp;
    }

    @Override
    protected GXSchemaElement newSchemaElement(Element node, GXSchemaElement parent) {
        GXSchemaElement schemaStructure = super.newSchemaElement(node, parent);

        // Only elements created as GXWebSchemaElement receive a runtime xpath; in this class
        // handleNewSchemaElement creates that type only for nodes that carry runtimeXPath.
        if (schemaStructure instanceof GXWebSchemaElement) {
            // Read related properties
            String multiDocumentCanonicalXPath = node.getAttribute("runtimeXPath");
            GXXpath xpath = new GXXpath(parseByDocument(multiDocumentCanonicalXPath));
            ((GXWebSchemaElement) schemaStructure).setRuntimeXpath(xpath);
        }
        return schemaStructure;
    }

    // Splits the xpath by the document separator, skipping the first part
    private String[] parseByDocument(String multiDocumentCanonicalXPath) {
        // split takes a regular expression, but the separator holds no special characters, so it
        // matches literally. For "A<sep>B<sep>C" the parts are A, B and C, and the result is B and
        // C; a string with no separator gives one part and an empty result.
        String[] parts = multiDocumentCanonicalXPath.split("%%%APPLINX_DOM_DOCUMENT_SEPARATOR%%%");
        return Arrays.copyOfRange(parts, 1, parts.length);
    }

    /***
     * Overrides handleNewSchemaElement to handle the
     * {@link GXWebSchemaElement}
     */
    @Override
    protected GXSchemaElement handleNewSchemaElement(Element currentNode, String name, boolean isArray,
            boolean isStructure, String description) {
        GXSchemaElement schemaElement = null;
        // Without runtimeXPath the node is an ordinary schema element and the base builder creates
        // it; with it, structures and leaves use different GXWebSchemaElement constructors.
        if (currentNode.hasAttribute("runtimeXPath")) {
            if (isStructure) {
                schemaElement = new GXWebSchemaElement(name, description, isArray);
            } else {
                schemaElement = new GXWebSchemaElement(name, description, null, isArray);
            }
        } else {
            return super.handleNewSchemaElement(currentNode, name, isArray, isStructure, description);
        }

        return schemaElement;
    }

}
