/*
 * Serves workbench design-time requests on the server: processSpecificMessage picks a handler by
 * the request's action name, and each handler reads the request data and fills the shared
 * response. Handlers cover server time and resources, reading, writing and deleting files under
 * the server home directory, system properties, application state, the language converter, license
 * reload and license file deletion, and restarting redirector acceptors. The file handlers share
 * one path routine: isValidServerPath screens absolute paths, getFixedFilePath canonicalizes
 * against the home property, and getPathUnderHome yields the final path or throws. License files
 * are written to and deleted from one folder under the JVM temp directory.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.chronon.GXChrononRecorder;
import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.performance.GXAdditionalServerInformation;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.server.acceptors.GXIAcceptor;
import com.norsaro.applinx.server.acceptors.GXRedirectorSocketAcceptor;
import com.norsaro.applinx.server.core.licensing.GXLicenseManager;
import com.norsaro.applinx.server.core.message.GXAbstractMessageHandler;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;
import com.norsaro.util.lang.bidi.GXLangConvContext;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GXTestHandlerWorkbench {
	/**
	 * Returns the chosen handler's result; an action that matches none returns true without
	 * touching the response, and any exception from a handler is logged and turns into false.
	 */
	public static boolean processSpecificMessage(GXMessageManager messageManager)
			throws GXAbstractMessageHandler.InternalException, GXDesignTimeException {
		String action = messageManager.getRequest().getAction();
		GXWorkbenchRequestMessage request = (GXWorkbenchRequestMessage) messageManager.getRequest();
		GXCommonResponseMessage response = messageManager.getResponse();

		try {
			if ("GetServerTimeMillis".equals(action))
				return currentTimeMillis(request, response);
			if ("GetServerFiles".equals(action))
				return getServerFiles(request, response);
			if ("SendFilesToServer".equals(action))
				return createFilesOnServer(request, response);
			if ("DeleteServerFiles".equals(action))
				return deleteServerFiles(request, response);
			if ("PutSystemProperty".equals(action))
				return addSystemProperties(request, response);
			if ("GetApplicationState".equals(action))
				return getApplicationState(request, response);
			if ("ChangeLanguageConverter".equals(action))
				return changeLanguageConverter(request, response);
			if ("GetProcessInfo".equals(action))
				return GXPerformanceTestHandler.getProcessInfo(request, response);
			if ("GetAdditionalServerInfo".equals(action))
				return getAdditionalServerInfo(request, response);
			if ("ReloadRedirectorPorts".equals(action))
				return reloadRedirectorPorts(request, response);
			if ("ReloadLicense".equals(action))
				return reloadLicense(request, response);
			if ("DeleteLicenses".equals(action))
				return deleteLicenseFiles(request, response);
			if ("notifyChrononRecorder".equals(action))
				return GXChrononRecorder.notifyChangeInServerRecoding(request, response);
		} catch (Exception e) {
			GXLog.exception(GXTestHandlerWorkbench.class, e, e.getMessage());
			return false;
		}

		return true;
	}

	/**
	 * License data either carries file content, which is written to the temp license folder, or
	 * only a name, which becomes the license property value as is. After the property is set,
	 * every application's services are stopped, the license manager is interrupted and initialized
	 * again, session limits are updated and active users logged. An IOException while writing
	 * skips all of these, sets error 6006 on the response and still returns true.
	 */
	private static boolean reloadLicense(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXFileMessage licenseData = (GXFileMessage) request.getRequestData();
		try {
			if (licenseData.getFileContent() != null)
				copyLicenseFileAndSetLocation(licenseData.getFileContent(), licenseData.getFileName());
			else
				GXSystem.setProperty("com.norsaro.license", licenseData.getFileName());

			closeAllConnectionPools();

			GXLicenseManager.instance().interrupt();

			GXLicenseManager.instance().init();

			GXServerContext.instance().getGXGlobal().usersTable.updateSessionsLimits();

			GXServerContext.instance().getGXGlobal().usersTable.logActiveUsers();
		} catch (IOException ex) {
			GXLog.exception(GXTestHandlerWorkbench.class, ex, ex.getMessage());
			response.setErrorData(new GXCommonResponseMessage.ErrorData(6006, ex.getMessage(), false));
		}

		return true;
	}

	/**
	 * Stops all services of every application, passing false to each.
	 */
	private static void closeAllConnectionPools() {
		for (GXAppl application : GXServerContext.instance().getGXGlobal().getApplications())
			application.getServices().stopAllServices(false);
	}

	/**
	 * Computed once when the class loads, from java.io.tmpdir; both license copying and license
	 * deletion resolve names against it.
	 */
	private static final String LICENSE_FILE_FOLDER = GXSystem.getProperty("java.io.tmpdir") + File.separator
			+ "LicenseFiles";

	public static void copyLicenseFileAndSetLocation(byte[] licContent, String licFileName) throws IOException {
		String licenseFileFolder = LICENSE_FILE_FOLDER + File.separator;
		String licenseFilePath = licenseFileFolder + licFileName;

		GXFileUtil.saveToFile(licenseFilePath, licContent, false);

		// The property gets the folder with its trailing separator, not the path of the file just
		// written.
		GXSystem.setProperty("com.norsaro.license", licenseFileFolder);
	}

	private static boolean reloadRedirectorPorts(GXWorkbenchRequestMessage request,
			GXCommonResponseMessage response) {
		GXServerResources glb = GXServerContext.instance().getGXGlobal();
		// Walks a copy so that removing entries from glb.acceptors inside the loop doesn't change
		// the list being walked.
		for (GXIAcceptor acceptor : new LinkedList<GXIAcceptor>(glb.acceptors)) {
			if ((acceptor instanceof GXRedirectorSocketAcceptor)) {
				acceptor.stop();

				glb.acceptors.remove(acceptor);
			}
		}
		// With the old redirector acceptors stopped and removed, new ones are added and every
		// redirector acceptor now in the list is executed.
		glb.addRedirectorAcceptors();
		for (GXIAcceptor acceptor : glb.acceptors) {
			if ((acceptor instanceof GXRedirectorSocketAcceptor)) {
				glb.execute(acceptor);
			}
		}
		return true;
	}

	private static boolean getAdditionalServerInfo(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		int cpuNumber = Runtime.getRuntime().availableProcessors();
		// Max heap in kilobytes: a 4 GiB maximum, 4294967296 bytes, gives 4194304.
		int maxJvmMemory = Long.valueOf(Runtime.getRuntime().maxMemory() / 1024L).intValue();

		response.setResponseData(new GXAdditionalServerInformation(cpuNumber, maxJvmMemory));

		return true;
	}

	private static boolean changeLanguageConverter(GXWorkbenchRequestMessage request,
			GXCommonResponseMessage response) {
		GXTestLangConvContext.resetContext();

		return true;
	}

	private static GXIApplicationContext checkApplicationContext(GXWorkbenchRequestMessage request) {
		// Only application requests carry a GUID; any other request, or null, yields null, and
		// getApplicationState then leaves the response data unset.
		if ((request != null) && ((request instanceof GXWorkbenchApplicationRequest))) {
			return GXServerContext.instance().getApplication(
					((GXWorkbenchApplicationRequest) request).getApplicationGuid());
		}
		return null;
	}

	private static boolean getApplicationState(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		GXIApplicationContext application = checkApplicationContext(request);
		if (application != null) {
			response.setResponseData(application.getState());
		}
		return true;
	}

	public static boolean addSystemProperties(GXWorkbenchRequestMessage request, GXCommonResponseMessage response) {
		// A variable with a null value removes that property; any other value sets it.
		List<GXVariable> variables = (List) request.getRequestData();
		for (GXVariable variable : variables) {
			if (variable.getValue() == null)
				GXSystem.getProperties().remove(variable.getName());
			else
				GXSystem.setProperty(variable.getName(), variable.getValue());
		}
		return true;
	}

	public static boolean currentTimeMillis(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException {
		response.setResponseData(Long.valueOf(System.currentTimeMillis()));
		return true;
	}

	/**
	 * Relative paths always pass this check and are bounded later by getPathUnderHome; an absolute
	 * path passes only if its canonical form starts, as a string, with the canonical home
	 * directory.
	 */
	private static boolean isValidServerPath(String path) throws IOException {
		File filePath = new File(path);

		String gxhome = getFixedFilePath(GXSystem.getProperty("com.norsaro.gxhome"));
		if (filePath.isAbsolute()) {
			String fixedFilePath = getFixedFilePath(path);

			if (!fixedFilePath.startsWith(gxhome)) {
				GXLog.warning(GXTestHandlerWorkbench.class, MessageFormat.format(
						"absolute file path: {0} should start with:  {1}", new Object[] { fixedFilePath, gxhome }));

				return false;
			}
		}

		return true;
	}

	/**
	 * Keeps the canonical path when it already lies under home. Otherwise the home-joined relative
	 * path is normalized and must stay under home both as written and once canonicalized; for home
	 * /srv/gx and "../etc/x" the normalized path is /srv/etc/x, which is outside, so it throws.
	 */
	private static String getPathUnderHome(String gxhome, String relativeFilePath, String fullFilePath)
			throws GXDesignTimeException {
		Path home = Paths.get(gxhome);
		// Path.startsWith compares whole name elements, not characters.
		if (Paths.get(fullFilePath).startsWith(home)) {
			return fullFilePath;
		}
		Path path = new File(gxhome, relativeFilePath).toPath().toAbsolutePath().normalize();
		if (!path.startsWith(home) || !Paths.get(getFixedFilePath(path.toString())).startsWith(home)) {
			throw new GXDesignTimeException(
					"Only files relative to the server home directory can be accessed, path is: " + relativeFilePath,
					null);
		}
		return path.toString();
	}

	/**
	 * Swaps separators, resolves a relative path against the home property unless the path is that
	 * property itself, and canonicalizes the result; if canonicalization fails, the error is
	 * logged and the separator-fixed path is returned as is.
	 */
	private static String getFixedFilePath(String path) {
		String fixedPath = GXFileUtil.fixFilenameSeperators(path);
		File file = new File(fixedPath);

		String serverProperty = GXSystem.getProperty("com.norsaro.gxhome");
		if ((!path.equals(serverProperty)) && (!file.isAbsolute())) {
			file = new File(serverProperty, path);
		}
		try {
			fixedPath = file.getCanonicalPath();
		} catch (IOException ex) {
			GXLog.exception(GXTestHandlerWorkbench.class, ex, ex.getMessage());
		}
		return fixedPath;
	}

	public static boolean getServerFiles(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, IOException {
		// The request data is a single path string.
		String relativeFilePath = (String) request.getRequestData();
		if (!isValidServerPath(relativeFilePath)) {
			throw new GXDesignTimeException(
					"Only files relative to the server home directory can be accessed, path is: " + relativeFilePath,
					null);
		}
		relativeFilePath = GXFileUtil.fixFilenameSeperators(relativeFilePath);

		String gxhome = getFixedFilePath(GXSystem.getProperty("com.norsaro.gxhome"));

		String fullFilePath = getFixedFilePath(relativeFilePath);

		GXLog.info(GXTestHandlerWorkbench.class, "retrieving server files - fullFilePath: " + fullFilePath);

		// canonical path left the home directory: use the normalized path as given under the home directory
		fullFilePath = getPathUnderHome(gxhome, relativeFilePath, fullFilePath);

		File fullFile = new File(fullFilePath);
		List responseMessage = new ArrayList();

		// A directory yields one message per entry directly inside it, skipping subdirectories
		// without descending; an existing file yields one message; a missing path yields an empty
		// list.
		if (fullFile.isDirectory()) {
			String[] arr = fullFile.list();
			for (String innerFileName : arr) {
				File innerFile = new File(fullFile, innerFileName);
				if (innerFile.isDirectory()) {
					continue;
				}
				responseMessage.add(getFileMessage(innerFile));
			}
		} else if (fullFile.exists()) {
			responseMessage.add(getFileMessage(fullFile));
		}
		response.setResponseData((Serializable) responseMessage);

		return true;
	}

	/**
	 * Both read failures become a GXDesignTimeException with the general error code; the message
	 * holds only the file name, not its folder.
	 */
	private static GXFileMessage getFileMessage(File file) throws GXDesignTimeException {
		byte[] fileContentAsBytes;
		try {
			fileContentAsBytes = GXFileUtil.getFileContentAsBytes(file.getAbsolutePath());
		} catch (GXGeneralException ex) {
			throw new GXDesignTimeException(ex.getMessage(), ex, GXResponseCodes.ERROR_GENERAL);
		} catch (IOException ex) {
			throw new GXDesignTimeException(ex.getMessage(), ex, GXResponseCodes.ERROR_GENERAL);
		}
		GXFileMessage fileMessage = new GXFileMessage();
		fileMessage.setFileContent(fileContentAsBytes);
		fileMessage.setFileName(file.getName());
		return fileMessage;
	}

	public static boolean createFilesOnServer(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, IOException {
		// Each message's file name is its target path relative to the home directory.
		List<GXFileMessage> filesMessage = (List) request.getRequestData();
		String relativeFilePath;
		String gxhome = getFixedFilePath(GXSystem.getProperty("com.norsaro.gxhome"));
		for (GXFileMessage fileMessage : filesMessage) {
			relativeFilePath = GXFileUtil.fixFilenameSeperators(fileMessage.getFileName());
			// Files are handled in list order, so a rejected path throws after earlier files have
			// already been written.
			if (!isValidServerPath(relativeFilePath)) {
				throw new GXDesignTimeException(
						"Files can be created only relative to the server home directory, path is: "
								+ relativeFilePath, null);
			}
			// Passes the raw name; getFixedFilePath swaps separators itself.
			String fullFilePath = getFixedFilePath(fileMessage.getFileName());

			GXLog.info(GXTestHandlerWorkbench.class, "creating server files - fullFilePath: " + fullFilePath);

			fullFilePath = getPathUnderHome(gxhome, relativeFilePath, fullFilePath);
			try {
				GXFileUtil.saveToFile(fullFilePath, fileMessage.getFileContent(), false);
			} catch (IOException ex) {
				throw new GXDesignTimeException(ex.getMessage(), ex, GXResponseCodes.ERROR_GENERAL);
			}
		}

		return true;
	}

	public static boolean deleteServerFiles(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, IOException {
		List<String> filesMessage = (List) request.getRequestData();
		String relativeFilePath;
		String gxhome = getFixedFilePath(GXSystem.getProperty("com.norsaro.gxhome"));
		for (String fileMessage : filesMessage) {
			relativeFilePath = GXFileUtil.fixFilenameSeperators(fileMessage);
			// As with creation, a rejected entry throws after earlier entries have already been
			// deleted.
			if (!isValidServerPath(relativeFilePath)) {
				throw new GXDesignTimeException(
						"Only files relative to the server home directory can be deleted, path is: " + fileMessage, null);
			}
			String fullFilePath = getFixedFilePath(relativeFilePath);

			GXLog.info(GXTestHandlerWorkbench.class, "deleting server files - fullFilePath: " + fullFilePath);

			fullFilePath = getPathUnderHome(gxhome, relativeFilePath, fullFilePath);
			GXFileUtil.deleteFile(fullFilePath);
		}

		return true;
	}

	public static boolean deleteLicenseFiles(GXWorkbenchRequestMessage request, GXCommonResponseMessage response)
			throws GXDesignTimeException, IOException {
		// Names are resolved inside the license folder; a failed delete is only logged, and the
		// method returns true either way.
		for (String fileName : (List<String>) request.getRequestData()) {
			File file = new File(LICENSE_FILE_FOLDER, fileName);
			String fn = file.getAbsolutePath();
			if (GXFileUtil.deleteFile(file))
				GXLog.info(GXTestHandlerWorkbench.class, "Successfully deleted license file: " + fn);
			else {
				GXLog.info(GXTestHandlerWorkbench.class, "Failed delete license file: " + fn);
			}
		}
		return true;
	}

	/**
	 * Through inheritance, resetContext reaches the static m_langConv of GXLangConvContext and
	 * sets it to null; changeLanguageConverter calls it.
	 */
	public static class GXTestLangConvContext extends GXLangConvContext {
		public static void resetContext() {
			m_langConv = null;
		}
	}
}
