package com.norsaro.applinx.server.core;

import com.norsaro.util.recycle.Stoppable;

/**
 * A handler is also Stoppable, so the recycling code can stop it.
 */
public interface GXICommunicationHandler extends Stoppable {

	// Get the client Id of messages handled by this communication handler
	public String getClientId();

	// Add a listener to the communication handler. A communication handler can
	// have more listeners
	public void addListener(GXICommunicationHandlerListener listener);

	public void removeListener(GXICommunicationHandlerListener listener);

}
