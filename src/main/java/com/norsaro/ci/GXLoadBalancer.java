/*
 * Keeps a list of server URLs and picks the least loaded one. getAvailableServer starts one
 * GXLoadBalanceThread per URL and waits on this object's monitor until wakeUp notifies it or the
 * timeout runs out. It then stops the threads and returns the URL whose thread reports the
 * smallest load factor that is not negative. The thread list is rebuilt on every call and is read
 * by index alongside the URL list, so the two have to stay the same size between starting the
 * threads and reading their results.
 */
package com.norsaro.ci;

import com.norsaro.applinx.common.ci_interfaces.GXILoadBalancer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

public class GXLoadBalancer implements GXILoadBalancer{
	
	protected Vector m_urls;
	protected Vector m_threads = null;
	private long     m_maxLoadFactor = -1;
	/**
	 * Wait limit in milliseconds, passed to Object.wait; the default is one minute.
	 */
	private long     m_loadBalancingTimeout = 60000;
	
	public GXLoadBalancer() {}
	
	public GXLoadBalancer(String [] serversURLs){
		setServers(serversURLs);
	}
	
	public GXLoadBalancer(String fileName){
		setConfigFile(fileName);
	}
	
	public void addServerURL(String serverURL){
		if(m_urls == null)
			m_urls = new Vector();
		m_urls.addElement(serverURL);
	}
	
	public String [] getServers(){
		int serverCount = (getServerCount());
		String servers[] = new String[serverCount];
		for(int i=0;i<serverCount;i++){
			servers[i] = m_urls.elementAt(i).toString();
		}
		
		return servers;
	}
	
	/**
	 * Replaces any existing list. A null array leaves an empty list rather than a null one.
	 */
	public void setServers(String [] serverURLs){
		m_urls = new Vector();
		if(serverURLs != null){
			for(int i=0;i<serverURLs.length;i++){
				m_urls.addElement(serverURLs[i]);
			}
		}
	}
	
	public void removeAllServerURLs(){
		if(getServerCount() > 0)
			m_urls.removeAllElements();
	}
	
	/**
	 * Every line of the file is added as a URL, blank lines included. A read failure is ignored,
	 * and any lines read before it stay in the list.
	 */
	public void setConfigFile(String configFile){
		try(BufferedReader br = new BufferedReader(new FileReader(configFile))){
				String line;
				while ((line = br.readLine()) != null) {
					addServerURL(line);
				}
		}catch(Exception e){}
	}
	
	public void setWaitForResponseTimeout(long timeout){
		m_loadBalancingTimeout = timeout;
	}
	
	public long getWaitForResponseTimeout(){
		return m_loadBalancingTimeout;
	}
	
	

	/**
	 * With no servers, no threads are started and the result is the empty string. An interrupt
	 * also ends the wait early.
	 */
	public String getAvailableServer(){
		if(getServerCount() > 0){
			initializeThreads();
			synchronized(this) {
				try {wait(m_loadBalancingTimeout);}catch(InterruptedException ex) {};
			}
			stopWaitingForServersResponses();
		}
		return findMinimalLoadFactorServer();
	}
	
	protected int getServerCount(){
		return m_urls == null ? 0 : m_urls.size();
	}
	
	protected String getServerURLAt(int i){
		return (String)m_urls.elementAt(i);
	}
	
	protected void removeServerURLAt(int i){
		if(getServerCount() > i)
			m_urls.removeElementAt(i);
	}
	
	protected synchronized void wakeUp(){
		notify();
	}
	
	protected void initializeThreads(){
		m_threads = new Vector();
		for(int i=0;i<getServerCount();i++){
			String url = getServerURLAt(i);
			GXLoadBalanceThread thread = new GXLoadBalanceThread(url,this);
			m_threads.addElement(thread);
			thread.start();
		}
	}
	
	protected synchronized void stopWaitingForServersResponses(){
		if(m_threads != null){
			for(int i=0;i<m_threads.size();i++){
				((GXLoadBalanceThread)m_threads.elementAt(i)).stop();
			}
		}
	}

	/**
	 * Entries with a load factor of -1 are skipped. For example, factors 5, -1 and 3 select the
	 * third URL. Because the comparison is strict, a tie keeps the earlier server.
	 */
	private String findMinimalLoadFactorServer() {
		String lowestServer = "";
		long maxLoadFactor = -1;
		long currentLoadFactor = -1;
		for(int i=0;i<getServerCount();i++){
			GXLoadBalanceThread currentThread = (GXLoadBalanceThread)m_threads.elementAt(i);
			currentLoadFactor = currentThread.getLoadFactor();
			if(currentLoadFactor > -1){
				if((currentLoadFactor < maxLoadFactor) || maxLoadFactor == -1){
					maxLoadFactor = currentLoadFactor;
					lowestServer = currentThread.getURL();
				}
			}
		}
		return lowestServer;
	}

	/**
	 * This is true only when there is one thread per URL and none of them still reports -1.
	 */
	protected boolean isAllServersChecked() {
		boolean allChecked = m_threads.size() == m_urls.size();
		if(allChecked){
			for(int i=0;i<m_threads.size();i++){
				if(((GXLoadBalanceThread)m_threads.elementAt(i)).getLoadFactor() == -1){
					return false;
				}
			}
		}
		return allChecked;
	}
}
