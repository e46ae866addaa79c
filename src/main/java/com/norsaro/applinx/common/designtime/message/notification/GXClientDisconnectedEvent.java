/*
 * Carries no fields, so a receiver can act only on the event's type.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.message.notification.GXINotificationEvent;

public class GXClientDisconnectedEvent implements GXINotificationEvent {

    public GXClientDisconnectedEvent() {
    }

}
