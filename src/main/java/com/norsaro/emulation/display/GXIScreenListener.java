package com.norsaro.emulation.display;

import com.norsaro.util.GXPosition;

/**
 * Screen update listener interface.
 * <p>To get notified about screen updates, add your Listener to the host 
 * connection using {@link com.norsaro.emulation.display.GXIDisplayHostConnection#addScreenListener}.
 */ 
public interface GXIScreenListener
{

	/**The type of screen update that happended was triggered by the user. Some 
	 * user action (e.g. keyboard input, or copy/paste) occured.
	 */
	public final static int UPDATE_TYPE_USER = 0;

	/**The type of screen update that happened was triggered by the host program.
	 */
	public final static int UPDATE_TYPE_HOST = 1;
  
	/**Called every time part of of whole screen has changed
	 * @param invalidBeg the first character position that changed
	 * @param invalidEnd the last character position that changed
	 * @param type the type of update that occured. This information may be needed if you need to
	 *  			distiguish between a host screen refresh and local user input (e.g. during session recording)
	 */
	void onScreenChanged(GXPosition invalidBeg, GXPosition invalidEnd, int type);

	/**The host disconnected and the presentation space should be disposed
	 */
	void onEmulationDisposed();
}
