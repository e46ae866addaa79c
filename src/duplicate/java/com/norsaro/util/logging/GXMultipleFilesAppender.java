/*
 * Routes log4j events to separate rolling log files, one per event identity. Each event whose
 * message carries an identifier table is mapped to a key and to a file name, which is built by
 * substituting the table's tokens into the configured file pattern. One GXRollingFileAppender is
 * created lazily per key, stored in m_appenders, and given a copy of the event that carries the
 * wrapped internal message. A GXStopAppenderEventMessage closes and forgets the appender for its
 * key, and close() shuts every stored appender. Setters must run before the first event, because
 * settings are read only when an appender is created.
 */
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

public class GXMultipleFilesAppender extends AppenderSkeleton
{
    /**
     * Identifier token whose value, when present, becomes the appender key on its own instead of
     * the expanded file name.
     */
    private static final String PROCESS_TOKEN = "%p";
    public static final String TIMESTAMP_FORMAT = "yyyy.MM.dd HH.mm.ss";
    /**
     * Maps each appender key to its open GXRollingFileAppender; an entry is added on the first
     * event for a key and removed by a stop message or by close().
     */
    private Hashtable m_appenders = new Hashtable();
    /**
     * File name pattern holding the tokens; it must be set before events arrive, since every file
     * name is built from it.
     */
    private String m_basicFileName = null;
    private String m_timestampToken = "%t";
    private String m_nameToken = "%n";
	private String m_encodingToken = "%e";   
    private String m_encoding = null;
    private long m_maxFileSize = 0;
    private int	m_maxBackupIndex = 0;
    
    public GXMultipleFilesAppender()
    {
    }

    public void setTimestampToken(String timestampToken)
    {
    	m_timestampToken = timestampToken;
    }

    public void setNameToken(String nameToken)
    {
    	m_nameToken = nameToken;
    }
    
    public void setFile(String fileName)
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

    /**
     * OptionConverter accepts KB, MB and GB suffixes; for unparsable text it falls back to the
     * current size plus one, e.g. 1 when nothing was set before.
     */
    public void setMaxFileSize(String value)
    {
      m_maxFileSize = OptionConverter.toFileSize(value, m_maxFileSize + 1L);
    }
    
	public void setEncoding(String value)
	{
		m_encoding = value;
    }

	public String getEncoding(){ return m_encoding; }
	
    public void append(LoggingEvent event)
    {          
    	// Messages without identifiers are dropped, so a stop message must also implement this
    	// interface or it never reaches the stop check below.
    	if(!(event.getMessage() instanceof GXIIdentifiedLoggingEventMessage))
    		return;
    	
        GXIIdentifiedLoggingEventMessage sessionEvent = (GXIIdentifiedLoggingEventMessage)event.getMessage();
        Hashtable fileIdentifiers = sessionEvent.getIdentifiers();
        // The key is computed without the timestamp, so later events for the same key keep writing
        // to the file that was opened first.
        String appenderKey = getAppenderKey(fileIdentifiers);
        GXRollingFileAppender appender = (GXRollingFileAppender)m_appenders.get(appenderKey);
        
        if(event.getMessage() instanceof GXStopAppenderEventMessage)
        {
        	if(appender != null)
        	{
        		appender.close();
        		m_appenders.remove(appenderKey);
        	}
        	return;
        }
        
        if(appender == null)
        {
        	// Passing true removes the name token from the identifier table before the remaining
        	// tokens are substituted.
        	String appenderFileName = getAppenderFileName(fileIdentifiers, true);            
            // createAppender returns null when setFile throws IOException; the event is then
            // dropped and nothing is stored for the key.
            appender = createAppender(fileIdentifiers, appenderFileName);            
            if(appender == null)
            	return;
            m_appenders.put(appenderKey, appender);
        }

        Object internalMessage = sessionEvent.getInternalMessage();
        ThrowableInformation throwInfo = event.getThrowableInformation();
        Logger logger = Logger.getLogger(event.getLoggerName());
        // The child receives the unwrapped internal message with the original timestamp, level,
        // logger and throwable, so its layout formats the payload rather than the wrapper.
        appender.doAppend(new LoggingEvent(event.fqnOfCategoryClass, logger, event.timeStamp,
        		event.getLevel(), internalMessage, (throwInfo == null ? null : throwInfo.getThrowable())));
    }
    
