/*
 * Lets a connection be started, possibly refused by licensing, and stopped with a reason.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;

public interface GXIGeneralConnection
{

	public int start() throws GXLicenseException;
	public int stop(GXUserStopReason stopReason);
}
