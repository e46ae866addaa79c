/*
 * A user session whose data object is a GXUserData built in the constructor. It reports session
 * type 0, adds the current host screen name to the user info, exposes its user data as a session
 * client, and passes each application change on to that user data.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.message.console.element.User_Element;
import com.norsaro.applinx.server.core.services.GXISessionClient;
import com.norsaro.applinx.server.core.services.GXServiceManager;

public class GXDisplayUser extends GXUser
{

	public GXDisplayUser(GXServerResources glb,
			String inUserId,
			String address,
			GXAppl inCurrAppl,
			GXServiceManager serviceManager,
			GXLicenseProcessTypes processType)
	{
		super(glb, inUserId, address, inCurrAppl, serviceManager, processType);
		m_userData = new GXUserData(glb, this);
	}

	@Override
	public int getSessionType()
	{
		return 0;
	}

	public String getCurrentScreenName()
	{
		String name = null;
		// The screen name stays null unless the current connection is a GXHostConnection.
		if (m_userData.m_conn instanceof GXHostConnection)
		{
			GXHostConnection conn = (GXHostConnection) m_userData.m_conn;
			name = conn.getScreenName();
		}

		return name;
	}

	@Override
	public void getInfo(User_Element user_element)
	{
		super.getInfo(user_element);
		user_element.setScreenName(getCurrentScreenName());
	}

	public GXISessionClient asSessionClient()
	{
		// The cast holds because the constructor assigns a GXUserData.
		return (GXUserData)m_userData;
	}

	@Override
	protected void setApplication(GXAppl application)
	{
		super.setApplication(application);
		((GXUserData) m_userData).setApplication(application);
	}
}
