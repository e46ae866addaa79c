package com.zallador.applinx.ant.tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.util.FileUtils;

/**
 * 
 * This class is an Ant task that removes the taglib definitions referencing GXTags.tld 
 * or gxframework.jar from a web.xml file.
 * All other lines of the file are kept as they are.
 *
 */
public class GXWebApplicationManagerWebTldRemovalTask extends Task {
	
	/**
	 * Lines split and joined with CRLF only, as in the configuration fixers.
	 */
	private static final String NEWLINE = "\r\n";
	private static final String TAGLIB_START = "<taglib>";
	private static final String TAGLIB_END = "</taglib>";
	private static final String GXTAGS_TLD = "/WEB-INF/GXTags.tld";
	private static final String GXFRAMEWORK_JAR = "/WEB-INF/lib/gxframework.jar";
	
	/**
	 * The name of the original web.xml/web.config file to fix/reconfigure
	 */
	private String m_webFile;
	
	/**
	 * The reference to the ApplinX home folder  
	 */
	private String m_applinxHome;
	
	/**
	 * Contains the new content of the web.xml/web.config file
	 */
	private final StringBuffer m_newText = new StringBuffer();
	
	/* (non-Javadoc)
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() {
		File configFile = new File(getWebFile());
		BufferedReader input = null;
		FileOutputStream fos = null;
		try {
			input = new BufferedReader( new FileReader(configFile));
			String buf = FileUtils.readFully(input);
			if (buf == null) {
				// Empty file: nothing to remove.
				return;
			}
			String[] lines = buf.split(NEWLINE);
			for (int i = 0; i < lines.length; i++) {
				// parseLine returns the last index it consumed, so the loop increment moves past a
				// whole taglib block.
				i = parseLine(lines, i);
			}
			input.close();
			fos= new FileOutputStream(getWebFile());
			fos.write(m_newText.toString().getBytes());
			fos.flush();
		} catch (FileNotFoundException ex) {
			throw new BuildException(ex);
		} catch (IOException ex) {
			throw new BuildException(ex);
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
	 * Parses the line at index <b>i</b> and appends it to the new content.
	 * A taglib block is read as a whole and dropped if it references {@link #GXTAGS_TLD} or {@link #GXFRAMEWORK_JAR};
	 * otherwise it is kept.
	 * 
	 * @param lines Lines of the original web.xml/web.config file.
	 * @param i Current line number.
	 * @return the number of the last line consumed.
	 */
	private int parseLine(String[] lines, int i) {
		String line = lines[i];
		// The opening line is checked as well, so a one-line taglib that references the library is
		// dropped too.
		if (stringFound(line, TAGLIB_START)) {
			StringBuilder temp = new StringBuilder("");
			boolean tldTaglib = stringFound(line, GXTAGS_TLD) || stringFound(line, GXFRAMEWORK_JAR);
			// A taglib with no closing tag runs past the last line and throws
			// ArrayIndexOutOfBoundsException.
			while (!(stringFound(line, TAGLIB_END))) {
				temp.append(line).append(NEWLINE);
				line = lines[++i];
				if ((stringFound(line, GXTAGS_TLD)) || stringFound(line, GXFRAMEWORK_JAR)) {
					tldTaglib = true;
				}
			}
			temp.append(line).append(NEWLINE);
			if (tldTaglib) {
				return i;
			}
			// A kept block is appended as one entry, so it gets one extra CRLF after its last
			// line, leaving an empty line behind.
			line = temp.toString();
		}
		m_newText.append(line).append(NEWLINE);
		return i;
	}

	/**
	 * Checks if a {@link String} has another {@link String} in it.
	 * 
	 * @param line A {@link String} to search in
	 * @param string A {@link String} to be looked up in <b>line</b>
	 * @return True is found, else false.
	 */
	private boolean stringFound(String line, String string) {
		if (line.indexOf(string)<0) {
			return false;
		}
		return true;
	}

	/**
	 * @return the m_webFile
	 */
	public String getWebFile() {
		return m_webFile;
	}

	/**
	 * @param webFile the m_webFile to set
	 */
	public void setWebFile(String webFile) {
		m_webFile = webFile;
	}

	/**
	 * @return the m_applinxHome
	 */
	public String getApplinxHome() {
		return m_applinxHome;
	}

	/**
	 * @param applinxHome the m_applinxHome to set
	 */
	public void setApplinxHome(String applinxHome) {
		m_applinxHome = applinxHome;
	}

}
