package com.norsaro.applinx.common.designtime.message.notification;

/**
 * Each deployment event subclass has its own method, so no type checks are needed.
 */
public interface GXIDeploymentListener
{
    /**
     * Notify deployment event
     */
    void handleDeployment(GXDeploymentNotificationEvent.GXDeploymentEvent event);

    /**
     * Notify a deployment state event
     */
    void stateChanged(GXDeploymentNotificationEvent.GXStateChangedEvent e);

    /**
     * Notify a deployment error
     */
    void handleDeploymentError(GXDeploymentNotificationEvent.GXDeploymentErrorEvent e);


}
