package com.zallador.applinx.ant.tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.util.FileUtils;

/**
 * This is the abstract class definition for Web.xml/Web.config fixers.<br />
 * The main method here is  {@link #fixConfigFile}, it uses parseLine method in order to parse a single line.<br /> 
 * If it is between two markers of applinx required definitions, it uses the instance of this class to fix the configuration file with the required definitions.<br />
 *  
 * You may want to override the instance methods of this class:
 * 
 * <ul>
 * <li> {@link #getRequiredCode()} - to return the appropriate definition of web.xml/web.config which should be inserted into the original configuration file.
 * <li> {@link #getNewWebFileName()} - to return the name of the template file the required definitions are taken from.
 * <li> {@link #insertRequiredCode()} - To change the way the code is inserted into the configured file.
 * </ul> 
 *
 */
public abstract class GXWebApplicationAbstractWebConfigurationFixer {
	
	/**
	 * Files are rewritten with CRLF line endings.
	 */
	protected static final String NEWLINE = "\r\n";
	/**
	 * Files are split into lines at CRLF or at a bare LF.
	 */
	private static final String LINE_BREAK = "\r?\n";
	private static final String START_COMMENT ="<!--";
	private static final String END_COMMENT ="-->";
	/**
	 * The markers are matched as substrings, so text around them on the same line is dropped with
	 * the marker line.
	 */
	private static final String MARK_DEFINITIONS_START = "<!-- ApplinX framework required definitions -->";
	private static final String MARK_DEFINITIONS_END = "<!-- End ApplinX framework required definitions -->";

	/**
	 * Contains the new web.xml/web.config file content.  
	 */
	private StringBuffer m_newText;
	
	/**
	 * As a result of the parseLine method stores the definitions from the original web.xml/web.config which need to be updated according to the required definitions. 
	 */
	protected StringBuffer m_textToUpdate;

	/**
	 * Was the configuration file already updated by the instance of this class.
	 */
	private boolean m_inserted;

	/**
	 * Whether the current line in the configuration file is inside a multiline comment
	 */
	private boolean m_inComment;

	/**
	 * The name of the original web.xml/web.config file to fix/reconfigure
	 */
	private final String m_originalWebFile;
	
	/**
	 * The reference to the root folder of the ApplinX framework  
	 */
	protected final String m_applinxHome;

	/**
	 * Creates the instance of this configurator.
	 * The instance is activated by {@link #fixConfigFile()}. 
	 * 
	 * @param originalWebFile Original web.xml or web.config to process 
	 * @param applinxHome The root folder of ApplinX framework  
	 */
	public GXWebApplicationAbstractWebConfigurationFixer(String originalWebFile, 
														 String applinxHome)  {
		super();
		m_originalWebFile = originalWebFile;
		m_applinxHome = applinxHome;
		m_newText = new StringBuffer();
		m_textToUpdate = new StringBuffer();
		m_inComment = false;
		m_inserted = false;
	
	}

