/*
 * Defines the contract for a client-side transport: pick a handler whose acceptsURL matches,
 * connect it, exchange request objects for response objects through doMessageExchange, and close
 * it. The local handler and the HTTPS redirector handler implement it.
 */
package com.norsaro.applinx.common.message;

public interface GXIClientMessageHandler {
	public void connect(String serverAddress, String port)
		throws GXCannotConnectException;

	public void connect(String serverAddress, int port)
		throws GXCannotConnectException;

	public void connect(String serverURL) throws GXCannotConnectException;
	public void close();
	public boolean isConnected();
	public boolean isConnectedToLocalHost();
	public Object doMessageExchange(Object request)
		throws GXCommunicationException, IllegalStateException;

	public boolean acceptsURL(String url);
	public void setClientId(String clientId);
	public String getClientId();
}
