/*
 * Groups deployment notifications for one application under a base whose constructor forwards only
 * the application guid to the superclass. Each nested subclass keeps its own payload: the deployed
 * entity guids, the exception from a failed deployment, or a single entity guid with its new
 * deployment state. Listeners check the subclass type to choose which getter applies.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.designtime.model.state.GXDeploymentState;
import com.norsaro.applinx.common.message.notification.GXApplicationNotificationEvent;

public class GXDeploymentNotificationEvent extends GXApplicationNotificationEvent {
    private static final long serialVersionUID = 1L;

    /**
     * The entity guids are not kept by this base event
     * @param applicationGuid
     * @param entityGuids
     */
    public GXDeploymentNotificationEvent(String applicationGuid, String... entityGuids) {
        // The varargs parameter lets subclasses call super with just the application guid, as each
        // nested subclass here does.
        super(applicationGuid);
    }

    /**
     * Deployed entities
     */
    public static class GXDeploymentEvent extends GXDeploymentNotificationEvent {
        private static final long serialVersionUID = 1L;
        private String[] m_entityGuids;

        public GXDeploymentEvent(String applicationGuid, String[] entityGuids) {
            super(applicationGuid);
            // Stores the caller's array reference itself, so later changes to that array show
            // through getEntityGuids.
            this.m_entityGuids = entityGuids;
        }

        public String[] getEntityGuids() {
            return m_entityGuids;
        }

    }

    /**
     * Deployment failed
     *
     */
    public static class GXDeploymentErrorEvent extends GXDeploymentNotificationEvent {
        private static final long serialVersionUID = 1L;
        private Exception m_error;

        public GXDeploymentErrorEvent(String applicationGuid, Exception ex) {
            super(applicationGuid);
            this.m_error = ex;
        }

        public Exception getError() {
            return m_error;
        }

    }

    /**
     * Update state events
     */
    public static class GXStateChangedEvent extends GXDeploymentNotificationEvent {
        private static final long serialVersionUID = 1L;
        private String m_entityGuid;
        private GXDeploymentState m_state;

        public GXStateChangedEvent(String applicationGuid, GXDeploymentState state, String entityGuid) {
            super(applicationGuid);
            this.m_entityGuid = entityGuid;
            this.m_state = state;
        }

        public String getEntityGuid() {
            return m_entityGuid;
        }

        public GXDeploymentState getState() {
            return m_state;
        }
    }
}
