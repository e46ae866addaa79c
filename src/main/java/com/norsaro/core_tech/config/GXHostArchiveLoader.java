package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXImportException;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXFileUtil_1_2;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXZipUtil;
import com.norsaro.util.logging.GXNoticeLogger;
import com.norsaro.util.serialization.xml.GXXStreamFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server component for automatically loading host applications that were
 * packaged in gxar files, either at regular intervals or on demand.
 */
public class GXHostArchiveLoader extends Thread {

	private static final String BACKUP_PREFIX = "backup_";

	private static final String BACKUP_FOLDER = "__backup";

	private static GXHostArchiveLoader m_instance = null;

	private long m_intervalInMinutes;

	private volatile boolean m_alive = true;

	private GXHostArchiveLoader() {
	}

	public static GXHostArchiveLoader instance() {
		if (m_instance == null) {
			m_instance = new GXHostArchiveLoader();
		}
		return m_instance;
	}

	@Override
	public void run() {

		while (m_alive) {
			try {
				// The interval is in minutes: 5 becomes 5*1000*60 = 300000 ms. The sleep runs
				// first, so the first scan happens one full interval after the thread starts.
				sleep(m_intervalInMinutes * 1000 * 60);
				// Checked again after waking, so a stopLoader call made during the sleep skips one
				// more extraction.
				if (m_alive) {
					extractHostArchives();
				}
			} catch (InterruptedException ex) {
				// An interrupt is only logged; the loop keeps running while m_alive is true.
				GXLog.error(this, ex);
			}
		}

	}

