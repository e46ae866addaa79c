/*
 * Server configuration notification carrying a revision number. Because the constructor is
 * protected, the nested update event is the public way to create one.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.message.notification.GXINotificationEvent;

/**
 * Server configuration events
 */
public class GXServerConfigurationEvent implements GXINotificationEvent {
    private static final long serialVersionUID = 1L;
    private long m_serverRevision;

    protected GXServerConfigurationEvent(long serverRevision) {
        this.m_serverRevision = serverRevision;
    }

    /**
     * Server properties have been modified
     */
    public static class UpdateEvent extends GXServerConfigurationEvent {
        private static final long serialVersionUID = 1L;
        private long m_newServerRevision;
        
        public UpdateEvent(long serverRevision) {
            super(serverRevision);
            // Both fields get the same value, so for an update built with revision 7,
            // getNewVersion and getServerRevision each return 7.
            this.m_newServerRevision = serverRevision;
        }

        public long getNewVersion() {
            return this.m_newServerRevision;
        }
    }

    /**
     * Returns the revision of the modified server properties.
     */
    public long getServerRevision() {
        return m_serverRevision;
    }

}
