package com.norsaro.emulation.display;

import com.norsaro.emulation.GXIEmulationObject;

public interface GXIHostScreen extends GXIEmulationObject
{

	/**
	 * Returns the number of rows of the current presentation space.
	 */
	public int getRowCount();

	/**
	 * Returns the number of columns of the current presentation space.
	 */
	public int getColumnCount();

	/**
	 * Returns the current cursor position.
	 */
	public int getCursorPosition();

	/**
	 * True when the display was marked changed for this screen.
	 */
	public boolean getDisplayChanged();

	/**
	 * Returns the content of the current presentation space.
	 */
	public char[] getScreenBuffer();
	
	/**
	 * These buffers are returned as held, so callers writing into them change the screen object.
	 */
	public byte[] getFieldAttrBuffer();
	
	public byte[] getEAB();
	
	public byte[] getEabColor();

	public byte[] getOriginalHostBuffer();
}
