/*
 * Serializable type with no fields; only its class carries meaning.
 */
package com.norsaro.applinx.common.message.notification;

import java.io.Serializable;

public class GXAcknowledgeNotification implements Serializable
{
    private static final long serialVersionUID = 1L;
}
