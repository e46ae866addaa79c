package com.norsaro.util.logging;

import com.norsaro.util.GXLog;
import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.sort.GXSortFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.helpers.LogLog;

/**
 * A backup/archiving and rolling up appender.
 * 
 * On every rollOver event the current log file is backed up
 * under a time stamped name, if there are changes in it.
 * Backups beyond the maximum backup index are deleted,
 * oldest first.
 */
public class GXArchivingFileAppender
	extends GXRollingFileAppender
{
	/**
	 * Format string that describes the time stamp added to the backups.
	 */
	private String m_datePattern = " yyyy.MM.dd HH.mm.ss'.log'";
	/**
	 * Converts the date time into a string.
	 */
	private SimpleDateFormat m_dateFormat;
	/**
	 * The header written at the start of the log file.
	 */
	private GXILogHeader m_header;
	
	/**
	 * Backup and log file cleanup event
	 * Override this method in order to enable backup archives.
	 * @see com.norsaro.util.logging.GXRollingFileAppender#rollOver()
	 */
	public void rollOver ()
	{
		// extract the folder name that will contain the backup files
		String folderName;
		// extract the log file name so it could be place in the right folder
		String shortFileName;
		// Backups are written next to the log file, and every file in that folder whose name
		// starts with the log file's name counts as one of them.
		File currentLogFile = new File (fileName);
		folderName = currentLogFile.getAbsoluteFile().getParent(); 
		shortFileName = currentLogFile.getName();
		
		// Nothing was logged so leave the file as it is
		if (currentLogFile.length () == 0)
		{
			return;
		}
		
		// With a maximum backup index of zero or less the current file is never renamed, but the
		// cleanup below still deletes every file that matches.
		if (maxBackupIndex > 0)
		{
			backupFile(currentLogFile);
		}
		
		// The current log file also starts with its own name, so it is counted here. If the rename
		// failed, it is the newest match and the last to be deleted.
		removePreviousBackupLogFiles(folderName, shortFileName);
		
		try
		{
			// Reopens in append mode after the rename. The override below calls the superclass
			// with append set to true, so this does not roll over again.
			setFile(fileName, true, bufferedIO, bufferSize);
		}
		catch (IOException e)
		{
			LogLog.error("setFile(" + fileName + ", false) call failed.", e);
		}
	}
	
	protected void writeHeader () 
	{
		super.writeHeader ();

		if (  m_header != null )
		{
			// The header's toString result is written after the standard header, every time a file
			// is opened.
			qw.write(m_header.toString());
		}
	}

	/**
	 * Deletes the oldest log files that exceed the back up range
	 * @param folderName - the folder that holds the log file and its backups
	 * @param shortFileName - the log file name, which all its backups start with
	 */
	protected void removePreviousBackupLogFiles(String folderName, String shortFileName)
	{
		FilenameFilter filter = 
			new FilenameFilter ()
				{
					public boolean accept(File dir, String filename)
					{
						// Uses a plain prefix test, so any other file starting with the same name,
						// for example "app.log.old", is also counted and may be deleted.
						return filename.startsWith(shortFileName);
					}					
				};
		
		// list returns null for a folder that cannot be read, so the length check on the next line
		// would throw.
		String fileNames [] = new File (folderName).list(filter);
		File files [] = new File [fileNames.length];
		for (int i = 0; i < fileNames.length; i++)
		{
			files[i] = new File(folderName + File.separator + fileNames[i]);
		}
		// Sorts oldest first by modification time, so the loop below removes the oldest files.
		// Files with equal times keep whatever order the sort gives them.
		GXSortFactory.instance(1).sort(
			files, 
			new GXIComparator() 
			{
				public int compare (Object x, Object y)
				{
					long xDate = ((File)x).lastModified();
					long yDate = ((File)y).lastModified();
					return 
							xDate < yDate 	?	-1 
						:		xDate == yDate?	0 : 1;
				}
			});
		// delete the oldest files while there are more files than backups
		for (int i = 0; files.length - i > maxBackupIndex ; i++)
		{
			// With 5 matching files and a maximum backup index of 3, the files at positions 0 and
			// 1 are deleted. A failed delete is only logged and still counts toward the total.
			boolean fileDeleted = files[i].delete();			
			if ( ! fileDeleted)
			{
				GXLog.debug(
					this, 
					MessageFormat.format(
						"Backup file {0} was not deleted", 
						new Object[]
						           {
										files[i].getAbsolutePath()
						           }));
			}
		}
	}
	
	/**
	 * The main backup method
	 * this is done by :
	 *  - closing the current file
	 *  - renaming the file to a time stamped backup name, in case it has some content
	 * @param currentLogFile - it represent the current log file
	 */
	protected void backupFile (File currentLogFile)
	{
		// create the time stamp
		String timeStamp = m_dateFormat.format(new Date());
		
		// get the backup name
		String target = fileName + timeStamp;
		// Only if there are some changes in the log file
		// make the back up and roll over.
		if (currentLogFile.exists() && currentLogFile.length() > 0 )
		{
			// The target is the full log path plus the formatted stamp, so "app.log" becomes
			// "app.log 2000.01.31 13.05.09.log". Two rollovers in the same second produce the same
			// target name.
			File targetFile = new File(target);
			// before backup close the current file stream
			closeFile();
			try
			{
				boolean success = currentLogFile.renameTo(targetFile);
				
				if (!success)
				{
					LogLog.error
						("Could not rename current log file: Unknown reason (perhaps target already exists?)");
				}
			}
			catch (SecurityException e)
			{
				LogLog.error("Could not rename current log file: Security problem", e);
			}			
		}
	}
	
	/**
	 * Logs the header message
	 */
	public void logFileHeader()
	{
		GXLog.info(this , m_header );
	}
	
	/**
	 * Sets the file name and attempts to open it.
	 * @param fileName The path to the log file.
	 * @param append If true will append to the end of the file. Otherwise, 
	 * the file is rolled over.
	 * @param bufferedIO true if you want to buffer the output, false otherwise.
	 */
	public synchronized void setFile(
		String fileName, 
		boolean append, 
		boolean bufferedIO, 
		int bufferSize) 
		throws IOException 
	{
		// Always opens in append mode and takes the buffering settings from the fields, ignoring
		// the arguments. A false append argument causes a rollover after the file is opened,
		// instead of truncating it.
		super.setFile(fileName, true, this.bufferedIO, this.bufferSize);
		// roll up this file
		if ( ! append)
		{
			rollOver();
		}
	}
	
	/**
	 * Sets and <b>opens</b> the file where the log output will go. The specified file must be writable.
	 * @param file The path to the log file.
	 */
	public void setFile (String file)
	{
		super.setFile(file);
	}

	public String getDatePattern() 
	{
		return m_datePattern;
	}
	
	public void setDatePattern(String datePattern)
	{
		this.m_datePattern = datePattern;
	}

	/**
	 * Left empty so that configuration alone does not open the file. The date format and the file
	 * are set up only when activate is called.
	 */
	public void activateOptions() 
	{
		// options are activated through activate()
	}
	
	/**
	 * Activate the file logging and the backup file names
	 */
	public void activate()
	{
		// Must run before the file is opened, because backupFile uses this format, and it stays
		// null until activate is called.
		m_dateFormat = new SimpleDateFormat(m_datePattern);
		super.activateOptions();
	}
	
	/**
	 * Sets the header message
	 * Note this should be called before calling the 
	 * activate method
	 * @param header - the header
	 */
	public void setHeaderMessage(GXILogHeader header)
	{
		this.m_header = header;
	}
}
