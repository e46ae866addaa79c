package com.norsaro.applinx.server.core;

public interface GXICommunicationHandlerListener {

	// Sent to all listeners, when a new client connects
	void newClientConnected(GXICommunicationHandler source);

	// Sent to all listeners, when a client disconnects.
	void clientDisconncted(GXICommunicationHandler source, boolean reusedByOtherClient);

}
