/*
 * Rebuilds the marked section of a web.config by combining the existing section with the same
 * section of a template web.config under the ApplinX home. getNewWebFileName chooses the template
 * path, and the inherited getRequiredCode reads the template's marked lines. insertRequiredCode
 * then parses both sections as XML and matches add elements by their path attribute, so template
 * elements replace or join the existing ones. The result is written back between the markers. The
 * base class calls insertRequiredCode only once the end marker is reached, so m_textToUpdate then
 * holds the whole existing section.
 */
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

public class GXWebApplicationDotNetWebConfigurationFixer extends GXWebApplicationAbstractWebConfigurationFixer{

	//dotnet.
	private final static String DOTNET_CONFIG_PATH_LOCAL_APPLINX_SERVER = new StringBuilder("dotnet 2.0")
	.append(File.separator).append("web").append(File.separator).append("cs")
	.append(File.separator).append("New Application").append(File.separator)
	.toString();
	private final static String JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER = "";
	private final static String DOTNET_CONFIG_FILE_NAME = "web.config";
	/**
	 * Constructs the fixer
	 * @param originalWebFile - web file to fix
	 * @param applinxHome 
	 */
	public GXWebApplicationDotNetWebConfigurationFixer(String originalWebFile, String applinxHome){
		super(originalWebFile, applinxHome);
	}
	/**
	 * @return the new web file name.
	 */
	@Override
	protected String getNewWebFileName(){
		String tempDir = System.getProperty("java.io.tmpdir");
		// The temp directory is made to end in a separator before the containment test, so "/tmp"
		// becomes "/tmp/".
		if(!tempDir.endsWith("/") && !tempDir.endsWith("\\")){
			tempDir = tempDir + System.getProperty("file.separator");
		}
		// Any ApplinX home outside the temp directory takes the template under "dotnet
		// 2.0/web/cs/New Application/". For example, home "C:\ax" on Windows gives "C:\ax\dotnet
		// 2.0\web\cs\New Application\web.config".
		String configPath = m_applinxHome.contains(tempDir)? JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER
				:DOTNET_CONFIG_PATH_LOCAL_APPLINX_SERVER;
		return m_applinxHome + File.separator + configPath + DOTNET_CONFIG_FILE_NAME;
	}
	
	@Override
	protected void insertRequiredCode(){
		// Holds the template lines found between the markers, or an empty string if the template
		// file could not be read.
		String requiredCode = getRequiredCode();
		// If any parse or transform step fails, requiredCode keeps the unmerged template text, so
		// the existing section is replaced by the template as it stands.
		try {
			Document sectionRequired = parseXmlSection(requiredCode);
			// Each section must form a single well-formed XML element, because the captured
			// existing lines are parsed the same way as the template.
			Document sectionToUpdate = parseXmlSection(m_textToUpdate.toString());
			updateDocument(sectionRequired, sectionToUpdate);
			requiredCode = getDocumentAsXML(sectionToUpdate);
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		} catch (SAXException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (TransformerException ex) {
			ex.printStackTrace();
		}
		// The leading NEWLINE leaves an empty line right after the start marker.
		appendLineToNewConfigFile(NEWLINE+requiredCode);
	}
	
	private String getDocumentAsXML(Document sectionToUpdate) throws TransformerException{
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		// The XML declaration is left out because the text is inserted into the middle of an
		// existing file.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");		
		StringWriter writer = new StringWriter();	
		transformer.transform(new DOMSource(sectionToUpdate),
		       new StreamResult(writer));
		return writer.getBuffer().toString();
		}
	
	/**
	 * Updates the existing section with the required section: nodes with a matching path
	 * are replaced, required nodes not present yet are appended.
	 * @param sectionRequired
	 * @param sectionToUpdate
	 */
	private void updateDocument(Document sectionRequired, Document sectionToUpdate)
	{
		//Helper array for located paths.
		List<String> updatedPaths = new ArrayList<String>();
		//First find nodes to replace.
	    NodeList childNodes = sectionToUpdate.getChildNodes();
		// The section's root element is the document's first child, and only its add children take
		// part in the merge, while other nodes stay as they are.
		Node httpHandlers = childNodes.item(0);
		NodeList nodeList = httpHandlers.getChildNodes();
		for (int i=0;i<nodeList.getLength(); i++){
			Node node = nodeList.item(i);
			if (node.getNodeName().equals("add")){
				NamedNodeMap attributes = node.getAttributes();
				// Every add element needs a path attribute, otherwise item is null and
				// getNodeValue throws a NullPointerException that none of the catch clauses in
				// insertRequiredCode handle.
				Node item = attributes.getNamedItem("path");
				Node nodeToUpdate = findNodeWithPath(sectionRequired, item.getNodeValue());
				if (nodeToUpdate != null){
					Node importedNode = sectionToUpdate.importNode(nodeToUpdate,true);
					// replaceChild keeps the child count, so the index into the live NodeList
					// stays valid as the loop goes on.
					httpHandlers.replaceChild(importedNode, node);
					updatedPaths.add(item.getNodeValue());
				}
			}
		}
		// Template add elements whose path was not replaced above are appended at the end. For
		// example, existing paths A,B and template paths B,C give A, then the template's B, then
		// C.
		NodeList requiredNodes= sectionRequired.getChildNodes();
		Node requiredHttpHandlers = requiredNodes.item(0);
		NodeList requiredNodeList = requiredHttpHandlers.getChildNodes();
		for (int i=0;i<requiredNodeList.getLength(); i++){
			Node requiredNode = requiredNodeList.item(i);
			if (requiredNode.getNodeName().equals("add")){
				NamedNodeMap attributes = requiredNode.getAttributes();
				Node requiredItem = attributes.getNamedItem("path");
				if (!updatedPaths.contains(requiredItem.getNodeValue()))
				{
					Node importedNode = sectionToUpdate.importNode(requiredNode,true);
					httpHandlers.appendChild(importedNode);
				}
			}
		}
	}

	/**
	 * Returns the first matching add child, so when the template repeats a path only its first
	 * element is used. Returns null when no path matches.
	 */
	private Node findNodeWithPath(Document document, String path)
	{
		NodeList childNodes = document.getChildNodes();
		Node httpHandlers = childNodes.item(0);
		NodeList nodeList = httpHandlers.getChildNodes();
		for (int i=0;i<nodeList.getLength(); i++){
			Node node = nodeList.item(i);
			if (node.getNodeName().equals("add")){
				NamedNodeMap attributes = node.getAttributes();
				Node item = attributes.getNamedItem("path");
				if (item.getNodeValue().equals(path))
				{
					return node;
				}
			}
		}
		return null;
	}

	
	private Document parseXmlSection(String section)
	throws ParserConfigurationException, SAXException, IOException
	{
		
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// Any DOCTYPE in the section makes parsing fail with a SAXException.
		builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder documentBuilder = builderFactory.newDocumentBuilder();
		
		return documentBuilder.parse(new StringInputStream(section));
		
	}

	/**
	 * Manual test entry point.
	 * @param args
	 */
	public static void main(String[] args) {
		GXWebApplicationDotNetWebConfigurationFixer configurationFixer = new GXWebApplicationDotNetWebConfigurationFixer("D:\\temp\\Applinx_Bug\\current\\APX-9082\\web - Copy.config", "D:\\temp\\Applinx_Bug\\current\\APX-9082");
		configurationFixer.fixConfigFile();
	}
	
	
}
