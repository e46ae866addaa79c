/*
 * Keeps the server's configuration in memory as one shared instance and writes it back to XML
 * files: the server settings, applications keyed by guid, display hosts keyed by guid, and an
 * index of which applications use each host. load reads the main file, or converts an older layout
 * if that fails, and copies ports from a backup file when one exists. It then loads each
 * application folder's gxconfig.xml and links each application to its host before saving anything
 * that was upgraded. Add, update, rename and delete operations raise a shared revision counter
 * through updateTopRevision, write the affected files and notify host or server listeners. load
 * must run before anything that reads the server settings, such as key handling or revision
 * updates.
 */
package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.designtime.GXKeyboardMappingsByHost;
import com.norsaro.applinx.common.designtime.exceptions.GXConfigurationStorageException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXUnUpdatedRevisionException;
import com.norsaro.applinx.common.designtime.message.GXImportApplicationResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIUpdatableVersionedModel;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXKeyboardMappings;
import com.norsaro.applinx.common.designtime.model.config.GXRecorderConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXVTHostKeyMapping;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXVTHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXIConfigVersionedModel;
import com.norsaro.applinx.common.designtime.model.config.server.GXMainConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXFolderBasedDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXInnerDBConfiguration;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;
import com.norsaro.applinx.server.core.GXImportHandler;
import com.norsaro.util.GXCannotCreateFileException;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXFileUtil_1_2;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.auditing.GXInvocationAuditorManager;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.logging.GXNoticeLogger;
import com.norsaro.util.serialization.xml.GXXStreamFactory;
import com.norsaro.util.version.GXVersion;
import com.norsaro.xmldatabind.GXXmlbindException;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Whenever the main file is written, only hosts that no application uses are added to it; hosts
 * that have applications reach disk through their applications' own gxconfig.xml files.
 */
public class GXConfigManagerV2 implements GXIConfigActions {

	// file containing the server configuration
	private File m_mainConfigFile;
	// data structure for loading configuration from xml
	private static XStream m_deserializer;
	// all the configured application <String, GXApplicationConfiguration>
	private final Map<String, GXApplicationConfiguration> m_applications = new HashMap<String, GXApplicationConfiguration>();
	// Hosts - <String, GXIDisplayHostConfiguration>
	private final Map<String, GXIDisplayHostConfiguration> m_hosts = new HashMap<String, GXIDisplayHostConfiguration>();
	// stores list of guids of applications associated with a host
	private final Map<String, List<String>> m_hostToApplications = new HashMap<String, List<String>>();
	// holds all the serverConfig (ports, encryption file)
	private GXServerConfiguration m_server;

	/**
	 * Host listeners are called through the container's proxy after a host is added, updated or
	 * deleted. Server listeners get the new and previous server settings after each successful
	 * write of the main file.
	 */
	private final GXListenersContainer<GXIHostConfigurationListener> m_hostListeners = new GXListenersContainer<GXIHostConfigurationListener>(GXIHostConfigurationListener.class);
	private final GXListenersContainer<GXIServerConfigurationListener> m_serverConfigListeners = new GXListenersContainer<GXIServerConfigurationListener>(GXIServerConfigurationListener.class);

	/**
	 * Converts the older single-file layout, filling m_hosts and m_applications directly. It also
	 * fixes and copies the files of applications loaded from folders.
	 */
	private final GXConfigConverter m_configConverter = new GXConfigConverter();

	// encryption key to encrypt the recordings.
	private SecretKey m_encryptionKey;

	// manager for modifying the configuration object of a legacy host
	private final GXModifyHostConfigurationManager m_mofifyHostConfigurationManager;
	/**
	 * Upgrades server settings read from disk to the current version and reports whether anything
	 * changed, which marks the main file for saving.
	 */
	private final GXModifyServerConfigurationManager m_mofifyServerConfigurationManager;

	/**
	 * Lazily created by instance(); there is no other way to build this class.
	 */
	private static GXConfigManagerV2 m_instance = null;

	/**
	 * Creates the instance on first call and returns the same object afterwards.
	 */
	public static GXConfigManagerV2 instance() {
		if (m_instance == null) {
			m_instance = new GXConfigManagerV2();
		}
		return m_instance;
	}

	/**
	 * Private, so instance() is the only way to obtain a manager.
	 */
	private GXConfigManagerV2() {
		m_mofifyHostConfigurationManager = new GXModifyHostConfigurationManager();
		m_mofifyServerConfigurationManager = new GXModifyServerConfigurationManager();
	}

	public void addHostListener(GXIHostConfigurationListener listener) {
		m_hostListeners.addListener(listener);
	}

	public void removeHostListener(GXIHostConfigurationListener listener) {
		m_hostListeners.removeListener(listener);
	}

	public void addServerConfigurationListener(GXIServerConfigurationListener listener) {
		m_serverConfigListeners.addListener(listener);
	}

	public void removeServerConfigurationListener(GXIServerConfigurationListener listener) {
		m_serverConfigListeners.removeListener(listener);
	}

	/**
	 * Resolved once and cached: the file name comes from the com.norsaro.conf property and sits
	 * under gxhome in the config directory. Every later save writes to this same file.
	 */
	private File getMainConfigFile() {
		if (m_mainConfigFile == null) {
			String confFileName = GXSystem.getProperty("com.norsaro.conf");
			m_mainConfigFile = getConfigurationFile(confFileName, GXRuntimeConsts.CONFIG_DIR);
		}
		return m_mainConfigFile;
	}

	/**
	 * Uses the same file name as the main file but under the backup directory. It is not cached,
	 * because load renames or deletes the file after using it.
	 */
	private File getBackupConfigFile() {
		String confFileName = GXSystem.getProperty("com.norsaro.conf");
		return getConfigurationFile(confFileName, GXRuntimeConsts.BACKUP_CONFIG_DIR);
	}

	/**
	 * Builds gxhome/folder/name from the com.norsaro.gxhome property. The file does not have to
	 * exist.
	 */
	private File getConfigurationFile(String confFileName, String folder) {
		String gxhome = GXSystem.getProperty("com.norsaro.gxhome");
		return new File(gxhome, folder + File.separator + confFileName);
	}

