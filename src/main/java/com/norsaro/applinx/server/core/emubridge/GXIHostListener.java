/*
 * Single-method callback interface whose implementers receive onStopByHost.
 */
package com.norsaro.applinx.server.core.emubridge;

public interface GXIHostListener
{
	public void onStopByHost();
}
