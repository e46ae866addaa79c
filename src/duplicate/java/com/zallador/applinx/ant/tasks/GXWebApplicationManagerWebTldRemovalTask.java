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
 * Ant task that removes every taglib block referring to the GX tag library or the framework jar
 * from a web file, in place.
 */
public class GXWebApplicationManagerWebTldRemovalTask extends Task {

	private static final String NEWLINE = "\r\n";

	private static final String TAGLIB_START = "<taglib>";
	private static final String TAGLIB_END = "</taglib>";
	private static final String GXTAGS_TLD = "/WEB-INF/GXTags.tld";
	private static final String GXFRAMEWORK_JAR = "/WEB-INF/lib/gxframework.jar";
	//ant attributes
	private String m_webFile;
	private String m_applinxHome;
	private final StringBuffer m_newText = new StringBuffer();

	/**
	 * Removes the required section for Manager web
	 * That is, removes the GXTags from taglib section.
	 */
	public void execute(){
		File f = new File(getWebFile());
		BufferedReader input = null ;
		FileOutputStream fos = null;
		try
		{
			input = new BufferedReader(new FileReader(f));
			//Read file as one long string
			String buf = FileUtils.readFully(input);
			//Parse the file :
			String[] lines = buf.split(NEWLINE);
			for(int i = 0; i < lines.length;i++){

				// parseLine returns the last line it consumed, so the loop carries on from the
				// line after a taglib block.
				i = parseLine(lines, i);
			}

			input.close();
			fos = new FileOutputStream(getWebFile());
			fos.write(m_newText.toString().getBytes());
			fos.flush();

		}catch(FileNotFoundException fne){
			throw new BuildException(fne);
		}catch(IOException e){
			throw new BuildException(e);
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
	 * @return the index of the last line consumed while parsing
	 */
	private int parseLine(String []lines, int i){
		// We are looking inside taglib section:
		String line = lines[i];
		if (stringFound(line, TAGLIB_START)){
			StringBuilder temp = new StringBuilder(""); 
			boolean tldTaglib = stringFound(line, GXTAGS_TLD) || stringFound(line, GXFRAMEWORK_JAR);
			// A taglib start with no matching end runs past the array and throws
			// ArrayIndexOutOfBoundsException.
			while(!stringFound(line, TAGLIB_END)){
                temp.append(line).append(NEWLINE);
				i++;
				line = lines[i];
				//looking if need to remove: 
				if (stringFound(line, GXTAGS_TLD) || stringFound(line, GXFRAMEWORK_JAR)){
					tldTaglib = true;
				}
				//not part of framework taglibs, continue
				else{
					continue;
				}
			}
			//add last line
			temp.append(line).append(NEWLINE);
			//check whether to remove or copy:
			if (tldTaglib){
				//remove
				return i;
			}
			else{
				//copy
				line = temp.toString();
			}
		}
		// A copied block already ends with a newline, so one blank line follows it.
		m_newText.append(line);
		m_newText.append(NEWLINE);
		return i;
	}

	/**
	 * @param line search this string line
	 * @param string search this string inside 'line'
	 * @return true if 'string' is found inside 'line'
	 */
	private boolean stringFound(String line,String string){
		if(line.indexOf(string) <0){
			return false;
		}
		return true;
	}
	public String getWebFile() {
		return m_webFile;
	}
	public void setWebFile(String webFile) {
		m_webFile = webFile;
	}
	public String getApplinxHome() {
		return m_applinxHome;
	}

	public void setApplinxHome(String applinxHome) {
		m_applinxHome = applinxHome;
	}

}