	private void collectAllGxarsForExtractAndRegisterGxarWithInvalidNames(
			final File hostAppsDir, final Map<File, File> filesPreFolder,
			final Map<File, File> filesForRename) {
		final String ext = "gxar";
		// This is the length of ".gxar" (5), used to strip the extension, so "app.gxar" maps to
		// the folder "app".
		final int lExt = ext.length() + 1;
		hostAppsDir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String fName = file.getName();
				if (!file.isFile() || !fName.endsWith(ext))
					return false;
				// The filter's return value is ignored by the caller. The results are collected
				// only through the two maps.
				if (fName.contains(" ")) {
					// there are spaces in the gxar name
					fName = fName.replaceAll(" ", "_");
					// register the updated name for the rename
					filesForRename.put(file, new File(hostAppsDir, fName));
				}
				// The key uses the name after spaces are replaced, so it points at the file as it
				// will be after the rename. If that rename fails, handleInvalidGxarNames removes
				// this entry.
				filesPreFolder.put(new File(hostAppsDir, fName),
						new File(hostAppsDir, fName.substring(0, fName.length()
								- lExt)));
				return true;
			}
		});
	}

	/**
	 * renaming all prepared gxar files with spaces in their application names
	 */
	private void handleInvalidGxarNames(Map<File, File> filesPreFolder,
			Map<File, File> filesForRename) {
		if (filesForRename.size() == 0)
			return;
		Map<String, String> renamedGxar = new HashMap<String, String>();
		List<String> unableToRenameGxar = new ArrayList<String>();
		for (Map.Entry<File, File> entry : filesForRename.entrySet()) {
			File from = entry.getKey();
			File to = entry.getValue();
			if (!from.renameTo(to)) {
				unableToRenameGxar.add(from.getName());
				// The map is keyed by the target name, so the entry is removed by `to`, not
				// `from`.
				filesPreFolder.remove(to); // do not extract this file
			} else
				renamedGxar.put(from.getName(), to.getName());
		}
		if (renamedGxar.size() != 0)
			GXLog
					.warning(
							this,
							"The applications names that contains space characters are not "
									+ "supported in the current " + GXConsts.getAdminName() + " version.\n"
									+ "Spaces have been replaced with underscores. "
									+ "Details: " + renamedGxar);
		if (unableToRenameGxar.size() != 0)
			GXLog.warning(this,
					"The files intended for rename, but failure to rename was ignored: "
							+ unableToRenameGxar);
	}

	private Map<File, File> collectGxarsForExtract() {
		File hostAppsDir = GXServerFilesUtil.getHostAppsFolder();
		if (!hostAppsDir.exists())
			return Collections.emptyMap();
		Map<File, File> filesPreFolder = new HashMap<File, File>();
		Map<File, File> filesForRename = new HashMap<File, File>();
		// this method will fill both structures
		collectAllGxarsForExtractAndRegisterGxarWithInvalidNames(hostAppsDir,
				filesPreFolder, filesForRename);
		// This must run before the map is returned, so archives that could not be renamed are
		// never extracted.
		handleInvalidGxarNames(filesPreFolder, filesForRename);

		return filesPreFolder;
	}

	/**
	 * Extracts and loads all the archives that are located in the hostApps
	 * folder and match the criteria defined in {@link #collectGxarsForExtract()}
	 * 
	 */
	private List<String> extractHostArchives() {
		File hostAppsDir = GXServerFilesUtil.getHostAppsFolder();
		if (!hostAppsDir.exists())
			return Collections.emptyList();

		File oldHostApps = new File(hostAppsDir, GXHostArchiveLoader.BACKUP_FOLDER);
		// If the backup folder cannot be created, no archive is extracted in this pass.
		if (!oldHostApps.exists() && !oldHostApps.mkdirs()) {
			GXLog.warning(this, MessageFormat.format(
					"Failed to creat backup folder: {0}", oldHostApps.getAbsolutePath()));
			return Collections.emptyList();
		}

		List<String> appGuids = new ArrayList<String>();

		for (Map.Entry<File, File> entry : collectGxarsForExtract().entrySet()) {
			File gxar = entry.getKey();
			File appDir = entry.getValue();
			File backupAppDir = new File(oldHostApps, appDir.getName());

			// An archive is extracted when its application folder is missing or is not newer than
			// the archive's modification time.
			boolean appDirExists = appDir.exists();

			// skip archives whose application folder is newer than the archive
			if (!appDirExists
					|| (appDirExists && !GXFileUtil.isFileNewer(appDir, gxar.lastModified()))) {

				// unzip the archive into the server
				// even if we are going to fail, we will try to fall back to
				// current folder. We backup it so we can be sure that even if
				// we failed, we can continue.
				removeFolder(backupAppDir);

				// The old backup was cleared just above so this rename can succeed. A failed
				// backup only logs a warning, and extraction still goes ahead.
				if (appDirExists && !appDir.renameTo(backupAppDir)) {
					GXLog
							.warning(
									this,
									MessageFormat
											.format(
													"Failed to backup application {0} before extracting updated gxar file",
													appDir.getName()));
				}

				try {
					GXLog.info(this,
							MessageFormat.format(
									"Archive auto load: extracting gxar file {0}",
									gxar.getName()));
					// A null name makes the folder name come from the archive name. False means an
					// already loaded host is not force-replaced.
					String appGuid = extractSingleHostArchive(gxar, null, false);
					appGuids.add(appGuid);
				} catch (GXImportException ex) {
					GXLog.error(this, ex.getMessage());
					restoreBackup(backupAppDir, appDir);
				} catch (RuntimeException ex) {
					GXLog.error(this, "Failed loading application configuration from " + gxar.getName());
					GXLog.exception(this, ex, ex.getMessage());
					restoreBackup(backupAppDir, appDir);
				}
			}
		}

		return appGuids;
	}

	private void restoreBackup(File backupAppDir, File appDir) {
		if (!backupAppDir.exists())
			return;
		removeFolder(appDir);
		if (!backupAppDir.renameTo(appDir))
			GXLog.warning(this, MessageFormat.format(
					"Failed to restore application {0} from backup", appDir.getName()));
	}

	/**
	 * extract a single host archive
	 * 
	 * @param entry - the file to be extracted
	 * @param appName - the name the extracted home folder should have, can be null,
	 * 		in which case it takes the name of the archive (without the extension)
	 * @param forceReplace - used to control whether we should replace an existing host
	 * 		with the newly imported one. This parameter is passed to the config manager
	 * 
	 * @return the guid of the newly extracted + loaded host application
	 */
	public String extractSingleHostArchive(File entry, String appName, boolean forceReplace) throws GXImportException {
		
		if (appName == null) {
			appName = entry.getName();
			
			// The extension is stripped only when the dot is not the first character:
			// "app.v1.gxar" becomes "app.v1", while ".gxar" keeps its whole name.
			if (appName.indexOf(".") > 0) {
				appName = appName.substring(0, appName.lastIndexOf("."));
			}
		}
		
		File extractDir = new File(GXServerFilesUtil.getHostAppsFolder(), appName);
		File backupDir = null;
		String guid = null;
		try {
			// The existing folder is moved to "backup_<name>" so handleImportFailure can put it
			// back if the import fails.
			if (extractDir.exists()) {
				// back up the existing extract dir
				backupDir = new File(extractDir.getParent(), BACKUP_PREFIX + extractDir.getName());
				if (!extractDir.renameTo(backupDir))
			        GXLog.warning(this, MessageFormat.format("Failed to backup folder from: {0} to: {1}",
			        		extractDir.getAbsolutePath(), backupDir.getAbsolutePath()));
			}

			GXConfigManagerV2 configManager = GXServerContext.instance()
					.getGXGlobal().getConfig();

			// This is looked up before unzipping and may be null; in that case the repair step
			// generates a new guid.
			GXApplicationConfiguration appConfig = configManager
					.getApplicationByName(appName);

			GXNoticeLogger.log(MessageFormat.format("Loading application {0} from {1}", appName, entry.getName()));

			GXZipUtil.unzipEntryRecursiveToDirectory(entry.getAbsolutePath(), "",
					extractDir.getAbsolutePath());

			// Create necessary sub folders of an application if they do not
			// exist
			for (String dir : new String[]{"records", "auditing"}) {
				File f = new File(extractDir, dir);
				// mkdir is enough here because the parent is extractDir, which the unzip has just
				// populated.
				if (!f.exists() && !f.mkdir()) {
					GXLog.warning(this, "Failed to make a directory: " + f.getAbsolutePath());
				}
			}

			appConfig = repairApplicationConfiguration(appConfig, entry, extractDir, backupDir);

			// Load the extracted application
			try {
				guid = configManager.loadSingleApplication(appConfig, extractDir,
						forceReplace);
			} catch (Exception ex) {
				GXLog.error(this, MessageFormat.format(
						"Error loading application folder {0} - {1}",
						extractDir.getName(), ex.getMessage()));
				// The exception is rethrown to the outer catch, which turns it into a
				// GXImportException with code 7013.
				throw ex;
			}

		} catch (GXImportException ex) {
			throw ex;
		} catch (Exception ex) {
			// will throw a GXImportException
			handleImportFailure(entry, extractDir, 7013, ex
					.getMessage(), backupDir);
		} finally {

			// we remove the old dir anyway
			removeFolder(backupDir);
		}
		
		return guid;
	}

	/**
	 * Read the application config from the extracted folder, repairing it using whatever is
	 * possible, and updating its guid and revision property so it will
	 * pass the revision check.
	 * 
	 * @param curAppConfig the currently loaded configuration of the application, or null
	 * 
	 * @return a GXApplicationConfiguration object after it was repaired
	 * @throws Exception 
	 */
	private GXApplicationConfiguration repairApplicationConfiguration(GXApplicationConfiguration curAppConfig, 
			File entry, File extractDir, File backupDir) throws Exception {
		
		// the config from the gxconfig.xml file
		GXApplicationConfiguration appConfig = getApplicationConfiguration(entry,
				extractDir, backupDir);
		
		// The configuration's name is forced to match the folder it was extracted into.
		appConfig.setName(extractDir.getName());

		GXIDisplayHostConfiguration host = appConfig
				.getApplicationHostConfig().getHostConfiguration();
		
		if (!host.getCategory().isSupported()) {
			handleImportFailure(entry, extractDir,
					7021,
					MessageFormat
							.format(
									"The host type {0}, used in this application, is not supported on the current platform.",
									host.getCategory().name()), backupDir);
		}

		if (GXStringUtil.isStringEmpty(host.getName())){
			// Trying to repair the problem - otherwise we could not
			// extract an archive which did not set the host name 
			((GXAbstractHostConfiguration) host).setName(appConfig.getName());
		}
		
		// Reusing the current guid keeps the identity of an application that is already loaded.
		// The revision is set to the server's current value so the configuration passes the
		// revision check.
		String guid = (curAppConfig == null) ? new GXGuidGen().toString() : curAppConfig.getGuid();
		
		// make sure we update these values
		appConfig.setGuid(guid);
		long revision = GXServerContext.instance().getServerConfiguration()
				.getRevision();
		appConfig.setRevision(revision);
		
		// Save the updated configuration back to the gxconfig.xml file
		String xml = GXXStreamFactory.createSerializer().toXML(appConfig);
		File appConfigFile = GXServerFilesUtil.getHostAppConfig(extractDir);
		GXFileUtil.saveToFile(appConfigFile.getAbsolutePath(), xml,
				false);
		
		return appConfig;
	}

	/**
	 * Unzips the gxar and reads the application config from it.
	 * 
	 * @param gxar the archive to read
	 * @return the application configuration stored in the archive
	 * @throws GXImportException
	 * @throws IOException
	 */
	public GXApplicationConfiguration getApplicationConfiguration(File gxar)
			throws GXImportException, IOException {

		// The archive is unzipped into a directory chosen by GXZipUtil; that directory is passed
		// on as extractDir.
		File extractDir = GXZipUtil.unzip(gxar.getAbsolutePath());
		
		try {
			// the config from the gxconfig.xml file
			return getApplicationConfiguration(gxar, extractDir, null);
		} catch (Exception ex) {
			// will throw a GXImportException
			handleImportFailure(gxar, extractDir, 7013, ex
					.getMessage(), null);
			
			// shouldn't happen
			return null;
		}
	}

	/**
	 * Read the application config from the extractDir.
	 * 
	 * @return a GXApplicationConfiguration object or throw GXImportException
	 *         when no configuration was found
	 * @throws Exception 
	 */
	public GXApplicationConfiguration getApplicationConfiguration(File entry,
			File extractDir, File backupDir) throws Exception {
		
		// the config from the gxconfig.xml file
		File appConfigFile = GXServerFilesUtil.getHostAppConfig(extractDir);
		// handleImportFailure always throws, so loadAppConfig is never reached when the file is
		// missing.
		if (!appConfigFile.exists()) {
			handleImportFailure(
							entry,
							extractDir,
							7020,
							"The gxar file did not contain an application configuration file (gxconfig.xml).",
							backupDir);
		}

		GXApplicationConfiguration ret = GXConfigManagerV2
			.loadAppConfig(appConfigFile);
		
		return ret;
	}

	/**
	 * Clean up the folder, then throw an exception
	 */
	private void handleImportFailure(File originalFile, File extractDir,
			int errorCode, String errorMessage, File backupDir)
			throws GXImportException {
		
		try {
			// rename the original so it won't be handled again.
			// this is correct ONLY when the original file is the gxar (and not
			// the morphed file)
			if (originalFile.getName().startsWith(extractDir.getName() + "."))
				GXFileUtil.renameFile(originalFile.getAbsolutePath(), "bad");
		} catch (GXGeneralException ex) {
			GXLog.exception(this, ex, MessageFormat.format(
					"Clean up error - renaming unsupported gxar {0} failed",
					originalFile.getName()));
		}
		// The partial extraction is deleted first so the backup can be renamed back into the same
		// path.
		removeFolder(extractDir);
		if (backupDir != null)
			try {
				backupDir.renameTo(extractDir);
			} catch (Throwable t) {
				throw new GXImportException(t.getMessage(), t,
						7022);
			}
		// Messages for code 7013 use a comma separator; every other code uses a period.
		String separator = errorCode == 7013 ? "," : ".";
		throw new GXImportException(MessageFormat.format(
				"Importing {0} failed {1} {2}", extractDir.getName(),
				separator, errorMessage), null, errorCode);
	}

	private void removeFolder(File dir) {
		if (dir != null && dir.exists())
			try {
				GXFileUtil.recursiveActionOnDirectory(dir,
						GXFileUtil_1_2.DELETE_ACTION);
			} catch (IOException ex) {
				GXLog.exception(this, ex, MessageFormat.format(
						"Problem cause while trying to remove folder: {0}", dir
								.getAbsolutePath()));
			}
	}

	/**
	 * Sets the interval in minutes
	 * 
	 * @param archiveLoadIntervalInMinutes
	 */
	public void setInterval(long archiveLoadIntervalInMinutes) {
		m_intervalInMinutes = archiveLoadIntervalInMinutes;
	}

	/**
	 * This method imports all the applications that are inside the hostApps
	 * folder once and returns the list of imported applications guids.
	 * 
	 * @return the list of imported applications guids.
	 */
	public List<String> runOnce() {
		return extractHostArchives();
	}
	
	public void stopLoader() {
		m_alive = false;
	}
}
