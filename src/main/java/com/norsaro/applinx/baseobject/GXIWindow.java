package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXRectangle;

/**
 * Read-only view of one window on a host screen.
 */
public interface GXIWindow {

	// CHECKSTYLE:OFF
	
	/**
	 * get window title.
	 *
	 * @return title.
	 */
	String getTitle();

	/**
	 * window bounds.
	 *
	 * @return window bounds.
	 */
	GXRectangle getBounds();

	/**
	 * whether bounds include border.
	 */
	boolean isBoundsIncludeBorder();
	
	// CHECKSTYLE:ON	

}
