/*
 * One callback receives progress events of any subtype: start, update or termination.
 */
package com.norsaro.applinx.common.designtime.message.notification;

public interface GXIProgressListener {
    /**
     * Notify progress
     * @param event
     */
    void progressUpdated(GXProgressNotificationEvent event);
}
