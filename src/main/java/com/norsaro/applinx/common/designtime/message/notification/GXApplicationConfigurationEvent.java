/*
 * Defines a closed family of application notification events, each keyed by an application guid
 * that is passed up to the superclass constructor. Because the constructor is protected, the
 * nested subclasses are the public way to create instances. A load event takes its guid from a
 * full descriptor, which it also keeps. A delete event holds nothing beyond the guid. An update
 * event adds a version number and two flags, and a lock event adds one on/off flag. Each subclass
 * sets its fields once in its constructor and exposes them only through getters.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.message.notification.GXApplicationNotificationEvent;

/**
 * Application configuration events (load/update/delete/lock)
 */
public abstract class GXApplicationConfigurationEvent extends GXApplicationNotificationEvent {
    private static final long serialVersionUID = 1L;

    protected GXApplicationConfigurationEvent(String guid) {
        super(guid);
    }

    /**
     * New application has been added
     */
    public static class LoadEvent extends GXApplicationConfigurationEvent {
        private static final long serialVersionUID = 1L;
        private GXApplicationDescriptor m_descriptor;

        /**
         * Application has been loaded event
         * @param descriptor
         */

        public LoadEvent(GXApplicationDescriptor descriptor) {
            // The guid is read from the descriptor before the descriptor is stored, so a null
            // descriptor fails here with a NullPointerException rather than later.
            super(descriptor.getGuid());
            this.m_descriptor = descriptor;
        }

        public GXApplicationDescriptor getDescriptor() {
            return this.m_descriptor;
        }
    }

    /**
     * Application has been deleted
     */
    public static class DeleteEvent extends GXApplicationConfigurationEvent {
        private static final long serialVersionUID = 1L;

        public DeleteEvent(String guid) {
            super(guid);
        }

    }

    /**
     * Application has been updated
     */
    public static class UpdateEvent extends GXApplicationConfigurationEvent {
        private static final long serialVersionUID = 1L;
        private long m_newVersion;
        private boolean m_isReloadNeeded;
        private boolean m_isErrorState;

        /**
         * The two flags are stored independently, and nothing here stops both being true or ties
         * either flag to the version number.
         */
        public UpdateEvent(String guid, long newVersion, boolean isReloadNeeded, boolean isErrorState) {
            super(guid);
            this.m_newVersion = newVersion;
            this.m_isReloadNeeded = isReloadNeeded;
            this.m_isErrorState = isErrorState;
        }

        public long getNewVersion() {
            return this.m_newVersion;
        }

        public boolean isReloadNeeded() {
            return m_isReloadNeeded;
        }

        public boolean isErrorState() {
            return m_isErrorState;
        }
    }

    /**
     * Application lock status has changed
     */
    public static class ChangeLockStatusEvent extends GXApplicationConfigurationEvent {
        private static final long serialVersionUID = 1L;
        boolean m_isLocked;

        public ChangeLockStatusEvent(String guid, boolean onOff) {
            super(guid);
            this.m_isLocked = onOff;
        }

        public boolean isLocked() {
            return this.m_isLocked;
        }
    }
}
