/*
 * Callbacks for sequence number advances, stops by the host and device name changes.
 */
package com.norsaro.emulation;

public interface GXIHostConnectionListener
{
	void onAdvancedSeqNumber();

	void onStopByHost();

	void onSetDeviceName(String deviceName);
}
