/*
 * Log4j appender that turns log events at or above the threshold given at construction into
 * balloon messages on an icon handler. A fatal event shows its rendered message. Any other event
 * shows only if it carries a throwable, and then only the first line of that throwable's string
 * form. It needs no layout and holds no resources.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.util.GXGeneralException;

import java.net.SocketException;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class GXIconNotifierAppender extends AppenderSkeleton
{

    private GXIIconHandler m_icon;

    public GXIconNotifierAppender(GXIIconHandler icon, Level level)
    {
        m_icon = icon;
        setThreshold(level);
    }


    protected void append(LoggingEvent event)
    {
        if (event.getLevel() == Level.FATAL)
        {
            m_icon.showBalloon(event.getRenderedMessage());
        }
        else
        {
            if (event.getThrowableInformation() != null)
            {
                if (event.getThrowableInformation().getThrowable() instanceof GXGeneralException)
                {
                    Throwable nested = ((GXGeneralException) event.getThrowableInformation().getThrowable())
                            .getNestedException();
                    // A general exception that wraps a socket exception is not shown at all.
                    if (nested instanceof SocketException)
                    {
                        return;
                    }
                }
                m_icon.showBalloon(event.getThrowableStrRep()[0]);
            }
        }
    }


    public void close()
    {
    }


    public boolean requiresLayout()
    {
        return false;
    }

}
