package com.zallador.applinx.ant.tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.MatchingTask;

/*
 * Sets the old-dotnet property by searching for the <ProductVersion>7. string
 * inside the dotnet project file.
 */
public class GXWebApplicationOldDotnetRecognizerTask extends MatchingTask {

	private static final String OLD_DOTNET_PROPERTY_NAME = "old-dotnet";

	private static final String OLD_DOTNET_INDICATOR = "<ProductVersion>7.";
	//ant properties	
	private String m_projFile;
	private String m_destination;

	/*
	 * (non-Javadoc)
	 * @see org.apache.tools.ant.Task#execute()
	 */
	public void execute() throws BuildException {
		boolean isOldVersion = false;
		// A missing or empty project file name leaves the property set to false rather than
		// failing the build.
		if (getProjFile() != null && getProjFile().length() > 0){
			isOldVersion = searchString(new File(getDestination() + File.separator + getProjFile()), OLD_DOTNET_INDICATOR);
		}
		// setProperty overwrites any value the property already has.
		getProject().setProperty(OLD_DOTNET_PROPERTY_NAME,String.valueOf(isOldVersion));
	}

	public String getProjFile() {
		return m_projFile;
	}

	public void setProjFile(String projFile) {
		this.m_projFile = projFile;
	}
	public String getDestination() {
		return m_destination;
	}
	public void setDestination(String m_destination) {
		this.m_destination = m_destination;
	}




	/**
	 * Searches for the 'toFind' string in the 'toSearchIn' file.
	 * @param toSearchIn - the file to search inside
	 * @param toFind - the string to search inside the file
	 * @return true if 'toFind' string is found inside the 'toSearchIn' file
	 */
	public static boolean searchString(File toSearchIn, String toFind){
		BufferedReader input = null ;
		try
		{
			input = new BufferedReader(new FileReader(toSearchIn));
			// Returns false when the file is missing or unreadable, so the property reads false
			// instead of the build stopping.
			String line = null; //not declared within while loop
			/*
			 * readLine is a bit quirky :
			 * it returns the content of a line MINUS the newline.
			 * it returns null only for the END of the stream.
			 * it returns an empty String if two newlines appear in a row.
			 */
			while (( line = input.readLine()) != null){
				// The marker is matched within a single line, so it is never found if it is split
				// across lines.
				if(line.indexOf(toFind) >= 0){
					return true;
				}
			}  
		}catch(FileNotFoundException fne){
			fne.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		finally{
			try {
				if (input != null){
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
