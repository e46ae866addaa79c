/*
 * Marker interface with no methods, so every event implementing it is Serializable.
 */
package com.norsaro.applinx.common.message.notification;

import java.io.Serializable;

public interface GXINotificationEvent extends Serializable
{
}
