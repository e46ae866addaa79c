package com.norsaro.applinx.common.designtime.message.notification;

/**
 * Receives pool state changes sent as GXConnectionPoolNotificationEvent.
 */
public interface GXIConnectionPoolListener {

	/**
	 * Notifies changes in connection pool state
	 */
	public void connectionPoolUpdated(GXConnectionPoolNotificationEvent e);
}
