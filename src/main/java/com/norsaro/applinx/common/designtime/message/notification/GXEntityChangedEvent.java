/*
 * Base for application-scoped notifications about entities, built in one of two modes: a version
 * plus entity guids, or a text message with no guids. The update and load subclasses supply a real
 * version, while the delete and connection-pool-status subclasses pass -1 with their guids. The
 * message subclass uses the message constructor, which leaves guids null and the version at 0.
 * Receivers must therefore expect null guids and a version of -1 or 0, depending on the subclass.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.message.notification.GXApplicationNotificationEvent;

/**
 * General event for entity has been updated/loaded/deleted.
 *
 */
public abstract class GXEntityChangedEvent extends GXApplicationNotificationEvent {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null unless the message constructor was used.
     */
    private String messageToDisplay = null;
    private String[] m_guids;
    private long m_newVersion;

    /**
     * Keeps the varargs array as given; a call with no guids yields an empty array, not null.
     */
    protected GXEntityChangedEvent(String applicationGuid, long newVersion, String... guids) {
        super(applicationGuid);
        this.m_newVersion = newVersion;
        this.m_guids = guids;
    }

    /**
    * Send message to design time client
    * @param applicationGuid
    * @param message
    */

    protected GXEntityChangedEvent(String applicationGuid, String message) {
        super(applicationGuid);
        this.messageToDisplay = message;
    }

    /**
     * Leaves guids null, the version at 0 and the message null.
     */
    protected GXEntityChangedEvent(String applicationGuid) {
        super(applicationGuid);
    }

    public String[] getGuids() {
        return this.m_guids;
    }

    public long getNewVersion() {
        return this.m_newVersion;
    }

    public String getMessageToDisplay() {
        return this.messageToDisplay;
    }

    /**
     * Entity has been updated
     */
    public static class UpdateEvent extends GXEntityChangedEvent {
        private static final long serialVersionUID = 1L;
        public UpdateEvent(String applicationGuid, long newVersion, String... guids) {
            super(applicationGuid, newVersion, guids);
        }

    }

    /**
     * Entity has been loaded
     */
    public static class LoadEvent extends GXEntityChangedEvent {
        private static final long serialVersionUID = 1L;
        public LoadEvent(String applicationGuid, long newVersion, String... guids) {
            super(applicationGuid, newVersion, guids);
        }
    }

    /**
     * Entity has been deleted
     */
    public static class DeleteEvent extends GXEntityChangedEvent {
        private static final long serialVersionUID = 1L;
        public DeleteEvent(String applicationGuid, String... guids) {
            super(applicationGuid, -1, guids); //No version required.
        }
    }

    /**
     * Entity change carrying a message to display
     */
    public static class ChangeMDBEntityEvent extends GXEntityChangedEvent {
        private static final long serialVersionUID = 1L;
        public ChangeMDBEntityEvent(String applicationGuid, String popupMessage) {
            super(applicationGuid, popupMessage);
        }

    }

    public static class ChangeConnectionPoolStatus extends GXEntityChangedEvent {
        private static final long serialVersionUID = 1L;
        private GXConnectionPoolStatesEnum m_connectionPoolStatus;
        public ChangeConnectionPoolStatus(String applicationGuid, String guid, GXConnectionPoolStatesEnum status) {
            // Passes the single pool guid as the varargs, so getGuids returns a one-element array,
            // and passes -1 as the version.
            super(applicationGuid, -1, guid);
            this.m_connectionPoolStatus = status;
        }
        public GXConnectionPoolStatesEnum getConnectionPoolStatus() {
            return m_connectionPoolStatus;
        }

    }

}
