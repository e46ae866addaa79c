/*
 * Asks one server for its load factor on a separate thread. run() opens a new message handler for
 * the URL, sends a "GetLoadFactor" request and keeps the returned number in a volatile field that
 * getLoadFactor() reads from other threads. Communication failures are swallowed, so the field
 * keeps -1. The balancer is woken once it reports all servers checked.
 */
package com.norsaro.ci;

import com.norsaro.applinx.common.message.GXClientMessageHandlerFactory;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.applinx.common.message.GXIClientMessageHandler;
import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;

public class GXLoadBalanceThread extends Thread {
	
	private String m_url;
	private GXLoadBalancer m_loadBalancer;
	/**
	 * Stays -1 until the server answers, and also when the query fails; -1 means "no result".
	 */
	private volatile long m_loadFactor = -1;
	
	public GXLoadBalanceThread(String serverURL, GXLoadBalancer lb){
		m_url = serverURL;
		m_loadBalancer = lb;
	}
	
	/**
	 * The last thread to report wakes the balancer early instead of letting it wait the full
	 * timeout.
	 */
	public void run(){
		m_loadFactor = getServerLoadFactor();
		if(m_loadBalancer.isAllServersChecked()){
			m_loadBalancer.wakeUp();
		}
	}
	
	protected long getServerLoadFactor(){
		long loadFactor = -1;
		GXIClientMessageHandler client = GXClientMessageHandlerFactory.getMessageHandler(m_url);
		try {
			client.connect(m_url);
			loadFactor = callServer(client);
		} catch (GXCommunicationException e) {}
		return loadFactor;
	}
	
	protected long callServer(GXIClientMessageHandler client) throws GXCommunicationException {
    	GXCommonRequestMessage request = new GXCommonRequestMessage("GetLoadFactor",null);
		GXCommonResponseMessage response = (GXCommonResponseMessage)client.doMessageExchange(request);
		// The response data is cast to Long; a different or null value throws out of run() before
		// m_loadFactor is set, so it stays -1.
		return (((Long)response.getResponseData()).longValue());
		
    }
	
	public long getLoadFactor(){
		return m_loadFactor;
	}
	
	public String getURL(){
		return m_url;
	}

}
