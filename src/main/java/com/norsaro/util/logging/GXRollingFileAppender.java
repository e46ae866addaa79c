package com.norsaro.util.logging;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Layout;
import org.apache.log4j.RollingFileAppender;

/**
 * Creates a log4j rollingFileAppender where the 
 * file path is created, if missing.
 * View that appender help file for more information 
 *   
 */
public class GXRollingFileAppender extends RollingFileAppender
{
	public GXRollingFileAppender ()
	{
		super();
	}

	public GXRollingFileAppender(Layout layout, String filename, boolean append) throws IOException {
		super(layout, filename, append);
	}

	public GXRollingFileAppender(Layout layout, String filename) throws IOException {
		super(layout, filename);
	}
	
	public void setFile(String file)
	{
		createDirs(file);
		
		super.setFile(file);
	}
	
	public synchronized void setFile(
		String fileName, 
		boolean append, 
		boolean bufferedIO, 
		int bufferSize)
		throws IOException
	{
		createDirs(fileName);
		
		super.setFile(fileName, append, bufferedIO, bufferSize);
	}

	/**
	 * Create the folder structure for the log file if it is missing
	 * @param fileName - the file name
	 */
	private void createDirs(String fileName)
	{
		File logFile = new File(fileName);
		// A bare file name has no parent folder.
		String parent = logFile.getParent();
		// a file name without a folder needs no folders
		if (parent == null)
		{
			return;
		}
		File dir = new File(parent);
		// if there is no such path, then create that folders
		if ( ! dir.exists())
		{
			// The result of mkdirs is ignored. If the folders cannot be created, the error appears
			// only when the superclass opens the file.
			dir.mkdirs();
		}
	}
}