    private String getAppenderKey(Hashtable fileIdentifiers)
    {
        // Example: identifiers {%p: 42, %n: job} give the key "42" whatever the other tokens hold;
        // without %p the expanded file name itself is the key.
        if(fileIdentifiers.containsKey(PROCESS_TOKEN))        
            return fileIdentifiers.get(PROCESS_TOKEN).toString();
        else            
            return getAppenderFileName(fileIdentifiers, false);        
    }

    private String getAppenderFileName(Hashtable fileIdentifiers, boolean shouldRemove)
    {
        String appenderFileName = m_basicFileName;
        // The name token is substituted first through its own configurable field; its value is
        // cast to String, while other values are read with toString.
        if(fileIdentifiers.containsKey(m_nameToken))
        {
            appenderFileName = replaceIdentifier(appenderFileName, m_nameToken, (String)fileIdentifiers.get(m_nameToken));
            if(shouldRemove)
                fileIdentifiers.remove(m_nameToken);
        }
        // Every remaining key is treated as a literal token in the pattern; e.g. pattern
        // logs/%n_%p.log with {%n: job, %p: 42} yields logs/job_42.log.
        for(Enumeration identifierTokenItr = fileIdentifiers.keys(); identifierTokenItr.hasMoreElements();)
        {
            String identifierToken = (String)identifierTokenItr.nextElement();
            String identifier = fileIdentifiers.get(identifierToken).toString();
            appenderFileName = replaceIdentifier(appenderFileName, identifierToken, identifier);
        }

        return appenderFileName;
    }
    private GXRollingFileAppender createAppender(Hashtable fileIdentifiers, String appenderFileName)
    {
        GXRollingFileAppender appender = null;
        try
        {
            String appenderConcreteName;
            // The timestamp token is replaced once, at creation, with the current time in
            // TIMESTAMP_FORMAT; a null token or a pattern without it keeps the name unchanged.
            if(m_timestampToken == null || appenderFileName.indexOf(m_timestampToken) == -1)
                appenderConcreteName = appenderFileName;
            else
                appenderConcreteName = GXStringUtil.replaceAll(appenderFileName, m_timestampToken, getDateFormat().format(new Date()));
            
            // Take the encoding from the identifiers when one is supplied
			String encoding = m_encoding;
			if(fileIdentifiers.containsKey(m_encodingToken))
				encoding = (String)fileIdentifiers.get(m_encodingToken);
            
            // [EN] create a rolling file appender.
            // [ES] cree algún rolling file appender.
            appender = new GXRollingFileAppender();
			appender.setEncoding(encoding);
            appender.setLayout(getLayout());
            // Opens the file in append mode without buffered IO; an IOException here lands in the
            // catch and makes the method return null.
            appender.setFile(appenderConcreteName, true, false, 8192);
            
            // [EN] sets the log file size and the number of rolled back files, when configured.
			// [ES] configure el tamaño del archivo de log y el numero de archivos respaldados, si estan configurados.
            if(m_maxBackupIndex != 0)
               appender.setMaxBackupIndex(m_maxBackupIndex);  
			// As with the backup count above, zero means not configured and leaves the child
			// appender's own value in place.
			if(m_maxFileSize != 0)
				appender.setMaximumFileSize(m_maxFileSize);
			// Each event is written out at once instead of waiting in a buffer until close.
			appender.setImmediateFlush(true);   
			

        }
        catch(IOException e)
        {
        	GXLog.error(this, "Appending files failed: " + e.getMessage());
        	appender = null;
        }
        return appender;
    }

    private String replaceIdentifier(String appenderFileName, String identifierToken, String identifier)
    {
        // Angle brackets and the pipe in a value become spaces, which keeps them out of the file
        // name; the value must not be null.
        identifier = identifier.replace('<',' ');
        identifier = identifier.replace('|',' ');
        identifier = identifier.replace('>',' ');
           
        return GXStringUtil.replaceAll(appenderFileName, identifierToken, identifier);
    }

    private DateFormat getDateFormat()
    {
        // A new formatter per call, because SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat(TIMESTAMP_FORMAT);
    }

    public boolean requiresLayout()
    {
        // The configured layout is handed to every child appender when it is created.
        return true;
    }

    public void close()
    {
        Enumeration appenders = m_appenders.elements();
        while(appenders.hasMoreElements())
        {            
            FileAppender appender = (FileAppender)appenders.nextElement();
            appender.close();
        }
        // After clearing, a later event for any key opens a fresh appender and, with a timestamp
        // token, a new file name.
        m_appenders.clear();
    }
}
