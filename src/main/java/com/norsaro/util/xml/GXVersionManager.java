package com.norsaro.util.xml;

import java.io.InputStream;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The version manager checks the version found in a processing
 * instruction of a document against an expected version.<br>
 * The outcome is passed to a registered version handler.<br>
 * The version manager streams the document and stops when it reaches
 * the first starting tag.<br>
 * There is no error for multiple matching processing instructions -
 * the last one found is the one used.<br>
 * 
 * 
 */
public class GXVersionManager extends DefaultHandler {
    
    // exception class to end parsing
    private static class EndParsingException extends RuntimeException { }
    
    // processing instruction 
    public final static String VERSION_COMMAND = "version";
    
    // data
    private GXIVersionHandler m_handler;
    
    // The version we're installing
    private String m_version;
    
    // The version in the timestamp if available
    private String m_parsedVersion;
    
    // The specific processing instruction target to check  (version targetName version="blah")
    private String m_target;
    
    
    // set the target and the version
    public void setTargetToCheck(String target, String version) {
        m_version = version;
        m_target = target; 
    }
    
    // get the version to check
    public String getVersionToCheck() { return m_version; }
    
    // get the target to check
    public String getTargetToCheck() { return m_target; }

    
    // check the version from an input stream
    public void checkVersion(InputStream in) throws GXCannotParseXmlException {
        if (m_handler == null) {
            throw new GXCannotParseXmlException("Version Handler is null", null);
        }
        
        SAXParser parser = null;
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            parser = factory.newSAXParser();
        }
        catch (SAXException e) {
            throw new GXCannotParseXmlException("Cannot Initialize SAX parser", e);
        }
        catch (ParserConfigurationException e) {
            throw new GXCannotParseXmlException("Cannot Initialize SAX parser - bad configuration", e);
        }

        // parse the file, terminating on a specific exception
        m_parsedVersion = null;
        try {
            parser.parse(in, this);
        }
        catch (SAXException e) {
            Throwable t = e.getException();
            if (!(t instanceof EndParsingException)) {
                throw new GXCannotParseXmlException("Cannot Parse Document - SAX Exception", e);
            }
        }
        catch (Exception e) {
            throw new GXCannotParseXmlException("Cannot Parse Document - General Exception", e);
        }
        
        // Handle various exit conditions
        if (m_parsedVersion == null || m_parsedVersion.equals("")) {
            m_handler.handleNoVersion();
        }
        else if (m_parsedVersion.equals(m_version)) {
            m_handler.handleSameVersion();
        }
        else {
            m_handler.handleDifferentVersion(m_parsedVersion);
        }
    }
    
    /**
     * register the version handler.
     */
    public void setVersionHandler(GXIVersionHandler handler) { 
        m_handler = handler;
    }
    
    // handle the processing target specified
    public void processingInstruction(String target, String data) throws SAXException {
        if (m_target == null || m_version == null )
            return; // have not prepared

        if (!target.equals(m_target))
            return;
        
        // target same, process instruction
        StringTokenizer tokenizer = new StringTokenizer(data.replaceAll("\\s*=\\s*", "="));
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            
            // version command; strips the '="' prefix and the closing quote
            if (token.startsWith(VERSION_COMMAND + "=") && token.length() >= VERSION_COMMAND.length() + 3) {
                m_parsedVersion = token.substring(VERSION_COMMAND.length() + 2, token.length() - 1);
            }        
        }        
    }
    
    // stop processing on first element
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {            	
        throw new SAXException(new EndParsingException());
    }
	    
} // end: class GXVersionManager
