/*
 * Deploys web services for applications to a web services stack, local or remote, and keeps them
 * in step with server configuration and repository changes. A lazily created singleton exists only
 * while validate() passes. It points the shared deployment manager at the stack and starts a
 * background job that waits for the stack and deploys the administrative archive. It also listens
 * for server configuration changes so it can undeploy, reconfigure and redeploy. Per-application
 * handlers, kept in a static map keyed by application GUID, turn procedure groups into cached
 * descriptors and send deploy, update and undeploy requests to the shared manager; they record a
 * service as deployed when the manager reports back through the listener callbacks.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.common.designtime.exceptions.GXDeploymentException;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryException;
import com.norsaro.applinx.common.designtime.exceptions.GXWsStackException;
import com.norsaro.applinx.common.designtime.message.GXDeploymentOperationRequestData;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXBridgeFactory;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityBridge;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureGroupEntity;
import com.norsaro.applinx.common.designtime.model.state.GXDeploymentState;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplsManager;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXDBEvent;
import com.norsaro.applinx.server.core.dbmanager.GXIDBListener;
import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.bridge.GXProcedureGroupDescriptorBridge;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;
import com.norsaro.applinx.server.runtime.webservices.wsdl.GXWSDLBuilderFactory;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXIServerConfigurationListener;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXFileUtil_1_4;
import com.norsaro.util.GXJavaNetworkingUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXRandom;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.cryptography.GXEncryptionStringUtil;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.recycle.Stoppable;
import com.norsaro.util.version.GXVersion;
import com.norsaro.util.webservices.model.GXOperationDescriptor;
import com.norsaro.util.webservices.wsdl.GXIWSDLBuilder;
import com.norsaro.util.webservices.wsdl.GXWSDLConfiguration;
import com.zallador.wsstack.deployment.util.DeployResult;
import com.zallador.wsstack.deployment.util.DeployResults;
import com.zallador.wsstack.packaging.DeploymentPackage;
import com.zallador.wsstack.packaging.MessageReceiver;
import com.zallador.wsstack.packaging.ServiceOperation;
import com.zallador.wsstack.packaging.ServiceParameter;
import com.zallador.wsstack.packaging.ServicesDescriptor;
import com.zallador.wsstack.packaging.WebService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wsdl.WSDLException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

public class GXServerWSDeploymentHandler implements GXIServerConfigurationListener {

	/**
	 * Logged once for each successful DeployResult of the administrative archive.
	 */
	private static final String ADMINISTRATIVE_WEB_SERVICE_DEPLOY_SUCCESS = "Administrative Web Services were deployed successfully"; //$NON-NLS-1$

	/**
	 * Logged for each failed DeployResult, and used as the prefix of the exception message when
	 * starting or running the administrative deployment fails.
	 */
	private static final String ADMINISTRATIVE_WEB_SERVICE_DEPLOY_ERROR = "Administrative Web Services failed to be deployed"; //$NON-NLS-1$

	/**
	 * Relative to the home directory read from a system property in run(); it starts with a
	 * separator, so it is appended to that directory directly.
	 */
	private static final String ADMIN_WS_ARCHIVE_PATH = File.separator + "lib" + File.separator + "applinx-administrative.jar"; //$NON-NLS-1$  //$NON-NLS-2$

	/**
	 * Set once by getInstance() with double-checked locking; volatile so that threads reading it
	 * outside the lock see a fully constructed handler.
	 */
	private volatile static GXServerWSDeploymentHandler m_instance = null;

	/**
	 * Static map shared by all callers and guarded by synchronizing on the map itself; every read
	 * and write goes through such a block or through getHandlers().
	 */
	private static Map<String, GXApplicationWSDeploymentHandler> m_handlers = new HashMap<String, GXApplicationWSDeploymentHandler>();

	/**
	 * The running administrative deployment job; each deployAdminWebService() call kills the
	 * previous one and replaces it.
	 */
	private GXAdminWSDeployer m_adminWsDeployer;

	/**
	 * Pushes the stack configuration into the deployment manager, so it has to run before services
	 * are deployed to a changed target.
	 */
	private void initDeployer(GXWsStackConfiguration wsStackConfig) {
		getDeploymentManager().updateDeployer(wsStackConfig);
	}

	/**
	 * The deployer and administrative job are set up only when validate() passes here too, but the
	 * listener is registered either way, so a later change that enables the stack still reaches
	 * serverConfigurationUpdated().
	 */
	private GXServerWSDeploymentHandler() {
		GXConfigManagerV2 manager = GXConfigManagerV2.instance();
		if (validate()) {
			GXWsStackConfiguration wsStackConfig = manager.getServer().getWsstackConfig();
			initDeployer(wsStackConfig);
			deployAdminWebService();
		}
		manager.addServerConfigurationListener(this);
	}

	/**
	 * validate() runs before the field is read, so this returns null whenever the conditions fail
	 * at call time, even after the instance has been created.
	 */
	public static GXServerWSDeploymentHandler getInstance() {
		if (!validate()) {
			return null;
		}
		if (m_instance == null) {
			synchronized (GXServerWSDeploymentHandler.class) {
				if (m_instance == null) {
					m_instance = new GXServerWSDeploymentHandler();
				}
			}
		}
		return m_instance;
	}

	/**
	 * All four conditions must hold: isNSRProduct() is false, HTTP support is on, the server
	 * license allows SOA, and the stack is enabled in the server configuration. Only the HTTP and
	 * license failures are logged.
	 */
	private static boolean validate() {
		if (GXVersion.isNSRProduct()) {
			return false;
		}
		if (!GXServerContext.instance().isHttpSupported()) {
			GXLog.debug(GXServerWSDeploymentHandler.class, "Web Services deployment handler is not available - HTTP support is disabled."); //$NON-NLS-1$
			return false;
		}
		if (!GXAbstractLicenseManager.instance().getServerLicense().isSOAEnabled()) {
			GXLog.debug(GXServerWSDeploymentHandler.class, "Web Services deployment handler is not available - The current ApplinX license does not support SOA functionality."); //$NON-NLS-1$
			return false;
		}
		
		if (!GXConfigManagerV2.instance().getServer().getWsstackConfig().isEnabled()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns false until the singleton exists. For an enabled remote stack it sends one probe
	 * through a temporary job object with a 10000 ms connection timeout. A disabled or local
	 * configuration counts as valid without any request.
	 */
	public static boolean testConnection(GXWsStackConfiguration config) throws GXWsStackException {
		if (m_instance == null) {
			return false;
		}
		boolean isValid = false;
		if (config.isEnabled() && !config.isLocal()) {
			GXAdminWSDeployer adminWsDeployer = new GXAdminWSDeployer(config);
			isValid = adminWsDeployer.validateStack(10000);
			return isValid;
		} else {
			return true;
		}
	}

	/**
	 * Check and insert happen under the map lock, so two threads asking for the same application
	 * get the same handler. Building a handler registers it as a repository, application and
	 * deployment listener.
	 */
	public GXApplicationWSDeploymentHandler getApplicationDeploymentHandler(GXAppl application) {
		String guid = application.getGuid();
		synchronized (m_handlers) {
			if (m_handlers.containsKey(guid)) {
				return m_handlers.get(guid);
			} else {
				GXApplicationWSDeploymentHandler newHandler = new GXApplicationWSDeploymentHandler(application);
				m_handlers.put(guid, newHandler);
				return newHandler;
			}
		}
	}

	/**
	 * Called from applDeleted(); after removal, the next getApplicationDeploymentHandler() call
	 * for that GUID builds a new handler.
	 */
	public static void removeApplicationDeploymentHandler(GXAppl application) {
		synchronized (m_handlers) {
			m_handlers.remove(application.getGuid());
		}
	}

	/**
	 * Every call returns the GXAsyncDeploymentManager singleton, which this handler and all
	 * application handlers share.
	 */
	public GXIDeploymentManager getDeploymentManager() {
		return GXAsyncDeploymentManager.getInstance();
	}

	/**
	 * A local stack is always reached on localhost; only a remote configuration uses its
	 * configured host.
	 */
	private static String getHost(GXWsStackConfiguration config) {
		String host = "localhost"; //$NON-NLS-1$
		if (!config.isLocal()) {
			host = config.getHost();
		}
		return host;
	}

	/**
	 * This port goes into both the probe URL and the AuthScope in validateStack(), so the
	 * credentials match the address being probed.
	 */
	private static int getPort(GXWsStackConfiguration config) {
		return GXWsStackConfiguration.getActualPort(config, GXConfigManagerV2.instance().getServer().getServerHttpPort());
	}

	/**
	 * A local stack uses a fixed servlet path. The result is appended right after host and port in
	 * the URL format, so a remote servlet value is expected to begin with a slash.
	 */
	private static String getServlet(GXWsStackConfiguration config) {
		String servlet = "/wsstack/sagdeployer/"; //$NON-NLS-1$
		if (!config.isLocal()) {
			servlet = config.getServlet();
		}
		return servlet;
	}

	/**
	 * The earlier job is killed before a new one starts, so its polling loop ends instead of
	 * running beside the new one. The job runs on the global executor, so this returns without
	 * waiting for the stack. Failures while starting are only logged.
	 */
	private void deployAdminWebService() {
		try {
			stopAdminWsDeployer();
			GXWsStackConfiguration config = GXConfigManagerV2.instance().getServer().getWsstackConfig();
			m_adminWsDeployer = new GXAdminWSDeployer(config);
			GXServerContext.instance().getGXGlobal().execute(m_adminWsDeployer);
		} catch (Exception ex) {
			GXLog.error(this, MessageFormat.format("{0}: {1}", ADMINISTRATIVE_WEB_SERVICE_DEPLOY_ERROR, ex.getMessage())); //$NON-NLS-1$
		}
	}

	/**
	 * Does nothing if no job was ever started; otherwise it shuts down the job's deployer and
	 * interrupts its thread.
	 */
	public void stopAdminWsDeployer() {
		if (m_adminWsDeployer != null) {
			m_adminWsDeployer.kill();
		}
	}

	@Override
	public void serverConfigurationUpdated(GXServerConfiguration newConfiguration, GXServerConfiguration oldConfiguration) {
		GXWsStackConfiguration newWSConf = newConfiguration.getWsstackConfig();
		GXWsStackConfiguration oldWSConf = oldConfiguration.getWsstackConfig();
		// Stack changes are handled first, and each branch returns. The port check at the end is
		// reached only when the stack settings are equal, or when a change matches none of the
		// branches (for example, only the host of a local stack changed).
		if (!newWSConf.equals(oldWSConf)) {
			// Disabling removes only the administrative services. It uses the old local flag
			// because that flag chose the name they were deployed under.
			if (!newWSConf.isEnabled() && oldWSConf.isEnabled()) {
				undeployAdminWebServices(oldWSConf.isLocal());
				return;
			}
			// Enabling works like a fresh start: point the deployer at the new stack, then deploy
			// the administrative archive and every registered application's groups.
			if (newWSConf.isEnabled() && !oldWSConf.isEnabled()) {
				initDeployer(newWSConf);
				deployAdminWebService();
				deployAppServices();
				return;
			}
			if (newWSConf.isEnabled()) {
				// A switch between local and remote publishes the new mode as a system property.
				// It then issues the undeploy requests before initDeployer(), so they are sent
				// while the manager still holds the old target, and redeploys everything
				// afterwards.
				if (newWSConf.isLocal() != oldWSConf.isLocal()) {
					System.setProperty("com.zallador.wsstack.applinxs.local", Boolean.valueOf(newWSConf.isLocal()).toString()); //$NON-NLS-1$
					undeployAdminWebServices(oldWSConf.isLocal());
					undeployAppServices();
					initDeployer(newWSConf);
					deployAdminWebService();
					deployAppServices();
					return;
				}
				// By operator precedence, host and port are compared only for a remote stack,
				// while servlet, user and password changes count in either mode. For example, a
				// local stack whose user changed enters this branch and takes the full redeploy
				// path.
				if (!newWSConf.isLocal() && (!newWSConf.getHost().equals(oldWSConf.getHost()) || newWSConf.getPort() != oldWSConf.getPort())
						|| !newWSConf.getServlet().equals(oldWSConf.getServlet())
						|| !newWSConf.getUser().equals(oldWSConf.getUser())
						|| !newWSConf.getPassword().equals(oldWSConf.getPassword())) {
					// only the servlet changed: the deployer is updated without redeploying
					if (newWSConf.getHost().equals(oldWSConf.getHost()) && newWSConf.getPort() == oldWSConf.getPort()
							&& newWSConf.getUser().equals(oldWSConf.getUser())
							&& newWSConf.getPassword().equals(oldWSConf.getPassword())) {
						initDeployer(newWSConf);
					} else {
						// A host, port, user or password change uses the same undeploy,
						// reconfigure and deploy order as the mode switch above.
						undeployAdminWebServices(oldWSConf.isLocal());
						undeployAppServices();
						initDeployer(newWSConf);
						deployAdminWebService();
						deployAppServices();
					}
					return;
				}
			}
		}
		// the ApplinX server ports are part of the deployed services' parameters
		if (newWSConf.isEnabled() && (newConfiguration.isUseNonSecuredPort() != oldConfiguration.isUseNonSecuredPort()
				|| newConfiguration.isUseSecuredPort() != oldConfiguration.isUseSecuredPort()
				|| newConfiguration.getServerNonSecuredPort() != oldConfiguration.getServerNonSecuredPort()
				|| newConfiguration.getServerSecuredPort() != oldConfiguration.getServerSecuredPort())) {
			// Application services go first. The administrative job is restarted after them
			// because its properties file captures these same port settings when it runs.
			redeployAppServices();
			deployAdminWebService();
		}
	}

	private void redeployAppServices() {
		try {
			// The loop iterates a snapshot of m_handlers taken under its lock. The first
			// GXDeploymentException stops the loop, and the remaining handlers are skipped.
			for (GXApplicationWSDeploymentHandler handler : getHandlers()) {
				// false means no explicit undeploy: a service is deployed again only when its
				// rebuilt descriptor differs from the cached one.
				handler.updateDeployedServices(false);
			}
		} catch (GXDeploymentException ex) {
			GXLog.exception(getClass(), ex, "Redeploying application web services failed"); //$NON-NLS-1$
		}
	}

	/**
	 * Copies the values under the map lock, so callers can iterate while other threads add or
	 * remove handlers.
	 */
	private static List<GXApplicationWSDeploymentHandler> getHandlers() {
		synchronized (m_handlers) {
			return new LinkedList<GXApplicationWSDeploymentHandler>(m_handlers.values());
		}
	}

	/**
	 * Each handler asks its application to deploy its procedure groups. As in the redeploy loop, a
	 * deployment exception from one handler skips the handlers after it.
	 */
	private void deployAppServices() {
		try {
			for (GXApplicationWSDeploymentHandler handler : getHandlers()) {
				handler.delpoyAllWS();
			}
		} catch (GXDeploymentException ex) {
			GXLog.exception(getClass(), ex, "Deploying application web services failed"); //$NON-NLS-1$
		}
	}

	/**
	 * Each handler undeploys its confirmed services and clears its descriptor cache; the first
	 * GXDeploymentException ends the loop.
	 */
	private void undeployAppServices() {
		try {
			for (GXApplicationWSDeploymentHandler handler : getHandlers()) {
				handler.undelpoyAllWS();
			}
		} catch (GXDeploymentException ex) {
			GXLog.exception(getClass(), ex, "Undeploying application web services failed"); //$NON-NLS-1$
		}
	}

	/**
	 * The administrative services are known under different names depending on mode: the archive's
	 * file name without extension for a local stack, and a fixed service name for a remote one.
	 * Both requests pass null for the application and group GUIDs.
	 */
	private void undeployAdminWebServices(boolean local) {
		if (local) {
			getDeploymentManager().undeploy(null, null, GXFileUtil.getFileNameNoExtenstion("applinx-administrative.jar")); //$NON-NLS-1$
		} else {
			getDeploymentManager().undeploy(null, null, "ServerManager"); //$NON-NLS-1$
		}
	}

	/**
	 * Background job that polls the stack until it answers, then deploys a temporary copy of the
	 * administrative archive with the server's address and ports added as a properties resource.
	 * stop() does nothing; kill() is the way to end the job.
	 */
	private static class GXAdminWSDeployer implements Stoppable {

		/**
		 * With the 3000 ms sleep between probes, 200 attempts give the stack about ten minutes
		 * (200 × 3 s = 600 s, plus probe time) before the job gives up.
		 */
		private static final int MAX_ITERATION_COUNT = 200;

		/**
		 * Built once from host, port and servlet, so a configuration change needs a new job
		 * object.
		 */
		private final String m_url;

		private final GXWsStackConfiguration m_wssConfig;

		/**
		 * Cleared by kill(); volatile so the polling loop on the worker thread sees the change.
		 */
		private volatile boolean m_alive = true;

		/**
		 * Lets kill() interrupt the worker's sleep; kill() reads it and run() clears it under this
		 * object's lock.
		 */
		private volatile Thread m_currThread;

		private final GXDeployer m_adminDeployer;

		/**
		 * Builds the URL and a deployer chosen by the local flag, configured from the same stack
		 * settings; no network call is made here.
		 */
		public GXAdminWSDeployer(GXWsStackConfiguration wssConfig) {
			m_url = MessageFormat.format("http://{0}:{1}{2}", //$NON-NLS-1$
					GXServerWSDeploymentHandler.getHost(wssConfig), String.valueOf(GXServerWSDeploymentHandler.getPort(wssConfig)),
					GXServerWSDeploymentHandler.getServlet(wssConfig));
			m_wssConfig = wssConfig;
			m_adminDeployer = GXDeployer.createDeployer(m_wssConfig.isLocal());
			m_adminDeployer.updateConfigurator(m_wssConfig);
		}

		@Override
		public String getJobName() {
			return "Administrative WS Deployer"; //$NON-NLS-1$
		}

		@Override
		public void stop() {
		}

		/**
		 * The flag is cleared before the interrupt. Whether the interrupted sleep throws or the
		 * loop test runs next, the job then ends without deploying.
		 */
		public void kill() {
			m_alive = false;
			if (m_adminDeployer != null) {
				m_adminDeployer.shutdown();
			}
			synchronized (this) {
				if (m_currThread != null) {
					m_currThread.interrupt();
				}
			}

		}

		@Override
		public void run() {
			// Recorded before the loop, so a kill() arriving during any sleep can interrupt it.
			m_currThread = Thread.currentThread();
			int iterationCount = 0;
			try {
				// The loop ends on kill, on a successful probe, or once the count reaches
				// MAX_ITERATION_COUNT. Each probe uses a 100 ms connection timeout, and a local
				// stack passes on the first probe.
				while (m_alive && !validateStack(100) && iterationCount < MAX_ITERATION_COUNT) {
					Thread.sleep(3000);
					iterationCount++;
				}
				// Checked before the count, so a killed job returns without logging the give-up
				// message.
				if (!m_alive) {
					return;
				}
				// Once the count reaches the limit, the job only logs advice and returns without
				// deploying.
				if (iterationCount == MAX_ITERATION_COUNT) {
					GXLog.error(this,
							"Make sure that the WS-Stack web application is up and running or disable the WS-Stack via the ApplinX server properties until the problem is solved."); //$NON-NLS-1$
					return;
				}
				String gxhome = GXSystem.getProperty("com.norsaro.gxhome"); //$NON-NLS-1$
				// The properties file is added under the given package path to a temporary copy of
				// the archive, and that copy is what the deployer receives.
				File sourceJarURL = new File(gxhome + ADMIN_WS_ARCHIVE_PATH);
				File resourceFile = writePropertiesFile();
				File targetJar = GXFileUtil.createTempFile("applinx-administrative.jar"); //$NON-NLS-1$
				GXFileUtil_1_4.addResourceToJar(sourceJarURL.toString(), targetJar, resourceFile, "com/zallador/applinx/wsstack/services/administrative/"); //$NON-NLS-1$
				m_adminDeployer.addArchive(targetJar);
				DeployResults deployResults = m_adminDeployer.deploy();
				// Logs one line per result, so a single deploy can produce both success and
				// failure lines.
				for (DeployResult deployResult : deployResults.getResults()) {
					if (deployResult.isSuccess()) {
						GXLog.info(this, ADMINISTRATIVE_WEB_SERVICE_DEPLOY_SUCCESS);
					} else {
						GXLog.error(this, ADMINISTRATIVE_WEB_SERVICE_DEPLOY_ERROR);
					}
				}
			} catch (Exception ex) {
				GXLog.error(this, MessageFormat.format("{0}: {1}", ADMINISTRATIVE_WEB_SERVICE_DEPLOY_ERROR, ex.getMessage())); //$NON-NLS-1$
			} finally {
				synchronized (this) {
					m_currThread = null;
				}
			}
		}

		/**
		 * Takes the server address and port settings as they are when the job runs. getLocalHost()
		 * can throw UnknownHostException, an IOException, which ends run() with the error log.
		 */
		private File writePropertiesFile() throws IOException {
			GXServerConfiguration config = GXConfigManagerV2.instance().getServer();
			Properties prop = new Properties();
			prop.put("applinxAddress", InetAddress.getLocalHost().getHostAddress()); //$NON-NLS-1$
			prop.put("applinxSecured", String.valueOf(config.isUseSecuredPort())); //$NON-NLS-1$
			prop.put("applinxNonSecured", String.valueOf(config.isUseNonSecuredPort())); //$NON-NLS-1$
			prop.put("applinxNonSecuredPort", String.valueOf(config.getServerNonSecuredPort())); //$NON-NLS-1$
			prop.put("applinxSecuredPort", String.valueOf(config.getServerSecuredPort())); //$NON-NLS-1$
			return GXFileUtil_1_4.writePropertiesFile(prop, "gxserver.prp"); //$NON-NLS-1$
		}

		/**
		 * A local stack is valid without a request. Otherwise the method sends one GET with
		 * preemptive credentials, decoding the password from base64, through a new connection
		 * manager each time. A 200 response still needs the deployer's isValidWss() check. Network
		 * and other failures return false, so run() keeps polling.
		 */
		protected boolean validateStack(int connectionTimeout) throws GXWsStackException {
			try {
				if (m_wssConfig.isLocal()) {
					return true;
				}
				HttpConnectionManagerParams params = new HttpConnectionManagerParams();
				params.setConnectionTimeout(connectionTimeout);
				HttpConnectionManager manager = new SimpleHttpConnectionManager();
				manager.setParams(params);
				HttpClient client = new HttpClient(manager);
				HttpMethod m = new GetMethod(m_url);
				Credentials credentials = new UsernamePasswordCredentials(m_wssConfig.getUser(), GXEncryptionStringUtil.decodeBase64(m_wssConfig.getPassword()));
				// The credentials are scoped to the same host and port that make up the probe URL.
				client.getState().setCredentials(new AuthScope(GXServerWSDeploymentHandler.getHost(m_wssConfig), GXServerWSDeploymentHandler.getPort(m_wssConfig)), credentials);
				client.getParams().setAuthenticationPreemptive(true);
				m.setDoAuthentication(true);

				int code;

				GXLog.debug(this, "validateStack: validating connection to wss: " + m_url);//$NON-NLS-1$

				code = client.executeMethod(m);

				GXLog.debug(this, "validateStack: return code is " + code);//$NON-NLS-1$

				// Only 200 can return true. 401 and unlisted codes are logged at debug level; 404
				// returns false without a log line.
				switch (code) {
				case 200:
					return m_adminDeployer.isValidWss();
				case 401:
					GXLog.debug(this, "Response code is: " + code + " Authentication failed."); //$NON-NLS-1$//$NON-NLS-2$
					return false;
				case 404:
					return false;
				default:
					GXLog.debug(this, "Response code is: " + code); //$NON-NLS-1$

				}
				return false;
			} catch (HttpException ex) {
				GXLog.debug(this, ex.getMessage(), ex);
				return false;
			} catch (IOException ex) {
				GXLog.debug(this, ex.getMessage(), ex);
				return false;
			} catch (GXWsStackException ex) {
				GXLog.debug(this, ex);
				throw ex;
			} catch (Throwable t) {
				GXLog.debug(this, "validateStack: throwable", t); //$NON-NLS-1$
				return false;
			}
		}
	}

	/**
	 * Deploys one application's procedure groups as web services. It reacts to repository events,
	 * configuration changes and deletion of its application. m_GuidToServiceMap caches descriptors
	 * by group GUID. m_deployedServices changes only in the deploy and undeploy callbacks and in
	 * undelpoyAllWS().
	 */
	public static class GXApplicationWSDeploymentHandler implements GXIDBListener, GXApplsManager.IApplListener, GXIDeploymentListener {

		/**
		 * Both parameters are added to every service with fixed values, true and false
		 * respectively.
		 */
		private static final String PARAMETER_USE_ORIGINAL_WSDL = "useOriginalwsdl"; //$NON-NLS-1$
		private static final String PARAMETER_GENERATE_ADDITIONAL_ENDPOINTS = "generateAdditionalEndpoints"; //$NON-NLS-1$

		private static final String APPLINX_DEPLOYMENT_EXCEPTION = "ApplinX deployment exception: "; //$NON-NLS-1$

		private GXProcedureGroupDescriptorBridge m_serviceBuilder;

		private GXAppl m_application;

		/**
		 * Set only by setDefaultNamespace(), which replaces an empty value with a fixed default.
		 */
		private String m_defaultNSQualifier;

		/**
		 * Holds the latest descriptor built for each group GUID, deployed or not; every access
		 * synchronizes on the map.
		 */
		private final Map<String, GXProcedureGroupDescriptor> m_GuidToServiceMap = new HashMap<String, GXProcedureGroupDescriptor>();

		/**
		 * Services the deployment manager has reported as deployed, keyed by group GUID; unlike
		 * the cache, it is used without a lock.
		 */
		private final Map<String, GXProcedureGroupDescriptor> m_deployedServices = new HashMap<String, GXProcedureGroupDescriptor>();

		private final GXListenersContainer<GXIDeploymentListener> m_listeners = new GXListenersContainer<GXIDeploymentListener>(GXIDeploymentListener.class);

		/**
		 * Deployment events are forwarded through this proxy to every registered listener,
		 * including the application, after this handler updates its own state.
		 */
		private final GXIDeploymentListener m_proxy = m_listeners.getProxy();

		/**
		 * Listener registration happens before the service builder is created. If getting the
		 * repository bridge fails, the error is only logged and the constructor still completes.
		 */
		private GXApplicationWSDeploymentHandler(GXAppl application) {
			try {
				setDefaultNamespace(application.conf.getDefaultNamespace(), application.getName());
				setApplication(application);
				GXServerContext.instance().getGXGlobal().addApplCreationListener(this);
				GXEntityBridge bridge = GXBridgeFactory.instance().getApplicationBridge(m_application.getGuid(), true);
				m_serviceBuilder = new GXProcedureGroupDescriptorBridge(m_application.getAppResources(), m_application.getName(), m_defaultNSQualifier, bridge);
			} catch (GXRepositoryException ex) {
				GXLog.error(this, APPLINX_DEPLOYMENT_EXCEPTION + ex.getMessage());
			}
		}

		private void setApplication(GXAppl application) {
			m_application = application;
			registerListeners();
		}

		/**
		 * Three registrations: the application receives forwarded deployment events, repository
		 * changes reach recordsChanged(), and the manager sends results for this application GUID
		 * to this handler.
		 */
		private void registerListeners() {
			addDeploymentListener(m_application);
			m_application.getAppResources().addDBListener(this);
			getDeploymentManager().register(m_application.getGuid(), this);
		}

		/**
		 * Goes through the singleton, so every deploy, update or undeploy call here needs
		 * getInstance() to return a handler at that moment.
		 */
		private GXIDeploymentManager getDeploymentManager() {
			return GXServerWSDeploymentHandler.getInstance().getDeploymentManager();
		}

		/**
		 * Groups without member procedures are skipped, so an empty group produces no service; the
		 * descriptor comes from the cache when one is present.
		 */
		private void deployWebService(ProcedureGroup_Element procedureGroup) throws GXDeploymentException {
			if (procedureGroup.getMemberProcedureCount() > 0) {
				GXProcedureGroupDescriptor wsDescriptor = getWebServiceDescriptor(procedureGroup);
				getDeploymentManager().deploy(m_application.getGuid(), wsDescriptor);
			}
		}

		/**
		 * Builds one deployable archive from a descriptor with one message receiver per operation
		 * plus a WSDL generated from the service. It is synchronized on the class, so concurrent
		 * callers build one at a time. A missing or non-file result is only logged as a warning
		 * and still returned.
		 */
		public static synchronized File prepareWSStackDeplymentUnit(GXProcedureGroupDescriptor service, boolean isLocal, String wsstackHostName, GXServerConfiguration serverConfig)
				throws WSDLException, IOException {
			DeploymentPackage deployUnit = new DeploymentPackage();
			deployUnit.setServicesDescriptor(prepareWSStackDescriptor(service, isLocal, wsstackHostName, serverConfig));
			File WSDLFile = createWSDLFile(service);
			deployUnit.addWSDL(WSDLFile);
			// Scheduled for deletion at JVM exit, after it has been added to the package.
			WSDLFile.deleteOnExit();
			File archiveFile = createAarFile(service, deployUnit);
			if (!(archiveFile.exists() && archiveFile.isFile())) {
				String message = MessageFormat.format("A problem has occurred during the creation of the archiveFile at: {0} (exists: {1}, isFile: {2})",
						archiveFile.getAbsolutePath(), archiveFile.exists(), archiveFile.isFile());
				GXLog.warning(GXServerWSDeploymentHandler.class, message);
			}
			return archiveFile;
		}

		protected static File createAarFile(GXProcedureGroupDescriptor service, DeploymentPackage deployUnit) throws IOException {
			// Placed under a random numeric directory, so archives built for the same service name
			// use different paths.
			File archiveFile = GXFileUtil.createTempFile(getUniqueLocation(service) + ".aar"); //$NON-NLS-1$
			GXLog.debug(GXFileUtil.class, "Created archiveFile at: " + archiveFile.getAbsolutePath()); //$NON-NLS-1$
			archiveFile.deleteOnExit();
			deployUnit.generateArchive(archiveFile);
			return archiveFile;
		}

		/**
		 * Example: a random value of 42 and a canonical name of Orders give 42/Orders (with the
		 * platform separator), to which callers append .wsdl or .aar.
		 */
		private static String getUniqueLocation(GXProcedureGroupDescriptor service) {
			return GXRandom.instance().nextPositiveLong() + File.separator + service.getCanonicalName(true);
		}

		/**
		 * The local flag picks the receiver class for every operation. A remote stack also gets
		 * parameters for reaching this server: the address, both ports and whether the secured
		 * port is used. The address is localhost when the stack's host name is local, and this
		 * machine's host name otherwise.
		 */
		private static ServicesDescriptor prepareWSStackDescriptor(GXProcedureGroupDescriptor service, boolean isLocal, String wsstackHostName, GXServerConfiguration serverConfig)
				throws UnknownHostException {
			ServicesDescriptor desc = new ServicesDescriptor();
			WebService ws = new WebService(service.getCanonicalName(true));
			for (GXOperationDescriptor operation : service.getOperations()) {
				ServiceOperation so = new ServiceOperation(operation.getName());
				String receiverClassName = isLocal ? "com.zallador.applinx.wsstack.GXApplinXLocalMessageReceiver" //$NON-NLS-1$
						: "com.zallador.applinx.wsstack.GXApplinXRemoteMessageReceiver"; //$NON-NLS-1$
				MessageReceiver mr = new MessageReceiver(receiverClassName);
				so.setMessageReceiver(mr);
				ws.addOperation(so);
			}
			if (!isLocal) {
				boolean isSecured = serverConfig.isUseSecuredPort();
				ServiceParameter applinxAddress;
				if (GXJavaNetworkingUtil.isLocalHostName(wsstackHostName)) {
					applinxAddress = new ServiceParameter("applinxAddress", "localhost"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					applinxAddress = new ServiceParameter("applinxAddress", GXJavaNetworkingUtil.getLocalHostName()); //$NON-NLS-1$
				}
				ws.addParameter(applinxAddress);
				ws.addParameter(new ServiceParameter("applinxSecuredPort", String.valueOf(serverConfig.getServerSecuredPort()))); //$NON-NLS-1$
				ws.addParameter(new ServiceParameter("applinxNonSecuredPort", String.valueOf(serverConfig.getServerNonSecuredPort()))); //$NON-NLS-1$
				ws.addParameter(new ServiceParameter("applinxSecured", String.valueOf(isSecured))); //$NON-NLS-1$

			}
			ws.addParameter(new ServiceParameter(PARAMETER_USE_ORIGINAL_WSDL, String.valueOf(true)));
			ws.addParameter(new ServiceParameter(PARAMETER_GENERATE_ADDITIONAL_ENDPOINTS, String.valueOf(false)));
			desc.addService(ws);
			return desc;
		}

		/**
		 * Writes a WSDL 1 document to a temporary file and marks its parent directory for deletion
		 * at exit. The stream is closed in finally whether or not writing succeeds. An IOException
		 * is logged with the service name and rethrown; a WSDLException passes through unlogged.
		 */
		private static File createWSDLFile(GXProcedureGroupDescriptor service) throws IOException, WSDLException {
			FileOutputStream out = null;
			try {
				File tempWSDLFile = GXFileUtil.createTempFile(getUniqueLocation(service) + ".wsdl"); //$NON-NLS-1$
				tempWSDLFile.getParentFile().deleteOnExit();

				out = new FileOutputStream(tempWSDLFile);
				GXIWSDLBuilder<GXProcedureGroupDescriptor> builder = GXWSDLBuilderFactory.newBuilder(createWSDLConfiguration());
				builder.buildAndStream(service, out);
				return tempWSDLFile;
			} catch (IOException ex) {
				GXLog.error(GXApplicationWSDeploymentHandler.class, "Deployment of WSDL for service " + service.getName() + " + has failed: " + ex.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				throw (ex);
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException ex) {
					GXLog.exception(GXApplicationWSDeploymentHandler.class, ex, ex.getMessage());
				}
			}
		}

		private static GXWSDLConfiguration createWSDLConfiguration() {
			GXWSDLConfiguration context = new GXWSDLConfiguration();
			context.setWsdlVersion(GXWSDLConfiguration.Versions.WSDL_VERSION_1);
			return context;
		}

		/**
		 * Sends the descriptors of all non-empty groups in one mass deployment. Nothing is sent
		 * when every group is empty, and the intermediate set drops descriptors that are equal to
		 * each other.
		 */
		public void deployWebServices(List<ProcedureGroup_Element> procedureGroups) throws GXDeploymentException {
			List<GXProcedureGroupDescriptor> serviceDescriptors = new LinkedList<GXProcedureGroupDescriptor>(createWebServiceDescriptors(procedureGroups));
			if (serviceDescriptors.size() > 0) {
				getDeploymentManager().massDeploy(m_application.getGuid(), serviceDescriptors);
			}
		}

		/**
		 * Same empty-group rule as deployWebService(), but it asks the manager to update the
		 * service in place.
		 */
		private void updateWebService(ProcedureGroup_Element procedureGroup) throws GXDeploymentException {
			if (procedureGroup.getMemberProcedureCount() > 0) {
				GXProcedureGroupDescriptor service = getWebServiceDescriptor(procedureGroup);
				getDeploymentManager().update(m_application.getGuid(), service);
			}
		}

		/**
		 * Works on a copy, because undeploying and the callbacks change m_deployedServices. With
		 * undeploy true, undeployWebService() has already dropped the cache entry, so
		 * refreshDescriptor() finds nothing to compare against and every confirmed service is
		 * deployed again. With false, only services whose descriptor changed are redeployed.
		 */
		private void updateDeployedServices(boolean undeploy) throws GXDeploymentException {
			Set<GXProcedureGroupDescriptor> deployedServices = new HashSet<GXProcedureGroupDescriptor>(m_deployedServices.values());
			for (GXProcedureGroupDescriptor service : deployedServices) {
				try {
					ProcedureGroup_Element pg = (ProcedureGroup_Element) m_application.getAppResources().getEntityByGuid(service.getGuid());
					if (undeploy) {
						undeployWebService(service.getCanonicalName(true), service.getGuid());
					}
					if (refreshDescriptor(pg)) {
						deployWebService(pg);
					}
				} catch (GXRepositoryException ex) {
					GXLog.error(this, new StringBuilder().append(APPLINX_DEPLOYMENT_EXCEPTION)
							.append("Failed to update a web service corresponding to the '").append(service.getCanonicalName(false)) //$NON-NLS-1$
							.append("'").append(" Procedure Group for the following reason: ").append(ex.getMessage()).append(". Procedure Group should be redeployed manually once the problem is solved.") //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
							.toString());
				}
			}
		}

		/**
		 * Acts only when a confirmed service has this group GUID, so a null name from
		 * getServiceName() never reaches the manager. The cache entry is dropped at once;
		 * m_deployedServices changes only when handleUndeploy() reports back.
		 */
		private void undeployWebService(String serviceName, String serviceGuid) throws GXDeploymentException {
			for (GXProcedureGroupDescriptor service : m_deployedServices.values()) {
				if (service.getGuid().equals(serviceGuid)) {
					getDeploymentManager().undeploy(m_application.getGuid(), serviceGuid, serviceName);
					uncacheDescriptor(serviceGuid);
					break;
				}
			}
		}

		/**
		 * A single mass undeploy covers every confirmed service, and the record is emptied once
		 * the request is accepted, without waiting for the callback. The descriptor cache is
		 * cleared even when nothing was deployed.
		 */
		public void undelpoyAllWS() throws GXDeploymentException {
			if (!m_deployedServices.isEmpty()) {
				getDeploymentManager().massUndeploy(m_application.getGuid(), new LinkedList<GXProcedureGroupDescriptor>(m_deployedServices.values()));
				m_deployedServices.clear();
			}
			clearCache();
		}

		/**
		 * Delegates to the application; this handler's state is not touched here.
		 */
		public void delpoyAllWS() throws GXDeploymentException {
			m_application.deployAllProcedureGroups();
		}

		/**
		 * Builds the same archive that deployment would produce for the current stack mode and
		 * host, and returns its bytes. Any exception along the way is wrapped in a
		 * GXDeploymentException that names the group.
		 */
		private byte[] exportAAR(ProcedureGroup_Element procedureGroup) throws GXDeploymentException {
			try {
				GXProcedureGroupDescriptor wsDescriptor = getWebServiceDescriptor(procedureGroup);
				GXServerConfiguration server = m_application.getServerContext().getConfig().getServer();
				File archiveFile = prepareWSStackDeplymentUnit(wsDescriptor, server.getWsstackConfig().isLocal(), server.getWsstackConfig().getHost(), server);
				FileInputStream fis = new FileInputStream(archiveFile);
				return GXFileUtil.readEntireStream(fis);
			} catch (Exception e) {
				throw new GXDeploymentException(MessageFormat.format("Failed to export AAR file for Procedure Group {0}: {1}", procedureGroup.getName(), e.getMessage()), e); //$NON-NLS-1$
			}
		}

		/**
		 * Empty groups are left out, matching the rule in deployWebService().
		 */
		private Set<GXProcedureGroupDescriptor> createWebServiceDescriptors(List<ProcedureGroup_Element> procedureGroups) {
			Set<GXProcedureGroupDescriptor> serviceDescriptors = new HashSet<GXProcedureGroupDescriptor>();
			for (ProcedureGroup_Element procedureGroup : procedureGroups) {
				if (procedureGroup.getMemberProcedureCount() > 0) {
					GXProcedureGroupDescriptor service = getWebServiceDescriptor(procedureGroup);
					serviceDescriptors.add(service);
				}
			}
			return serviceDescriptors;
		}

		/**
		 * A cache miss builds and caches a new descriptor, so later calls for the same GUID return
		 * that object until refreshDescriptor() replaces it or an undeploy or clearCache() drops
		 * it.
		 */
		private GXProcedureGroupDescriptor getWebServiceDescriptor(ProcedureGroup_Element procedureGroup) {
			GXProcedureGroupDescriptor desc = getCachedDescriptor(procedureGroup.getGuid());
			if (desc == null) {
				desc = createWebServiceDescriptor(procedureGroup);
			}
			return desc;
		}

		/**
		 * The target namespace comes from the group itself; the builder's default namespace was
		 * set at construction or in updateApplConfig().
		 */
		private GXProcedureGroupDescriptor createWebServiceDescriptor(ProcedureGroup_Element procedureGroup) {
			String serviceTargetNamespace = GXElementsUtil.getNamespaceQualifier(procedureGroup);
			GXProcedureGroupDescriptor desc = m_serviceBuilder.toDescriptor(procedureGroup, serviceTargetNamespace);
			cacheDescriptor(procedureGroup.getGuid(), desc);
			return desc;
		}

		/**
		 * Toggles the state: DEPLOYED becomes UNDEPLOYED and any other state becomes DEPLOYED. The
		 * new state is then reported to the manager with the service's canonical name.
		 */
		public void refreshDeploymentState(GXProcedureGroupEntity entity) throws GXDeploymentException {
			ProcedureGroup_Element pg = (ProcedureGroup_Element) m_application.getAppResources().getElementByGuid(entity.getDescriptor().getGuid());
			GXProcedureGroupDescriptor service = getWebServiceDescriptor(pg);
			GXDeploymentState newState = GXDeploymentState.DEPLOYED;
			if (entity.getState().equals(GXDeploymentState.DEPLOYED)) {
				newState = GXDeploymentState.UNDEPLOYED;
			}
			entity.setDeploymentState(newState);
			getDeploymentManager().refreshState(m_application.getGuid(), entity.getDescriptor().getGuid(), service.getCanonicalName(true), entity.getState());
		}

		/**
		 * Each event is handled on its own: a repository or deployment error is logged and the
		 * loop moves on to the next event. RPC and procedure updates refresh every group they
		 * belong to; group events follow the auto-deploy flag.
		 */
		@Override
		public void recordsChanged(GXApplicationResource applResource, List<GXDBEvent> events) {

			for (GXDBEvent event : events) {
				try {
					switch (event.getType()) {
					case GXDBEvent.RPC_UPDATE:
						RPC_Element rpcElement = (RPC_Element) event.getNewEntity();
						for (int i = 0; i < rpcElement.getMemberOfGroupCount(); i++) {
							MemberOfGroup_Element memberOfGroup = rpcElement.getMemberOfGroupAt(i);
							updateWebService(memberOfGroup);
						}
						break;
					case GXDBEvent.PROCEDURE_UPDATE:

						Procedure_Element procedure = (Procedure_Element) event.getNewEntity();
						for (int i = 0; i < procedure.getMemberOfGroupCount(); i++) {
							MemberOfGroup_Element memberOfGroup = procedure.getMemberOfGroupAt(i);
							updateWebService(memberOfGroup);
						}

						break;
					case GXDBEvent.PROCEDURE_GROUP_INSERT:
						ProcedureGroup_Element newProcedureGroup = (ProcedureGroup_Element) event.getNewEntity();
						// A new group is deployed only when its auto-deploy flag is set.
						if (newProcedureGroup.getisAutoDeploy()) {
							deployWebService(newProcedureGroup);
						}
						break;
					case GXDBEvent.PROCEDURE_GROUP_UPDATE:

						newProcedureGroup = (ProcedureGroup_Element) event.getNewEntity();
						ProcedureGroup_Element oldProcedureGroup = (ProcedureGroup_Element) event.getOldEntity();
						// Four cases by the old and new auto-deploy flags: on to off undeploys,
						// off to on deploys, on to on handles renames and content changes, and off
						// to off does nothing.
						if (oldProcedureGroup.getisAutoDeploy() && !newProcedureGroup.getisAutoDeploy()) {
							String guid = newProcedureGroup.getGuid();
							// The name comes from the cached or the deployed descriptor. Without
							// either, nothing is deployed under this GUID.
							undeployWebService(getServiceName(guid), guid);
						} else if (!oldProcedureGroup.getisAutoDeploy() && newProcedureGroup.getisAutoDeploy()) {
							deployWebService(newProcedureGroup);
						} else if (newProcedureGroup.getisAutoDeploy()) {
							// A rename changes the service name. For example, renaming group A to
							// B undeploys the service under the name cached from A, which also
							// drops that cache entry, and then deploys one built from B.
							if (!newProcedureGroup.getName().equals(event.getOldEntity().getName())) {
								String guid = oldProcedureGroup.getGuid();
								undeployWebService(getServiceName(guid), guid);
								deployWebService(newProcedureGroup);
							} else {
								// With the name unchanged, a group left without members is
								// undeployed, but only when a descriptor is cached. Otherwise the
								// service is updated if its rebuilt descriptor differs.
								GXProcedureGroupDescriptor cachedDesc = getCachedDescriptor(newProcedureGroup.getGuid());
								if (newProcedureGroup.getMemberProcedureCount() == 0 && cachedDesc != null) {
									undeployWebService(getCachedDescriptor(newProcedureGroup.getGuid()).getCanonicalName(true), newProcedureGroup.getGuid());
								} else {
									if (refreshDescriptor(newProcedureGroup)) {
										updateWebService(newProcedureGroup);
									}
								}
							}
						}
						break;
					case GXDBEvent.PROCEDURE_GROUP_DELETE:

						// The group is also read from the event's new entity here, and its
						// auto-deploy flag decides whether to undeploy.
						newProcedureGroup = (ProcedureGroup_Element) event.getNewEntity();
						if (newProcedureGroup.getisAutoDeploy()) {
							String guid = newProcedureGroup.getGuid();
							undeployWebService(getServiceName(guid), guid);
						}
						break;
					default:
					}
				} catch (GXRepositoryException ex) {
					// The element type and name for the message come from the event's new entity.
					GXLog.error(this,
							APPLINX_DEPLOYMENT_EXCEPTION
									+ GXElementsUtil.getElementTypeAsString(event.getNewEntity().getType())
									+ " '" + event.getNewEntity().getName() + "' was changed but a corresponding web service could not be updated for the following reason: " + ex.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				} catch (GXDeploymentException ex) {
					GXLog.error(GXApplicationWSDeploymentHandler.class, "An error occured during a DB event:" + ex.getMessage()); //$NON-NLS-1$
				}
			}
		}

		@Override
		public void newApplCreated(GXAppl appl) {
			// nothing to do here
		}

		/**
		 * The membership element's GUID is used to look up the group. The service is updated only
		 * for an auto-deploy group whose descriptor changed.
		 */
		private void updateWebService(MemberOfGroup_Element memberOfGroup) throws GXDeploymentException {
			ProcedureGroup_Element procedureGroup = (ProcedureGroup_Element) m_application.getAppResources().getEntityByGuid(memberOfGroup.getGuid());
			if (procedureGroup.getisAutoDeploy() && refreshDescriptor(procedureGroup)) {
				updateWebService(procedureGroup);
			}
		}

		/**
		 * Always rebuilds, and createWebServiceDescriptor() already caches the new descriptor, so
		 * the cache ends up holding it on both paths. The result only tells whether it differs
		 * from the earlier entry; a missing entry counts as a change.
		 */
		private boolean refreshDescriptor(ProcedureGroup_Element newEntity) {
			GXProcedureGroupDescriptor service = getCachedDescriptor(newEntity.getGuid());
			GXProcedureGroupDescriptor newService = createWebServiceDescriptor(newEntity);
			boolean isRefreshNeeded = !newService.equals(service);
			if (isRefreshNeeded) {
				GXLog.debug(this, "Refresh entity descriptor is needed"); //$NON-NLS-1$
				uncacheDescriptor(newEntity.getGuid());
				cacheDescriptor(newEntity.getGuid(), newService);
			}
			return isRefreshNeeded;
		}

		/**
		 * Only EXPORT is supported and returns the archive bytes; any other operation throws.
		 */
		public Object perfromDeployment(GXDeploymentOperationRequestData.Operation operation, String serviceGUID) throws GXDeploymentException {
			switch (operation) {
			case EXPORT:
				return exportAAR((ProcedureGroup_Element) m_application.getAppResources().getElementByGuid(serviceGUID));
			default:
				throw new GXDeploymentException("The operation " + operation + " is not supported by the Web Service deployment handler", null);
			}
		}

		public void addDeploymentListener(GXIDeploymentListener listener) {
			m_listeners.addListener(listener);
		}

		public void removeDeplymentListener(GXIDeploymentListener listener) {
			m_listeners.removeListener(listener);
		}

		/**
		 * An empty value is replaced by a fixed default, which is logged at info level with the
		 * application name.
		 */
		public void setDefaultNamespace(String defaultNamespace, String appName) {
			m_defaultNSQualifier = defaultNamespace;
			if (GXStringUtil.isStringEmpty(m_defaultNSQualifier)) {
				GXLog.info(this, MessageFormat.format("Application configuration contained an empty default namespace. Using {0} as default namespace for the application {1}", //$NON-NLS-1$
						"http://tempuri.org/", appName)); //$NON-NLS-1$
				m_defaultNSQualifier = "http://tempuri.org/"; //$NON-NLS-1$
			}

		}

		/**
		 * Ignores configurations of other applications. A name or namespace change, or a database
		 * change, updates the builder and then undeploys and redeploys every confirmed service
		 * with the new values. Synchronized on the handler, so two configuration updates do not
		 * interleave.
		 */
		@Override
		public synchronized void updateApplConfig(GXApplicationConfiguration newConfiguration, boolean dbChanged, boolean reloadUI) {
			if (!m_application.getGuid().equals(newConfiguration.getGuid())) {
				return;
			}
			try {
				if (updateRequired(newConfiguration) || dbChanged) {
					setDefaultNamespace(newConfiguration.getDefaultNamespace(), newConfiguration.getName());
					m_serviceBuilder.setAppName(newConfiguration.getName());
					m_serviceBuilder.setTargetNamespace(m_defaultNSQualifier);
					updateDeployedServices(true);
				}
			} catch (GXDeploymentException ex) {
				GXLog.error(this, "An error occured while updating the application configuration: " + ex.getMessage()); //$NON-NLS-1$
			}
		}

		private boolean updateRequired(GXApplicationConfiguration newConfiguration) {
			// Compares with the stored namespace, which may be the substituted default rather than
			// the configured value.
			return !m_application.getName().equals(newConfiguration.getName()) || !m_defaultNSQualifier.equals(newConfiguration.getDefaultNamespace());
		}

		/**
		 * Reacts only to its own application. Even if undeploying fails, the finally block removes
		 * the deployment listener, the manager registration, the map entry and the creation
		 * listener, so a later request for the GUID builds a new handler.
		 */
		@Override
		public void applDeleted(String guid) {
			if (!m_application.getGuid().equals(guid)) {
				return;
			}
			try {
				undelpoyAllWS();
			} catch (GXDeploymentException ex) {
				GXLog.error(this, MessageFormat.format("An error occured while deleting the application {0}: {1}", m_application.getName(), ex.getMessage())); //$NON-NLS-1$
			} finally {
				removeDeplymentListener(m_application);
				GXAsyncDeploymentManager.getInstance().unregister(m_application.getGuid(), this);
				GXServerWSDeploymentHandler.removeApplicationDeploymentHandler(m_application);
				GXServerContext.instance().getGXGlobal().removeApplCreationListener(this);
				clearCache();
			}
		}

		private void clearCache() {
			synchronized (m_GuidToServiceMap) {
				m_GuidToServiceMap.clear();
			}
		}

		private GXProcedureGroupDescriptor getCachedDescriptor(String key) {
			synchronized (m_GuidToServiceMap) {
				return m_GuidToServiceMap.get(key);
			}
		}

		/**
		 * Prefers the cached descriptor, then the confirmed one; null means neither holds this
		 * GUID.
		 */
		private String getServiceName(String guid) {
			GXProcedureGroupDescriptor desc = getCachedDescriptor(guid);
			if (desc == null) {
				desc = m_deployedServices.get(guid);
			}
			return desc == null ? null : desc.getCanonicalName(true);
		}

		private void cacheDescriptor(String key, GXProcedureGroupDescriptor service) {
			synchronized (m_GuidToServiceMap) {
				m_GuidToServiceMap.put(key, service);
			}
		}

		private void uncacheDescriptor(String key) {
			synchronized (m_GuidToServiceMap) {
				m_GuidToServiceMap.remove(key);
			}
		}

		@Override
		public void updateApplPopupMessage(String guid, String popupMessage) {
		}

		@Override
		public void updateAppLockStatus(String guid, boolean onOff) {
		}

		@Override
		public void handleDeploy(GXDeploymentEvent event) {
			commonHandleDeploy(event, false);
			m_proxy.handleDeploy(event);
		}

		@Override
		public void handleError(GXDeploymentErrorEvent event) {
			// A null event is still forwarded; only the log line is skipped.
			if (event != null) {
				GXLog.error(this, event.getError().getMessage());
			}
			m_proxy.handleError(event);
		}

		@Override
		public void handleUndeploy(GXDeploymentEvent event) {
			// Only the confirmed record is updated here; callers that start an undeploy handle the
			// descriptor cache themselves.
			for (String guid : event.getProcedureGroupGuids()) {
				m_deployedServices.remove(guid);
			}
			m_proxy.handleUndeploy(event);
		}

		@Override
		public void handleUpdated(GXDeploymentEvent event) {
			commonHandleDeploy(event, true);
			m_proxy.handleUpdated(event);
		}

		@Override
		public void stateChanged(GXStateChangedEvent event) {
			m_proxy.stateChanged(event);
		}

		/**
		 * Each reported GUID is looked up, and its descriptor, cached or newly built, is stored as
		 * deployed; deploy and update differ only in the log text.
		 */
		private void commonHandleDeploy(GXDeploymentEvent event, boolean isUpdated) {
			for (String guid : event.getProcedureGroupGuids()) {
				ProcedureGroup_Element procedureGroup = (ProcedureGroup_Element) m_application.getAppResources().getElementByGuid(guid);
				GXProcedureGroupDescriptor wsDescriptor = getWebServiceDescriptor(procedureGroup);
				m_deployedServices.put(guid, wsDescriptor);
				if (isUpdated) {
					GXLog.info(this, "Web Service " + wsDescriptor.getName() + " was updated successfully"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					GXLog.info(this, "Web Service " + wsDescriptor.getName() + " was deployed successfully"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

	}
}
