/*
 * Adds HTTPS support to the HTTP redirector handler by installing a URL protocol handler once,
 * when the class is first loaded. The static block picks a loader from the JVM vendor and version
 * and stores any failure instead of throwing it, so loading the class does not fail. Every later
 * connect call checks that stored failure and rethrows it as GXCannotConnectException before
 * delegating to the inherited connection logic.
 */
package com.norsaro.applinx.common.message;

import java.net.URL;
import java.net.URLStreamHandlerFactory;
import java.security.Provider;
import java.security.Security;
import java.util.Properties;

public class GXHttpsRedirectorMessageHandler extends GXHttpRedirectorMessageHandler
{
	/**
	 * Written only by the static initializer and read by connect; it stays null when loading
	 * succeeded or when java.version was absent.
	 */
	private static Exception m_exceptionThrownAtDriverLoad = null;

	static
	{
		String vendor = System.getProperty("java.vendor");
		String jvm_version_string = System.getProperty("java.version");
		
		if (jvm_version_string != null)
		{
			// Keeps at most three characters: "1.8.0_292" becomes "1.8", giving 1.8, and "17"
			// gives 17.0, so later versions also pass the 1.2 check.
			double jvm_version = new Double(jvm_version_string.substring(0, Math.min(3, jvm_version_string.length()))).doubleValue();		
			try
			{
				// The vendor check comes first, so a Microsoft JVM uses its own factory at any
				// version; other JVMs below 1.2 load nothing.
				if (vendor.indexOf("Microsoft") != -1)
					loadMicrosofHttpsHandler();			
				else if (jvm_version >= 1.2)
					loadJSSEHandler();
			}
			catch (Exception e)
			{
				m_exceptionThrownAtDriverLoad = e;
			}
		}
	}


	public void connect(String serverURL) throws GXCannotConnectException
	{
		if (m_exceptionThrownAtDriverLoad != null)
			throw new GXCannotConnectException("Error loading HTTPS protocol handler: ", m_exceptionThrownAtDriverLoad);
		
		super.connect(serverURL);
	}

	public void connect(String serverAddress, String port) throws GXCannotConnectException 
	{
		connect("https://" + serverAddress + ":" + port);
	}

	private static void loadMicrosofHttpsHandler() throws GXCannotConnectException
	{
		try
		{
			Class classFactory = Class.forName("com.ms.net.wininet.WininetStreamHandlerFactory");
		
			if (classFactory != null)
			{
				URLStreamHandlerFactory factory = (URLStreamHandlerFactory) classFactory.newInstance();
				// URL.setURLStreamHandlerFactory may be called at most once per JVM; a second call
				// throws an Error, which the Error handler below discards.
				URL.setURLStreamHandlerFactory(factory);
			}
		}
		catch (Exception e)
		{
			throw new GXCannotConnectException(e.getMessage(), e);
		} catch (Error e)
		{
		}			
	}
	
	private static void loadJSSEHandler() throws GXCannotConnectException
	{
		try
		{
			Properties sysProps = System.getProperties();
			// The new Properties takes the current system properties as defaults, so existing
			// properties stay visible while the handler package is added on top.
			Properties newProps = new Properties(sysProps);
			// Replaces any value java.protocol.handler.pkgs already had instead of appending to
			// it.
			newProps.put("java.protocol.handler.pkgs","com.sun.net.ssl.internal.www.protocol");
			System.setProperties(newProps);

			// A SunJSSE provider that is already registered is left in place, and no second one is
			// added.
			if (Security.getProvider("SunJSSE") == null)
			{
				Class sunFactory = Class.forName("com.sun.net.ssl.internal.ssl.Provider");
				Provider provider = (Provider) sunFactory.newInstance();
				Security.addProvider(provider);			
			}
		}
		catch (Exception e)
		{
			throw new GXCannotConnectException(e.getMessage(), e);
		}
	}

	public boolean acceptsURL(String url)
	{
		if (url.startsWith("https://"))
			return true;
		else
			return false;
	}
}
