/*
 * Callbacks for a change in the OIA and for disposal of the emulation.
 */
package com.norsaro.emulation;

public interface GXIOIAListener
{
	void onOIAChanged();

	void onEmulationDisposed();
}