	/** 
	 * Searches through every line of {@link #m_originalWebFile} looking for start and end markers ({@link #MARK_DEFINITIONS_START} and {@link #MARK_DEFINITIONS_END}).<br />
	 * The definitions found between the markers are replaced by the required definitions, surrounded by the markers again.
	 * All other lines are kept as they are. The result is written back to {@link #m_originalWebFile}.
	 */
	public void fixConfigFile(){
		File configFile = new File(m_originalWebFile);
		BufferedReader input = null;
		FileOutputStream fos = null;
		// The whole file is read into memory and the output is built in m_newText before the file
		// is overwritten, so the original stays whole if parsing fails.
		try {
			input = new BufferedReader( new FileReader(configFile));
			String buf;
			buf = FileUtils.readFully(input);
			if (buf == null) {
				// Empty file: nothing to fix.
				return;
			}
			// A trailing CRLF leaves no empty last element, because split drops trailing empty
			// strings; the rewritten file still ends with CRLF.
			String[] lines = buf.split(LINE_BREAK);
			boolean inDefinition = false;
			// inDefinition carries state from line to line; it must start false so that only a
			// start marker opens a section.
			for (int i = 0; i < lines.length; i++) {
				inDefinition = parseLine(inDefinition, lines, i);
			}
			if (inDefinition) {
				// A start marker without an end marker: nothing is replaced and the file is kept.
				return;
			}
			
			input.close();
			fos= new FileOutputStream(m_originalWebFile);
			// getBytes uses the platform default charset, so non-ASCII content may be changed if
			// the file was in another encoding.
			fos.write(m_newText.toString().getBytes());
			fos.flush();
		} catch (FileNotFoundException ex) {
			throw new IllegalStateException(ex);
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		} finally {
			try {
				if (input != null) input.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			try {
				if (fos != null) fos.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
	}

	/**
	 * Checks if <b>line</b> is inside comment in the configuration file   
	 * 
	 * @param line line to check
	 * @return true if <b>line</b> is inside comment in the configuration file, false otherwise.
	 */
	private boolean isInsideCommentSection(String line) {
		// A line that opens a comment without closing it starts a multiline comment; a line with
		// both is treated as outside one.
		if ((stringFound(line, START_COMMENT)) && (!stringFound(line, END_COMMENT))) {
			m_inComment = true;
			return true;
		}
		else if ((m_inComment) && (stringFound(line, END_COMMENT))) {
			m_inComment = false;
			return true;
		} 
		return m_inComment;
	}

	/**
	 * Parses a single line of the configuration file.
	 * <ul>
	 *  <li>The start marker line is skipped.
	 *  <li>Lines between the markers are stored in {@link #m_textToUpdate}.
	 *  <li>On the end marker line, the required code and the markers are inserted.
	 *  <li>All other lines are appended to the new configuration file content.
	 * </ul>
	 * 
	 * @param inDefinition whether the previous line was inside the definitions area
	 * @param lines all lines of the configuration file
	 * @param i index of the line to parse
	 * @return whether the line is inside the definitions area
	 */
	private boolean parseLine(boolean inDefinition, String[] lines, int i) {

		String line = lines[i];
		boolean wasInDefinition = inDefinition; 
		// Compared with the value before, this gives the two transitions: section start and
		// section end.
		inDefinition = isInsideApplinxDefinition(inDefinition, line);
		
		// The end marker line is not copied; the markers and the new code are written in its
		// place.
		if ((!inDefinition) && (wasInDefinition)){
			// end of ApplinX framework required definitions section
			insertRequiredCodeAndMarkers();
			m_inserted = true;
			return false;
		}
		
		// The start marker line is dropped here and written again by insertRequiredCodeAndMarkers.
		if ((inDefinition) && (!wasInDefinition)) {
			// skip start marker lines
			return true;
		} 
		
		if (inDefinition)	{
			// original config file contains ApplinX framework required definitions
			m_textToUpdate.append(line).append(NEWLINE);
		} else if (haveAlreadyReplacedSection()) {
			// add all definitions after 'ApplinX framework required definitions' section
			appendLineToNewConfigFile(line);
		} else if ((!haveAlreadyReplacedSection()) && (isInsideCommentSection(line))) {
			appendLineToNewConfigFile(line);
		} else {
			appendLineToNewConfigFile(line);
		}
			
		return inDefinition ;	
	}

	/**
	 * @return whether the required definitions were already inserted
	 */
	private boolean haveAlreadyReplacedSection() {
		return m_inserted;
	}

	/**
	 * Appends the start marker, the required code and the end marker to the new file content.
	 */
	protected void insertRequiredCodeAndMarkers() {
		// The start marker, code and end marker are written at the point where the old end marker
		// was, keeping the section's position in the file.
		appendLineToNewConfigFile(MARK_DEFINITIONS_START);
		insertRequiredCode();
		appendLineToNewConfigFile(MARK_DEFINITIONS_END);
	}

	/**
	 * Different frameworks build their xml definition differently therefore this method has to be implemented per framework.
	 */
	protected abstract void insertRequiredCode();

	/**
	 * This method appends the given line and NEWLINE to {@link #m_newText} variable 
	 * 
	 * @param line current line we are going to append to the new file content.
	 */
	protected void appendLineToNewConfigFile(String line) {
		m_newText.append(line).append(NEWLINE);
	}

	/**
	 * Checks whether {@link #MARK_DEFINITIONS_START} and {@link #MARK_DEFINITIONS_END} markers were found in the configuration file.
	 * 
	 * @param inDefinition first pass should send false (first line should start the check)
	 * @param line line to check
	 * 
	 * @return whether the current line is in definition area or not
	 */
	private boolean isInsideApplinxDefinition(boolean inDefinition, String line) {
		// The end marker is checked first, so a line holding both markers counts as an end.
		if (stringFound(line, MARK_DEFINITIONS_END)) {
			// end of ApplinX framework required definitions section
			inDefinition = false;
		} else if ((stringFound(line, MARK_DEFINITIONS_START)) || (inDefinition)) {
			// we found ApplinX framework required definitions area
			inDefinition = true;
		}
		return inDefinition;
	}

	/**
	 * Checks if a {@link String} has another {@link String} in it.
	 * 
	 * @param line A {@link String} to search in
	 * @param string A {@link String} to be looked up in <b>line</b>
	 * @return True is found, else false.
	 */
	private boolean stringFound(String line, String string) {
		// Returns true for an empty search string; a null line throws NullPointerException.
		if (line.indexOf(string) < 0) {
			return false;
		} 
		return true;
	}

	/**
	 *  Searches through the template file returned by {@link #getNewWebFileName()}
	 *  and fetches the definitions between the definition markers.
	 * 
	 * @return The definitions found to be inserted into the web.xml/web.config
	 */
	protected String getRequiredCode() {
		String newWebFileName = getNewWebFileName();
		File configFile = new File(newWebFileName);
		BufferedReader input = null;
		try {
			input = new BufferedReader( new FileReader(configFile));
			String buf = FileUtils.readFully(input);
			input.close();
			String[] lines = buf.split(LINE_BREAK);
			return searchInTemplatesLinesToInsert(lines);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (input != null) input.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		// An empty string is returned when the template cannot be read, so the markers are written
		// with nothing between them.
		return ""; 
	}

	/**
	 * Collects lines strictly between the first start marker and the next end marker; with no end
	 * marker, all lines after the start are returned.
	 */
	private String searchInTemplatesLinesToInsert(String[] lines) {
		StringBuilder requiredCode = new StringBuilder(""); 
		boolean inRequiredPart = false;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			if (stringFound(line, MARK_DEFINITIONS_START)) {
				// found ApplinX framework required definitions area
				inRequiredPart = true;
			} else if (stringFound(line, MARK_DEFINITIONS_END)) {
				// end of ApplinX framework required definitions section
				return requiredCode.toString();
			} else if (inRequiredPart) {
				// required definitions area so record the line
				requiredCode.append(line).append(NEWLINE);
			}
		}
		return requiredCode.toString();
	}

	/**
	 * Gets the name of the template file the required definitions are taken from
	 * 
	 * @return the name of the template web.xml/web.config file
	 */
	protected abstract String getNewWebFileName();
	
}
