/*
 * Host notifications keyed by a host guid, which this base stores itself instead of passing it to
 * a superclass. Because the constructor is protected, the nested load, delete and update
 * subclasses are the way to create one. Only the update event adds data: a new version number,
 * read back through getNewVersion.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.message.notification.GXINotificationEvent;

/**
 * Host events (add/update/delete)
 */
public abstract class GXHostConfigurationEvent implements GXINotificationEvent {
    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor and never changed, since there is no setter.
     */
    private String m_hostGuid;

    protected GXHostConfigurationEvent(String hostGuid) {
        this.m_hostGuid = hostGuid;
    }

    public String getHostGuid() {
        return this.m_hostGuid;
    }

    /**
     * New host has been added
     */
    public static class LoadEvent extends GXHostConfigurationEvent {
        private static final long serialVersionUID = 1L;
        public LoadEvent(String hostGuid)
        {
            super(hostGuid);
        }
    }

    /**
     * Host has been deleted
     */
    public static class DeleteEvent extends GXHostConfigurationEvent {
        private static final long serialVersionUID = 1L;
        public DeleteEvent(String hostGuid)
        {
            super(hostGuid);
        }

    }

    /**
     * Host has been updated
     */
    public static class UpdateEvent extends GXHostConfigurationEvent {
        private static final long serialVersionUID = 1L;
        private long m_newVersion;

        public UpdateEvent(String hostGuid, long newVersion)
        {
            super(hostGuid);
            this.m_newVersion = newVersion;
        }

        public long getNewVersion()
        {
            return this.m_newVersion;
        }
    }
}
