package com.norsaro.emulation_common.display.protocols.natux;

import com.norsaro.util.GXRectangle;

import java.awt.Color;

/**
 * A window of a natux host screen.
 */
public interface GXIOutboundWindow
{
	public GXRectangle getBounds();

	public String getTitle();

	public Color getColor();

	public boolean hasBorder();

	public Object clone();
}
