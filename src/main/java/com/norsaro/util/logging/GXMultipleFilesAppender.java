package com.norsaro.util.logging;

import com.norsaro.util.GXIIdentifiedLoggingEventMessage;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

/**
 * A utility that splits the log information in files.
 * The files are created at runtime depending on the 
 * identifiers of the logged message.
 */
public class GXMultipleFilesAppender extends AppenderSkeleton
{
	/**
	 * The format to use in the current date stamp. The date is part of the
	 * file name.
	 */
	public static final String TIMESTAMP_FORMAT	= "yyyy.MM.dd HH.mm.ss";
	
	/**
	 * An hash table which keeps all the currently opened file appenders
	 * The keys are the file names, paired with its corresponding appender.
	 */
	private Hashtable m_appenders = new Hashtable();
	
	/**
	 * The base file name.
	 */
	private String m_basicFileName = null;
	
	/**
	 * The string that identifies the timestamp
	 */
	private String m_timestampToken = "%t";

	/**
	 * The string that identifies the current name.
	 */
	private String m_nameToken = "%n";
	
	/**
	 * The string that identifies the encoding.
	 */
	private String m_encodingToken = "%e";
	
	/**
	 * The text encoding.
	 * @see setEncoding
	 * @see append 
	 */
	private String m_encoding = null;
	
	/**
	 * The maximum size of a file. 
	 * The default is 0, which keeps the default value
	 * of the underlying appender.
	 */
	private long m_maxFileSize = 0;
	
	/**
	 * This index for the maximum number backups that
	 * one of the underlying appender should keep.
	 */
	private int m_maxBackupIndex = 0;
	
	/**
	 * Sets the token that is replaced by the time stamp inside the value
	 * of the path property.
	 * @param timestampToken 
	 */
	public void setTimestampToken (String timestampToken)
	{
		m_timestampToken	= timestampToken;
	}
	
	/**
	 * Sets the name that will override the nm identifier inside the value
	 * of the path property.
	 * @param nameToken 
	 */
	public void setNameToken (String nameToken)
	{
		m_nameToken	= nameToken;
	}
	
	/**
	 * Sets the base file name and path pattern.
	 */
	public void setFile (String fileName)
	{
		m_basicFileName = fileName;
	}
	
	public void setMaxBackupIndex(int maxBackups) 
	{
		m_maxBackupIndex = maxBackups;
	}

	public void setMaximumFileSize(long maxFileSize) 
	{
		m_maxFileSize = maxFileSize;
	}
	
	public void setMaxFileSize(String value)
	{
		m_maxFileSize = OptionConverter.toFileSize(value, m_maxFileSize + 1);
	}
	
	/**
	 * Sets the text encoding to use. The encoding must be supported by 
	 * the JVM. The default value is null.
	 * This value should be passed as a property (see the documentation of log4j
	 * for more information).
	 * @param value The text encoding to use.
	 */
	public void setEncoding (String value)
	{
		m_encoding = value;
	}
	
	/**
	 * @see setEncoding
	 */
	public String getEncoding()
	{
		return m_encoding;
	}
	
	/**
	 * Appends a message to a file. One file per set of identifiers is created.
	 * @param event the event to log
	 * 
	 */
	public void append (LoggingEvent event) 
	{
		// Events that do not carry identifiers are dropped without any logging.
		if ( ! (event.getMessage() instanceof GXIIdentifiedLoggingEventMessage))
		{
			return;
		}
		
		GXIIdentifiedLoggingEventMessage sessionEvent = 
			(GXIIdentifiedLoggingEventMessage)event.getMessage();
		
		Hashtable fileIdentifiers = sessionEvent.getIdentifiers();
		
		String appenderFileName = 
			getAppenderFileName(fileIdentifiers);
		
		// Appenders are stored by the name before the timestamp is substituted, so one session
		// keeps writing to a single timestamped file.
		GXRollingFileAppender appender = 
			(GXRollingFileAppender)m_appenders.get(appenderFileName);
		
		// The appender is created before the stop check, so a stop message for an unknown session
		// opens a file and then closes it straight away.
		if (appender == null)
		{
			appender = createNewAppender(fileIdentifiers, appenderFileName);
			if (appender == null)
			{
				return;
			}
		}
		
		if (event.getMessage() instanceof GXStopAppenderEventMessage)
		{
			appender.close();
			m_appenders.remove(appenderFileName);
			return;
		}
		
		Object internalMessage = sessionEvent.getInternalMessage();
		ThrowableInformation throwInfo = event.getThrowableInformation();
		// The event is rebuilt around the internal message, so the underlying file appender writes
		// the payload and not the wrapper object.
		Logger logger = Logger.getLogger (event.getLoggerName());
		appender.doAppend(
			new LoggingEvent(
				event.fqnOfCategoryClass, 
				logger, 
				event.timeStamp, 
				event.getLevel(), 
				internalMessage,
				throwInfo ==  null ? null : throwInfo.getThrowable()));
	}
	
