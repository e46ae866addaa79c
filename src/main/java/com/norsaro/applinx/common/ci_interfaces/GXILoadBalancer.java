package com.norsaro.applinx.common.ci_interfaces;

/**
 * Chooses a server URL from a pool. getAvailableServer may block until a server is free or the
 * wait timeout expires.
 */
public interface GXILoadBalancer
{
	/**
	 * Sentinel value meaning that no server answered within the wait period.
	 */
	public static final int NO_RESPONSE = -1;

	/**
	 * Default wait in milliseconds: 60 * 1000 = 60000, which is one minute.
	 */
	public static final int DEFAULT_WAIT_FOR_LOAD_BALANCING = 60 * 1000;

	/** 
	 * Add a new server (i.e. http://host:port/Rest) to pool. This function first checks that the server string is not empty or null,
	 * then it tests if the server is currently available. If the test succeeds the server gets added 
	 * to pool else an IllegalStateException is thrown. 
	 * To remove server from pool, use setServers method. <BR>
	 *  
	 *
	 * @param serverURL The JNDI name/URL of the server
	 *
	 *  @exception java.lang.IllegalStateException The server could not be contacted 
	 *
	 *  @exception java.lang.IllegalArgumentException The server parameter is null or empty 
	 *
	 */
	public void addServerURL(String serverURL);

	/**
	 * Servers currently in the pool. setServers replaces the whole list and is the only documented
	 * way to remove a server.
	 */
	public String[] getServers();

	public void setServers(String[] servers);

	/** 
	 * Set configuration file to use. This must be done prior to any server addition. 
	 * 
	 * @param configFilePath
	 */
	public void setConfigFile(String configFilePath);

	/**
	 * How long getAvailableServer waits for a server, in milliseconds to match
	 * DEFAULT_WAIT_FOR_LOAD_BALANCING.
	 */
	public long getWaitForResponseTimeout();

	public void setWaitForResponseTimeout(long waitTimeout);

	/**
	 * Get a random server (from list specified). If no server is available, this function will
	 * block current call until a server is available or timeout expired.
	 */
	public String getAvailableServer();
}
