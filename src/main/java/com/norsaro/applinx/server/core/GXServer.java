/*
 * Starts and shuts down the product server around a shared GXServerResources object, which is
 * created only when a server license exists at construction. init turns arguments into system
 * properties, sets up logging, and loads configuration, host archives and security. It then either
 * sends a stop request to a server already running on this host, or goes on to start the
 * inactive-user cleaner and the applications, load permissions, and open the non-secured and
 * secured acceptors plus redirectors. Each acceptor is run through the worker pool, and the server
 * state moves from initializing to running. stop reverses this: it sets the state to closing,
 * waits a bounded time for workers, and logs out users. As a license listener, the class logs
 * expired licenses and stops the server context when the license is missing, invalid or
 * mismatched.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.designtime.message.GXConsoleRequestMessage;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.common.message.GXClientMessageHandler;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.applinx.server.acceptors.GXSecuredServerSocketAcceptor;
import com.norsaro.applinx.server.acceptors.GXServerSocketAcceptor;
import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.core.licensing.GXILicenseListener;
import com.norsaro.applinx.server.logging.GXLogHeader;
import com.norsaro.applinx.server.logging.GXMonitoringData;
import com.norsaro.applinx.server.logging.GXNSRLogHeader;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXServerWSDeploymentHandler;
import com.norsaro.applinx.server.trayicon.GXTrayIconFactory;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXHostArchiveLoader;
import com.norsaro.core_tech.config.GXLog4jConfigurator;
import com.norsaro.util.GXEnvironmentUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.logging.GXArchivingFileAppender;
import com.norsaro.util.logging.GXILogHeader;
import com.norsaro.util.logging.GXNoticeLogger;
import com.norsaro.util.recycle.Stoppable;
import com.norsaro.util.version.GXVersion;
import com.norsaro.xmldatabind.GXXmlbindFactory;

import java.io.File;
import java.net.BindException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Appender;
import org.apache.log4j.LogManager;

/**
 * The server: loads configuration and security, opens the acceptors and
 * reacts to license events.
 */
@SuppressWarnings("deprecation")
public class GXServer implements GXILicenseListener {

	/**
	 * Shared server resources; stays null when no server license was available at construction, in
	 * which case loadConfig fails and init returns early.
	 */
	public GXServerResources glb;

	/**
	 * Set by createTrayIcon during init and removed at the end of stop; may stay null.
	 */
	private GXIIconHandler icon;

	/**
	 * Static, so every instance and the static logging helpers share the last product name set by
	 * a constructor.
	 */
	private static String m_serverName;

	// options
	public static final String PROPERTY_CONF_NAME = "com.norsaro.conf";

	public static final int DEFAULT_ACCEPTOR = 0;

	/* Log categories */
	public static final String LOG_CATEGORY = "com.norsaro";

	public static final String LOG_CATEGORY_ZALLADOR = "com.zallador.applinx";

	private static final String ARG_SERVER_STOP = "stop";

	public static final String DEFAULT_CONFNAME = "gxconfig.xml";

	private static final String DEFAULT_SECURITY_NAME = "gxserver.cfg";

	private static final String DEFAULT_PERMISSIONS_NAME = "gxperm.cfg";

	/**
	 * Constructor.
	 */
	public GXServer(String serverName) {
		// The serverName argument is used only here, to pick the license manager instance; the
		// displayed name comes from the product version instead.
		GXAbstractLicenseManager instance = GXAbstractLicenseManager
				.instance(serverName);

		// Set before the license check, so the name is available to listener callbacks that may
		// fire while the listener is registered.
		m_serverName = GXVersion.getProductName();

		if (instance != null) {

			// resources are created only once a server license is available
			if (instance.getServerLicense() != null)
				glb = new GXServerResources(this);
			else {
				// register for license notifications
				instance.addListener(new HashMap<String, String>(), this);
			}
		}
	}

	/**
	 * Translates command-line or service arguments to {@link System} Properties
	 * 
	 * @param inargs
	 * 		String[] arguments
	 */
	private void translateArgumentsToSystemProperties(String[] inargs) {
		// A null argument array leaves the stop property unset, so init reads false and performs a
		// normal start.
		if (inargs == null)
			return;

		for (int i = 0; i < inargs.length; i++) {
			// Only the word stop, in any letter case, is recognised; every other argument is
			// ignored.
			if (inargs[i] != null && inargs[i].equalsIgnoreCase(ARG_SERVER_STOP))
				GXSystem.setProperty("stop", String.valueOf(true));
		}
	}

