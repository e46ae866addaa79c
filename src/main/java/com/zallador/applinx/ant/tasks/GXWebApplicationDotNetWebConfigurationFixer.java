package com.zallador.applinx.ant.tasks;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.tools.ant.filters.StringInputStream;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * In case of .net web.config file fix, we need to preserve the existing web.config definitions.<br />
 * {@link #getNewWebFileName} and {@link #insertRequiredCode()} are the implementation of the this class to the {@link GXWebApplicationAbstractWebConfigurationFixer} interface.
 *
 */
public class GXWebApplicationDotNetWebConfigurationFixer extends GXWebApplicationAbstractWebConfigurationFixer {

	/**
	 * Relative to the ApplinX home; ends with a separator so the file name can be appended
	 * directly.
	 */
	private static final String DOTNET_CONFIG_PATH_LOCAL_APPLINX_SERVER = "dotnet 2.0"+File.separator+"web"+File.separator+"cs"+File.separator+"New Application"+File.separator;
	/**
	 * Empty, so for a remote server the template is web.config directly under the ApplinX home.
	 */
	private static final String JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER = ""; 
	private static final String DOTNET_CONFIG_FILE_NAME = "web.config";

	/**
	 * Creates the instance of this configurator. The given configuration {@link File} 
	 * is processed by {@link #fixConfigFile()}. 
	 *  
	 * @param originalWebFile Original web.xml or web.config to process
	 * @param applinxHome The root folder of ApplinX framework 
	 */
	public GXWebApplicationDotNetWebConfigurationFixer(String originalWebFile, String applinxHome) {
		super(originalWebFile, applinxHome);
	}
	
	/* (non-Javadoc)
	 * @see com.zallador.applinx.ant.tasks.GXWebApplicationAbstractWebConfigurationFixer#getNewWebFileName()
	 */
	protected String getNewWebFileName() {
		// The separator is added so that "tmp" does not match a longer name such as "tmpdir" in
		// the home path.
		String tempDir = System.getProperty("java.io.tmpdir");
		if (!(tempDir.endsWith("/")) && (!(tempDir.endsWith("\\")))) {
			tempDir+=System.getProperty("file.separator");
		}
		String configPath;
		// A home under the temp directory is taken to mean a remote server whose files were copied
		// there.
		if (m_applinxHome.contains(tempDir)) {
			configPath = JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER;
		} else {
			configPath = DOTNET_CONFIG_PATH_LOCAL_APPLINX_SERVER;
		}
		return m_applinxHome+File.separator+configPath+DOTNET_CONFIG_FILE_NAME;
	}
	
	/**
	 * Merges the required definitions into the existing definitions of the web.config
	 * instead of simply inserting them.
	 * @see com.zallador.applinx.ant.tasks.GXWebApplicationAbstractWebConfigurationFixer#insertRequiredCode()
	 */
	protected void insertRequiredCode() {
		String requiredCode = getRequiredCode();
		Document sectionRequired;
		try {
			// If parsing fails, nothing is written and the failure is reported to the caller.
			sectionRequired = parseXmlSection(requiredCode);
			// An empty old section has nothing to keep, so the template lines are written as they are.
			if (m_textToUpdate.toString().trim().length() > 0) {
				// The old section must be well-formed XML with one root element, or parsing fails and
				// the failure is reported to the caller.
				Document sectionToUpdate = parseXmlSection(m_textToUpdate.toString());
				updateDocument(sectionRequired,sectionToUpdate);
				requiredCode = getDocumentAsXML(sectionToUpdate);
			}
		} catch (ParserConfigurationException ex) {
			throw new IllegalStateException("Failed to merge the web.config definitions", ex);
		} catch (SAXException ex) {
			throw new IllegalStateException("Failed to merge the web.config definitions", ex);
		} catch (IOException ex) {
			throw new IllegalStateException("Failed to merge the web.config definitions", ex);
		} catch (TransformerException ex) {
			throw new IllegalStateException("Failed to merge the web.config definitions", ex);
		}
		// The leading NEWLINE puts an empty line between the start marker and the merged code.
		appendLineToNewConfigFile(NEWLINE+requiredCode);
	}

	/**
	 * Returns the given <b>sectionToUpdate</b> document as XML string. 
	 * 
	 * @param sectionToUpdate A {@link Document} to convert to string XML format.
	 * @return An XML string formatted as <b>sectionToUpdate</b>
	 * @throws TransformerException
	 */
	private String getDocumentAsXML(Document sectionToUpdate) throws TransformerException {
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		// The XML declaration is left out so the result can be placed inside an existing
		// web.config.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(sectionToUpdate), new StreamResult(writer));
		return writer.getBuffer().toString();
	}

	/** 
	 * Updates <b>sectionToUpdate</b> with <b>sectionRequired</b>.<br />
	 * In the .net configuration file we might have extra definitions which are needed by 
	 * a concrete .net application.<br /> 
	 * If the extra definitions were found in <b>sectionToUpdate</b> we keep them intact.
	 * If definitions with the same path were found in both sections, the one from <b>sectionRequired</b> replaces the existing one.
	 * If certain definitions were found in <b>sectionRequired</b> but not in <b>sectionToUpdate</b>, they are added.
	 * 
	 * @param sectionRequired Definitions retrieved from the framework configuration template files. 
	 * @param sectionToUpdate The original configuration file parts we wish to preserve.    
	 */
	private void updateDocument(Document sectionRequired, Document sectionToUpdate) {
		List<String> updatedPaths = new ArrayList<String>();
		
		NodeList childNodes = sectionToUpdate.getChildNodes();
		// Takes the document's first child as the root; a leading comment or processing
		// instruction would be taken instead.
		Node httpHandlers = childNodes.item(0);
		NodeList nodeList = httpHandlers.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			// Every add element must have a path attribute, or getNodeValue throws
			// NullPointerException.
			if (node.getNodeName().equals("add")) {
				NamedNodeMap attributes = node.getAttributes();
				Node item = attributes.getNamedItem("path");
				Node nodeToUpdate = findNodeWithPath(sectionRequired, item.getNodeValue());
				if (nodeToUpdate != null) {
					Node importedNode = sectionToUpdate.importNode(nodeToUpdate, true);
					// replaceChild keeps the node's position, so the list can be walked by index
					// while updating.
					httpHandlers.replaceChild(importedNode, node);
					// Paths collected here keep the second loop from adding the same handler
					// twice.
					updatedPaths.add(item.getNodeValue());
				}
			}
		}
		
		NodeList requiredNodes = sectionRequired.getChildNodes();
		Node requiredHttpHandlers = requiredNodes.item(0);
		NodeList requiredNodeList = requiredHttpHandlers.getChildNodes();
		for (int i = 0; i < requiredNodeList.getLength(); i++) {
			Node requiredNode = requiredNodeList.item(i);
			if (requiredNode.getNodeName().equals("add")) {
				NamedNodeMap attributes = requiredNode.getAttributes();
				Node requiredItem = attributes.getNamedItem("path");
				// Required entries with a new path are appended at the end, after all existing
				// children.
				if (!(updatedPaths.contains(requiredItem.getNodeValue()))) {
					Node importedNode = sectionToUpdate.importNode(requiredNode, true);
					httpHandlers.appendChild(importedNode);
				}
			}
		}
		
	}

	/**
	 * Finds the "add" node with the given path attribute under the root element of the document.
	 * 
	 * @param document the document to search in
	 * @param path the path attribute value to look for
	 * @return the node found, or null if none
	 */
	private Node findNodeWithPath(Document document, String path) {
		NodeList childNodes = document.getChildNodes();
		Node httpHandlers = childNodes.item(0);
		NodeList nodeList = httpHandlers.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node.getNodeName().equals("add")) {
				NamedNodeMap attributes = node.getAttributes();
				Node item = attributes.getNamedItem("path");
				// The first match wins; a duplicate path later in the template is ignored.
				if (item.getNodeValue().equals(path)) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Parses the given XML string into a {@link Document}.
	 * 
	 * @param section the XML string
	 * @return the parsed document
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	private Document parseXmlSection(String section) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// External entities are turned off, so neither the template nor the old section can pull
		// in outside files.
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
		return documentBuilder.parse(new StringInputStream(section));
	}
	
	/**
	 * Runs the fixer on a fixed local configuration file.
	 * 
	 * @param args not used
	 */
	public static void main(String[] args) {
		GXWebApplicationDotNetWebConfigurationFixer configurationFixer = 
			new GXWebApplicationDotNetWebConfigurationFixer("D:\\temp\\Applinx_Bug\\current\\APX-9082\\web - Copy.config","D:\\temp\\Applinx_Bug\\current\\APX-9082");
		configurationFixer.fixConfigFile();
	}


}
