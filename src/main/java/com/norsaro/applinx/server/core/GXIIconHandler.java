/*
 * Adds or removes an icon and shows balloon messages on it.
 */
package com.norsaro.applinx.server.core;

public interface GXIIconHandler
{
	void delIcon();

	void addIcon();

	void showBalloon(String message);
}