	/**
	 * Sends a stop request to a server running on the local non-secured port.
	 */
	private void stopServer() {

		String serverIP = "localhost"; // TODO get IP address

		long port;
		GXClientMessageHandler messageHandler = new GXClientMessageHandler();

		try {
			// When glb is null (no license) or the configuration is missing, this throws and the
			// catch uses the product default port instead.
			port = glb.getConfig().getServer().getServerNonSecuredPort();
		} catch (Exception ex) {
			port = (long) GXVersion.PRODUCT_PORT_APX;
		}
		try {
			// A connection or exchange failure is swallowed, so a stop request against a server
			// that is not running ends quietly.
			messageHandler.connect(serverIP, String.valueOf(port));
			messageHandler.doMessageExchange(new GXConsoleRequestMessage(
					"Stop", null));
		} catch (GXCommunicationException e) {
		}
		// ignore message
	}

	/**
	 * Initializes the server instance.
	 * 
	 * @param args
	 *            the command line arguments.
	 * @exception Exception
	 */
	public void init(String[] args) throws Exception {
		init(args, null);
	}

	/**
	 * Order matters here: arguments must become properties before the stop flag is read, logging
	 * must exist before configuration is loaded, and security must load before any acceptor opens.
	 */
	public void init(String[] args, GXIApplicationServerContext appserverContext)
			throws Exception {

		// enable the convert-properties flag for the config element package
		GXXmlbindFactory.setConvertPropertiesFlagForPackage(
				"com.norsaro.core_tech.config.element", true);

		String gxhome = GXSystem.getProperty("com.norsaro.gxhome");
		File gxhomedir;

		// Runs before the stop flag is read on the next lines, which is the only way the
		// command-line argument reaches that check.
		translateArgumentsToSystemProperties(args);
		createLog(false, false);

		boolean stopServer = Boolean.valueOf(GXSystem.getProperty(
				ARG_SERVER_STOP, String.valueOf(false))).booleanValue();

		if (GXSystem.getProperty(PROPERTY_CONF_NAME) == null) {
			GXSystem.setProperty(PROPERTY_CONF_NAME, DEFAULT_CONFNAME);
		}

		// Re-read after logging setup, because createLog temporarily sets and then clears the
		// system home property; a missing value defaults to the working directory.
		gxhome = GXSystem.getProperty("com.norsaro.gxhome");

		if (gxhome == null) {
			gxhome = ".";
			GXSystem.getProperties().put("com.norsaro.gxhome", gxhome);
		}

		gxhomedir = new File(gxhome);

		// On failure a normal start gives up silently; a stop request still tries the local stop,
		// falling back to port 2323, and ends there.
		if (!loadConfig()) {
			if (!stopServer)
				return;
			stopServer();
			return;
		}

		if (GXConfigManagerV2.instance().loadEncryptionKey() == null) {
			GXLog
					.warning(
							this,
							"Encryption will not be available when recording host sessions as it was not possible to locate an"
									+ " encryption key file on the server.");
		}

		// Instantiate Admin WS deployer before GXHostArchiveLoader
		GXServerWSDeploymentHandler.getInstance();
		// A positive interval keeps the archive loader running periodically; zero or a negative
		// value loads archives a single time instead.
		long archiveLoadInterval = glb.getConfig().getServer()
				.getArchiveLoadInterval();

		if (archiveLoadInterval > 0) {
			GXHostArchiveLoader.instance().setInterval(archiveLoadInterval);
			GXHostArchiveLoader.instance().start();
		} else {
			GXHostArchiveLoader.instance().runOnce();
		}

		// A security load failure follows the same rule as a configuration failure: a normal start
		// gives up, and a stop request still tries to stop the running server.
		if (!setSecurity(gxhomedir, stopServer)) {
			if (!stopServer)
				return;
			stopServer();
			return;
		}

		// With configuration and security loaded, a stop request only signals the running server
		// and never opens ports or starts sessions in this process.
		if (stopServer) {
			stopServer();
			return;

		}

		// The state is set to initializing before background work starts; it becomes running only
		// after all acceptors have been handed to the worker pool.
		glb.mServerState = GXServerResources.SERVER_STATE_INITIALIZING;

		try {

			GXAbstractLicenseManager.instance().addListener(
					new HashMap<String, String>(), this);

			logFileHeader();
			logLogStartedInfo(false);

			glb.execute(new GXMonitoringData());

			// set start time
			SimpleDateFormat date = new SimpleDateFormat("yyyy.MM.dd HH.mm");
			glb.serverStarted = date.format(new Date());

			// create taskbar icon for easy access
			createTrayIcon();

			GXLog.info(GXServer.class, String.format("%s Server started",
					m_serverName));

		} catch (Exception e) {
			throw e;
		}

		// start a timer thread for disconnecting idle sessions
		GXServerConfiguration serverConfig = glb.getConfig().getServer();

		// The cleaner loops until stop sets the closing state or interrupts its thread.
		glb.inactiveCleaner = new GXServerControl(glb,
				GXServerControl.ACTION_STOP_INACTIVE_USERS);
		glb.inactiveCleaner.start();


		glb.applManager.init();
		glb.applManager.startAutomatic();

		// setPermissions reports a load failure by returning false; this catch only handles
		// exceptions thrown outside its own try, and either way startup continues.
		try {
			setPermissions(gxhomedir);
		} catch (Exception e) {
			GXLog.warning(this,
					"Could not initialize LDAP Authentication manager: "
							+ e.toString());// just log error
		}

		glb.initAuthenticationManager();

		// Holds the most recently created acceptor, so on failure the error message reports that
		// acceptor's port, which is the one whose init threw.
		GXServerSocketAcceptor acceptor = null;
		try {
			if (serverConfig.isUseNonSecuredPort()) { // use of unsecured
				// port is enabled
				acceptor = new GXServerSocketAcceptor(glb);
				// The boolean marks whether the port is the secured one; the same call shape is
				// used for both acceptors.
				acceptor.init(serverConfig.getServerNonSecuredPort(), false);
				glb.acceptors.add(acceptor);
			}
			if (serverConfig.isUseSecuredPort()) { // use of secured port is
				// enabled
				acceptor = new GXSecuredServerSocketAcceptor(glb);
				acceptor.init(serverConfig.getServerSecuredPort(), true);
				glb.acceptors.add(acceptor);
			}
		} catch (Exception e) {
			// Unable to open an acceptor port
			if (acceptor != null && e instanceof BindException) {
				GXLog.error(GXServer.class, MessageFormat.format(
						"Unable to open an {0} port. port {1} is already is use. Please check if another {2} server may already be running",
						m_serverName, acceptor.getPort(), m_serverName));
			} else {
				GXLog.exception(GXServer.class, e,
						MessageFormat.format("Unable to open {0} ports: {1}",
								m_serverName, e.getMessage()));
			}
			// When the non-secured port opened but the secured one failed, startup continues with
			// only the non-secured acceptor; it stops only when no acceptor opened at all.
			if (glb.acceptors.size() == 0) { // no ports could be opened -
				// server can not function: shutdown
				if (serverConfig.isUseNonSecuredPort()
						|| serverConfig.isUseSecuredPort()) {
					String msg = MessageFormat.format(
							"*** Unable to open {0} ports. Stopping {1} server ***",
							m_serverName, m_serverName);
					// exitServer either ends the process or throws, so the return below is reached
					// only when no port was enabled.
					exitServer(msg);
				}
				return;
			}
		}

		/*
		 * Add redirector acceptors
		 */
		glb.addRedirectorAcceptors();
		try {
			// start all acceptors
			for (int i = 0, numAcceptors = glb.acceptors.size(); i < numAcceptors; i++) {
				// The count is taken once before the loop, so every acceptor added by the
				// redirector step above is included.
				execute(glb.acceptors.get(i));
			}
		} catch (Exception e) {
			GXLog
					.info(GXServer.class, MessageFormat.format(
							"Failed starting {0} ports. Error: {1}",
							m_serverName, e.getMessage()));
			throw e;
		}

		systemPrintln("*******************************************************");
		systemPrintln(MessageFormat.format("{0} Server " + GXRuntimeConsts.VERSION
				+ " is running", m_serverName));
		systemPrintln("*******************************************************");

		GXNoticeLogger.log("*********************************************************");
		GXNoticeLogger.log("* " + GXVersion.getProductName() + " Server "
				+ GXRuntimeConsts.VERSION + " is running *"
				);
		GXNoticeLogger.log("*********************************************************");

		// Current and free memory are shown in KB and maximum memory in MB, for example 1536000
		// bytes give 1500KB and 268435456 bytes give 256MB.
		String memory = "Total Memory: "
				+ bytesToKb(Runtime.getRuntime().totalMemory())
				+ ", Free Memory: "
				+ bytesToKb(Runtime.getRuntime().freeMemory())
				+ ", Maximum Memory: "
				+ bytesToMb(Runtime.getRuntime().maxMemory());
		if (GXLog4jConfigurator.getLogConfigurationFromLog4jFile() != null)
			GXNoticeLogger
					.log("Log Level: "
							+ GXLog4jConfigurator
									.getLogConfigurationFromLog4jFile()
									.getLogLevel());
		GXLog.info(GXServer.class, memory);

		// Set last, so the state reports running only after every acceptor has been submitted.
		glb.mServerState = GXServerResources.SERVER_STATE_RUNNING;
	}

