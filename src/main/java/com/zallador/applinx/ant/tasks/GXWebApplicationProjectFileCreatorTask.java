package com.zallador.applinx.ant.tasks;

import com.norsaro.util.GXFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.apache.tools.ant.types.FileSet;

/**
 * Ant task that rewrites a project file in the base directory of each nested file set, dropping
 * GxCore references and old z_ entries from the Include block.
 */
public class GXWebApplicationProjectFileCreatorTask extends MatchingTask{

	private static final String NEWLINE  = "\r\n";
	private static final String INCLUDE_TAG_TEXT = "Include";
	private static final String OPEN_INCLUDE = "<"+INCLUDE_TAG_TEXT+">";
	private static final String CLOSE_INCLUDE = "</"+INCLUDE_TAG_TEXT+">";
	
	private static final String FILE_TAG = "<File";
	private static final String ACCESS_DENIED_ERROR = "File might be read only, Perform team->edit on: ";
	
	private static final String BAD_PREFIX = "relpath = \"z_";
	private static final String Z_ADMIN_PREFIX = "relpath = \"z_admin";
	private static final String Z_LIB_PREFIX = "relpath = \"z_lib";
	private static final String Z_EMULATION_PREFIX = "relpath = \"z_emulationdialogs";
	
	private Vector<FileSet> filesets = new Vector<FileSet>();
	private String m_projFile;
	
	/* (non-Javadoc)
	 *
	 * Executes the task.  This rewrites the project file found in the
	 * directory of each file set. 
	 * Fixes includes tag by removing old files.
	 * 
	 * Fixes references by removing old GxCore files.
	 * 
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
		String fileSetDir = null;
		for (FileSet fs : filesets)
		{
			fileSetDir = fs.getDir(getProject()).toString();
			String fileName = fileSetDir + File.separator + getProjFile();
			try {
				String fileContent =  GXFileUtil.readEntireFile(fileName);
				String fixedReferenceFileContent = referenceFixer(fileContent);
				// Expects exactly one Include block: parts 0 and 2 surround it, and a missing
				// block throws ArrayIndexOutOfBoundsException; parts past 2 are dropped.
				String[] xmlParts = fixedReferenceFileContent.split("</?Include>");
				StringBuffer fileOut = new StringBuffer();
				fileOut.append(xmlParts[0]);
				fileOut.append(includeTagFixer(xmlParts[1]));
				fileOut.append(xmlParts[2]);

			
				try{
					FileOutputStream fos = new FileOutputStream(fileName);
					fos.write(fileOut.toString().getBytes());
					fos.flush();
					fos.close();
				}catch(IOException e){
					// Only an IOException whose message contains "denied" becomes a
					// RuntimeException; any other one is rethrown and then printed below, so the
					// loop goes on to the next file set.
					if (e.getMessage().toLowerCase().indexOf("denied") >= 0)
					{
						throw new RuntimeException(ACCESS_DENIED_ERROR + getProjFile() + ".\n" + e.getMessage());
					}else{
						throw e;
					}
				}
			} catch (IOException ex) {
				// Read and write failures are only printed, so the build does not fail on them.
				ex.printStackTrace();
			}
		}
	}

	/**
	 * fixes the include tag by removing the old files.
	 */
	private StringBuffer includeTagFixer(String includeTagContent)
	{
		StringBuffer fixedIncludesTag = new StringBuffer();
		fixedIncludesTag.append(OPEN_INCLUDE+NEWLINE);
		//we find the files and loop through them, ignoring ones that start with z_, 
		//excepting folders z_admin, z_lib and z_emulation dialogs
		String[] files = includeTagContent.split(FILE_TAG);
		// Starts at 1 because part 0 is the text before the first File tag, which is dropped along
		// with its whitespace.
		for (int i = 1; i < files.length; i++)
		{
			if (!isOldFile(files[i].toLowerCase()))
			{
				fixedIncludesTag.append(FILE_TAG+files[i]);
			}
		}
		fixedIncludesTag.append(CLOSE_INCLUDE+NEWLINE);
		return fixedIncludesTag;
	}
	
	/**
	 * a way of keeping everything in one place that indicates which files are the old ones.
	 */
	private boolean isOldFile(String fileName)
	{
		String name = fileName.toLowerCase();
		// A File entry counts as old when its relpath starts with z_, unless it is under z_admin,
		// z_lib or the emulation dialogs prefix.
		if (name.indexOf(BAD_PREFIX) >= 0)
		{
			//doesn't contain the z_admin Prefix
			if (name.indexOf(Z_ADMIN_PREFIX) < 0)
			{
				//doesn't contain the Z_LIB prefix
				if (name.indexOf(Z_LIB_PREFIX) < 0)
				{
					//Does NOT contain the z_EmulationDialogs prefix 
					if (name.indexOf(Z_EMULATION_PREFIX) < 0)
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Removes references that match GxCore
	 */
	private String referenceFixer(String fileContent)
	{
		StringBuilder fixedReferenceFileContent = new StringBuilder();
		// Splits at both the open and the close tag; the rebuild below puts both back.
		String[] references = fileContent.split("</?References>");
		String[] referenceList = references[1].split("<Reference");
		for (int i = 1; i < referenceList.length; i++)
		{
			// Any Reference whose text contains "gxcore" in any case is dropped.
			if (referenceList[i].toLowerCase().indexOf("gxcore") < 0)
			{
				fixedReferenceFileContent.append("<Reference");
				fixedReferenceFileContent.append(referenceList[i]);
			}
		}
		return references[0]+"<References>"+NEWLINE + referenceList[0] + fixedReferenceFileContent.toString()+"</References>"+NEWLINE+references[2];
	}
	

	public String getProjFile() {
		return m_projFile;
	}
	public void setProjFile(String projFile) {
		this.m_projFile = projFile;
	}
	public void addFileset(FileSet set) {
        filesets.addElement(set);
    }

}