	/**
	 * Returns the name of the appender
	 * @param fileIdentifiers - the appender name parameters
	 * @return - the appender name
	 */
	private String getAppenderFileName(Hashtable fileIdentifiers)
	{
		String appenderFileName = m_basicFileName;
				
		// The name token is replaced first and then removed from the caller's table. This changes
		// that table, and the token is not replaced again on later calls with the same table.
		if (fileIdentifiers.containsKey(m_nameToken))
		{
			appenderFileName = 
				replaceIdentifier(
					appenderFileName, 
					m_nameToken, 
					(String)fileIdentifiers.get(m_nameToken));
			fileIdentifiers.remove(m_nameToken);
		}
		Enumeration identifierTokenItr = fileIdentifiers.keys();
		
		// Replace the path identifiers with their corresponding values.
		while (identifierTokenItr.hasMoreElements())
		{
			String identifierToken = (String) identifierTokenItr.nextElement();
			// Every other key, including the encoding token, is replaced as literal text in the
			// file name pattern.
			String identifier = (fileIdentifiers.get(identifierToken)).toString();
			appenderFileName = 
				replaceIdentifier(appenderFileName, identifierToken, identifier);
		}
		return appenderFileName;		
	}
	
	private GXRollingFileAppender createNewAppender
									(
										Hashtable fileIdentifiers, 
										String appenderFileName
									)
	{
		GXRollingFileAppender appender = null;
		
		try
		{
			String appenderConcreteName = appenderFileName;
			if ((m_timestampToken != null) 
				&& (appenderFileName.indexOf (m_timestampToken) != -1))
			{
				appenderConcreteName = 
					GXStringUtil.replaceAll 
						(
							appenderFileName,
							m_timestampToken,
							getDateFormat().format(new Date())
							);
			}
			String encoding = m_encoding;
			if (fileIdentifiers.containsKey(m_encodingToken))
			{
				// Only this appender takes the identifier's encoding; the configured one is kept.
				encoding = (String)fileIdentifiers.get(m_encodingToken);
			}
			
			appender = new GXRollingFileAppender();
			appender.setEncoding(encoding);
			appender.setLayout(getLayout());
			// Missing folders are created first. The file is opened in append mode, without
			// buffering, with an 8192-byte buffer size.
			appender.setFile(appenderConcreteName, true, false, 8192);
			
			// A value of zero keeps the defaults of the underlying appender.
			if (m_maxBackupIndex != 0) 
			{
				appender.setMaxBackupIndex(m_maxBackupIndex);
			}
			
			if (m_maxFileSize != 0)
			{
				appender.setMaximumFileSize(m_maxFileSize);
			}
			
			// Each event is flushed straight away, because many appenders can be open at the same
			// time.
			appender.setImmediateFlush (true);
			m_appenders.put (appenderFileName, appender);
		}
		catch (IOException e)
		{
			// If opening fails, nothing is stored, and the next event for this name tries to open
			// the file again.
			GXLog.error(this, "Appending files failed: " + e.getMessage());
		}
		return appender;
	}
	
	/**
	 * Replace the file identifier with the actual value.
	 */
	private String replaceIdentifier
						(
							String appenderFileName, 
							String identifierToken, 
							String identifier
						)
	{
		// Do not allow the current value of the path identifier to contain
	// characters that are illegal in file names.
	identifier = identifier.replace ('<', ' ');
	// Only these three characters are replaced. Path separators in a value still change the folder
	// of the resulting file.
	identifier = identifier.replace ('|', ' ');
	identifier = identifier.replace ('>', ' ');
	return 
		GXStringUtil.replaceAll
			(
			appenderFileName, 
			identifierToken, 
			identifier
			);
	}
	
	/**
	 * Creates a new date format which uses the time stamp format
	 * @return - the new date format instance
	 */
	private DateFormat getDateFormat()
	{
		// A new instance is created on every call, because SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(TIMESTAMP_FORMAT);
	}
	public boolean requiresLayout() 
	{
		return true;
	}

	/**
	 * Release all system resources.
	 */
	public void close() 
	{
		// Closes the appenders but keeps them in the table.
		Enumeration appenders = m_appenders.elements();
		
		while (appenders.hasMoreElements())
		{
			FileAppender appender = (FileAppender)appenders.nextElement();
			appender.close();
		}
	}
}
