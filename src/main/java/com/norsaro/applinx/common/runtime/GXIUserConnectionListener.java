/*
 * Receives a connection's session start, disconnect and user swap; the start and swap calls may
 * refuse by throwing GXLicenseException.
 */
package com.norsaro.applinx.common.runtime;

public interface GXIUserConnectionListener
{

	public void sessionStarting(GXAbstractUser user) throws GXLicenseException;
	public void sessionDisconnected(GXAbstractUser user);
	public void updatingUser(GXAbstractUser oldUser, GXAbstractUser newUser) throws GXLicenseException;
}