	/**
	 * The version argument is not read here. Runtime errors are logged, printed and rethrown, so a
	 * failed load still reaches the caller.
	 */
	public void load(String version) throws GXXmlbindException, IOException, GXConfigurationStorageException {
		try {
			GXServerConfigurationDetails serverConfigurationDetails = loadServerConfig(getMainConfigFile());

			// update the settings from backup file to main config file
			File backupConfigurationFile = getBackupConfigFile();
			// Only the five port values are taken from a backup file; everything else comes from
			// the main file. The main file is then marked for saving.
			if (backupConfigurationFile.exists()) {
				modifyServerPortsBasedOnBackup(backupConfigurationFile, serverConfigurationDetails);

				// rename the backup file because there is no need to backup
				File backupFileLocation = backupConfigurationFile.getAbsoluteFile();
				// The backup is renamed with a .___bak suffix so the next start does not apply it
				// again. If the rename fails, the file is deleted instead, with the same effect.
				File backupFileRenamed = new File(backupFileLocation + ".___bak");
				boolean success = backupConfigurationFile.renameTo(backupFileRenamed);
				if (!success) {
					// don't keep the backup file if failed to rename
					success = backupConfigurationFile.delete();
				} else {
					GXLog.info(this, "Backup file " + backupFileLocation + "is renamed to " + backupFileRenamed.getAbsolutePath());
				}
			}

			// m_server has to be set before the loop below, because attachApplicationToHost saves
			// the server configuration the first time it meets a host.
			m_server = serverConfigurationDetails.getMainServer().getServerConfig();

			// clean the server temp folder
			cleanServerTempFolder();

			Collection<GXApplicationConfiguration> applications = m_applications.values();
			// Applications were already put into m_applications by loadServerConfig, either from
			// their folders or by the old-format converter.
			for (GXApplicationConfiguration application : applications) {
				// If any application still has the old trace settings, all applications are saved
				// once after they have been moved into the recorder configuration.
				if (upgradeTraceRecordingConfig(application) && (!serverConfigurationDetails.isSaveApplicationsRequired())) {
					serverConfigurationDetails.setSaveApplicationsRequired(true);
				}

				// Builds the host-to-applications index from scratch. Two applications on host H
				// give H the list [a1, a2], and only the first of them triggers a server save.
				attachApplicationToHost(application.getGuid(), application.getApplicationHostConfig().getHostConfiguration().getGuid());
			}

			// Set when the converter ran, when fixAndCopyApplicationFiles reported a change, or
			// when trace settings were upgraded.
			if (serverConfigurationDetails.isSaveApplicationsRequired()) {
				GXNoticeLogger.log(GXConsts.getAdminName()
						+ " configuration file (gxconfig.xml) has been split into separate files, each in a separate application folder under 'host-applications'.");
				saveApplications();
			}

			// server needs to be saved to make sure there is no orphan hosts.
			serverConfigurationDetails.setSaveServerRequired(serverConfigurationDetails.isSaveServerRequired() || loadOrphanHosts(serverConfigurationDetails.getMainServer()));

			// The line above loads hosts listed in the main file and upgrades them. The main file
			// is then rewritten if anything needed saving, or if any known host has no application
			// attached, so that such hosts stay listed in it.
			if ((serverConfigurationDetails.isSaveServerRequired()) || addOrphanHostsToMainConfig(serverConfigurationDetails.getMainServer())) {
				serverConfigurationDetails.setSaveServerRequired(true);
				saveServerConfig(m_server, true);
			}

			GXNoticeLogger.log("Finished loading server configuration.");
		} catch (RuntimeException e) {
			// Catches only unchecked exceptions; checked storage and XML errors pass straight
			// through the throws clause.
			GXLog.exception(this, e, e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Loading the backup goes through loadServerConfig, which for the new format also rescans the
	 * application folders. Applications and hosts already loaded are only replaced when a folder
	 * holds a higher revision.
	 */
	private void modifyServerPortsBasedOnBackup(File backupConfigurationFile, GXServerConfigurationDetails serverConfigurationDetails) throws FileNotFoundException, IOException, GXConfigurationStorageException, GXXmlbindException {
		GXServerConfigurationDetails backupServerConfigurationDetails = loadServerConfig(backupConfigurationFile);
		GXServerConfiguration backupServerConfig = backupServerConfigurationDetails.getMainServer().getServerConfig();
		// A backup that holds no server settings leaves the main settings unchanged and does not
		// mark them for saving.
		if (backupServerConfig == null) {
			return;
		}

		int httpPort = backupServerConfig.getServerHttpPort();
		int serverNonSecurePort = backupServerConfig.getServerNonSecuredPort();
		int serverSecurePort = backupServerConfig.getServerSecuredPort();
		int serverShutdownPort = backupServerConfig.getServerShutdownPort();
		int wsstackPort = backupServerConfig.getWsstackConfig().getPort();

		GXServerConfiguration serverConfig = serverConfigurationDetails.getMainServer().getServerConfig();
		serverConfig.setServerHttpPort(httpPort);
		serverConfig.setServerNonSecuredPort(serverNonSecurePort);
		serverConfig.setServerSecuredPort(serverSecurePort);
		serverConfig.setServerShutdownPort(serverShutdownPort);
		serverConfig.getWsstackConfig().setPort(wsstackPort);

		serverConfigurationDetails.setSaveServerRequired(true);
	}

	/**
	 * First tries to read the file as a GXMainConfiguration. Any exception while doing so,
	 * including a failed cast, switches to the old-format converter. Both paths return a details
	 * object whose flags tell load what must be rewritten.
	 */
	private GXServerConfigurationDetails loadServerConfig(File mainConfigFile) throws FileNotFoundException, IOException, GXConfigurationStorageException, GXXmlbindException {
		boolean isTryOldConfig = false;
		GXServerConfigurationDetails serverConfigurationDetails = new GXServerConfigurationDetails();
		GXServerConfiguration serverConfig = null;

		// try to deserialize the main configuration file it may be in old
		// structure
		InputStream stream = new FileInputStream(mainConfigFile);
		try {
			// getDeserializer is the shared static XStream; the stream is closed in the finally
			// block whether parsing succeeds or fails.
			serverConfigurationDetails.setMainServer((GXMainConfiguration) getDeserializer().fromXML(stream));
			serverConfig = serverConfigurationDetails.getMainServer().getServerConfig();

			// fix and save the server configuration if needed
			boolean shouldModifyServer = m_mofifyServerConfigurationManager.updateConfiguration(serverConfig, new GXVersion(serverConfigurationDetails.getMainServer().getVersion(), serverConfigurationDetails.getMainServer()
					.getProductCode()));
			serverConfigurationDetails.setSaveServerRequired(shouldModifyServer);
		} catch (Exception e) {
			// unable to deserialize to new structure - try old
			isTryOldConfig = true;
			GXLog.debug(this, "new configuration failed to load (probably old config). Error: " + e.getMessage());
			GXNoticeLogger.log("Found old configuration format. Converting gxconfig.xml to new format");
		} finally {
			stream.close();
		}

		// the config is loaded as new version
		if ((serverConfig != null) && (!isTryOldConfig)) {
			serverConfigurationDetails.getMainServer().setServerConfig(serverConfig);

			// Folder loading runs only for the new format. The old format keeps its applications
			// inside the main file, and the converter fills the maps itself.
			boolean filesChanged = loadSingleApplications();
			// Keeps a save requirement that was already set and otherwise takes the result of
			// scanning the folders.
			if (!serverConfigurationDetails.isSaveApplicationsRequired()) {
				serverConfigurationDetails.setSaveApplicationsRequired(filesChanged);
			}
		}
		// else try deserializing old configuration
		else {
			// convert the OLD server Config
			try {
				// Passes the live host and application maps, so the converter adds the old file's
				// hosts and applications straight into this manager's state.
				serverConfig = m_configConverter.convertServerConfig(mainConfigFile, m_hosts, m_applications);
				serverConfigurationDetails.setMainServer(new GXMainConfiguration());
				serverConfigurationDetails.getMainServer().setServerConfig(serverConfig);
			} catch (GXXmlbindException ex) {
				// An unreadable old format ends the load with an unchecked exception, which load
				// logs and rethrows.
				String msg = "unable to deserialize configuration to object, stream structure unknown, " + ex.getMessage();
				GXLog.info(this, msg);
				throw new RuntimeException(msg);
			}

			// A converted configuration always has to be rewritten, both the main file and every
			// application file, in the new layout.
			serverConfigurationDetails.setSaveServerRequired(true);
			serverConfigurationDetails.setSaveApplicationsRequired(true);
		}

		return serverConfigurationDetails;
	}

	/**
	 * Deletes alls the files in the temp directory. This method is called each
	 * time the server starts.
	 */
	public void cleanServerTempFolder() {
		// The temp folder is gxhome/temp, as built by getServerTempDir.
		File servTempDir = new File(getServerTempDir());
		try {
			// Uses the shared delete action on the whole directory. An IOException is only logged,
			// so startup continues with whatever is left.
			GXFileUtil.recursiveActionOnDirectory(servTempDir, GXFileUtil_1_2.DELETE_ACTION);
			GXLog.debug(this, "Server temp directory: " + servTempDir.getAbsolutePath() + " was cleaned.");
		} catch (IOException ex) {
			GXLog.warning(this, "Cannot clean server temp directory: " + servTempDir.getAbsolutePath());
		}
	}

	public SecretKey loadEncryptionKey() {
		if (m_encryptionKey != null) {
			return m_encryptionKey;
		}

		String gxhome = GXSystem.getProperty("com.norsaro.gxhome");
		File keyFile = new File(gxhome, "keys" + File.separator + m_server.getRecordingEncryptionKeyFileName());

		if (keyFile.exists() && !keyFile.isDirectory()) {
			try {
				byte[] keyBytes = GXFileUtil.getFileContentAsBytes(keyFile.getAbsolutePath());
				// These are the same encoded bytes that createAndSaveKey writes, so reading them
				// back gives the key that was generated.
				m_encryptionKey = new SecretKeySpec(keyBytes, "Blowfish");
				return m_encryptionKey;
			} catch (IOException ex) {
				GXLog.exception(this, ex, ex.getMessage());
				return null;
			} catch (GXGeneralException ex) {
				GXLog.exception(this, ex, ex.getMessage());
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Same result as loadEncryptionKey, since that method also checks the cache first; a failed
	 * load is retried on every call because null is never cached.
	 */
	public SecretKey getEncryptionKey() {
		if (m_encryptionKey == null) {
			return loadEncryptionKey();
		}

		return m_encryptionKey;
	}

	public String getServerTempDir() {
		return GXSystem.getProperty("com.norsaro.gxhome") + File.separator + "temp";
	}

	/**
	 * Returns true only when the old enable flag is still set. bridgeTraceConfig clears that flag,
	 * so the same application is not reported again on the next load.
	 */
	private boolean upgradeTraceRecordingConfig(GXApplicationConfiguration singleApp) {
		if (singleApp.getApplicationHostConfig().isEnableTraceFile()) {
			bridgeTraceConfig(singleApp);
			GXLog.info(this, "Trace configuration was updated.");

			return true;
		}

		return false;
	}

	/**
	 * Hosts in the main file belong to no application. Each one is upgraded against the main
	 * file's version and then stored through addHostInner, which replaces any host of the same
	 * name with a different guid.
	 */
	private boolean loadOrphanHosts(GXMainConfiguration mainServer) throws GXConfigurationStorageException {
		Collection<GXIDisplayHostConfiguration> hosts = mainServer.getHosts();

		boolean isServerConfigSaveNeeded = false;
		if (hosts != null) {
			for (GXIDisplayHostConfiguration host : hosts) {
				boolean isConfigurationChanged = m_mofifyHostConfigurationManager.updateConfiguration(host, new GXVersion(mainServer.getVersion()));
				// Ors the results so that one changed host is enough to require rewriting the main
				// file.
				isServerConfigSaveNeeded |= isConfigurationChanged;
				addHostInner(host);
			}
		}

		return isServerConfigSaveNeeded;
	}

	/**
	 * Adds every known host that has no attached application to the given main configuration. This
	 * is how hosts without applications end up in the main file on each save. Returns true if at
	 * least one was added.
	 */
	private boolean addOrphanHostsToMainConfig(GXMainConfiguration mainServer) {
		Collection<GXIDisplayHostConfiguration> hosts = m_hosts.values();

		boolean foundOrphans = false;
		for (GXIDisplayHostConfiguration host : hosts) {
			if (!isHostHasApplications(host.getGuid())) {
				mainServer.addHost(host);
				foundOrphans = true;
			}
		}

		return foundOrphans;
	}

	/**
	 * The index keeps one list per host guid and creates it on first use. Creating a new entry
	 * also rewrites the main file, so m_server must not be null when this runs.
	 */
	private void attachApplicationToHost(String appGuid, String hostGuid) throws GXConfigurationStorageException {
		List<String> applicationsOfHost = m_hostToApplications.get(hostGuid);

		if (applicationsOfHost == null) {
			applicationsOfHost = new ArrayList<String>();
			m_hostToApplications.put(hostGuid, applicationsOfHost);
			// after adding new entry, we must add the config to the main conf
			// file.
			saveServerConfig(m_server, false);
		}

		// Duplicates are not checked: attaching the same pair twice puts the guid in the list
		// twice.
		applicationsOfHost.add(appGuid);
	}

	/**
	 * Removes one occurrence of the application guid. When the list becomes empty the whole entry
	 * is dropped, which keeps the rule that an entry exists only while a host has applications.
	 */
	private void detachApplicationFromHost(String appGuid, String hostGuid) {
		List<String> applicationsOfHost = m_hostToApplications.get(hostGuid);

		if (applicationsOfHost != null) {
			applicationsOfHost.remove(appGuid);

			if (applicationsOfHost.size() == 0) {
				m_hostToApplications.remove(hostGuid);
			}
		}
	}

	/**
	 * Relies on that rule: an entry is present only while its list is non-empty, so a null check
	 * is enough.
	 */
	private boolean isHostHasApplications(String hostGuid) {
		return (m_hostToApplications.get(hostGuid) != null);
	}

	/**
	 * Scans the applications directory and loads each configuration file into
	 * the application map.
	 * 
	 * @throws IOException
	 * @throws GXXmlbindException
	 * @throws GXConfigurationStorageException
	 */
	private boolean loadSingleApplications() throws GXXmlbindException, IOException, GXConfigurationStorageException {
		// Only subdirectories are considered, each taken as one application folder; plain files
		// such as .gxar archives are skipped.
		File[] appls = GXServerFilesUtil.getHostAppsFolder().listFiles(new FileFilter() {
			public boolean accept(File file) {
				return file.isDirectory();
			}
		});

		// listFiles returns null when the folder is missing or cannot be listed, which is treated
		// as having no applications.
		if (appls == null) {
			return false;
		}

		boolean savedRequired = false;
		for (File app : appls) {
			String guid = null;
			// An unchecked failure in one folder is logged and the scan moves on to the next;
			// checked I/O, XML and storage errors still abort the whole scan.
			try {
				guid = loadSingleApplication(app, false);
				// Folders without gxconfig.xml give a null guid and are skipped. The result is
				// true if the converter changed files for at least one application.
				if (guid != null && m_configConverter.fixAndCopyApplicationFiles(getApplication(guid))) {
					savedRequired = true;
				}
			} catch (RuntimeException e) {
				GXLog.error(this, "Failed loading application configuration from " + app.getAbsolutePath());
				GXLog.exception(this, e, e.getMessage());
			}
		}

		return savedRequired;
	}

	/**
	 * Loads a single application from its folder. This method is synchronized.
	 * 
	 * @param hostAppFolder
	 *            The folder which its name is the application name and contains
	 *            the application xml configuration file.
	 * @param forceReplace
	 *            Should be <code>true</code> when original application is
	 *            replaced
	 * @return the guid of the loaded application, or null if the folder has no
	 *         configuration file
	 * @throws GXXmlbindException
	 * @throws IOException
	 * @throws GXConfigurationStorageException
	 */
	public synchronized String loadSingleApplication(File hostAppFolder, boolean forceReplace) throws GXXmlbindException, IOException, GXConfigurationStorageException {
		// The config file name is fixed as gxconfig.xml inside the application folder.
		File config = new File(hostAppFolder, "gxconfig.xml");
		if (!config.exists()) {
			return null;
		}

		return loadSingleApplication(loadAppConfig(config), hostAppFolder, forceReplace);
	}

	/**
	 * Loads a single application from its folder. This method is synchronized
	 * 
	 * @param appConfig
	 *            the application configuration
	 * @param hostAppFolder
	 *            The folder which its name is the application name and contains
	 *            the application xml configuration file.
	 * @param forceReplace
	 *            Should be <code>true</code> when original application is
	 *            replaced
	 * @return the guid of the loaded application
	 * @throws GXXmlbindException
	 * @throws IOException
	 * @throws GXConfigurationStorageException
	 */
	public synchronized String loadSingleApplication(GXApplicationConfiguration appConfig, File hostAppFolder, boolean forceReplace) throws GXXmlbindException,
	IOException, GXConfigurationStorageException {

		// Decides separately whether the file's host and the file's application replace the ones
		// in memory, using forceReplace, absence or a strictly higher revision. Equal revisions
		// keep the existing objects.
		String pathToApp = hostAppFolder.getAbsolutePath();
		GXIDisplayHostConfiguration hostConfig = appConfig.getApplicationHostConfig().getHostConfiguration();
		// same validation as while loading the host from server config
		// get the original host config and compare the revision number to the
		// loaded appConfig
		GXIDisplayHostConfiguration origHostConfig = getHost(hostConfig.getGuid());

		// fix and save the hosts configuration if needed
		boolean isConfigurationChanged = m_mofifyHostConfigurationManager.updateConfiguration(hostConfig, new GXVersion(appConfig.getVersion(), appConfig.getProductCode()));
		boolean isRevisionNewer = false;
		if (origHostConfig != null) {
			isRevisionNewer = (hostConfig.getRevision() > origHostConfig.getRevision());
		}

		// For example, a file host at revision 7 against a stored host at revision 5 replaces it.
		// At revision 5 it is only rebound, and the application then shares the stored host
		// object.
		if ((forceReplace) || (origHostConfig == null) || (isRevisionNewer)) {
			if (isRevisionNewer) {
				GXLog.info(this, MessageFormat.format("Overriding existing host {0}. Revision of Host configuration from file {1} is newer", hostConfig.getName(), pathToApp));
			} else {
				GXLog.info(this, MessageFormat.format("Overriding existing host {0}", hostConfig.getName()));
			}

			addHostInner(hostConfig);
		} else {
			GXLog.info(this, MessageFormat.format("Application {0} is set to use existing host {1}", appConfig.getName(), hostConfig.getName()));
			// Sharing the stored instance means later edits to that host are seen by every
			// application that uses it.
			appConfig.getApplicationHostConfig().setDisplayHostConfiguration((GXAbstractHostConfiguration) origHostConfig);
		}

		// compare the application to the original application
		GXApplicationConfiguration originalApp = getApplication(appConfig.getGuid());
		// compare the application revisions
		if ((forceReplace) || (originalApp == null) || (appConfig.getRevision() > originalApp.getRevision())) {
			// update the application keyboard mappings with the existing or
			// default keys
			List<GXKeyboardMapping> configKeyboardMapping = appConfig.getKeyboardMappings().getKeyboardMappingsList();
			// Merges the file's mappings with the full key set for the host's category, so keys
			// missing from the file are still present.
			appConfig.getKeyboardMappings().setKeyboardMappingsList(GXKeyboardMappingBuilder.getAllKeyboardMappings(configKeyboardMapping, hostConfig.getCategory()));

			// apply the VT key codes to the matching keyboard mappings
			if (hostConfig instanceof GXVTHostConfiguration) {
				List<GXVTHostKeyMapping> keys = appConfig.getVTConfig().getKeys();
				if (keys != null) {
					// For a VT host, each configured key code is written to the first mapping with
					// the same host key and marked as not default. Keys with no matching mapping
					// are ignored.
					for (GXVTHostKeyMapping vtMapping : keys) {
						for (GXKeyboardMapping keyboardMapping : appConfig.getKeyboardMappings().getKeyboardMappingsList()) {
							if (vtMapping.getKey().equals(keyboardMapping.getHostKey())) {
								keyboardMapping.setHexaCode(vtMapping.getCode());
								keyboardMapping.setDefault(false);
								break;
							}
						}
					}
				}
			}

			// load the application
			m_applications.put(appConfig.getGuid(), appConfig);
		}

		// Auditing settings are re-registered each time an application is loaded, whether or not
		// it replaced the one in memory.
		GXInvocationAuditorManager.getInstance().replaceAuditingApplication(appConfig.getAuditingApplication());

		GXLog.info(this, "Successfully loaded application configuration from folder: " + pathToApp);

		// A host upgrade means the file on disk is outdated, so the application file is rewritten
		// at once.
		if (isConfigurationChanged) {
			saveSingleApplication(appConfig);
			GXLog.info(this, "application configuration changed, saving in folder: " + pathToApp);
		}

		// Runs after the save above, so an application can be written twice when both upgrades
		// apply.
		syncAppConfiguration(appConfig);
		return appConfig.getGuid();
	}

	/**
	 * Applies the send-field exception upgrade only when the application's version calls for it
	 * and the update reports a change, and only then saves the file.
	 */
	private void syncAppConfiguration(GXApplicationConfiguration singleApp) throws GXConfigurationStorageException {
		GXIApplicationConfigurationPropertyUpdater throwExceptionPropertyUpdate = new GXUpdateThrowExceptionOnSendFieldProperty();
		GXVersion appVersion = new GXVersion(singleApp.getVersion(), singleApp.getProductCode());

		if ((throwExceptionPropertyUpdate.shouldUpdate(appVersion) && (throwExceptionPropertyUpdate.update(singleApp)))) {
			saveSingleApplication(singleApp);
		}
	}

	/**
	 * Copies the enable flag, file name format and hidden-field setting into the recorder
	 * configuration, then clears them on the host configuration so the upgrade runs only once.
	 */
	private void bridgeTraceConfig(GXApplicationConfiguration appConfig) {
		GXRecorderConfiguration rec = appConfig.getRecorderConfig();
		GXApplicationHostConfiguration old = appConfig.getApplicationHostConfig();

		rec.setEnabled(old.isEnableTraceFile());
		rec.getFileManager().setFileNameFormat(old.getTraceFileName());
		rec.getFileManager().setSuppressHiddenFields(old.isSuppressHiddenFields());

		old.setEnableTraceFile(false);
		old.setTraceFileName(null);
		old.setSuppressHiddenFields(false);
	}

	// GET OPERATIONS
	public GXApplicationConfiguration getApplication(String guid) {
		// Lookup by guid; returns null for an unknown guid, as getHost does.
		return m_applications.get(guid);
	}

	public GXApplicationConfiguration getApplicationByName(String name) {
		return (GXApplicationConfiguration) getConfigByName(m_applications.values(), name);
	}

	public GXIDisplayHostConfiguration getHostByName(String name) {
		return (GXIDisplayHostConfiguration) getConfigByName(m_hosts.values(), name);
	}

	/**
	 * Linear scan that compares names ignoring case and returns the first match or null. Names
	 * therefore act as case-insensitive unique keys for the add and rename checks.
	 */
	private GXIConfigVersionedModel getConfigByName(Collection<? extends GXIConfigVersionedModel> configs, String name) {
		for (GXIConfigVersionedModel config : configs) {
			if (config.getName().equalsIgnoreCase(name)) {
				return config;
			}
		}

		return null;
	}

	public GXIDisplayHostConfiguration getHost(String guid) {
		return m_hosts.get(guid);
	}

	/**
	 * Synchronized wrapper that turns I/O and XML errors into storage exceptions after logging
	 * them.
	 */
	private synchronized void saveApplications() throws GXConfigurationStorageException {
		try {
			saveSingleApplications();
		} catch (IOException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			throw new GXConfigurationStorageException(ex.getMessage(), ex);
		} catch (GXXmlbindException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			throw new GXConfigurationStorageException(ex.getMessage(), ex);
		}
	}

	private void saveSingleApplications() throws IOException, GXXmlbindException, GXConfigurationStorageException {
		Collection<GXApplicationConfiguration> applications = m_applications.values();

		// Writes every application in the map, one file per application.
		for (GXApplicationConfiguration application : applications) {
			saveSingleApplication(application);
		}
	}

	/**
	 * The target folder is derived from the application name, so a renamed application is written
	 * to its new folder. A null application is ignored.
	 */
	private void saveSingleApplication(GXApplicationConfiguration application) throws GXConfigurationStorageException {
		// skip invalid applications
		if (application != null) {
			File hostAppFolder = GXServerFilesUtil.getHostAppFolder(application.getName());
			File configFile = GXServerFilesUtil.getHostAppConfig(hostAppFolder);
			FileOutputStream fos = null;

			try {
				// A failed mkdirs is only logged; opening the stream then fails and surfaces as a
				// storage exception.
				if ((!(configFile.getParentFile()).exists()) && (!(configFile.getParentFile()).mkdirs())) {
					GXLog.warning(this, "Failed to create directory: " + configFile.getParentFile().getAbsolutePath());
				}

				fos = new FileOutputStream(configFile);
				GXConfigXMLSerializerFactory.instance().saveApplicationConfigurationToStream(application, fos);
			} catch (IOException ex) {
				// Write errors are wrapped and rethrown. Errors on close are only logged, so the
				// caller still sees success.
				GXLog.exception(this, ex, ex.getMessage());
				throw new GXConfigurationStorageException(ex.getMessage(), ex);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ex) {
						GXLog.exception(this, ex, ex.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Returns a byte array containing the content of the server configuration
	 * xml file.
	 * 
	 * @param config
	 *            the server configuration to "serialize".
	 * @return
	 * @throws GXConfigurationStorageException
	 */
	public byte[] getServerConfigFile(GXServerConfiguration config) throws GXConfigurationStorageException {
		// Builds the same wrapper as a save, stamped with the current version and product code,
		// but adds no hosts. The XML is turned into bytes with the platform default charset.
		GXMainConfiguration main = new GXMainConfiguration();
		main.setServerConfig(config);
		main.setVersion(GXVersion.current().getDetails());
		main.setProductCode(GXVersion.getProductCode());

		return GXXStreamFactory.createSerializer().toXML(main).getBytes();
	}

	/**
	 * Wraps the settings in a fresh main configuration and adds hosts without applications. Hosts
	 * used by applications are left out of this file.
	 */
	private void saveServerConfig(GXServerConfiguration config, boolean backupOldConfig) throws GXConfigurationStorageException {
		GXMainConfiguration main = new GXMainConfiguration();
		main.setServerConfig(config);
		addOrphanHostsToMainConfig(main);
		saveServerConfig(main, backupOldConfig);
	}

	/**
	 * A null wrapper or null settings is logged and skipped without throwing, so callers cannot
	 * tell that nothing was written.
	 */
	private void saveServerConfig(GXMainConfiguration config, boolean backupOldConfig) throws GXConfigurationStorageException {
		if ((config == null) || (config.getServerConfig() == null)) {
			GXLog.error(this, "Unable to save an empty server configuration.");

			return;
		}

		File configFile = getMainConfigFile();

		// The previous settings are kept for the listener call. m_server is switched before
		// writing, because createEncryptionKeyIfNeeded reads the new settings from it.
		GXServerConfiguration oldConfig = m_server;
		m_server = config.getServerConfig();

		try {
			// Passes the config path as both source and target together with the backup flag. Copy
			// failures are only logged and do not stop the save.
			GXFileUtil.copyFile(configFile.getPath(), configFile.getPath(), backupOldConfig);
		} catch (GXCannotCreateFileException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		} catch (FileNotFoundException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}

		// Can throw before the file is opened, for example when encryption is on but no key file
		// name is set. m_server has already been replaced at that point.
		createEncryptionKeyIfNeeded();

		FileOutputStream fos = null;
		try {
			(configFile.getParentFile()).mkdirs();
			fos = new FileOutputStream(configFile);
			GXConfigXMLSerializerFactory.instance().saveServerConfigConfigurationToStream(config, fos);

			// Listeners are told only after serialization finished without an I/O error.
			m_serverConfigListeners.getProxy().serverConfigurationUpdated(config.getServerConfig(), oldConfig);
		} catch (IOException ex) {
			GXLog.exception(this, ex, ex.getMessage());
			throw new GXConfigurationStorageException(ex.getMessage(), ex);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ex) {
					GXLog.exception(this, ex, ex.getMessage());
				}
			}
		}
	}

	/**
	 * With encryption on, a key file name is required and a missing key file is generated. With
	 * encryption off, a name that points to no existing file is cleared from the settings. A blank
	 * name counts as no name.
	 */
	private void createEncryptionKeyIfNeeded() throws GXConfigurationStorageException {
		String encryptionKeyName = m_server.getRecordingEncryptionKeyFileName();
		boolean encryptionKeyNameExists = !GXStringUtil.isStringEmptyWithTrim(encryptionKeyName);
		File keyFile = null;

		if (encryptionKeyNameExists) {
			String gxhome = GXSystem.getProperty("com.norsaro.gxhome");
			keyFile = new File(gxhome, "keys" + File.separator + encryptionKeyName);
		}

		// When encryption is defined, a missing key file name is an error and
		// a missing key file is created
		if (m_server.isUseRecordingEncryption()) {
			if (keyFile == null) {
				throw new GXConfigurationStorageException("Error updating server configuration: Cannot define encryption without an encryption key file name.", null);
			}

			if (!keyFile.exists()) {
				createAndSaveKey(keyFile);
			}
		} else {
			if (encryptionKeyNameExists && !keyFile.exists()) {
				// When encryption isn't defined and key file doesn't exists, it
				// is deleted from config.
				m_server.setRecordingEncryptionKeyFileName(null);
			}
		}
	}

	/**
	 * Generates a 128-bit Blowfish key and writes its raw encoded bytes to the key file, creating
	 * the keys folder if needed. Every failure is logged and rethrown as a storage exception.
	 */
	private void createAndSaveKey(File keyFile) throws GXConfigurationStorageException {
		try {
			KeyGenerator keyGen = KeyGenerator.getInstance("Blowfish");
			long time = System.nanoTime();
			byte[] timeStamp = Long.toString(time).getBytes();
			SecureRandom secureRandom = new SecureRandom(timeStamp);
			keyGen.init(secureRandom);
			// Sets the key size; the generated key is then written as is, with no wrapping or
			// encoding.
			keyGen.init(128);
			SecretKey secretKey = keyGen.generateKey();

			File folder = new File(keyFile.getParent());
			if (!folder.exists()) {
				folder.mkdirs();
			}

			FileOutputStream fos = new FileOutputStream(keyFile);
			try {
				byte[] kb = secretKey.getEncoded();
				fos.write(kb);
			} finally {
				fos.close();
			}

		} catch (NoSuchAlgorithmException ex) {
			GXLog.exception(this, ex, "Error creating an encryption key with algorithm 'Blowfish': " + ex.getMessage());
			throw new GXConfigurationStorageException(ex.getMessage(), ex);
		} catch (FileNotFoundException ex) {
			GXLog.exception(this, ex, "Error writing the encryption key to the file '" + keyFile.getPath() + "': " + ex.getMessage());
			throw new GXConfigurationStorageException(ex.getMessage(), ex);
		} catch (IOException ex) {
			GXLog.exception(this, ex, "IO Exception while writing the encryption key to the file '" + keyFile.getPath() + "': " + ex.getMessage());
			throw new GXConfigurationStorageException(ex.getMessage(), ex);
		}
	}

	/**
	 * Gives every model a revision one above the server's and stores the final value back on the
	 * server. For example, with the server at 5, the top becomes 6; a model already at 6 bumps it
	 * to 7 and gets 7, and a later model at 3 also gets 7. The server ends at 7.
	 */
	private void updateTopRevision(GXIUpdatableVersionedModel... models) {
		long topRevision = m_server.getRevision();
		topRevision++;

		for (GXIUpdatableVersionedModel model : models) {
			if (model.getRevision() == topRevision) {
				topRevision++;
			}

			model.setRevision(topRevision);
		}

		m_server.setRevision(topRevision);
	}

	public synchronized GXApplicationConfiguration addApplicationAndHost(GXApplicationConfiguration application) throws GXConfigurationStorageException {
		// Checks that the name is set and unused, assigns a new guid and puts the application in
		// the map before the host is handled.
		application = addApplicationInner(application);
		GXIDisplayHostConfiguration host = application.getApplicationHostConfig().getHostConfiguration();

		// A new guid is given to the host only when no host has that name. Otherwise the incoming
		// guid is kept, and addHostInner swaps out a same-named host whose guid differs.
		if (getHostByName(host.getName()) == null) {
			String guid = new GXGuidGen().toString();
			((GXAbstractHostConfiguration) host).setGuid(guid);
		}

		// The application's keyboard mappings are replaced with the default keys for the host's
		// category.
		GXKeyboardMappings keyMappings = new GXKeyboardMappings();
		keyMappings.setKeyboardMappingsList(GXKeyboardMappingsByHost.getHostKeysByHostType(host.getCategory()));
		application.setKeyboardMappings(keyMappings);

		host = addHostInner(application.getApplicationHostConfig().getHostConfiguration());

		// Both objects receive the same new top revision. The next two lines set them again to the
		// server's revision, which is that same value.
		updateTopRevision(application, host);

		application.setRevision(m_server.getRevision());
		((GXAbstractHostConfiguration) host).setRevision(m_server.getRevision());

		// If the host is new to the index, this also rewrites the main file before the application
		// file is saved.
		attachApplicationToHost(application.getGuid(), host.getGuid());

		saveSingleApplication(application);

		GXLog.info(this, MessageFormat.format("Application {0} and host {1} was added succesfully.", application.getName(), host.getName()));

		// Returns the object stored in the map, which is the one passed in after its guid was set.
		return getApplication(application.getGuid());
	}

	/**
	 * Name checks ignore case, so adding "App" fails when "app" exists. The guid supplied by the
	 * caller is always replaced.
	 */
	private GXApplicationConfiguration addApplicationInner(GXApplicationConfiguration application) throws GXConfigurationStorageException {
		if (GXStringUtil.isStringEmpty(application.getName())) {
			throw new GXConfigurationStorageException("Application name cannot be empty", null);
		}

		if (getApplicationByName(application.getName()) != null) {
			throw new GXConfigurationStorageException("Application " + application.getName() + " already exists", null);
		}

		String guid = new GXGuidGen().toString();
		application.setGuid(guid);
		m_applications.put(guid, application);

		return application;
	}

	/**
	 * Rejects a name already used by any host, ignoring case, then assigns a new guid and
	 * revision. The host has no applications yet, so the following save writes it into the main
	 * file before listeners are told.
	 */
	public synchronized GXIDisplayHostConfiguration addHost(GXIDisplayHostConfiguration host) throws GXConfigurationStorageException {
		if (getHostByName(host.getName()) != null) {
			throw new GXConfigurationStorageException("Host " + host.getName() + " already exists", null);
		}

		String guid = new GXGuidGen().toString();
		((GXAbstractHostConfiguration) host).setGuid(guid);

		host = addHostInner(host);

		updateTopRevision(host);
		((GXAbstractHostConfiguration) host).setRevision(m_server.getRevision());

		saveServerConfig(m_server, false);
		GXLog.info(this, MessageFormat.format("Host {0} was added successfully.", host.getName()));
		m_hostListeners.getProxy().newHost(host);

		return host;
	}

	/**
	 * Adds or updates a host and attaches it to the applications using it
	 * 
	 * @param host
	 * @return
	 * @throws GXConfigurationStorageException
	 */
	private GXIDisplayHostConfiguration addHostInner(GXIDisplayHostConfiguration host) throws GXConfigurationStorageException {
		// Adds the host or replaces the stored one, keyed by guid. A host with the same name but
		// another guid is removed together with its index entry.
		if (GXStringUtil.isStringEmpty(host.getName())) {
			throw new GXConfigurationStorageException("Host name cannot be empty", null);
		}

		GXIDisplayHostConfiguration currentHost = getHostByName(host.getName());
		// we already have a host with this name and it is not the same host
		// (match only on name) - the old host is deleted
		if ((currentHost != null) && (!currentHost.getGuid().equals(host.getGuid()))) {
			GXLog.warning(this, MessageFormat.format("Found duplicates host with same name, deleting old host {0}", currentHost.getName()));
			m_hosts.remove(currentHost.getGuid());
			// Dropping the index entry detaches the old host's applications. The loop below then
			// rebinds those applications to the new host by name.
			m_hostToApplications.remove(currentHost.getGuid());
		}

		m_hosts.put(host.getGuid(), host);

		Collection<GXApplicationConfiguration> apps = m_applications.values();
		for (GXApplicationConfiguration app : apps) {
			GXIDisplayHostConfiguration appHost = app.getApplicationHostConfig().getHostConfiguration();
			// Applications are rebound if their host matches by guid or by name ignoring case, so
			// they all point to this single instance.
			if (appHost.getGuid().equals(host.getGuid()) || appHost.getName().equalsIgnoreCase(host.getName())) {
				app.getApplicationHostConfig().setDisplayHostConfiguration((GXAbstractHostConfiguration) host);
			}
		}

		return host;
	}

	/**
	 * Public entry point that always writes the main file at the end, unless deleteHostIfLast
	 * hands the write to deleteHost.
	 */
	public synchronized void deleteApplication(String guid, boolean deleteFiles, boolean deleteHostIfLast) throws GXConfigurationStorageException {
		deleteApplication(guid, deleteFiles, deleteHostIfLast, true);
	}

	/**
	 * Deletes the application from the server configurations and its folder
	 * 
	 * @param guid
	 *            The application's guid
	 * @param deleteFiles
	 *            <code>true</code> if the application directory should be
	 *            deleted.
	 * @throws GXConfigurationStorageException
	 */
	private synchronized void deleteApplication(String guid, boolean deleteFiles, boolean deleteHostIfLast, boolean doSave) throws GXConfigurationStorageException {
		// delete the application from the configuration
		GXApplicationConfiguration application = getApplication(guid);
		// The application must exist; it is removed from the map and the index before any files
		// are touched.
		m_applications.remove(guid);
		String hostGuid = application.getApplicationHostConfig().getHostConfiguration().getGuid();
		detachApplicationFromHost(guid, hostGuid);
		// deleteHost succeeds here because the index entry is gone once the last application was
		// detached. deleteHost writes the main file itself.
		if (deleteHostIfLast) {
			if (!isHostHasApplications(hostGuid)) {
				deleteHost(hostGuid);
			}
		}

		// delete the application folder and files (data, recordings etc.)
		File hostAppFolder = GXServerFilesUtil.getHostAppFolder(application.getName());

		// delete the config file
		File configFile = GXServerFilesUtil.getHostAppConfig(hostAppFolder);
		// A config file that cannot be deleted is only logged, so the deletion continues.
		if (configFile.exists() && (!configFile.delete())) {
			GXLog.warning(this, "Failed to delete file: " + configFile.getAbsolutePath());
		}

		// delete the app gxar
		File gxarFile = new File(GXServerFilesUtil.getHostAppsFolder(), application.getName() + "." + "gxar");
		if (gxarFile.exists()) {
			if (!gxarFile.delete()) {
				GXLog.warning(this, "Failed to delete file: " + gxarFile.getAbsolutePath());
			}
		}

		// delete all application folder
		if (deleteFiles) {
			deleteHostApplicationFolder(hostAppFolder);
		}

		// With deleteHostIfLast set, this save is skipped even if the host still has other
		// applications.
		if ((doSave) && (!deleteHostIfLast)) {
			saveServerConfig(m_server, false);
		}
	}

	/**
	 * Tries to delete the folder, if fails - marked for deletion in exit
	 */
	private void deleteHostApplicationFolder(File hostAppFolder) {
		// The finally block also runs after the early return in the catch, so a failed recursive
		// delete still leaves the marker file and schedules the folder for deletion on exit.
		boolean isDeleted = false;
		try {
			isDeleted = GXFileUtil.recursiveActionOnDirectory(hostAppFolder, GXFileUtil_1_2.DELETE_ACTION);
			GXLog.info(this, MessageFormat.format("Successfully Deleted old application folder {0}.", hostAppFolder.getName()));
		} catch (IOException e) {
			return;
		} finally {
			// Any false or exceptional result from the delete leads here.
			if (!isDeleted) {
				// add file to notify user who don't have looked at logs
				File warningFile = new File(hostAppFolder, "THIS FOLDER IS MARKED FOR DELETE");

				GXLog.info(this, MessageFormat.format("Unable to delete old application folder {0}. It is marked for delete when " + GXConsts.getAdminName() + " server is stopped.",
						hostAppFolder.getName()));
				try {
					// Failure to create the marker is ignored on purpose; it only helps a user who
					// looks at the folder.
					warningFile.createNewFile();
				} catch (IOException e) {
					// no-op- we don't care if successfully created the file
				}

				// mark to delete upon exit
				hostAppFolder.deleteOnExit();
			}
		}
	}

	/**
	 * Refuses to delete a host that still has applications and names them in the message.
	 * Otherwise it removes the host, writes the main file and notifies listeners.
	 */
	public synchronized void deleteHost(String guid) throws GXConfigurationStorageException {
		if (m_hostToApplications.containsKey(guid)) {
			List<String> appGuids = m_hostToApplications.get(guid);

			if (appGuids.size() != 0) {
				List<String> appNames = new ArrayList<String>();

				for (String appGuid : appGuids) {
					// Guids in the index with no application in the map are left out of the names.
					if (m_applications.containsKey(appGuid)) {
						appNames.add(m_applications.get(appGuid).getName());
					}
				}

				String apps = appNames.toString();

				// The list's text form is "[A, B]"; cutting off the first and last characters
				// gives "A, B" for the message.
				throw new GXConfigurationStorageException("Unable  to delete the host as it is used by the " + apps.substring(1, apps.length() - 1) + " application/s", null);
			}
		}

		m_hosts.remove(guid);
		saveServerConfig(m_server, false);
		m_hostListeners.getProxy().hostDeleted(guid);
	}

	public synchronized GXApplicationConfiguration renameApplication(String guid, String newName) throws GXConfigurationStorageException {
		// The name lookup happens before validation so that a case-only rename of the same
		// application can be detected below.
		GXApplicationConfiguration existingAppConfig = getApplicationByName(newName);

		if (GXStringUtil.isStringEmptyWithTrim(newName)) {
			throw new GXConfigurationStorageException("Application name cannot be empty", null);
		}

		// The name must pass the legal-variable-name check, since it also becomes a folder and
		// file name.
		if (!GXStringUtil.isLegalVariableName(newName)) {
			throw new GXConfigurationStorageException("Illegal application name", null);
		}

		if ((existingAppConfig != null) && (!existingAppConfig.getGuid().equals(guid))) {
			throw new GXConfigurationStorageException("Specified name already exists", null);
		}

		GXApplicationConfiguration appConfig = getApplication(guid);

		if (appConfig == null) {
			throw new GXConfigurationStorageException("Specified application doesn't exists", null);
		}

		// Returns early for an equal name, case ignored. The returned object is the same
		// application, because the lookup found it by name and the guid check above passed.
		if (appConfig.getName().equalsIgnoreCase(newName)) {
			return existingAppConfig;
		}

		String oldName = appConfig.getName();
		// rename folder
		File hostAppFolder = GXServerFilesUtil.getHostAppsFolder();
		File oldHostAppFolder = new File(hostAppFolder, oldName);

		// A missing folder is not an error: only the in-memory name and paths change. A failed
		// folder move aborts the rename before the name is changed.
		if (oldHostAppFolder.exists()) {
			try {
				File newHostAppFolder = new File(hostAppFolder, newName);
				if (!oldHostAppFolder.renameTo(newHostAppFolder)) {
					throw new IOException("Unable to move folder");
				}

				GXLog.info(this, MessageFormat.format("Successfully moved {0} application to {1}.", oldName, newName));
				// A failed .gxar rename is only logged and does not undo the folder move.
				renameGxar(oldName, newName);
			} catch (IOException ex) {
				throw new GXConfigurationStorageException(MessageFormat.format("Unable to move application {0} files to new application {1}", oldName, newName), ex);
			}
		}

		// update the name and config
		appConfig.setName(newName);
		// Database settings that depend on the name are updated before saving, so the saved file
		// points to the renamed folder.
		renameFilesConfiguration(appConfig, oldName, newName);

		updateTopRevision(appConfig);
		// Saved under the new name's folder, which now exists because of the move above.
		saveSingleApplication(appConfig);

		GXLog.info(this, MessageFormat.format("Application {0} was successfully renamed to {1}", oldName, appConfig.getName()));

		return appConfig;
	}

	/**
	 * Renames <old>.gxar to <new>.gxar in the applications folder if it exists; a failed rename is
	 * logged at info level and ignored.
	 */
	private void renameGxar(String oldName, String newName) {
		String ext = ".gxar";
		File dir = GXServerFilesUtil.getHostAppsFolder();
		File oldGxar = new File(dir, oldName + ext);

		if ((oldGxar.exists()) && (!oldGxar.renameTo(new File(dir, newName + ext)))) {
			GXLog.info(this, MessageFormat.format("Unable to rename file: {0} to {1}", oldGxar.getAbsolutePath(), new File(dir, newName + ext).getAbsolutePath()));
		}
	}
	
	/**
	 * Replaces an application by importing it from the given request
	 * @param req The import request of the application
	 * @return the descriptor of the imported application
	 * @throws GXDesignTimeException 
	 */
	public synchronized GXApplicationDescriptor replaceApplication(GXImportRequest req) throws GXDesignTimeException {
		// The import handler loads the imported application into this manager; it is then looked
		// up by the guid from the response.
		GXImportApplicationResponse res = null;
		// import the application and load it to config manager
		res = GXImportHandler.instance().importApplication(req);

		GXApplicationConfiguration appConf = getApplication(res.getAppDescriptor().getGuid());

		if (appConf == null) {
			throw new GXConfigurationStorageException("Specified application doesn't exists", null);
		}

		// Raises the revision in memory only; this method does not write any file.
		updateTopRevision(appConf);
	
		GXLog.info(this, MessageFormat.format("Application {0} was replaced successfully ", appConf.getName()));
		return res.getAppDescriptor();
	}

	/**
	 * Only the two database types shown are changed; any other type of database configuration is
	 * left as it is.
	 */
	private void renameFilesConfiguration(GXApplicationConfiguration application, String oldName, String newName) {
		GXAbstractDBConfiguration db = application.getRepositoryConfig().getDb();

		if (db instanceof GXInnerDBConfiguration) {
			GXInnerDBConfiguration h2 = (GXInnerDBConfiguration) db;
			h2.setApplicationName(newName);
		}
		if (db instanceof GXFolderBasedDBConfiguration) {
			GXFolderBasedDBConfiguration derby = (GXFolderBasedDBConfiguration) db;
			derby.setPath(updateFileName(derby.getPath(), oldName, newName));
		}
	}

	/**
	 * Updates a file name according to an application name change
	 * 
	 * @param fileName
	 *            the original file name
	 * @param oldName
	 *            the old name of the application
	 * @param newName
	 *            the new name of the application
	 * @return
	 */
	private String updateFileName(String fileName, String oldName, String newName) {
		// Null or empty paths are returned unchanged.
		if (GXStringUtil.isStringEmpty(fileName)) {
			return fileName;
		}

		// Only whole path segments are replaced. With old "A" and new "B", "/data/A/db" becomes
		// "/data/B/db", while "/data/AA/db" stays as it is. A backslash-delimited segment is
		// rewritten with forward slashes.
		String newFileName = GXStringUtil.replaceAll(fileName, "/" + oldName + "/", "/" + newName + "/");
		newFileName = GXStringUtil.replaceAll(newFileName, "\\" + oldName + "\\", "/" + newName + "/");

		return newFileName;
	}

	public GXIDisplayHostConfiguration renameHost(String guid, String newName) throws GXConfigurationStorageException, GXUnUpdatedRevisionException {

		// The new name is set on the stored host object itself. The name check in updateHost then
		// compares that object with itself, and the update goes ahead with the new name.
		GXAbstractHostConfiguration host = (GXAbstractHostConfiguration) getHost(guid);
		host.setName(newName);

		return updateHost(host);
	}

	/**
	 * Validates against the stored application before using it, so an unknown guid fails in
	 * validation rather than with a null dereference.
	 */
	public synchronized GXApplicationConfiguration updateApplication(GXApplicationConfiguration newAppConf) throws GXConfigurationStorageException, GXUnUpdatedRevisionException {
		String appGuid = newAppConf.getGuid();
		GXApplicationConfiguration oldAppConf = getApplication(appGuid);

		validateConfigVersionedModel(newAppConf, getApplication(appGuid));

		GXApplicationHostConfiguration newAppHostConf = newAppConf.getApplicationHostConfig();
		GXIDisplayHostConfiguration newHostConf = newAppHostConf.getHostConfiguration();
		GXIDisplayHostConfiguration oldHostConf = oldAppConf.getApplicationHostConfig().getHostConfiguration();

		// The host counts as changed when equals says so. If it changed, the index moves the
		// application to the new host guid; otherwise the stored host instance is kept so it stays
		// shared.
		boolean isHostAltered = !(oldHostConf.equals(newHostConf));
		if (isHostAltered) {
			// we also need to detach the app from the current host and add it
			// to the new host.
			detachApplicationFromHost(appGuid, oldHostConf.getGuid());
			attachApplicationToHost(appGuid, newHostConf.getGuid());
		} else {
			newAppConf.getApplicationHostConfig().setDisplayHostConfiguration((GXAbstractHostConfiguration) oldHostConf);
		}

		m_applications.put(appGuid, newAppConf);
		// When the host changed, every application file is rewritten; otherwise only this
		// application's file is.
		saveConfigVersionedModel(newAppConf, isHostAltered ? null : newAppConf);

		return newAppConf;
	}

	public synchronized GXIDisplayHostConfiguration updateHost(GXIDisplayHostConfiguration hostConf) throws GXConfigurationStorageException, GXUnUpdatedRevisionException {
		String guid = hostConf.getGuid();
		// The stored host must exist and keep its name, and the new revision must not be lower.
		validateConfigVersionedModel(hostConf, getHost(guid));
		// Stores the host and rebinds every application that uses it by guid or name.
		addHostInner(hostConf);

		List<String> appGuids = m_hostToApplications.get(guid);
		// A host with no applications is written to the main file, because that is where such
		// hosts are stored.
		if ((appGuids == null) || (appGuids.size() == 0)) {

			// host is not associated with any app, we save the global config and not the app
			updateTopRevision(hostConf);
			saveServerConfig(m_server, false);
		} else {
			//if host is referenced by only one application we can save it with single app file
			saveConfigVersionedModel(hostConf, (appGuids.size() == 1) ? getApplication(appGuids.get(0)) : null);
		}

		m_hostListeners.getProxy().hostConfigurationUpdated(hostConf);
		return hostConf;
	}

	/**
	 * Enforces three rules: the model must exist, its name may change only in case, and its
	 * revision may be equal but not lower.
	 */
	private synchronized void validateConfigVersionedModel(GXIConfigVersionedModel newModel, GXIConfigVersionedModel oldModel) throws GXConfigurationStorageException, GXUnUpdatedRevisionException {
		String category = newModel.getConfigCategory();

		if (oldModel == null) {
			throw new GXConfigurationStorageException("Specified" + category + "doesn't exists", null);
		}

		if (!newModel.getName().equalsIgnoreCase(oldModel.getName())) {
			throw new GXConfigurationStorageException("Updated" + category + "cannot change the " + category + "name. Use rename", null);
		}

		if (newModel.getRevision() < oldModel.getRevision()) {
			throw new GXUnUpdatedRevisionException(category + "revision is not updated");
		}
	}

	/**
	 * Raises the model's revision, then writes either the one application file given or all
	 * application files when it is null.
	 */
	private synchronized void saveConfigVersionedModel(GXIConfigVersionedModel model, GXApplicationConfiguration appConfig) throws GXConfigurationStorageException, GXUnUpdatedRevisionException {
		updateTopRevision(model);

		if (appConfig == null) {
			saveApplications();
		} else {
			saveSingleApplication(appConfig);
		}

		GXLog.info(this, MessageFormat.format(model.getConfigCategory() + "{0} saved successfully.", model.getName()));
	}

	/**
	 * Returns a copy taken under the lock; later additions or removals are not reflected, but the
	 * elements are the live configuration objects.
	 */
	public synchronized List<GXApplicationConfiguration> getApplications() {
		return Collections.unmodifiableList(new LinkedList<GXApplicationConfiguration>(m_applications.values()));
	}

	public synchronized List<GXIDisplayHostConfiguration> getHosts() {
		return Collections.unmodifiableList(new LinkedList<GXIDisplayHostConfiguration>(m_hosts.values()));
	}

	public GXServerConfiguration getServer() {
		return m_server;
	}

	/**
	 * A null guid returns the server's revision. Otherwise application guids are checked before
	 * host guids, and an unknown guid throws.
	 */
	public long getConfigRevision(String guid) throws GXDesignTimeException {
		if (guid == null) {
			return m_server.getRevision();
		}

		if (m_applications.get(guid) != null) {
			return m_applications.get(guid).getRevision();
		}

		if (m_hosts.get(guid) != null) {
			return m_hosts.get(guid).getRevision();
		}

		throw new GXDesignTimeException("Requested configuration entity doesn't exists", null);
	}

	/**
	 * The revision is computed from the current m_server before saveServerConfig swaps in the
	 * given object. With the server at 10, the new settings get 11.
	 */
	public synchronized void updateServerConfiguration(GXServerConfiguration serverConfig) throws GXConfigurationStorageException {
		updateTopRevision(serverConfig);
		saveServerConfig(serverConfig, false);
	}

	/**
	 * One deserializer is created lazily and shared by the server and application loaders.
	 */
	private static XStream getDeserializer() {
		if (m_deserializer == null) {
			m_deserializer = GXXStreamFactory.createDeserializer();
		}

		return m_deserializer;
	}

	/**
	 * Loads an application configuration from a config file
	 * @param config
	 * @return
	 * @throws IOException
	 * @throws GXConfigurationStorageException
	 */
	public static GXApplicationConfiguration loadAppConfig(File config) throws IOException, GXConfigurationStorageException {
		// Decodes the file as UTF-8 before parsing. A cast failure on content of the wrong type is
		// not caught here and surfaces as an unchecked exception, which loadSingleApplications
		// logs and skips.
		try {
			String s = new String(GXFileUtil.getFileContentAsBytes(config.getAbsolutePath()), "UTF8");
			return (GXApplicationConfiguration) getDeserializer().fromXML(s);
		} catch (UnsupportedEncodingException | GXGeneralException ex) {
			throw new GXConfigurationStorageException("Problem with load configuration file: " + config.getAbsolutePath(), ex);
		}
	}
}