	protected void createTrayIcon() {
		icon = GXTrayIconFactory.createTrayIcon();
	}

	private static void logFileHeader() {
		GXArchivingFileAppender archivingFileAppender = getMainAppender();
		if (archivingFileAppender == null)
			return;

		archivingFileAppender.setHeaderMessage(createRelevantLogHeader());
		archivingFileAppender.logFileHeader();

	}

	/**
	 * Picks the log header class from the product flavour reported by GXVersion.
	 */
	private static GXILogHeader createRelevantLogHeader() {
		return (GXVersion.isNSRProduct()) ? new GXNSRLogHeader()
				: new GXLogHeader();
	}

	/**
	 * Prints to standard error and stops the server context; in install mode, shown by the
	 * presence of the property, the JVM exits with status 1, otherwise the message is thrown so
	 * the caller of init sees the failure.
	 */
	public void exitServer(String message) throws Exception {
		System.err.println(message);
		GXServerContext.instance().stop();
		if (GXSystem.getProperty("com.norsaro.install_mode") != null) {
			System.exit(1);
		} else {
			throw new Exception(message);
		}
	}

	private String bytesToKb(long bytes) {
		// Divides as float and rounds to the nearest whole KB; for example 1536 bytes give 2KB,
		// because 1.5 rounds up.
		long kb = Math.round(bytes / 1024f);
		return Long.toString(kb) + "KB";
	}

