/*
 * Checks whether the local WS-Stack library version is compatible with the version reported by a
 * remote Version SOAP service. The endpoint URL is built from host, port and application name, the
 * generated stub fetches the version text, a regex pulls out the dotted number, and the two
 * versions are compared. The remote version is cached after the first successful fetch until
 * resetVersion is called, so later calls ignore their host arguments while it is cached.
 */
package com.norsaro.applinx.server.runtime.webservices.version.common;

import com.norsaro.applinx.common.designtime.exceptions.GXWsStackException;
import com.norsaro.applinx.server.runtime.webservices.version.generated.ExceptionException0;
import com.norsaro.applinx.server.runtime.webservices.version.generated.VersionStub;
import com.norsaro.util.GXLog;
import com.norsaro.util.net.GXNetworkingUtil;
import com.norsaro.util.version.GXVersion;
import com.zallador.wsstack.Version;

import java.net.ConnectException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GXWSStackVersion
{	
	private static final String VERSION_EPR = "http://{0}:{1}/{2}/services/Version.VersionHttpSoap12Endpoint/";
	/**
	 * IPv6 literals must be bracketed in a URL; the placeholders are host, port and application
	 * name.
	 */
	private static final String VERSION_EPR_IPV6 = "http://[{0}]:{1}/{2}/services/Version.VersionHttpSoap12Endpoint/";
	
	private GXVersion m_version;

	private GXVersion getRemoteVersion(String host, int port, String applinxName) throws RemoteException, ExceptionException0
	{
		String eprVersion = GXNetworkingUtil.isIPv6Address(host) ? VERSION_EPR_IPV6 : VERSION_EPR;
		// The port is passed as a string so MessageFormat does not apply number grouping, which
		// would turn 2380 into "2,380".
		VersionStub stub = new VersionStub(MessageFormat.format(eprVersion, host, Integer.toString(port), applinxName));		
		String versionString = stub.getVersion().get_return();
		return extractVersion(versionString);
	}
	
	private GXVersion extractVersion(String versionString)
	{
		GXVersion version = null;
		Pattern p = Pattern.compile("(\\d+.\\d+.\\d+.\\d)");  
		Matcher m = p.matcher(versionString);
		if(m.find())
		{
			version = new GXVersion(m.group(1));
		}
		
		return version;			
	}
	
	/**
	 * Compares the local WS-Stack version with the remote one 
	 * @return true if the first two version numbers are equal or the local major version is not greater than the
	 * remote one, otherwise - false
	 */
	public boolean isValidWSS(String host, int port, String applinxName) throws GXWsStackException	
	{
		GXVersion localWssVersion = getLocalWssVersion();
		GXVersion version = getVersion(host, port, applinxName);
		// Null comes from a failed non-connection fetch or a version string the regex could not
		// match, and both count as invalid.
		if (version == null)
		{
			return false;
		}
		return compareWSSVersions(localWssVersion, version);
	}

	protected boolean compareWSSVersions(GXVersion localWssVersion, GXVersion remoteWssVersion)
	{
		// For example, local 9.12 and remote 10.3 differ, but 9 <= 10 gives true with no warning;
		// local 11.0 and remote 10.5 give false and log a warning.
		boolean isVersionsTheSame = localWssVersion.getVersionNumberPart(0) == remoteWssVersion.getVersionNumberPart(0) && 
		localWssVersion.getVersionNumberPart(1) == remoteWssVersion.getVersionNumberPart(1);
		boolean isLocalVersionValid = localWssVersion.getVersionNumberPart(0) <= remoteWssVersion.getVersionNumberPart(0);
		if(!isVersionsTheSame && !isLocalVersionValid)
		{
			GXLog.warning(getClass(), MessageFormat.format("Wsstack version mismatch - local version is {0}, remote version is {1}", 
					localWssVersion, remoteWssVersion));
		}
		return isVersionsTheSame || isLocalVersionValid;
	}
	
	private GXVersion getVersion(String host, int port, String applinxName) throws GXWsStackException
	{
		// A failed fetch leaves the cache null, so the next call tries the remote service again.
		if (m_version == null)
		{
			try
			{
				m_version = getRemoteVersion(host, port, applinxName);					
			}
			catch (Exception ex)
			{
				GXLog.exception(this, ex, ex.getMessage());
				// A connection failure is detected up to two cause levels deep and rethrown; any
				// other exception is only logged and the method returns null.
				if (ex instanceof ConnectException || ex.getCause() instanceof ConnectException ||
								(ex.getCause() != null && ex.getCause().getCause() instanceof ConnectException))
				{
					throw new GXWsStackException(MessageFormat.format("{0}. Make sure that the WS-Stack " +
						"web application is up and running, or disable the WS-Stack via the ApplinX server" +
						" properties until the problem is solved.", ex.getMessage()), ex,
						10000);
				}
			}
		}
		
		return m_version;	
	}
	
	public void resetVersion()
	{
		// Forces the next isValidWSS call to fetch the remote version again.
		m_version = null;
	}
	
	public GXVersion getLocalWssVersion()
	{
		// The local version goes through the same regex extraction as the remote one.
		return extractVersion(Version.getVersion());
	}	
}
