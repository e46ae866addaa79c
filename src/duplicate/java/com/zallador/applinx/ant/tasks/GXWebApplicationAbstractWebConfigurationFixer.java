package com.zallador.applinx.ant.tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.util.FileUtils;

/**
 * Rewrites a web configuration file in place, replacing the block between the ApplinX start and
 * end markers with the block taken from a template file named by the subclass.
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

	private static final String START_COMMENT = "<!--";
	private static final String END_COMMENT = "-->";
	private static final String MARK_DEFINITIONS_START = "<!-- ApplinX framework required definitions -->";
	private static final String MARK_DEFINITIONS_END = "<!-- End ApplinX framework required definitions -->";
	/**
	 * Output text built up line by line and written over the original file once parsing is done.
	 */
	private StringBuffer m_newText; 
	/**
	 * Lines found between the markers in the original file, kept for subclasses that merge them
	 * with the template block.
	 */
	protected StringBuffer m_textToUpdate; 
	private boolean m_inserted;
	private boolean m_inComment;
	private final String m_originalWebFile;
	protected final String m_applinxHome;
	
	/**
	 * Constructs the fixer
	 * @param originalWebFile - web file to fix
	 * @param applinxHome 
	 */
	public GXWebApplicationAbstractWebConfigurationFixer(String originalWebFile, String applinxHome) {
		m_originalWebFile = originalWebFile;
		m_applinxHome = applinxHome;
		m_newText = new StringBuffer();
		m_textToUpdate = new StringBuffer();
		m_inComment = false;
		m_inserted = false;
	}
	
	/**
	 * Fixes the configuration file.
	 */
	public void fixConfigFile(){
		File webFile = new File(m_originalWebFile);
		BufferedReader input = null ;
		FileOutputStream fos = null;
		boolean inDefinition = false;
		try
		{
			input = new BufferedReader(new FileReader(webFile));
			//Read file as one long string
			String buf = FileUtils.readFully(input);
			if (buf == null){
				//Empty file : nothing to fix.
				return;
			}
			//Parse the file :
			String[] lines = buf.split(LINE_BREAK);
			// The section flag is carried from one line to the next.
			for(int i = 0; i < lines.length;i++){
				inDefinition = parseLine(inDefinition, lines, i);
			}
			if (inDefinition){
				//Start marker without end marker : nothing is replaced and the file is kept.
				return;
			}

			input.close();
			// The original file is only truncated after the whole input has parsed; a read failure
			// leaves it untouched.
			fos = new FileOutputStream(m_originalWebFile);
			// getBytes uses the platform default charset, which may differ from the charset
			// FileReader used to read the file.
			fos.write(m_newText.toString().getBytes());
			fos.flush();

		}catch(FileNotFoundException fne){
			fne.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		finally{
			if (input != null){
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * @param line - line to check
	 * @return true if this line is part of a comment section
	 */
	private boolean isInsideCommentSection(String line){
		// A line with an opening comment but no closing one starts a multi-line comment; a comment
		// that opens and closes on one line leaves the state unchanged.
		if(stringFound(line, START_COMMENT) && (!stringFound(line,END_COMMENT))){
			m_inComment = true;	
			return true;
		}
		else if(m_inComment && stringFound(line,END_COMMENT)){
			m_inComment = false;
			return true;
		}
		return m_inComment;
	}
	/**
	 * @param inDefinition - previous line was in the definition section
	 * @param lines - all lines to parse
	 * @param i - the line index to parse
	 * @return true if this line is part of the definition section. else false.
	 */
	private boolean parseLine(boolean inDefinition, String []lines, int i){
		String line = lines[i];
		boolean wasInDefinition = inDefinition;
		//Look if inside ApplinX required definitions :
		inDefinition = isInsideApplinxDefinition(inDefinition, line);
		// The closing marker line ends the section, and the replacement block plus both markers
		// are written in its place.
		if (!inDefinition && wasInDefinition){
			//ended previous ApplinX definition section.
			insertRequiredCodeAndMarkers();
			// Once set, this flag stays set, so a second marked section in the same file is
			// replaced as well.
			m_inserted = true;
		}
		else if (inDefinition && (!wasInDefinition)){
			//Do not write to file.
		}
		else if (inDefinition){ 
			//copy
			m_textToUpdate.append(line);
			m_textToUpdate.append(NEWLINE);
		}
		//not in definition section. => copy to file.
		else{
			// Every branch here copies the line unchanged; isInsideCommentSection is evaluated
			// only for its side effect on the comment state.
			if(haveAlreadyReplacedSection()){
				appendLineToNewConfigFile(line);
			}
			//in comment section : copy line.
			else if (!haveAlreadyReplacedSection() && isInsideCommentSection(line)){
				appendLineToNewConfigFile(line);
			}
			else{
				appendLineToNewConfigFile(line);
			}
		}

		return inDefinition;
	}

	/**
	 * @return true if we have already replaced the old section with the new one.
	 */
	private boolean haveAlreadyReplacedSection(){
		return m_inserted;
	}

	/**
	 * Markers are written again around the new block, so a later run finds and replaces the same
	 * section.
	 */
	protected void insertRequiredCodeAndMarkers(){
		appendLineToNewConfigFile(MARK_DEFINITIONS_START);
		insertRequiredCode();//platform specific
		appendLineToNewConfigFile(MARK_DEFINITIONS_END);
	}
	
	 /**
	 * Appends the platform specific required code to the new web file.
	 */
	protected abstract void insertRequiredCode();

	/**
	 * Appends a line to the new configuration file
	 * @param line - the line to add.
	 */
	protected void appendLineToNewConfigFile(String line){
		m_newText.append(line);
		m_newText.append(NEWLINE);
	}
	/**
	 * @param inDefinition - previous line was in the definition section
	 * @param line - line to check
	 * @return true if its part of the ApplinX definition section
	 */
	private boolean isInsideApplinxDefinition(boolean inDefinition, String line){
		// The end marker is checked first, so a line holding both markers ends a section rather
		// than starting one.
		if (stringFound(line, MARK_DEFINITIONS_END)){
			inDefinition = false;
		}
		else if (stringFound(line, MARK_DEFINITIONS_START)){
			inDefinition = true;
		}
		else if(inDefinition){
			inDefinition = true;
		}
		return inDefinition;
	}

	/**
	 * @param line - line to search
	 * @param string - string to search in line
	 * @return true if 'string' is found in 'line'
	 */
	private boolean stringFound(String line,String string){
		if(line.indexOf(string) <0){
			return false;
		}
		return true;
	}
	
	
	/**
	 * @return the required section (ApplinX framework required definitions) that needs to be inserted .
	 */
	protected String getRequiredCode(){
		// Returns an empty string when the template cannot be read, so the markers are written
		// with nothing between them.
		String newWebFileName = getNewWebFileName();
		File newWebFile = new File(newWebFileName);

		BufferedReader input = null ;
		try
		{
			input = new BufferedReader(new FileReader(newWebFile));
			//Read file as one long string
			String buf = FileUtils.readFully(input);
			input.close();
			String[] lines = buf.split(LINE_BREAK);
			String requiredCode = searchInTemplatesLinesToInsert(lines);
			return requiredCode;
		}catch(FileNotFoundException fne){
			fne.printStackTrace();
		}catch(IOException e){
			e.printStackTrace(); 
		}
		finally{
			try {
				if(input != null)
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	/**
	 * @param lines searching for text between the ApplinX framework required definitions
	 *  start and end markers and extracting it.
	 * @return the lines between the start and end markers
	 */
	private String searchInTemplatesLinesToInsert(String[] lines){

		StringBuilder requiredCode = new StringBuilder(""); // line to return
		boolean inRequiredPart = false;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			if (stringFound(line, MARK_DEFINITIONS_START)){
				inRequiredPart = true;	
			}
			else if (stringFound(line, MARK_DEFINITIONS_END)){
				// Only the first marked block of the template is used; with no end marker,
				// everything after the start marker is returned.
				return requiredCode.toString();
			}
			else if (inRequiredPart){
				requiredCode.append(line).append(NEWLINE);
			}

		}
		return requiredCode.toString();
	}
	
	/**
	 * @return the new web file name.
	 */
	protected abstract String getNewWebFileName();
}
