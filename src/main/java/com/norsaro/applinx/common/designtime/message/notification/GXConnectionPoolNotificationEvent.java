/*
 * Carries a connection pool's status for an application. The application guid goes to the
 * superclass, while the pool guid and status are kept in this class. Both values also have public
 * setters, so a receiver can change them after construction.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.message.notification.GXApplicationNotificationEvent;

public class GXConnectionPoolNotificationEvent extends GXApplicationNotificationEvent {

	private GXConnectionPoolStatesEnum m_connectionPoolStatus;
	private String m_entityGUID;

	public GXConnectionPoolNotificationEvent(String appGUID, String connPoolGUID, GXConnectionPoolStatesEnum status) {
		super(appGUID);
		this.setEntityGUID(connPoolGUID);
		this.setConnectionPoolStatus(status);
	}

	public GXConnectionPoolStatesEnum getConnectionPoolStatus() {
		return m_connectionPoolStatus;
	}

	public void setConnectionPoolStatus(GXConnectionPoolStatesEnum connectionPoolStatus) {
		this.m_connectionPoolStatus = connectionPoolStatus;
	}

	public String getEntityGUID() {
		return m_entityGUID;
	}

	public void setEntityGUID(String entityGUID) {
		this.m_entityGUID = entityGUID;
	}
}
