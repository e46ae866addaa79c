/*
 * Static entry point for CentraSite work. Each operation first checks, through the CentraSite
 * class loader, that the module and the needed Java classes exist. Calls then go through one
 * lazily built dynamic proxy, whose handler forwards them to the loaded connector implementation.
 * Register, update and unregister all run through invoke, which compares the application's current
 * registration state with the state the operation allows, runs the operation, then re-reads the
 * state and caches it by application GUID. The listener this class registers on first load clears
 * the cache, and isApplicationRegistered reads it, falling back to the server on a miss.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXCentraSiteSupportedResponse;
import com.norsaro.applinx.common.designtime.message.GXCentraSiteTestConnectionResponse;
import com.norsaro.applinx.common.designtime.model.centrasite.GXCSApplicationRegistrationState;
import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.server.core.GXProgressTask;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.GXLog;

import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class GXCentrasiteConnectorFactory {

	static final String UNABLE_TO_FIND_CENTRA_SITE_LIBRARIES = "Unable to find CentraSite libraries";
	/**
	 * Maps an application GUID to its registration flag; a missing key means the state must be
	 * fetched from the server.
	 */
	private static Map<String, Boolean> m_guidCache = new ConcurrentHashMap<>();
	private volatile static GXICentrasiteConnectorProxy m_connectorProxy;
	private static GXCentrasiteConfigurationListener m_centrasiteConfigurationListener = new GXCentrasiteConfigurationListener();
	/**
	 * Supplies job ids: each invoke call takes the next value, starting at 0.
	 */
	private static AtomicInteger m_taskCounterId = new AtomicInteger(0);

	static {
		GXConfigManagerV2.instance().addServerConfigurationListener(
				m_centrasiteConfigurationListener);
	}

	/**
	 * Loads a javax.script class through the CentraSite loader, whose parent delegation reaches
	 * the context class loader, to tell whether the running Java provides that package.
	 */
	private static boolean isJavaVersionSupported() {
		String className = "javax.script.ScriptException";
		return isClassExists(className);
	}

	private static boolean isCentrasiteModuleInstalled() {
		String className = "com.zallador.centrasite.appl.framework.beans.standard.RegistryEntry";
		return isClassExists(className);
	}

	private static boolean isClassExists(String className) {
		try {
			ClassLoader classLoader = GXCentrasiteClassLoaderFactory.getCentraSiteClassLoader();
			if (classLoader == null) {
				return false;
			}
			classLoader.loadClass(className);
			return true;
		} catch (ClassNotFoundException ex) {
			return false;
		}
	}

	/**
	 * The module check runs first, so missing libraries are reported even when the Java check
	 * would also fail. Both checks return false when no class loader could be built.
	 */
	public static GXCentraSiteSupportedResponse isCentraSiteSupported() {
		if (!isCentrasiteModuleInstalled()) {
			return GXCentraSiteSupportedResponse.MISSING_CENTRASITE_LIBS;
		}
		if (!isJavaVersionSupported()) {
			return GXCentraSiteSupportedResponse.INCORECT_JAVA_VERSION;
		}
		return GXCentraSiteSupportedResponse.SUPPORTED;
	}

	protected static GXICentrasiteConnectorProxy getProxy() {
		// Double-checked locking: the volatile field makes a proxy built by one thread visible to
		// others, and the second null check inside the lock stops two threads that both saw null
		// from each building one.
		if (m_connectorProxy == null) {
			synchronized (GXCentrasiteConnectorInvocationHandler.class) {
				if (m_connectorProxy == null) {
					m_connectorProxy = (GXICentrasiteConnectorProxy)
							Proxy.newProxyInstance(GXICentrasiteConnectorProxy.class.getClassLoader(),
									new Class[] { GXICentrasiteConnectorProxy.class },
									new GXCentrasiteConnectorInvocationHandler());
				}
			}
		}
		return m_connectorProxy;
	}

	public static GXCentraSiteTestConnectionResponse isCentraSiteServerAvailable(final String host,
			final int port, final String user, final String password) throws ConnectException {
		if (isCentraSiteSupported().equals(GXCentraSiteSupportedResponse.SUPPORTED)) {
			GXICentrasiteConnectorProxy connectorProxy = getProxy();
			return connectorProxy.isCentraSiteServerAvailable(host, port, user, password);
		}
		// When CentraSite is not supported, the error message is the name of the enum constant,
		// such as MISSING_CENTRASITE_LIBS.
		GXCentraSiteTestConnectionResponse response = new GXCentraSiteTestConnectionResponse();
		response.setErrorMessage(isCentraSiteSupported().name());
		return response;
	}

	/**
	 * There is no supported check here; the handler throws a RuntimeException if the CentraSite
	 * loader cannot be built.
	 */
	public static boolean cancelAction(int jobId, GXProgressTask task) {
		GXICentrasiteConnectorProxy connectorProxy = getProxy();
		return connectorProxy.cancelAction(jobId, task);
	}

	public static String registerApplication(String host, int port, final String user,
			final String password, final GXRegisterToCSProgressTask task) throws ConnectException, GXDesignTimeException {
		// Registration is keyed on the task's application GUID, since the register call itself
		// takes no GUID.
		final String guid = task.getApplicationGuid();
		return invoke(new Executor() {
			@Override
			public String execute(GXICentrasiteConnectorProxy proxy) throws ConnectException {
				return proxy.registerApplication(host, port, user, password, task);
			}

			@Override
			public String failMessage() {
				return "The application is already registered in CentraSite.";
			}

			@Override
			public GXCSApplicationRegistrationState allowedState() {
				// Registration runs only for an application that CentraSite reports as
				// unregistered; update and unregister below require it to be registered.
				return GXCSApplicationRegistrationState.UNREGISTERED;
			}
		}, host, port, user, password, guid, task);
	}

	public static String updateApplication(String host, int port, final String user,
			final String password, String guid, final GXUpdateCSProgressTask task) throws ConnectException, GXDesignTimeException {
		return invoke(
				new Executor() {

					@Override
					public String execute(GXICentrasiteConnectorProxy proxy) throws ConnectException {
						return proxy.updateApplication(host, port, user, password, guid, task);
					}

					@Override
					public String failMessage() {
						return "The application is not registered in CentraSite.";
					}

					@Override
					public GXCSApplicationRegistrationState allowedState() {
						return GXCSApplicationRegistrationState.REGISTERED;
					}

				},
				host, port, user, password, guid, task
				);
	}

	public static String unregisterApplication(String host, int port, final String user,
			final String password, String guid, final GXUnregisterToCSProgressTask task) throws ConnectException, GXDesignTimeException {
		return invoke(
				new Executor() {

					@Override
					public String execute(GXICentrasiteConnectorProxy proxy) throws ConnectException {
						return proxy.unregisterApplication(host, port, user, password, guid, task);
					}

					@Override
					public String failMessage() {
						return "The application is not registered in CentraSite.";
					}

					@Override
					public GXCSApplicationRegistrationState allowedState() {
						return GXCSApplicationRegistrationState.REGISTERED;
					}

				},
				host, port, user, password, guid, task
				);
	}

	/**
	 * The job id is set before the state check, so even a rejected call uses up an id. If the
	 * state read from the server differs from executer.allowedState, including UNKNOWN, a
	 * GXDesignTimeException carrying the executer's message is thrown and nothing runs. After a
	 * successful run the state is read again; for example, after unregister the server reports
	 * false, the state becomes UNREGISTERED and the cache holds false.
	 */
	public static String invoke(Executor executer, String host, int port, String user,
			String password, String guid, GXCentraSiteProgressTask task) throws ConnectException, GXDesignTimeException {
		if (isCentraSiteSupported().equals(GXCentraSiteSupportedResponse.SUPPORTED)) {
			String report = null;
			task.setJobId(m_taskCounterId.getAndIncrement());
			GXCSApplicationRegistrationState applicationState = retrieveCSApplicationState(host,
					port, user, password, guid);
			if (applicationState == executer.allowedState()) {
				GXICentrasiteConnectorProxy proxy = getProxy();
				report = executer.execute(proxy);
				applicationState = retrieveCSApplicationState(host, port, user, password, guid);
				// retrieveCSApplicationState has already stored the server's flag; this line
				// writes it again as a comparison with REGISTERED, which turns UNKNOWN into false.
				m_guidCache.put(guid, applicationState == GXCSApplicationRegistrationState.REGISTERED);
			} else {
				throw new GXDesignTimeException(executer.failMessage(), null);
			}
			return report;
		}
		// Reached whenever isCentraSiteSupported returns anything but SUPPORTED, including an
		// unsupported Java version, and always with the library message.
		throw new GXDesignTimeException(UNABLE_TO_FIND_CENTRA_SITE_LIBRARIES, null);
	}

	public static void removeTaskRegistrationKey(Integer taskID) throws GXDesignTimeException {
		GXICentrasiteConnectorProxy proxy = getProxy();
		proxy.removeTaskRegistrationKey(taskID);
	}

	/**
	 * Asks the server through the proxy, caches the answer under the GUID, then maps it to a
	 * state.
	 */
	private static GXCSApplicationRegistrationState retrieveCSApplicationState(String host,
			int port, String user, String password, String guid) throws ConnectException {
		GXICentrasiteConnectorProxy proxy = getProxy();
		Boolean isRegistered = proxy.isApplicationRegistered(host, port, user, password, guid);
		m_guidCache.put(guid, isRegistered);
		return getRegistrationState(isRegistered, guid);
	}

	private static GXCSApplicationRegistrationState getRegistrationState(Boolean isRegistered,
			String guid) {
		// A null flag means there is no cached answer. The state is then fetched with the stored
		// CentraSite configuration rather than any host the caller passed, and a ConnectException
		// is logged and yields UNKNOWN.
		if (isRegistered == null) {
			GXCentraSiteConfiguration csConfig = GXServerContext.instance().
					getServerConfiguration().getCentraSiteConfig();
			try {
				return retrieveCSApplicationState(csConfig.getHost(), csConfig.getPort(),
						csConfig.getUser(), csConfig.getDecodedPassword(), guid);
			} catch (ConnectException ex) {
				GXLog.exception(GXCentrasiteConnectorFactory.class, ex);
				return GXCSApplicationRegistrationState.UNKNOWN;
			}
		} else {
			return (isRegistered.booleanValue()) ? GXCSApplicationRegistrationState.REGISTERED : GXCSApplicationRegistrationState.UNREGISTERED;
		}
	}

	public static void clearCache() {
		m_guidCache.clear();
	}

	/**
	 * Checks the cache first; on a miss it queries the server with the configured host, port and
	 * credentials and caches the result.
	 */
	public static GXCSApplicationRegistrationState isApplicationRegistered(String guid) {
		Boolean isRegistered = m_guidCache.get(guid);
		return getRegistrationState(isRegistered, guid);
	}

}
