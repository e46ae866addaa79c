package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXWebDeploymentRequestType;
import com.norsaro.applinx.common.designtime.message.GXWebDeploymentResourcesRequest;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXFileUtil_1_2;
import com.norsaro.util.GXFileUtil_1_4;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXZipUtil;
import com.zallador.applinx.ant.GXAntDeploymentConsts;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class GXWebApplicationsResourcesPacker {

	private final Long m_progressBarID;
	GXWebDeploymentResourcesRequest m_requestData;

	public GXWebApplicationsResourcesPacker(Long progressBarID, GXWebDeploymentResourcesRequest requestData) {
		m_progressBarID = progressBarID;
		m_requestData = requestData;
	}

	/**
	 * This method returns the resources according to the request type. If the is local server (request.isLocalServer()== true) then the
	 * method will copy all resources according to the request type and will return null. Otherwise it will return a byte array of all
	 * resources according the to request type.
	 * 
	 * @throws java.io.IOException
	 */
	public byte[] getApplicationByType(GXWebDeploymentResourcesRequest requestData) throws java.io.IOException {
		GXServerContext serverContext = GXServerContext.instance();
		String applinXHome = serverContext.getServerHomeDirectory();
		String dirToZip = getDirToZip(requestData);

		GXWebDeploymentRequestType requestType = requestData.getRequestType();
		if (requestType.isCreateServer()) {
			updateWork("Archiving the server resources");
			copyServer(applinXHome, dirToZip);
		}

		if (requestType.isCreateWebApplication()) {
			updateWork("Archiving the web application resources");
			File src = new File(getApplicationPath(requestData.getSourceLocation(), requestData.getApplicationType(), applinXHome, requestType, requestData.getApplicationLanguage()));

			String webApplicationDestination = getWebApplicationDestination(requestType, dirToZip);
			File dst = new File(webApplicationDestination);
			if (!dst.exists()) {
				boolean isDirCreated = dst.mkdirs();
				if (!isDirCreated) {
					GXLog.warning(GXWebApplicationsResourcesPacker.class, "folder was not created" + dst.getAbsolutePath());
				}
			}
			// Copy failures of the application, templates or upgrade jars are logged and passed on
			// to the caller, so no incomplete archive is returned.
			try {
				copyApplication(src, dst);
				String applicationLanguage = requestData.getApplicationLanguage();
				copyTemplatesData(requestData.getAppTemplateFile(), applinXHome, webApplicationDestination, applicationLanguage);
				// Only a JSP upgrade refreshes the framework jars from the home directory; other
				// languages keep whatever the source application holds.
				if (shouldCollectExtraDataFromApplinxHome(requestType, applicationLanguage)) {
					copyUpgradeData(applinXHome, webApplicationDestination);
				}
			} catch (IOException ex) {
				GXLog.exception(GXWebApplicationsResourcesPacker.class, ex);
				throw ex;
			}
		}

		updateWork("Updating archive files");

		// The local-server check reads the request given to the constructor, not the requestData
		// parameter, so the two must agree on isLocalServer.
		boolean isLocalServer = m_requestData.isLocalServer();
		// A local deployment writes straight into the destination folder and has nothing to
		// return, so the caller gets null.
		if (isLocalServer) {
			return null;
		} else {
			return getArchivedByteArray(dirToZip);
		}
	}

	/**
	 * Updates the task of the progress bar to given name
	 */
	private void updateWork(String subTaskName) {
		GXProgressManager.instance().updateProcess(m_progressBarID, subTaskName, 0);
	}

	private static String getDirToZip(GXWebDeploymentResourcesRequest requestData) {
		// Local deployment writes into the requested destination; otherwise a per-request temp folder is
		// used and later zipped and deleted.
		return requestData.isLocalServer() ? requestData.getDestinaton() : GXFileUtil.getTempDir() + UUID.randomUUID() + File.separator + "ToDeployZip" + File.separator;
	}

	/**
	 * The method checks whether there is a need to collect additional jars from the applinx home directory, which is the case for
	 * upgrading a JSP application.
	 */
	private static boolean shouldCollectExtraDataFromApplinxHome(GXWebDeploymentRequestType requestType, String applicationLanguage) {
		return requestType.isUpgrade() && "JSP".equals(applicationLanguage);
	}

	/**
	 * This method create the binary data of the archive. It zips the given folder, reads the archive into a buffer, deletes the archive
	 * file and the zipped folder, and returns the buffer data.
	 * 
	 * @see getDirToZip for data about when is it local or remote
	 */
	private static byte[] getArchivedByteArray(String dirToZip) {
		File directory = new File(dirToZip);
		try {
			// The zip is written next to the folder being zipped, not inside it, so it is not
			// archived into itself.
			String zipFile = directory.getParent() + File.separator + "archive.zip";
			GXZipUtil.zipFolder(zipFile, dirToZip);
			Path path = Paths.get(zipFile);
			byte[] zipByteArray = Files.readAllBytes(path);
			// The zip is read fully into memory before deletion; the whole archive must fit in the
			// heap.
			Files.delete(path);
			return zipByteArray;
		} catch (IOException ex) {
			GXLog.exception(GXWebApplicationsResourcesPacker.class, ex);
		} finally {
			// The zipped folder is deleted on both success and failure, so a remote request never
			// leaves temp files behind.
			try {
				GXFileUtil.recursiveActionOnDirectory(directory, GXFileUtil_1_2.DELETE_ACTION);
				directory.getParentFile().delete();
			} catch (IOException ex) {
				GXLog.warning(GXWebApplicationsResourcesPacker.class, "Unable to delete folder " + directory.getAbsolutePath());
			}
		}
		// Reached only after an IOException was logged; callers must handle a null archive.
		return null;
	}

	/**
	 * This method copies the jars required for the upgrade (gxframework.jar, gxserver.jar, gxbinaryclient.jar and gxprintlet.jar) from
	 * the applinx home into the web application destination, replacing existing ones.
	 */
	private static void copyUpgradeData(String applinXHome, String webApplicationDestination) {
		String webInflibPathSource = applinXHome + GXAntDeploymentConsts.WEBAPP_LIB_DIR;
		String webInflibPathDestination = webApplicationDestination + GXAntDeploymentConsts.WEBAPP_LIB_DIR;
		GXFileUtil_1_4.copyFile(webInflibPathSource, webInflibPathDestination, "gxframework.jar", StandardCopyOption.REPLACE_EXISTING);
		GXFileUtil_1_4.copyFile(webInflibPathSource, webInflibPathDestination, "gxserver.jar", StandardCopyOption.REPLACE_EXISTING);
		GXFileUtil_1_4.copyFile(applinXHome + File.separator + "lib", webApplicationDestination + File.separator + "lib", "gxbinaryclient.jar", StandardCopyOption.REPLACE_EXISTING);
		GXFileUtil_1_4.copyFile(applinXHome + File.separator + "lib", webApplicationDestination + File.separator + "lib", "gxprintlet.jar", StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * This method will be taking the template data from template files and copy it to a destination folder
	 */
	private static void copyTemplatesData(String templateName, String applinXHome, String webApplicationDestination, String applicationLanguage) throws IOException {
		// With no template name nothing is copied, and the application keeps its own template
		// files.
		if (!GXStringUtil.isStringEmpty(templateName)) {
			String templatesLocation = applinXHome + File.separator + "templates" + File.separator + templateName + File.separator;
			// Copy the template.jsp or the master page depending on the application type
			if ("JSP".equals(applicationLanguage)) {
				GXFileUtil_1_4.copyFile(templatesLocation + "java", webApplicationDestination + File.separator, "template.jsp", StandardCopyOption.REPLACE_EXISTING);
			} else {
				// Any non-JSP language other than "C# 2.0" takes the VB master page.
				boolean isCS = "C# 2.0".equals(applicationLanguage);
				GXFileUtil_1_4.copyFile(templatesLocation + GXAntDeploymentConsts.DOTNET_FOLDER + (isCS ? GXAntDeploymentConsts.CS_FOLDER : GXAntDeploymentConsts.VB_FOLDER), webApplicationDestination + File.separator, "template.master", StandardCopyOption.REPLACE_EXISTING);
			}

			// Copy Style sheets if exists
			File cssFolder = new File(templatesLocation + "common" + File.separator + "css");
			if (cssFolder.exists()) {
				GXFileUtil.copyFiles(cssFolder, new File(webApplicationDestination + File.separator + "css"));
			}

			// Copy Images if exists
			File imagesFolder = new File(templatesLocation + "common" + File.separator + "images");
			if (imagesFolder.exists()) {
				GXFileUtil.copyFiles(imagesFolder, new File(webApplicationDestination + File.separator + "images"));
			}
		}
	}

	/**
	 * The method provides the destination for a web application according to the request type.
	 */
	private static String getWebApplicationDestination(GXWebDeploymentRequestType requestType, String dirToZip) {
		String webApplicationDestination = null;
		// A plain web application goes to the archive root; any other request nests it under
		// web-app-temp beside the server's work-temp folder.
		if (requestType == GXWebDeploymentRequestType.CREATE_WEB_APP) {
			webApplicationDestination = dirToZip;
		} else {
			webApplicationDestination = dirToZip + File.separator + "web-app-temp" + File.separator;
		}
		return webApplicationDestination;
	}

	/**
	 * This method provides the location of the application according to request it takes the source location or create location according
	 * the to applicationLanguage, applicationType and request type
	 */
	private static String getApplicationPath(String sourceLocation, String applicationType, String applinXHome, GXWebDeploymentRequestType requestType, String applicationLanguage) {
		String applicationLocationFolder = null;
		// An empty source location means a new application is built from a template under the home
		// directory.
		if (GXStringUtil.isStringEmpty(sourceLocation)) {
			if ("JSP".equals(applicationLanguage)) {
				// Upgrades always take the new_application template, whatever the application type
				// says.
				if (shouldUseNewApplicationTemplate(applicationType, requestType)) {
					applicationType = "new_application";
				} else if (shouldUseEmulationTemplate(applicationType)) {
					applicationType = "emulation_template";
				}
				applicationLocationFolder = applinXHome + File.separator + "new jsp" + File.separator + applicationType;
			} else {
				// The .NET path ends in the C# or VB folder; any language other than "C# 2.0" is
				// treated as VB.
				applicationLocationFolder = applinXHome + File.separator + GXAntDeploymentConsts.DOTNET_2_WEBPath + ("C# 2.0".equals(applicationLanguage) ? GXAntDeploymentConsts.CS_FOLDER : GXAntDeploymentConsts.VB_FOLDER) + applicationType;
			}
		} else {
			applicationLocationFolder = sourceLocation;
		}
		return applicationLocationFolder;
	}

	private static boolean shouldUseEmulationTemplate(String applicationType) {
		return applicationType.equalsIgnoreCase("HTML Emulation") || applicationType.equalsIgnoreCase("Emulation Template");
	}

	private static boolean shouldUseNewApplicationTemplate(String applicationType, GXWebDeploymentRequestType requestType) {
		return requestType.isUpgrade() || applicationType.equalsIgnoreCase("New Application");
	}

	/**
	 * This method copies a server to destination folder which is temporary destination of needed files for the archive. It copies from
	 * the app-home the 'base of a web application' (web.xml, jars, config files, css and instant.jsp).
	 * 
	 * @param applinxHome
	 *            The application server home folder
	 * @param dirToZip
	 *            The folder to copy the resources to
	 * @throws java.io.IOException
	 */
	private void copyServer(String applinxHome, String dirToZip) throws java.io.IOException {
		// Server files go under work-temp inside the archive folder, separate from the web
		// application.
		String serverDestination = dirToZip + File.separator + "work-temp" + File.separator;

		// copy web.xml
		String src = applinxHome + GXAntDeploymentConsts.APPLINX_WEB_WEB_INF_PATH + "web.xml";
		String webInfDir = serverDestination + "WEB-INF" + File.separator;
		GXFileUtil_1_4.copyFile(src, webInfDir, true);

		// copy JARs
		GXLog.info(GXWebApplicationsResourcesPacker.class, "copy jars");
		String dest = webInfDir + "lib";
		String srcFolder = applinxHome + GXAntDeploymentConsts.WEBAPP_LIB_DIR;
		GXFileUtil.copyFiles(new File(srcFolder), new File(dest));

		// Add applinx-administrative.jar
		GXFileUtil_1_4.copyFile(applinxHome + GXAntDeploymentConsts.LIB_FOLDER + "applinx-administrative.jar", dest, true);

		// Holds shared jar needed for creating the new web application
		srcFolder = applinxHome + GXAntDeploymentConsts.SHARED_LIB_PATH;
		// Shared jars are copied after the web-app lib jars into the same folder.
		GXFileUtil.copyFiles(new File(srcFolder), new File(dest));

		// Copy config files
		dest = webInfDir + "config";
		GXFileUtil_1_4.copyFile(applinxHome + GXAntDeploymentConsts.CONFIG_FOLDER + "gxperm.cfg", dest, true);
		GXFileUtil_1_4.copyFile(applinxHome + GXAntDeploymentConsts.CONFIG_FOLDER + "gxserver.cfg", dest, true);
		// Copy the entire log dir
		GXFileUtil.copyFiles(new File(applinxHome + GXAntDeploymentConsts.CONFIG_FOLDER + "log"), new File(dest + GXAntDeploymentConsts.LOG_FOLDER));

		// Copy css folder
		dest = serverDestination;
		GXFileUtil.copyFiles(new File(applinxHome + GXAntDeploymentConsts.APPLINX_WEB_CSS_PATH), new File(dest + "css"));
		// Copy instant.jsp
		GXFileUtil_1_4.copyFile(applinxHome + GXAntDeploymentConsts.APPLINX_WEB_FOLDER + "instant.jsp", dest, false);
	}

	/**
	 * This method copies the application from a source folder to destination folder. If the source has a webcontent folder, its content
	 * is copied to the destination and the src folder is copied to WEB-INF/classes; otherwise the whole source folder is copied.
	 * 
	 * @throws java.io.IOException
	 */
	private static void copyApplication(File src, File dst) throws java.io.IOException {
		// A project with a webcontent folder is treated as an IDE layout; its src output is placed
		// under WEB-INF/classes.
		File webContentFolder = new File(src.getAbsolutePath() + File.separator + "webcontent");
		boolean isWebContentExist = webContentFolder.exists();
		if (isWebContentExist) {
			GXFileUtil.copyFiles(webContentFolder, dst);

			File sourceFolder = new File(src.getAbsolutePath() + File.separator + "src");
			GXFileUtil.copyFiles(sourceFolder, new File(dst.getAbsolutePath() + File.separator + "WEB-INF" + File.separator + "classes"));
		} else {
			GXFileUtil.copyFiles(src, dst);
		}
	}
}
