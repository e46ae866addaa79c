/*
 * Lets a request be switched into debug mode and checked for it; setDebugMode takes no argument,
 * so the interface gives no way to clear the mode.
 */
package com.norsaro.applinx.baseobject;

public interface GXDebuggableRequest {

	void setDebugMode();
	
	boolean isDebugMode();
}