	private String bytesToMb(long bytes) {
		// Rounds to the nearest whole MB with the same float division, so 1572864 bytes (1.5 MB)
		// give 2MB.
		long mb = Math.round(bytes / 1048576f);
		return Long.toString(mb) + "MB";
	}

	/**
	 * Stops the server.
	 */
	public void stop() {

		// Shutdown order: applications and maintenance stop first, then the closing state and the
		// disabled worker pool block new work, background loaders stop, the remaining workers get
		// a bounded wait, and finally users, license checking and leftover workers are
		// interrupted.
		systemPrintln("Stopping " + GXVersion.getProductName() + " Server...");

		GXLog.info(GXServer.class, "Stopping server...");

		// Delete all directories in server temp Folder
		GXConfigManagerV2.instance().cleanServerTempFolder();

		// stop all active applications
		glb.applManager.stop();
		glb.getMaintenanceManager().shutdown();
		// Setting closing here also ends the inactive-user cleaner loop at its next state check.
		glb.mServerState = GXServerResources.SERVER_STATE_CLOSING;

		// disable new thread instances from being created
		glb.getWorkerPool().disable();

		// stop the Admin WS deployer
		GXServerWSDeploymentHandler wsDeployHandler = GXServerWSDeploymentHandler
				.getInstance();
		if (wsDeployHandler != null) {
			wsDeployHandler.stopAdminWsDeployer();
		}

		// stop ArchivedHost loader
		GXHostArchiveLoader.instance().stopLoader();


		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
		}

		// wait up to 30 (long delay) or 10 seconds for all the Workers to
		// finish processing
		int waitLoop = (glb.applManager.isLongDelayForShutdown()) ? 30 : 10;
		// The count is taken before the first sleep, so with no active workers the wait is skipped
		// entirely.
		int count = glb.getWorkerPool().getActiveThreadsNumber();

		// The loop polls once per second up to the limit; for example with the long delay, at most
		// 30 polls (about 30 seconds) pass before shutdown continues even if threads remain.
		for (int i = 0; i < waitLoop && count > 0; ++i) {
			try {
				Thread.sleep(1000); // 1 second
			} catch (InterruptedException e) {
			}
			count = glb.getWorkerPool().getActiveThreadsNumber();
			if (count > 0) {
				GXLog.info(GXServer.class, count + " threads are still active");
			}
		}

