/*
 * Reads and writes the server log settings kept in an external log4j XML file.
 * getLogConfigurationFromLog4jFile parses the file into a shared DOM, takes the param values of
 * the SERVER_LOG appender and the level of the first listed category, and caches the resulting
 * configuration. updateLogConfigurationToExternalFile writes new values into that same DOM, saves
 * it to the same path and replaces the cache, and it also restarts logging when the level changed.
 * An update does nothing until a read has cached a configuration. Sizes are kilobytes in the
 * configuration but bytes in the file, and a history count of 0 is stored as Integer.MAX_VALUE.
 */
package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLogConfiguration;
import com.norsaro.applinx.server.core.GXServer;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.logging.GXNoticeLogger;
import com.norsaro.util.xml.GXDomUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.xml.Log4jEntityResolver;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GXLog4jConfigurator {
	
	/**
	 * Categories whose level element is read and rewritten; only the first entry supplies the
	 * level reported by a read, while an update sets every matched one.
	 */
	private static final String[] LOG_CATEGORIES = new String[] { "com.norsaro", "com.zallador.applinx" };
	private static final String ELEMENT_SERVER_LOG_APPENDER = "SERVER_LOG";
	private static final String ELEMENT_APPENDER = "appender";
	private static final String LOG4J_CONFIGURATION_NODE = "log4j:configuration";
	private static final String ELEMENT_CATEGORY = "category";
	private static final String ELEMENT_LEVEL = "level";
	private static final String ELEMENT_PARAM = "param";
	private static final String ATTRIBUTE_NAME = "name";
	private static final String ATTRIBUTE_VALUE = "value";
	private static final String PARAM_CONFIG_FILENAME = "File";
	private static final String PARAM_MAX_FILE_SIZE = "MaxFileSize"; // set in bytes
	private static final String PARAM_MAX_BACKUP_INDEX = "MaxBackupIndex";
	/**
	 * Value written to MaxBackupIndex for a history quantity of 0 or less, and mapped back to 0
	 * when read.
	 */
	private static final int MAX_NUMBER_OF_FILES = Integer.MAX_VALUE;

	/**
	 * Parsed log4j file shared by both public methods; a read always reparses it, while an update
	 * reuses it and parses only when it is still null.
	 */
	private static Document m_logDocument = null;

	/**
	 * Cached result of the last successful read or update; null means the file has not been read
	 * yet or the last read failed.
	 */
	private static volatile GXServerLogConfiguration m_logConfig;

	/**
	 * @return server logging configuration hosted from the external log4j XML file
	 * @throws GXDesignTimeException 
	 */
	public static GXServerLogConfiguration getLogConfigurationFromLog4jFile() throws GXDesignTimeException {
		// Once a configuration is cached the file is not read again, so edits made to it
		// afterwards are not picked up here.
		if(m_logConfig != null){
			return m_logConfig;
		}
		try{
			String fileName = GXServerContext.getLogConfigurationAbsolutePath();
			File file = new File(fileName);
			// A missing file yields null and leaves the cache empty, so later calls look for the
			// file again.
			if (!file.exists()) {
				return null;
			}
			
			// Assigned before parsing: if any later step throws, this partly filled object is
			// cleared again so the next call re-reads the file.
			m_logConfig = new GXServerLogConfiguration();
	
			loadDocument(fileName);
			
			Map<String, String> parameters = readParameters();
			
			m_logConfig.setLogFileName(parameters.get(PARAM_CONFIG_FILENAME));
			
			try {
				// A missing MaxBackupIndex param passes null to parseInt, which also raises
				// NumberFormatException. Example: a file value of 2147483647 is reported as 0, and
				// 5 stays 5.
				int numberOfFiles = Integer.parseInt(parameters.get(PARAM_MAX_BACKUP_INDEX));
				if (numberOfFiles == MAX_NUMBER_OF_FILES){
					numberOfFiles = 0;
				}
				m_logConfig.setLogSaveHistoryQuantity(numberOfFiles);
			}
			catch (NumberFormatException nfe) {
				throw new GXConfigParseException("History value is invalid: " + nfe.getMessage(), nfe);
			}
			
			try {
				// The file holds bytes and integer division gives kilobytes, dropping any
				// remainder: 10485760 becomes 10240, and 1500 becomes 1.
				m_logConfig.setLogMaxFileSize((Integer.parseInt(parameters.get(PARAM_MAX_FILE_SIZE)) / 1024));
			}
			catch (NumberFormatException nfe) {
				throw new GXConfigParseException("File size value is invalid: " + nfe.getMessage(), nfe);
			}
			
			m_logConfig.setLogLevel(getCurrentServerLogLevel());	
			
			return m_logConfig;
		}catch (Exception e) {
			// Any failure, including GXConfigParseException, clears the cache and is wrapped as a
			// GXDesignTimeException.
			m_logConfig = null;
			throw new GXDesignTimeException("Failed reading log4j XML configuration", e, GXResponseCodes.ERROR_GENERAL);
		}
	}

	/**
	 * @return the current Log Level of the server
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 * @throws IOException
	 * @throws GXConfigParseException
	 */
	private static GXLog4jLevel getCurrentServerLogLevel() throws ParserConfigurationException, FactoryConfigurationError, SAXException,
			IOException, GXConfigParseException {
		// Takes the first attribute of the level element under the first LOG_CATEGORIES entry and
		// maps its text to a GXLog4jLevel by name.
		return GXLog4jLevel.getLogLevelByName(getLevelNodes().get(LOG_CATEGORIES[0]).getNodeValue());
	}
	
	/**
	 * Updates the configuration to external log4j XML file
	 * @param logConfig: server logging configuration
	 */
	public static void updateLogConfigurationToExternalFile(GXServerLogConfiguration logConfig) throws GXDesignTimeException{
		boolean logLevelChanged = false;
		// Compared against the cached configuration before it is replaced; with no cache this is
		// false. A change here is what later triggers the logger restart.
		logLevelChanged = m_logConfig != null && logConfig.getLogLevel() != m_logConfig.getLogLevel();
		
		try{
			String fileName = GXServerContext.getLogConfigurationAbsolutePath();
			// Without a cached configuration nothing is written, so a read must succeed first.
			if(m_logConfig == null){
				return;
			}
			// Normally the DOM from the last read is reused, so the rest of the file is saved as
			// it was parsed.
			if(m_logDocument == null){
				loadDocument(fileName);
			}
			
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put(PARAM_CONFIG_FILENAME, logConfig.getLogFileName());
			// Kilobytes go back to bytes: 10240 becomes 10485760, so a size read as 1 from 1500
			// bytes is saved as 1024.
			parameters.put(PARAM_MAX_FILE_SIZE, String.valueOf((logConfig.getLogMaxFileSize() * 1024)));
			// A history quantity of 0 or below is written as Integer.MAX_VALUE, and 3 is written
			// as 3.
			parameters.put(PARAM_MAX_BACKUP_INDEX, 
					logConfig.getLogSaveHistoryQuantity() > 0 ? String.valueOf(logConfig.getLogSaveHistoryQuantity()) : 
						String.valueOf(MAX_NUMBER_OF_FILES));
			// The params and levels are changed in the DOM first. The file is saved next, and the
			// cache is replaced only after the save succeeds.
			writeParameters(parameters);
			updateLogLevelInExternalFile(logConfig);
			GXDomUtils.saveDomToFile(m_logDocument, fileName);
			m_logConfig = logConfig;
		}catch (Exception e) {
			throw new GXDesignTimeException("Failed updating log4j XML configuration", e, GXResponseCodes.ERROR_GENERAL);
		}
		// Reached only when the save succeeded, since any failure above has already thrown.
		if(logLevelChanged){
			// Recreating the log and notice logger
			GXServer.createLog(false, true);
			GXNoticeLogger.restartLogLevel();
			GXNoticeLogger.log("Changed log level to: " + logConfig.getLogLevel());
		}
	}

	/**
	 * @param logConfig
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 * @throws IOException
	 * @throws GXConfigParseException
	 */
	private static void updateLogLevelInExternalFile(GXServerLogConfiguration logConfig) throws ParserConfigurationException,
			FactoryConfigurationError, SAXException, IOException, GXConfigParseException {
		Map<String, Node> levelNodes = getLevelNodes();
		// Every matched category gets the same level name, so after an update both categories
		// share one level.
		for (Node node : levelNodes.values()) {
			node.setNodeValue(logConfig.getLogLevel().name());
		}
	}

	/**
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 * @throws IOException
	 * @throws GXConfigParseException
	 */
	private static Map<String, Node> getLevelNodes() throws ParserConfigurationException, FactoryConfigurationError, SAXException, IOException, GXConfigParseException {
		try{
			NodeList categories = m_logDocument.getElementsByTagName(ELEMENT_CATEGORY);
			Map<String, Node> levelNodes = new HashMap<String, Node>();
			for (int i = 0; i < categories.getLength(); i++) {
				Node category = categories.item(i);
				// A category without a name attribute throws NullPointerException here, which is
				// turned into GXConfigParseException below.
				String value = category.getAttributes().getNamedItem(ATTRIBUTE_NAME).getNodeValue();
				for(String logCategory: LOG_CATEGORIES){
					// Check the categories that look likes: <category name="com.zallador.applinx"> (case ignored)
					if(logCategory.equalsIgnoreCase(value)){
						// Take the 'level' and get his value sub node
						Node levelNode = GXDomUtils.getFirstChildNodeByName(category, ELEMENT_LEVEL);
						// Keyed by the constant's spelling rather than the file's, and holding the
						// level element's first attribute node, whose value is read and set
						// directly.
						levelNodes.put(logCategory, levelNode.getAttributes().item(0));
					}
				}
			}
			// Finding no matching category is reported as a parse error through the same
			// NullPointerException path.
			if(levelNodes == null || levelNodes.size() == 0){
				throw new NullPointerException();
			}
			return levelNodes;
		}catch (NullPointerException npe) {
			throw new GXConfigParseException("Cannot read the 'level' node", npe);
		}
		
	}

	/**
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 * @throws IOException
	 * @throws GXConfigParseException
	 */
	private static Map<String, String> readParameters() throws ParserConfigurationException, FactoryConfigurationError, SAXException, IOException, GXConfigParseException {
		try{
			Node serverLogAppender = getServerLogAppenderNode();
			// Collects every param of the SERVER_LOG appender. A param missing its name or value
			// attribute ends in GXConfigParseException, and when names repeat the last one wins.
			List<?> childNodes = GXDomUtils.getChildNodeListByName(serverLogAppender, ELEMENT_PARAM);
			Map<String, String> parameters = new HashMap<String, String>();
			for(int i = 0; i < childNodes.size(); i++){
				NamedNodeMap attributes = ((Node)childNodes.get(i)).getAttributes();
				String name = attributes.getNamedItem(ATTRIBUTE_NAME).getNodeValue();
				String value = attributes.getNamedItem(ATTRIBUTE_VALUE).getNodeValue();
				parameters.put(name, value);
			}
			
			return parameters;
		}catch(NullPointerException npe){
			throw new GXConfigParseException(npe.getMessage(), npe);
		}
	}

	private static Node getServerLogAppenderNode() {
		Vector<Node> configuration = GXDomUtils.getChildNodeListByName(m_logDocument, LOG4J_CONFIGURATION_NODE);
		// Takes the match at index 1 of the log4j:configuration lookup, then the appender under it
		// whose name attribute is SERVER_LOG.
		Node configElement = configuration.get(1);
		Vector<?> appenderList = GXDomUtils.getChildNodeListByName(configElement, ELEMENT_APPENDER);
		return GXDomUtils.getNodeByAttributeValue(appenderList, ATTRIBUTE_NAME, ELEMENT_SERVER_LOG_APPENDER);
	}
	
	/**
	 * @param parameters
	 * @throws ParserConfigurationException
	 * @throws FactoryConfigurationError
	 * @throws SAXException
	 * @throws IOException
	 * @throws TransformerException
	 * @throws GXConfigParseException
	 */
	private static void writeParameters(Map<String, String> parameters) throws ParserConfigurationException, FactoryConfigurationError, SAXException,
			IOException, TransformerException, GXConfigParseException {
		try{
			Node serverLogAppender = getServerLogAppenderNode();
			List<?> childNodes = GXDomUtils.getChildNodeListByName(serverLogAppender, ELEMENT_PARAM);
			for(int i = 0; i < childNodes.size(); i++){
				NamedNodeMap attributes = ((Node)childNodes.get(i)).getAttributes();
				String name = attributes.getNamedItem(ATTRIBUTE_NAME).getNodeValue();
				// Only params already present in the file change. Map entries with no matching
				// param element are not added, and params not in the map keep their values.
				String value = parameters.get(name);
				if(value != null){
					attributes.getNamedItem(ATTRIBUTE_VALUE).setNodeValue(value);
				}
			}
		}catch(NullPointerException npe){
			throw new GXConfigParseException(npe.getMessage(), npe);
		}
	}

	private static void loadDocument(String sourceFile) throws ParserConfigurationException, FactoryConfigurationError, SAXException, IOException {
		DocumentBuilder builder = GXDomUtils.createDocumentBuilder();
		// Lets the parser resolve the log4j DTD named in the file through log4j's own entity
		// resolver.
		builder.setEntityResolver(new Log4jEntityResolver());
		m_logDocument = builder.parse(sourceFile);
	}
	
}
