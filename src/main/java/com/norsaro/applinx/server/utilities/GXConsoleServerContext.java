/*
 * Acts as a client-side server model for a command-line tool: each server operation is forwarded
 * to one batch communication handler, and application contexts are cached locally by GUID.
 * connectAndAuthenticate must run first; it opens the session, registers a resolver strategy on
 * the handler's input stream and fills the cache from the server's application list. Lookups by
 * GUID or name read only the cache, while the add, import, replace, rename and delete methods
 * update it after the server call returns. Several query methods log server failures and return a
 * fallback value instead of throwing, and disconnect ends the session.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.exceptions.GXCentraSiteException;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXCentraSiteSupportedResponse;
import com.norsaro.applinx.common.designtime.message.GXConvertGxzToGxarResponse;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXImportApplicationResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.message.GXKeystoreManagerReply;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXIServerContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXCertificateConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GXConsoleServerContext implements GXIServerContext {
	/**
	 * Keyed by application GUID; filled by connectAndAuthenticate and by the methods that add,
	 * import, replace or rename applications.
	 */
	protected Map<String, GXIApplicationContext> m_cache = new HashMap<String, GXIApplicationContext>();
	
	/**
	 * One handler per context, created with it; every server call in this class goes through it.
	 */
	private final GXAbstractCommunicationHandler m_communicator = new GXBatchCommunicationHandler();
	
	protected GXAbstractCommunicationHandler getCommunicator() {
		return m_communicator;
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#getApplication(java.lang.String)
	 */
	public GXIApplicationContext getApplication(String guid) {
		return m_cache.get(guid);
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#getApplications()
	 */
	public List<GXIApplicationContext> getApplications() {	
		// A new list is returned, so adding to or removing from it leaves the cache unchanged.
		return new ArrayList<GXIApplicationContext>(m_cache.values());
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#getGuid()
	 */
	public String getGuid() {		
		// The console context has no GUID of its own.
		return null;
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#getName()
	 */
	public String getName() {		
		// Fixed display name; nothing is asked of the server.
		return "TestServer";
	}

	public List<String> getOdbcDsns() throws GXDesignTimeException, GXDataRetrievalException {
		throw new UnsupportedOperationException("Not implemented");
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#getState()
	 */
	public GXIServerContext.GXServerState getState() {		
		throw new UnsupportedOperationException("Not implemented");
	}

	
	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#isRelativeFileExists(java.lang.String)
	 */
	public boolean isRelativeFileExists(String fileName) {
		try {
			// A server failure is logged and reported as false, so callers cannot tell it apart
			// from a missing file.
			return getCommunicator().isRelativeFileExists(fileName);
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return false;
		}
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#getServerConfiguration()
	 */
	public GXServerConfiguration getConfiguration() {
		try {
			// Returns null on failure rather than throwing, unlike getServerConfiguration, which
			// lets the same exception propagate.
			return getCommunicator().getServerConfiguration();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return null;
		}
	}
	public GXServerConfiguration updateServerConfiguration(GXServerConfiguration serverConfiguration) throws GXDesignTimeException {
		return getCommunicator().updateServerConfiguration(serverConfiguration);
	}

	public GXIHostConfiguration updateHostConfiguration(GXIHostConfiguration config) throws GXDesignTimeException, GXDataRetrievalException {
		return getCommunicator().updateHostConfiguration(config);
	}
	
	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#addApplication(com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration)
	 */
	public void addApplication(GXApplicationConfiguration configuration) throws GXDesignTimeException {
		// A GUID already in the cache is skipped silently, with no server call and no refresh of
		// the cached context.
		if(m_cache.containsKey(configuration.getGuid())){
			return;
		}
		GXApplicationDescriptor descriptor = getCommunicator().addApplicationConfiguration(configuration);
		addApplicationContext(descriptor);
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#deleteApplication(com.norsaro.applinx.common.designtime.model.GXIApplicationContext, boolean, boolean)
	 */
	public void deleteApplication(GXIApplicationContext application, boolean deleteHost, boolean deleteFiles) {
		try {
			getCommunicator().deleteApplication(application, deleteHost, deleteFiles);
			// The cache entry is removed only when the server call succeeds; on failure the error
			// is logged and the application stays cached.
			m_cache.remove(application.getGuid());
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}
	}	
	
	public void connectAndAuthenticate(String serverAddress, int serverPort, String user, String password) throws GXDesignTimeException, GXCommunicationException {
		getCommunicator().connectAndAuthenticate(serverAddress, serverPort, user, password);
		// Registered after authentication succeeds and before the application list is read, with
		// this context passed to the strategy.
		getCommunicator().getInputStream().registerStrategy(new GXConsoleApplicationContext.ResolverStrategy(this));
		List<GXApplicationDescriptor> applications = getCommunicator().getApplications();
		// Each returned descriptor becomes a cached context; a GUID already present is replaced by
		// the new context.
		for (GXApplicationDescriptor descriptor : applications) {
			addApplicationContext(descriptor);
		}
	}


	protected void addApplicationContext(GXApplicationDescriptor descriptor) {
		// Map.put overwrites, so adding a GUID a second time swaps in a context built from the
		// newer descriptor.
		m_cache.put(descriptor.getGuid(), new GXConsoleApplicationContext(this ,descriptor));
	}


	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#getApplicationByName(java.lang.String)
	 */
	public GXIApplicationContext getApplicationByName(String applicationName) {
		Collection<GXIApplicationContext> apps = m_cache.values();
		for (GXIApplicationContext applicationContext : apps) {
			// Linear scan with an exact, case-sensitive name match; if names repeat, which one
			// wins depends on the HashMap's unspecified iteration order.
			if(applicationContext.getName().equals(applicationName))
				return applicationContext;
		}
		return null;
	}

	public GXIDisplayHostConfiguration getHostByName(String hostName) {
		List<GXIDisplayHostConfiguration>hosts = null;
		try {
			// Unchecked cast of the handler's wildcard list; a failed fetch returns null, the same
			// result as no matching host.
			hosts = (List<GXIDisplayHostConfiguration>) getHosts();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return null;
		}
		for (GXIDisplayHostConfiguration host : hosts) {
			if(host.getName().equals(hostName)) 
				return host;
		}
		return null;
	}	
	
	public List<?> getHosts() throws GXDesignTimeException {
		return getCommunicator().getHosts();
	}

	/**
	 * Falls back to the local com.norsaro.gxhome system property when the server cannot be asked.
	 */
	public String getServerHomeDirectory() {
		try {
			return getCommunicator().getGXHomeForLocalServer();
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return GXSystem.getProperty("com.norsaro.gxhome");
		}
	}

	public void disconnect() {
		GXWorkbenchRequestMessage request = new GXWorkbenchRequestMessage("Disconnect");
		try {
			// Any exception from the disconnect message is swallowed, and the finally block still
			// closes the handler whether or not the server answered.
			getCommunicator().doClientMessageExchange(request);
		} catch (Exception e) {
			return;
		} finally {
			getCommunicator().close();
		}
	}
	

	/**
	 * @throws GXDataRetrievalException 
	 * @throws GXDesignTimeException 
	 * @see com.norsaro.applinx.common.designtime.model.GXIServerContext#renameHost(java.lang.String, java.lang.String)
	 */
	public void renameHost(String guid, String renamedHost) throws GXDesignTimeException, GXDataRetrievalException {
		getCommunicator().renameHost(guid, renamedHost);
	}

	public GXImportApplicationResponse importApplication(GXImportRequest req) throws GXDesignTimeException, GXDataRetrievalException {
		GXImportApplicationResponse importRes = getCommunicator().importApplication(req);
		// The imported application is cached at once, so later lookups by name or GUID find it.
		GXApplicationDescriptor desc = importRes.getAppDescriptor();
		addApplicationContext(desc);

		return importRes;
	}

	public GXApplicationDescriptor replaceApplication(GXImportRequest req) throws GXDesignTimeException, GXDataRetrievalException {
		GXApplicationDescriptor desc = getCommunicator().replaceApplication(req);
		// The replacement is cached under the returned GUID, overwriting any earlier context for
		// it.
		addApplicationContext(desc);
		
		return desc;
	}	

	public GXApplicationDescriptor renameApplication(String guid, String renamedAppName) throws GXDesignTimeException, GXDataRetrievalException {
		GXApplicationDescriptor desc = getCommunicator().renameApplication(guid, renamedAppName);
		// The context is rebuilt from the returned descriptor so the cached name matches; the
		// entry for the passed GUID is replaced only if the descriptor keeps that GUID.
		m_cache.put(desc.getGuid(), new GXConsoleApplicationContext(this, desc) );
		return desc;
	}

	public GXConvertGxzToGxarResponse convertGxzToGxar(GXFileMessage gxzFile) throws GXDesignTimeException, GXCommunicationException {
		return getCommunicator().convertGxzToGxar(gxzFile);
	}

	/**
	 * Unlike getConfiguration, errors reach the caller here.
	 */
	public GXServerConfiguration getServerConfiguration() throws GXDesignTimeException, GXDataRetrievalException {
		return getCommunicator().getServerConfiguration();
	}

	public GXKeystoreManagerReply addCertificate(GXFileMessage fileMsg) throws Exception {
		return getCommunicator().addCertificate(fileMsg);
	}

	public GXKeystoreManagerReply getCertificates() throws Exception {
		return getCommunicator().getCertificates();
	}

	public GXKeystoreManagerReply removeCertificates(List<GXCertificateConfiguration> certificates) throws Exception {
		return getCommunicator().removeCertificates(certificates);
	}

	
	public boolean isAvailablePort(int port) {
		try {
			// A failed check is logged and reported as the port being unavailable.
			return getCommunicator().isAvailablePort(port);
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return false;
		}
		
	}

	public String getProperty(String propertyKey, String def) {
		try {
			String val = getCommunicator().getProperty(propertyKey);
			// A null value from the server and a failed call both yield the caller's default.
			if(val ==null)
				return def;
			return val;
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			return def;
		}
	}
	
	public GXCentraSiteSupportedResponse isCentraSiteSupported() throws GXDataRetrievalException, GXDesignTimeException, GXCentraSiteException
	{
		return getCommunicator().isCentraSiteSupported();
	}
	
}
