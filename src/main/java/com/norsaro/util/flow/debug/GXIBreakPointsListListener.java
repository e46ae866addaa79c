/*
 * Callback receiving an event whose source is the changed breakpoint list.
 */
package com.norsaro.util.flow.debug;

import java.util.EventListener;
import java.util.EventObject;

public interface GXIBreakPointsListListener extends EventListener
{

	public void listChanged(EventObject object); 
	
}
