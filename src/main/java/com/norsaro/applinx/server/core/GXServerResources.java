/*
 * Holds the shared resources of one running server: the users table, the application manager, the
 * security and permission managers, the network acceptors, a worker pool, the authentication
 * managers and the encryption settings. Application contexts are built lazily per application GUID
 * from the configuration and cached in a map, and deleteApplication drops both the application and
 * its cached context. initAuthenticationManager must run before getAuthenticationManager returns
 * anything but null. Connecting communication handlers are announced to the registered handler
 * listeners and, when they are listeners themselves, join that set until they disconnect.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXSMTPConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLogConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceLookup;
import com.norsaro.applinx.common.runtime.GXIUserConnectionListener;
import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.common.security.SecurityManagerException;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.server.acceptors.GXIAcceptor;
import com.norsaro.applinx.server.acceptors.GXRedirectorSocketAcceptor;
import com.norsaro.applinx.server.core.maintenance.GXMaintenanceTaskExecuter;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXLog4jConfigurator;
import com.norsaro.core_tech.server.GXHost;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;
import com.norsaro.util.authentication.GXIAuthenticationManager;
import com.norsaro.util.authentication.ntauth.GXNTAuthenticationManager;
import com.norsaro.util.cryptography.GXEncryptionStringUtil;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.mail.GXDefaultMailSender;
import com.norsaro.util.mail.GXIMailSender;
import com.norsaro.util.recycle.Stoppable;
import com.norsaro.util.recycle.pool.WorkerPool;
import com.norsaro.xmldatabind.GXXmlbindException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GXServerResources implements GXIServerResources {
	/**
	 * Values meant for mServerState.
	 */
	public static final int SERVER_STATE_INITIALIZING = 0;

	public static final int SERVER_STATE_RUNNING = 1;

	public static final int SERVER_STATE_CLOSING = 2;

	public static final int SERVER_TYPE_APPLINX = 0;

	public static final int LOG_FILE_CHARS = 10 * 1000;

	/**
	 * Number of attempts addRedirectorAcceptors makes to bind one application's redirector port
	 * before it gives up on that application.
	 */
	private static final int NUM_OF_REDIRECTOR_SOCKET_RETRIES = 5;

	public GXUsersTable usersTable;

	public GXApplsManager applManager;

	/**
	 * Application contexts keyed by application GUID, filled lazily by getApplicationContext and
	 * getApplicationContexts. An entry stays until deleteApplication removes it, even after its
	 * application leaves the configuration.
	 */
	private final Map<String, GXIApplicationContext> m_applicationContexts = new HashMap<String, GXIApplicationContext>();

	/**
	 * Source of getNewUserIDString; incrementAndGet hands each caller a distinct value, starting
	 * at 1.
	 */
	private final AtomicInteger internalUserCount = new AtomicInteger(0);

	public int mServerState;

	public GXServer mServer;

	private final WorkerPool workerPool = new WorkerPool();

	public int serverType = SERVER_TYPE_APPLINX;

	public List<GXIAcceptor> acceptors;

	public GXServerControl inactiveCleaner = null;

	public GXHostKeys hostKeys;

	public String serverStarted;

	public int historyUsers = 0;

	public ThreadGroup emulatorReaders;

	private final GXSecurityManager m_security;

	private final GXPermissionManager m_permissions;

	private final GXReferenceLookup m_refLookup = new GXReferenceLookup();

	private final GXMaintenanceTaskExecuter m_maintenanceManager = new GXMaintenanceTaskExecuter(1);

	private boolean m_isEncryptionEnabled = false;

	private String m_dataEncryptionKey = null;

	private String m_fileHashingAlgorithm = null;

	private String m_fileSignatureKey = null;

	/**
	 * Chosen by initAuthenticationManager from a system property, while m_basicAuthManager is
	 * always the basic implementation.
	 */
	private GXIAuthenticationManager m_authManager;
	private GXIAuthenticationManager m_basicAuthManager;

	/**
	 * Handler listeners, notified through the container's proxy in newClientConnected and
	 * clientDisconncted.
	 */
	private final GXListenersContainer<GXICommunicationHandlerListener> m_handlerListeners = new GXListenersContainer<GXICommunicationHandlerListener>(
			GXICommunicationHandlerListener.class);

	/**
	 * Static, so one holder is shared by all instances, but each thread sees only the value it set
	 * itself.
	 */
	private static final ThreadLocal<String> m_designtimeUser = new ThreadLocal<String>();

	/**
	 * The security and permission managers start empty; set their file names and call loadSecurity
	 * and loadPermissions before use. GXApplsManager gets this before acceptors, hostKeys and
	 * emulatorReaders are assigned.
	 */
	public GXServerResources(GXServer server) {

		m_security = new GXSecurityManager();

		m_permissions = new GXPermissionManager();

		mServer = server;

		usersTable = new GXUsersTable();

		applManager = new GXApplsManager(this);

		acceptors = new LinkedList<GXIAcceptor>();

		hostKeys = new GXHostKeys();

		emulatorReaders = new ThreadGroup("Emulator Sessions Group");

	}

	public GXReferenceLookup getReferenceLookup() {

		return m_refLookup;

	}

	public GXMaintenanceTaskExecuter getMaintenanceManager() {

		return m_maintenanceManager;

	}

	/**
	 * If com.norsaro.authmodule is absent it is treated as "BASIC". Only the exact value "NTAUTH"
	 * selects the NT singleton; any other value, such as "ntauth", gets the basic implementation.
	 * The basic manager is replaced with a new instance on every call.
	 */
	public void initAuthenticationManager() {
		m_authManager = null;

		String module = GXSystem.getProperty("com.norsaro.authmodule");

		if (module == null)
			module = "BASIC";

		if (module.equals("NTAUTH"))

			m_authManager = GXNTAuthenticationManager.instance();

		else

			m_authManager = new GXBasicAuthenticationManangerServerImpl(this);

		m_basicAuthManager = new GXBasicAuthenticationManangerServerImpl(this);

	}
	/**
	 * Creates the basic manager on first use when initAuthenticationManager has not run yet.
	 */
	public GXIAuthenticationManager getBasicAuthenticationMananger(){
		if(m_basicAuthManager==null){
			m_basicAuthManager =new GXBasicAuthenticationManangerServerImpl(this);
		}
		
		return m_basicAuthManager;
	}

	public GXIAuthenticationManager getAuthenticationManager() {

		return m_authManager;

	}

	/**
	 * The password arrives Base64-encoded and is decoded into p_user itself, so p_user holds the
	 * plain password after the call. If doLogin throws, p_user keeps the decoded password. On
	 * success the returned user's password is encoded back to Base64.
	 */
	public User_Element doRegularLogin(User_Element p_user) throws SecurityManagerException {
		
		User_Element retUser = null;

		String password = GXEncryptionStringUtil.decodeBase64(p_user.getPwd());

		p_user.setPwd(password);

		retUser = m_security.doLogin(p_user);
		retUser.setPwd(GXEncryptionStringUtil.encodeBase64(password));
		
		return retUser;
	}

	public GXConfigManagerV2 getConfig() {

		return GXConfigManagerV2.instance();

	}

	public GXUsersTable getUsersTable() {

		return usersTable;

	}

	public GXServerLogConfiguration loadLogConfig() throws Exception {
		return GXLog4jConfigurator.getLogConfigurationFromLog4jFile();
	}

	public void setSecurityFileName(String filename) {

		m_security.setFilename(filename);

	}

	public GXSecurityManager getSecurity() {

		return m_security;

	}

	public void loadSecurity() throws IOException, GXXmlbindException {

		m_security.load();

	}

	public void setPermissionFileName(String filename) {

		m_permissions.setFilename(filename);

	}

	public GXPermissionManager getPermissions() {

		return m_permissions;

	}

	public void loadPermissions() throws GXXmlbindException, IOException {

		m_permissions.load();

	}

	public void savePermissions() throws Exception {

		m_permissions.save();

	}

	public void stopServer() {

		mServer.stop();

	}

	public GXAppl getApplication(String name) {

		return applManager.getAppl(name);

	}

	/**
	 * Always throws, whatever the name; no host lookup exists here.
	 */
	public GXHost getHost(String name) {

		throw new RuntimeException("CICS host is not supported.");

	}

	public WorkerPool getWorkerPool() {

		return workerPool;

	}

	public void execute(Stoppable p_stoppable) {

		workerPool.execute(p_stoppable);

	}

	/**
	 * Follows configuration order and leaves out any configured application for which
	 * checkApplByGuid returns null, so the list can be shorter than the configuration.
	 */
	public List<GXAppl> getApplications() {

		List<GXApplicationConfiguration> appConfigs = getConfig().getApplications();

		List<GXAppl> reply = new LinkedList<GXAppl>();

		for (GXApplicationConfiguration applConf : appConfigs) {

			GXAppl appl = applManager.checkApplByGuid(applConf.getGuid());

			if (appl != null) {

				reply.add(appl);

			}

		}

		return reply;

	}

	public void addApplCreationListener(GXApplsManager.IApplListener listener) {

		applManager.addApplCreationListener(listener);

	}

	public void removeApplCreationListener(GXApplsManager.IApplListener listener) {

		applManager.removeApplCreationListener(listener);

	}

	public String getName() {

		return GXConsts.getAdminName();

	}

	public String getVersion() {

		return GXRuntimeConsts.VERSION;

	}

	public File getHomeDirectory() {

		// new File throws NullPointerException if com.norsaro.gxhome is unset and getProperty
		// returns null.
		return new File(GXSystem.getProperty("com.norsaro.gxhome"));

	}

	/**
	 * Each SMTP field is trimmed, and blank values become null. A mail sender is built only when
	 * the server address is non-blank; otherwise null is returned, so callers must check for it.
	 */
	public GXIMailSender getMailSender() {

		GXIMailSender sender = null;

		GXSMTPConfiguration smtp = this.getConfig().getServer().getSmtpConfig();

		String smtpAddress = smtp.getSmtpServerAddress().trim().length() > 0 ? smtp.getSmtpServerAddress().trim() : null;

		String smtpUser = smtp.getSmtpAccountName().trim().length() > 0 ? smtp.getSmtpAccountName().trim() : null;

		String smtpPassword = smtp.getSmtpAccountPassword().trim().length() > 0 ? smtp.getSmtpAccountPassword().trim() : null;

		String defaultFrom = smtp.getSmtpReplayAddress().trim().length() > 0 ? smtp.getSmtpReplayAddress().trim() : null;

		if (smtpAddress != null) {

			sender = new GXDefaultMailSender(smtpAddress, defaultFrom, smtpUser, smtpPassword);

		}

		return sender;

	}

	public boolean isEncryptionEnabled() {

		return m_isEncryptionEnabled;

	}

	public String getDataEncryptionKey() {

		return m_dataEncryptionKey;

	}

	public String getFileHashingAlgorithm() {

		return m_fileHashingAlgorithm;

	}

	public String getFileSignatureKey() {

		return m_fileSignatureKey;

	}

	public void setEncryptionEnabled(boolean enabled) {

		m_isEncryptionEnabled = enabled;

	}

	public void setDataEncryptionKey(String key) {

		m_dataEncryptionKey = key;

	}

	public void setFileHashingAlgorithm(String alg) {

		m_fileHashingAlgorithm = alg;

	}

	public void setFileSignatureKey(String key) {

		m_fileSignatureKey = key;

	}

	/**
	 * Prefixes six zeros so the caller can cut a fixed-width tail, for example 42 becomes
	 * "00000042".
	 */
	private String getNewCountString() {

		return "000000" + internalUserCount.incrementAndGet();

	}

	public String getNewUserIDString() {

		String t = getNewCountString();

		// Keeps the last seven characters: "00000042" becomes "0000042", giving "U0000042". At
		// 10000000 the string is "00000010000000" and the tail is "0000000".
		t = t.substring(t.length() - 7, t.length());

		return "U" + t;

	}

	public GXAppl getApplicationByGuid(String guid) {

		return applManager.getApplByGuid(guid);

	}

	/**
	 * Only reads the cache: a null or empty GUID, or one not cached yet, returns null and creates
	 * nothing.
	 */
	public GXIApplicationContext checkApplicationContextByGuid(String applicationGuid) {
		GXIApplicationContext res = null;
		if (applicationGuid != null && applicationGuid.length() != 0) {
			res = m_applicationContexts.get(applicationGuid);
		}

		return res;
	}

	/**
	 * A context is created and cached only when the configuration knows the GUID; otherwise null
	 * is returned. Later calls get the cached instance.
	 */
	@Override
	public GXIApplicationContext getApplicationContext(String applicationGuid) {

		GXIApplicationContext context = checkApplicationContextByGuid(applicationGuid);

		if (context == null) {

			if (getConfig().getApplication(applicationGuid) != null) {

				context = new GXHandlerApplicationContext(this, applicationGuid);

				m_applicationContexts.put(applicationGuid, context);

			}

		}

		return context;

	}

	/**
	 * One descriptor per context, in the order getApplicationContexts returns them, so creating
	 * the missing contexts is part of this call.
	 */
	public List<GXApplicationDescriptor> getApplicationDescriptors() {

		Collection<GXIApplicationContext> contexts = getApplicationContexts();

		List<GXApplicationDescriptor> descriptors = new ArrayList<GXApplicationDescriptor>();

		for (GXIApplicationContext applicationContext : contexts) {

			descriptors.add(applicationContext.getApplicationDescriptor());

		}

		return descriptors;

	}

	/**
	 * Any configured application missing from the cache gets its context created through
	 * getApplicationContext, which already stores it, so the put writes the same value again. The
	 * returned list is a copy, and it also holds contexts of applications no longer configured.
	 */
	public List<GXIApplicationContext> getApplicationContexts() {

		List<GXApplicationConfiguration> appConfigs = getConfig().getApplications();

		for (GXApplicationConfiguration applConf : appConfigs) {

			if (m_applicationContexts.get(applConf.getGuid()) == null) {

				m_applicationContexts.put(applConf.getGuid(), getApplicationContext(applConf.getGuid()));

			}

		}

		return new ArrayList<GXIApplicationContext>(m_applicationContexts.values());

	}

	/**
	 * Only applications with an active redirector and a port above zero are handled. Each attempt
	 * builds a fresh acceptor, and the first successful init adds it to acceptors and ends the
	 * loop. A failed attempt logs the message and stack trace and retries at once with no delay.
	 * After five failures that application gets no redirector acceptor.
	 */
	public void addRedirectorAcceptors() {
		List<GXApplicationConfiguration> applications = getConfig().getApplications();
		for (GXApplicationConfiguration applicationConfiguration : applications) {
			if (applicationConfiguration.getRedirectorConfig().isActive()) {
				int port = applicationConfiguration.getRedirectorConfig().getPort();
				if (port > 0) {

					// Counted before each attempt, so the loop runs at most
					// NUM_OF_REDIRECTOR_SOCKET_RETRIES times.
					int numberOfTries = 0;
					while (numberOfTries < NUM_OF_REDIRECTOR_SOCKET_RETRIES) {

						numberOfTries++;

						GXRedirectorSocketAcceptor acceptor = new GXRedirectorSocketAcceptor(this, applicationConfiguration.getGuid());
						try {
							acceptor.init(port, false);
							acceptors.add(acceptor);
							GXLog.info(GXServer.class, MessageFormat.format("Started Terminal Emulation Proxy port {0} for application {1}", Integer.toString(port), applicationConfiguration.getName()));
							break;
						} catch (Exception e) {
							StringWriter sw = new StringWriter();

							e.printStackTrace(new PrintWriter(sw));

							String exceptionAsString = sw.toString();

							GXLog.error(GXServer.class, MessageFormat.format("Cannot init Terminal Emulation Proxy port {0} since it is already binded.\n", port) + "Message:\n" + e.getMessage() + "\n Stack Trace: \n"
									+ exceptionAsString);

						}

					}
				}
			}
		}
	}

	/**
	 * Removes the cached context as well, so a later getApplicationContext builds a new one if the
	 * GUID is still configured.
	 */
	public void deleteApplication(String guid) {

		applManager.removeApplByGuid(guid);

		m_applicationContexts.remove(guid);

	}

	/**
	 * The user is held per calling thread, so it can only be read back or removed on that same
	 * thread. The holder is static and shared by every instance.
	 */
	public static void registerDesignTimeUser(String user) {

		m_designtimeUser.set(user);

	}

	/**
	 * The argument is not used; whatever user the current thread holds is removed.
	 */
	public static void unregisterDesignTimeUser(String user) {

		m_designtimeUser.remove();

	}

	public static String getCurrentDesignTimeUser() {

		return m_designtimeUser.get();

	}

	/**
	 * Existing listeners are notified before the new handler joins them, so it is not yet
	 * registered when its own connection is announced.
	 */
	public void newClientConnected(GXICommunicationHandler handler) {

		m_handlerListeners.getProxy().newClientConnected(handler);

		if (handler instanceof GXICommunicationHandlerListener) {

			m_handlerListeners.addListener((GXICommunicationHandlerListener) handler);

		}

	}

	/**
	 * The handler leaves the listener set before the others are notified, the reverse of
	 * newClientConnected, so it is no longer registered when its own disconnection is announced.
	 */
	public void clientDisconncted(GXICommunicationHandler handler, boolean closeOthers) {

		if (handler instanceof GXICommunicationHandlerListener) {

			m_handlerListeners.removeListener((GXICommunicationHandlerListener) handler);

		}

		m_handlerListeners.getProxy().clientDisconncted(handler, closeOthers);

	}

	@Override
	public GXAppl checkApplicationByGuid(String guid) {
		return applManager.checkApplByGuid(guid);
	}

	/**
	 * Passes through to the users table, which owns the listener.
	 */
	@Override
	public GXIUserConnectionListener getUserConnectionListener() {

		return getUsersTable().getUserConnectionListener();

	}
}
