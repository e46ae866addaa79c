/*
 * Creates and removes tracked users by id and hands out the listener that connections notify on
 * session start, stop and user change.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.util.GXGeneralException;

public interface GXIUsageAuditor
{

	public <T extends GXAbstractUser> T newUser(String userId, int sessionType, GXLicenseProcessTypes processType) throws GXGeneralException;
	public GXIUserConnectionListener getUserConnectionListener();
	public void removeUser(String userId);

}
