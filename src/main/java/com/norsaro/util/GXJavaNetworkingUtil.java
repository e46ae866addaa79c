package com.norsaro.util;

import com.norsaro.util.net.GXNetworkingUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This utility class provides networking utility methods.
 */
public class GXJavaNetworkingUtil extends GXNetworkingUtil
{
	/**
	 * Gets localhost name.
	 *
	 * @return the localHost name.
	 * @throws UnknownHostException if failed to get host name.
	 */
	public static String getLocalHostName() throws UnknownHostException
	{
		InetAddress addr;

		// Throws UnknownHostException when the local host name cannot be resolved to an address.
		addr = InetAddress.getLocalHost();

		return addr.getHostName();
	}
	public static final String LOCALHOST = "localhost";

	/**
	 * This function checks if the host name resolves to a loopback address.
	 *
	 * @param hostName
	 *		  the host name without the port.
	 * @throws UnknownHostException
	 * 		  if the hostName is unknown host.
	 * @return <code>true</code> if hostname resolves to a loopback address.
	 */
	public static boolean isLocalHostName(String hostName) throws UnknownHostException
	{
		InetAddress addr;

		// The name is resolved, which may do a DNS lookup; a null or empty name resolves to the
		// loopback address.
		addr = InetAddress.getByName(hostName);

		// Only loopback addresses count, so the host's own non-loopback interface address returns
		// false.
		return addr.isLoopbackAddress();
	}
}
