/*
 * Runs a user session's connection as fixed steps around the subclass's connect and disconnect,
 * telling an optional listener of each step. A GXLicenseException from sessionStarting ends start
 * before connect runs. stop reports sessionDisconnected from a finally block, even when disconnect
 * throws. setUser reports the old and new user before the swap, so a refusal leaves the user
 * unchanged.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;

public abstract class GXAbstractConnection<T extends GXAbstractUser> implements GXIGeneralConnection
{

	private T m_user;
	private GXIUserConnectionListener m_userConnectionListener;


	public final int start() throws GXLicenseException
	{
		if (m_userConnectionListener != null) {
			m_userConnectionListener.sessionStarting(m_user);
		}

		return connect();
	}


	public final int stop(GXUserStopReason stopReason)
	{
		try {
			return disconnect(stopReason);
		} finally {
			if (m_userConnectionListener != null) {
				m_userConnectionListener.sessionDisconnected(m_user);
			}

		}
	}


	protected abstract int disconnect(GXUserStopReason stopReason);


	protected abstract int connect();


	public void setUser(T user) throws GXLicenseException
	{
		if (m_userConnectionListener != null) {
			m_userConnectionListener.updatingUser(m_user, user);
		}
		m_user = user;
	}


	public T getUser()
	{
		return m_user;
	}


	public String getUserId()
	{
		// Returns the placeholder text when no user is set, instead of failing on null.
		return (getUser() == null ? "<No session>" : getUser().getId());
	}


	public void setUserConnectionListener(GXIUserConnectionListener listener)
	{
		m_userConnectionListener = listener;
	}


	public void removeUserConnectionListener()
	{
		m_userConnectionListener = null;
	}
}
