package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXIHostConnection;
import com.norsaro.applinx.server.core.GXUser;

/**
 * The Class GXPoolUser is a dummy Class implementation of
 * {@link com.norsaro.applinx.server.core.GXUser GXUser} class that serves as a
 * user in a connection being prepared inside the connection Pool
 */
public class GXPoolUser extends GXUser {

	/**
	 * The {@link com.norsaro.applinx.server.core.GXHostConnection} which is
	 * detained by this Class.
	 */
	private GXHostConnection m_connection;

	/**
	 * @param connection the host connection held by this pool user
	 */
	public GXPoolUser(GXHostConnection connection) {
		// The name gets the current time in milliseconds appended, so two pool users made in the
		// same millisecond share a name; the other user fields are passed as null.
		super(null, "poolUser" + System.currentTimeMillis(), null, null, null,
				GXLicenseProcessTypes.PROCESS_TYPE_CONNECTION_POOL);
		// The connection is kept only so getHostConnection can return it; attach and detach do
		// nothing, so this user never changes the connection's state.
		m_connection = connection;
	}

	/** {@inheritDoc} */
	public int getSessionType() {
		return 0;
	}

	/** {@inheritDoc} */
	public GXIHostConnection getHostConnection() {
		return m_connection;
	}

	/** {@inheritDoc} */
	public synchronized void attach() throws UserAlreadyAttachedException {
		// does nothing.
	}

	/** {@inheritDoc} */
	public synchronized void detach() {
		// does nothing.
	}
}
