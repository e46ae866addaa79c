package com.norsaro.applinx.server.core.flow.path.convert;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log appender used to keep warning and error messages until they are retrieved.
 */
public class GXLogAppender extends AppenderSkeleton
{
    /**
     * Holds the collected messages; null until the first event arrives, so an idle appender
     * reports null rather than an empty string.
     */
    private StringBuffer m_message;

    private static volatile GXLogAppender m_instance;

    /**
     * Retrieve instance of the log appender.
     * 
     * @return {@link GXLogAppender} Instance of the appender singleton.
     */
    public static GXLogAppender instance()
    {
        // The null check and assignment are not synchronized, so two threads calling this together
        // could each build a separate appender.
        if (m_instance == null)
        {
            m_instance = new GXLogAppender();
            // Only WARN and above reach append, so the buffer collects warnings and errors only.
            m_instance.setThreshold(Level.WARN);
        }
        return m_instance;
    }

    /**
     * Append given log event to buffer.
     * 
     * @param event The event (warning or error) to be appended.
     */
    protected void append(LoggingEvent event)
    {
        if (m_message == null)
        {
            m_message = new StringBuffer();
        }
        // Every message is prefixed with a newline, so a non-null result always begins with one.
        m_message.append('\n').append(event.getMessage());
    }

    /*
     * (non-Javadoc)
     * @see org.apache.log4j.Appender#close()
     */
    public void close()
    {
    }

    /*
     * (non-Javadoc)
     * @see org.apache.log4j.Appender#requiresLayout()
     */
    public boolean requiresLayout()
    {
        return false;
    }

    /**
     * Retrieve the log warnings and errors.
     * 
     * @return Warnings and errors collected so far, or null if none.
     */
    public String getMessage()
    {
        // Reading the message also clears it, so a second call returns null until new events are
        // logged.
        String reply = m_message == null ? null : m_message.toString();
        reset();
        return reply;
    }

    /**
     * Reset the appender to initial state. Ready to process new log.
     */
    public void reset()
    {
        m_message = null;
    }

}
