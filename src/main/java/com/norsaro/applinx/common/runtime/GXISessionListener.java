/*
 * Callback interface with one method per session event type: started, stopped and new screen.
 */
package com.norsaro.applinx.common.runtime;

public interface GXISessionListener
{
    
    void sessionStarted(GXSessionEvent.SessionStartedEvent sevent);
    void sessionStopped(GXSessionEvent.SessionStoppedEvent sevent);
    void newScreenReceived(GXSessionEvent.SessionAdvancedEvent sevent);
}
