/*
 * Declares a host session that takes a GXIHostConfig, connects, exposes its status, OIA and screen
 * sequence number with tick, and notifies registered listeners.
 */
package com.norsaro.emulation;

import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.util.GXExceptionWithErrorCode;

public interface GXIHostConnection extends GXIEmulationObject
{
	String getId();

	String getDeviceName();

	GXIHostConfig getConfig();

	void setConfig(GXIHostConfig config);

	void connect() throws GXExceptionWithErrorCode;

	int getConnectionStatus();

	void addHostConnectionListener(GXIHostConnectionListener l);

	void removeHostConnectionListener(GXIHostConnectionListener l);

	GXIOIA getOIA();

	int getSeqScreenNumber();

	long getSeqScreenNumberTick();

	void writeTraceComment(int event, String comment);
	
	void setCommunicationListener(GXTICommunicationListener listener);
}
