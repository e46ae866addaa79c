package com.norsaro.util.xml;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Random;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Usefull functions related to dealing
 * with DOM.
 */
public class GXDomUtils {
 
    /**
     * Creates a document builder.
     * @return the document builder (created by JAXP)
     */
    public static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory domBuilder = DocumentBuilderFactory.newInstance();
        return domBuilder.newDocumentBuilder();
    }

    /**
     * Returns the first child node by specified name. (NON DEEP).
     */
    public static Node getFirstChildNodeByName(Node parentNode, String childName) {
        NodeList nodeList = parentNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node childNode = nodeList.item(i);
            if (childName.equals( childNode.getNodeName()) ) {
                return childNode;
            }
        }

        return null;
    }

    /**
     * Returns the child nodes by specified name.
     * Not deep, just direct children of the parent node.
     */
    public static Vector getChildNodeListByName(Node parentNode, String childName) {
        Vector children = new Vector();

        NodeList nodeList = parentNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node childNode = nodeList.item(i);
            if (childName.equals( childNode.getNodeName()) ) {
                children.addElement(childNode);
            }
        }

        return children;
    }

    /**
     * Returns the top node from a Node List that has a certain attribute name and value.
     * Useful if we have a vector of nodes that are similar in type but only differ by a 
     * certain attribute, like ID etc.
     */
    public static Node getNodeByAttributeValue(Vector nodeList, String attributeName, String attributeValue) throws ClassCastException {
        for (int i=0; i<nodeList.size(); i++) {
            Node node = (Node) nodeList.elementAt(i);
            Node attribute = node.getAttributes().getNamedItem(attributeName);
            if (attribute != null) {
                if (attribute.getNodeValue().equals(attributeValue)) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * Returns the attribute value of a node.
     */
    public static String getAttributeValue(Node node, String attributeName) {
        return node.getAttributes().getNamedItem(attributeName).getNodeValue();
    }

    /**
     * Gets ALL text data for a node, by concatenating 
     * all the text children's data together. NON DEEP.
     */
    public static String getAllTextData(Node node) {
        StringBuffer buffer = new StringBuffer();

        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node childNode = nodeList.item(i);
            if (childNode.getNodeType() == Node.TEXT_NODE) {
                buffer.append(childNode.getNodeValue());
            }
        }

        return buffer.toString();
    }

    /**
     * Gets ALL CDATA content for a node, by concantating
     * all the CDATA children's data together. NON DEEP
     */
    public static String getAllCData(Node node) {
        StringBuffer buffer = new StringBuffer();

        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node childNode = nodeList.item(i);
            if (childNode.getNodeType() == Node.CDATA_SECTION_NODE) {
                buffer.append(childNode.getNodeValue());
            }
        }

        return buffer.toString();
    }

    /**
     * Returns the first child node by specified name and type. (NON DEEP).
     */
    public static Node getFirstChildNodeByName(Node parentNode, String childName, short childType) {
        NodeList nodeList = parentNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node childNode = nodeList.item(i);
            if ((childType == childNode.getNodeType()) && (childName.equals( childNode.getNodeName()))) { 
                return childNode;
            }
        }

        return null;
    } 

    /**
     * Returns the first child node 'processing instruction' by specified name. (NON DEEP).
     */
    public static String getFirstProcessingInstructionByName(Node parentNode, String instructionName) {
        Node instruction = getFirstChildNodeByName(parentNode, instructionName, Node.PROCESSING_INSTRUCTION_NODE);
        return (instruction == null) ? null : instruction.getNodeValue();
    }

    /**
     * Returns the first child element by specified name. (NON DEEP).
     */
    public static Element getFirstElementByName(Node parentNode, String elementName) {
        Node element = getFirstChildNodeByName(parentNode, elementName, Node.ELEMENT_NODE);
        return (element == null) ? null : (Element) element;
    }
    
    /**
     * Saves a DOM to a file. This methods replaces existing files
     * by saving the document to a temporary file and then making the newly created file
     * replace the original file.<br>
     * If deleting the original file or renaming the temporary file fails, the temporary
     * file is removed and an IOException is thrown. The document is saved with
     * indenting.<br>
     * If the document contains a DocType with a SystemId, it will be used as the
     * transform output doctype property.
     */
    public static void saveDomToFile(Document dom, String targetFilename) throws
                                                                            IOException,
                                                            TransformerException {
        Transformer transformer = createTransformer();
        
        transformer.setOutputProperty(OutputKeys.INDENT,"yes");
        if (dom.getDoctype() != null && dom.getDoctype().getSystemId() != null)
            transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, dom.getDoctype().getSystemId());
            
        File targetFile = new File(targetFilename);
        File tempFile = new File(targetFilename + "." + new Random().nextInt());
        
        FileOutputStream output = new FileOutputStream(tempFile);
        boolean written = false;
        try {
            transformer.transform(new DOMSource(dom), new StreamResult(output));
            written = true;
        }
        finally {
            output.close();
            if (!written)
                tempFile.delete();
        }
        
        boolean success = true;
        if (targetFile.exists()) 
            success = targetFile.delete();
            
        if (!success) {
            tempFile.delete();
            throw new IOException("Failed to replace " + targetFilename);
        }
        success = tempFile.renameTo(targetFile);
        if (!success) {
            tempFile.delete();
            throw new IOException("Failed to replace " + targetFilename);
        }  
    }

    /**
     * Load a DOM from a file (effectively parsing the dom file).
     * A new transformer is created on every call.
     */
    public static Document loadDomFromFile(String targetFilename) throws IOException, TransformerException {
        FileInputStream stream = new FileInputStream(targetFilename);
        try {
            Transformer transformer = createTransformer();
            DOMResult result = new DOMResult();
            transformer.transform(new StreamSource(stream), result);
            return (Document)result.getNode();
        }
        finally {
            stream.close();
        }
    }
    
    /**
     * Converts a node to an indented string. Intended for debugging only;
     * it is slow and the output is incomplete.
     */
    public static String toString(Node node) {
        if (node instanceof Document)
            node = ((Document)node).getDocumentElement();
        return toString(node, 1, false);
    }
    
    /**
     * Parses an XML string into a DOM. A new transformer
     * is created on every call.
     */
    public static Document toDOM(String xml) throws TransformerException {
        Reader reader = new StringReader(xml);
        Transformer transformer = createTransformer();
        DOMResult result = new DOMResult();
        transformer.transform(new StreamSource(reader), result);
        return (Document)result.getNode();
    }
    
    private static String toString(Node node, int depth, boolean isAttribute) {
        StringBuffer result = new StringBuffer();
        
        if (node instanceof Text) {
            String data = ((Text)node).getData().trim();
            if (isAttribute) result.append("\"" + 
                                           GXStringUtil.htmlEncode(data) + 
                                           "\"");
            else if (data.length() > 0) 
                    addToTree(result, depth ,GXStringUtil.htmlEncode(data) + "\n");
            return result.toString();
        }
        if (isAttribute) result.append(" " + node.getNodeName() + "="); else addToTree(result, depth ,"<" + node.getNodeName());
        if (node.hasAttributes()) {
            NamedNodeMap attr = node.getAttributes();
            for (int i = 0; i < attr.getLength(); i++) {
                String innerTree = toString(attr.item(i), depth + 1, true);    
                addToTree(result, 1, innerTree);
            }
        }
        if (node.hasChildNodes()) {
            if (!isAttribute) result.append(">\n");
            NodeList list = node.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                String innerTree = toString(list.item(i), depth + 1, isAttribute);    
                addToTree(result, 1, innerTree);
            }
            if (!isAttribute) addToTree(result, depth ,"</" + node.getNodeName() + ">\n");            
        }
        else {
            result.append("/>\n");
        }
        return result.toString();
    }
    private static void addToTree(StringBuffer result, int depth, String line) {
        for (int i = 1; i < depth; i++)
            result.append("\t");
        result.append(line);
    }


    /**
     * Creates a transformer. Returns null if it cannot be created.
     */
    public static Transformer createTransformer() {
        try { 
            TransformerFactory tFactory = TransformerFactory.newInstance();
            return tFactory.newTransformer();
        } 
        catch (TransformerConfigurationException e) {
            GXLog.exception(GXDomUtils.class, e, e.getMessage());
        }
        catch (TransformerFactoryConfigurationError e) {
            GXLog.exception(GXDomUtils.class, e, e.getMessage());
        }            
        return null;
    }
    
} // end: class GXDomUtils