		// stop Inactive users cleaner thread
		if (glb.inactiveCleaner != null) {
			// The interrupt wakes the cleaner from its ten-second sleep, so it returns at once
			// instead of waiting for its next state check.
			glb.inactiveCleaner.interrupt();
		}

		removeAllUsers();
		GXAbstractLicenseManager.instance().interrupt();

		// Runs after the bounded wait, so workers still busy at that point receive an interrupt
		// rather than more time.
		glb.getWorkerPool().sendInterrupt();

		systemPrintln(GXVersion.getProductName() + " Server stopped");

		GXNoticeLogger.log("*********************");
		GXNoticeLogger.log("* Server stopped    *");
		GXNoticeLogger.log("*********************");

		try {
			// The tray icon is removed last, and any error here is ignored so it cannot fail the
			// stop.
			if (icon != null) {
				icon.delIcon();
			}
		} catch (Throwable e) {
		} // ignore errors
	}

	/**
	 * Logs out all users that are currently logged in. Also stops all active
	 * emulation sessions
	 */
	private void removeAllUsers() {

		// A warning is logged when users are still present at shutdown; they are then stopped
		// regardless.
		if (glb.usersTable.size() > 0) {
			GXLog.warning(GXServer.class, glb.usersTable.size()
					+ " Users are still active");
		}

		glb.usersTable.stopAllUsers();

		// Emulation is stopped only on Windows; a failure is logged and does not interrupt
		// shutdown.
		if (GXEnvironmentUtils.isWindowsOS()) {
			try {
				GXEmuInterface.stopEmulationServer(glb);
			} catch (Exception ex) {
				GXLog.error(GXServer.class,
						"Failed to stop Emulation. Reason: " + ex.getMessage());
			}
		}

	}

	public void destroy() {
	}

	public void execute(Stoppable work) throws SecurityException,
			NullPointerException {
		// All background work, including acceptors and monitoring, is submitted through the shared
		// resources.
		glb.execute(work);
	}

	/**
	 * Dumps license information to log file.
	 * 
	 * @exception Exception
	 */
	public static void logLogStartedInfo(
			boolean isServerRunning /* running or started */) throws Exception {

		String[] licenceMessage = GXAbstractLicenseManager.instance()
				.getMessageForLog();

		// Lines are logged until the array ends or the first null entry, so entries after a null
		// are never written.
		for (int i = 0; i < licenceMessage.length && licenceMessage[i] != null; i++) {
			GXNoticeLogger.log(licenceMessage[i]);
		}

		String serverMessage = m_serverName + " Server " + GXRuntimeConsts.VERSION;
		// init passes false, so startup logs read started; running is for callers that log while
		// the server is already up.
		serverMessage += isServerRunning ? " running" : " started";
		GXLog.info(GXServer.class, serverMessage);

		logSystemInfo();

		GXLog.debug(GXServer.class, "Total Memory: "
				+ Long.toString(Runtime.getRuntime().totalMemory())
				+ " Free Memory: "
				+ Long.toString(Runtime.getRuntime().freeMemory()));


	}

	private static void logSystemInfo() {
		StringBuffer sysInfo = new StringBuffer();
		sysInfo.append("System info: ");
		// Produces one notice line such as System info: JVM Vendor=[v] Version=[x] Operating
		// System=[name version] Encoding=[enc].
		sysInfo.append("JVM Vendor=[").append(System.getProperty("java.vendor"))
				.append("]").append(" Version=[").append(
						System.getProperty("java.version")).append("]");
		sysInfo.append(" Operating System=[").append(
				System.getProperty("os.name")).append(" ").append(
				System.getProperty("os.version")).append("]");
		sysInfo.append(" Encoding=[").append(
				System.getProperty("file.encoding")).append("]");

		GXNoticeLogger.log(sysInfo.toString());
	}

	// ------------------------------------------------------------------------
	// Class Private Members
	// ------------------------------------------------------------------------
	/**
	 * Loads the server configuration.
	 */
	private boolean loadConfig() {
		// No resources means no license was present at construction, so startup cannot proceed.
		if (glb == null)
			return false;
		try {
			GXConfigManagerV2.instance().load(GXRuntimeConsts.VERSION);
			// Log configuration is reloaded only after the configuration manager has loaded
			// successfully; a failure in either is printed to standard error and reported as
			// false.
			glb.loadLogConfig();
			return true;
		} catch (Exception e) {
			System.err.println("Could not load Configuration: " + e.getMessage());
			e.printStackTrace(System.err);
			return false;
		}
	}

	private boolean setSecurity(File gxhomedir, boolean stopServer) {
		File securityFile;
		String securityFileName;
		// The file is looked for in the configuration directory under the home directory; when it
		// is absent, the bare default name is passed on as it is.
		securityFile = new File(gxhomedir, GXRuntimeConsts.CONFIG_DIR + File.separator
				+ DEFAULT_SECURITY_NAME);

		if (!securityFile.exists()) {
			securityFileName = DEFAULT_SECURITY_NAME;
		} else {
			securityFileName = securityFile.getPath();
		}
		glb.getSecurity().setVersion(GXRuntimeConsts.VERSION);
		glb.setSecurityFileName(securityFileName);
		try {
			glb.loadSecurity();
			return true;
		} catch (Exception e) {
			System.err.println("Could not load Security definitions: "+ e.getMessage());
			e.printStackTrace(System.err);
			return false;
		}
	}

	private boolean setPermissions(File gxhomedir) {
		String permissionFileName;
		File permissionFile;

		permissionFileName = DEFAULT_PERMISSIONS_NAME;

		// Same lookup rule as the security file: a file found under the home configuration
		// directory is used by path, otherwise the default name is kept.
		permissionFile = new File(gxhomedir, GXRuntimeConsts.CONFIG_DIR + File.separator
				+ permissionFileName);

		if (permissionFile.exists())
			permissionFileName = permissionFile.getPath();

		glb.getPermissions().setVersion(GXRuntimeConsts.VERSION);
		glb.setPermissionFileName(permissionFileName);

		try {
			glb.loadPermissions();
			return true;
		} catch (Exception e) {
			System.err.println("Could not load permissions: " + e.getMessage());
			e.printStackTrace(System.err);
			return false;
		}
	}

	@Override
	public void licenseExpired(Map<String, String> info) {
		// Only the first map entry is used: its key fills the connections part of the message and
		// its value names the license file; an empty map makes next throw NoSuchElementException.
		java.util.Map.Entry<String, String> e = info.entrySet().iterator()
				.next();

		String message = String
				.format(
						"LICENSE HAS EXPIRED!!!  %s CONNECTIONS COUNT IS DECREASED... \nThis problem was detected in license file: %s",
						e.getKey(), e.getValue());

		// An expired license is only logged and printed; unlike the other license events, it does
		// not stop the server.
		GXLog.error(GXServer.class, message);
		systemPrintln(message);
	}

	@Override
	public void licenseFileNotFound(Map<String, String> info) {
		// The info map is not read here, so this callback also works with an empty map.
		stopForNoLicense("COULD NOT FIND ANY LICENSE FILE!!! \u2013 STOPPING SERVER...");
	}

	@Override
	public void licenseFileNotValid(Map<String, String> info) {

		java.util.Map.Entry<String, String> e = info.entrySet().iterator()
				.next();

		String message = new StringBuilder()
				.append(
						String
								.format("\nA problem was detected in license file: %s", e
										.getValue()))
				.append(
						String
								.format(
										"\nLicense keys from %s version 9.6 and earlier are no longer supported.\n",
										m_serverName)).append(
						"Please request new keys in "
								+ "Software AG Empower. Navigate to Products and Documentation > "
								+ "Order Products/Licenses and fill in the Order Form,\n").append(
						"or contact Software AG Logistic Service Center.\n")
				.append("\nSTOPPING SERVER...").toString();

		stopForNoLicense(message);
	}

	@Override
	public void licenseOsNotSupported(Map<String, String> info) {

		java.util.Map.Entry<String, String> e = info.entrySet().iterator()
				.next();

		String message = String
				.format(
						"LICENSE OPERATING SYSTEM MISMATCH!!!   STOPPING SERVER...\nThis problem was detected in license file: %s",
						e.getValue());

		stopForNoLicense(message);
	}

	@Override
	public void licenseVersionNotSupported(Map<String, String> info) {

		java.util.Map.Entry<String, String> e = info.entrySet().iterator()
				.next();

		String message = String
				.format(
						"LICENSE VERSION MISMATCH!!!   STOPPING SERVER...\nThis problem was detected in license file: %s",
						e.getValue());

		stopForNoLicense(message);
	}

	@Override
	public void licenseLoaded(Map<String, String> info) {
		// Assumes glb exists; the web service stack is switched on or off to match whether the
		// loaded server license enables SOA.
		GXWsStackConfiguration wsstackConfig =
				glb.getConfig().getServer().getWsstackConfig();

		boolean isSoaEnabled = GXAbstractLicenseManager.instance()
				.getServerLicense().isSOAEnabled();

		wsstackConfig.setEnabled(isSoaEnabled);

		GXLog.info(this, String.format("%s License Server Data obtained from:", m_serverName) +
				GXAbstractLicenseManager.instance().toString());
	}

	/**
	 * Shared by the fatal license callbacks: logs the message, prints it to the console and stops
	 * the server context.
	 */
	private void stopForNoLicense(String message) {

		GXLog.error(GXServer.class, message);
		systemPrintln(message);

		try {
			// A stop failure is logged and not rethrown, so the license callback always returns
			// normally to the license manager.
			GXServerContext.instance().stop();
		} catch (Exception e) {
			GXLog
					.exception(this, e, String.format(
							"A problem occured while trying to stop %s server",
							m_serverName));
		}
	}

	private void systemPrintln(String line) {
		System.out.println(line);
	}

	/**
	 * Adds the system property having the given key to the Properties instance
	 * only if System property's value is not null or empty.
	 * 
	 * @param key
	 * 		the key to be placed.
	 * @param props
	 * 		the Properties instance to which the key-value is added.
	 */
	public static void addNonEmptyProperty(String key, Properties props) {
		// Reads the JVM system property directly; a null or empty value leaves props unchanged, so
		// an existing entry is never overwritten with an empty one.
		String propVal = System.getProperty(key);
		if (!GXStringUtil.isStringEmpty(propVal))
			props.put(key, propVal);
	}

	// --- Logging

	@SuppressWarnings("unchecked")
	private static GXArchivingFileAppender getMainAppender() {
		// Returns the first archiving file appender attached to the main log category, or null
		// when none is configured.
		Enumeration<Appender> appenders = LogManager.getLogger(LOG_CATEGORY)
				.getAllAppenders();
		Appender appender;
		while (appenders.hasMoreElements()) {
			appender = appenders.nextElement();
			if (appender instanceof GXArchivingFileAppender)
				return (GXArchivingFileAppender) appender;
		}
		return null;
	}

	public static void restartLog() {
		// Dereferences the main appender directly, so these helpers rely on the logging setup
		// having attached it.
		getMainAppender().rollOver();
		GXNoticeLogger.log("Log file restarted");
	}

	public static String getLogFilename() {
		return getMainAppender().getFile();
	}

	public static void createLog(boolean initOnly, boolean append) {
		// With initOnly, only basic logging is initialised, with no file configuration and no
		// appender activation.
		if (initOnly) {
			GXLog4J.init();
			return;
		}
		// The home directory is exposed as a JVM property while the log configuration is read,
		// then cleared right after, so a configuration can refer to it.
		System.setProperty("com.norsaro.gxhome", GXSystem
				.getProperty("com.norsaro.gxhome", "."));

		String fileName = GXServerContext.getLogConfigurationAbsolutePath();
		File file = new File(fileName);
		// Logging is configured from the file only when it exists; otherwise the current setup
		// stays in place.
		if (file.exists()) { // only if log4j.xml exists then set configure it
			GXLog4J.create(fileName);
		}
		System.setProperty("com.norsaro.gxhome", "");

		GXLog4J.instance().setMessagePrefixEnabled(true);
		// Must follow configuration, because the appender is looked up among those the
		// configuration attached.
		GXServer.setUpLogAppender(append);
	}

	protected static void setUpLogAppender(boolean append) {
		/*
		 * Applinx server defines its own main appender: acquire it from logging
		 * service and activate it
		 */
		GXArchivingFileAppender appender = getMainAppender();
		if (appender == null) {
			System.err.println(String.format(
					"%s main appender could not be found", m_serverName));
		} else {
			// Append is only ever switched on here; with false, the appender keeps whatever its
			// configuration set.
			if (append)
				appender.setAppend(true);
			appender.activate();
		}
	}

}
