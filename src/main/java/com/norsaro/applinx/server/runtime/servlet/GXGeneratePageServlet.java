/*
 * Generates page source for a screen's offline image and returns it as UTF-8 plain text: JSP with
 * Java, or ASPX with C# or VB. service validates the request into a GXGenerateConfig and the
 * instance fields under a lock, then resolves the application and the screen descriptor. It builds
 * a client screen from the offline image and passes it with the config to the shared
 * GXGenerationManager. Every failure, including validation errors thrown by readRequest, is caught
 * in one place and sent back as a "Generator error: " message instead of code.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.presentation.internal.generate.GXGenerateConfig;
import com.norsaro.applinx.presentation.internal.generate.GXGeneratedPage;
import com.norsaro.applinx.presentation.internal.generate.GXGenerationManager;
import com.norsaro.applinx.presentation.internal.generate.GXGeneratorException;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GXGeneratePageServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private final static String HTTP_HEADER = "text/plain; charset=\"utf-8\"";

	private final static String GENERATOR_ERROR_PREFIX = "Generator error: ";

	/**
	 * One manager is created in the constructor and used by all requests; generatePage calls it
	 * outside the lock.
	 */
	private GXGenerationManager generator;

	int rc;

	public static final String FILE_SEPERATOR = System.getProperty("file.separator");

	protected static final String NEW_LINE = "\n";

	private static final String TRUE = "true";

	private final static String URL_CODE_TYPE = "code";

	private final static String URL_FILE_TYPE = "GX_FileType";

	/**
	 * These per-request values live on the shared servlet instance; readRequest and defaultParams
	 * write them, and service copies what it needs inside its synchronized block.
	 */
	String applicationName;

	String folderPath;

	String screenName;

	public GXGeneratePageServlet() {
		generator = new GXGenerationManager();
		rc = 0;
	}

	public void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		ServletOutputStream os = response.getOutputStream();
		response.setContentType(HTTP_HEADER);
		try {
			GXGenerateConfig genConfig;
			String appName;
			String scrName;
			synchronized (this) {
				// readRequest can throw here, which leaves the lock and goes straight to the catch
				// below with nothing generated.
				genConfig = readRequest(request);
				appName = applicationName;
				scrName = screenName;
			}

			// Open the application.
			GXIApplicationContext application = GXServerContext.instance().getApplicationByName(appName);
			if (application == null) {
				throw new GXGeneratorException("No such application: " + appName);
			}

			// get screen descriptor
			GXIEntityDescriptor descriptor;
			try {
				descriptor = application.getEntityDescriptorByName(scrName, GXScreenType.instance());
			} catch (GXDesignTimeException ex) {
				GXLog.exception(this, ex, ex.getMessage());
				// The exception is rethrown after logging so that the outer catch also writes it
				// into the reply.
				throw ex;
			}

			GXIScreen clientScreen = new GXClientScreen(application.getOfflineScreen(descriptor.getGuid(), true));

			String code = generatePage(clientScreen, genConfig);

			os.write(code.getBytes("UTF8"));
		} catch (Throwable e) {
			e.printStackTrace();
			GXLog.exception(this, e, e.getMessage());
			String fault = GENERATOR_ERROR_PREFIX + e.getMessage();
			byte[] body = fault.getBytes("UTF8");
			os.write(body);
			// The content length is the byte count of the UTF-8 error text.
			response.setContentLength(body.length);
		}

	}

	private GXGenerateConfig readRequest(HttpServletRequest request) throws GXGeneratorException {

		// A missing or empty GX_Application throws before any other parameter is read; otherwise
		// the name goes through GXStringUtil.decode, while the screen name is used as sent.
		applicationName = request.getParameter("GX_Application");
		GXLog.debug(this, "applicationName=" + applicationName);
		if (GXStringUtil.isStringEmpty(applicationName)) {
			throw new GXGeneratorException("No Application defined");
		} else {
			applicationName = GXStringUtil.decode(applicationName);
		}
		folderPath = request.getParameter("GX_FolderPath");
		GXLog.debug(this, "folderPath=" + folderPath);

		screenName = request.getParameter("GX_Screen");
		GXLog.debug(this, "screenName=" + screenName);
		if (GXStringUtil.isStringEmpty(screenName)) {
			throw new GXGeneratorException("No Screen defined");
		}

		GXGenerateConfig config = new GXGenerateConfig();
		config.setGenerateToFile(false);

		String codeType = request.getParameter("GX_Gen_Type");
		GXLog.debug(this, "codeType=" + codeType);
		// An unsupported code type throws here and aborts the whole request.
		setCodeLangauge(config, codeType);

		String fieldGen = request.getParameter("GX_Field_Rendering_Type");
		GXLog.debug(this, "fieldGen=" + fieldGen);
		if (!GXStringUtil.isStringEmpty(fieldGen)) {
			try {
				// A value that is not an integer becomes a GXGeneratorException that quotes the
				// value.
				int renderingType = Integer.parseInt(fieldGen);
				config.setRenderingType(renderingType);
			} catch (NumberFormatException nfe) {
				throw new GXGeneratorException("Field rendering type " + fieldGen + "is not a valid value");
			}
		}

		String hostKeysGen = request.getParameter("GX_Field_Rendering_Type");
		GXLog.debug(this, "hostKeysGen=" + hostKeysGen);
		if (!GXStringUtil.isStringEmpty(hostKeysGen)) {
			try {
				int renderingType = Integer.parseInt(hostKeysGen);
				config.getHostKeysConfig().setRenderingType(renderingType);
			} catch (NumberFormatException nfe) {
				throw new GXGeneratorException("Host keys rendering type " + hostKeysGen + "is not a valid value");
			}
		}

		// Code-behind is on only when GX_With_Code_Behind is exactly "true"; any other value, or
		// its absence, turns it off.
		config.setCodeGenerationEnabled(GXStringUtil.equals(request
				.getParameter("GX_With_Code_Behind"), TRUE));
		String returnFileType = request.getParameter(URL_FILE_TYPE);
		GXLog.debug(this, "returnFileType=" + returnFileType);
		// "code" sets return type 2 and any other present value sets 1; an absent parameter leaves
		// the config's default.
		if (returnFileType != null)
			if (returnFileType.equals(URL_CODE_TYPE))
				config.setReturnFileType(2);
			else
				config.setReturnFileType(1);

		// defaultParams has to run before the next line, since it turns a missing or empty
		// GX_FolderPath into "/", so folderPath is never null there; the root folder turns folders
		// off.
		defaultParams();
		if (folderPath.equalsIgnoreCase("/"))
			config.setFoldersEnabled(false);

		return config;
	}

	/**
	 * A missing or blank type defaults to "jsp", and matching is case-insensitive by substring
	 * with "jsp" tested first; for example "ASPX.VB" becomes "aspx.vb", which holds no "jsp",
	 * contains "aspx" and ends in ".vb", giving Aspx 2.0 with VB.
	 */
	private void setCodeLangauge(GXGenerateConfig config, String codeType) throws GXGeneratorException {
		if ((codeType == null) || codeType.trim().equals(""))
			codeType = "jsp"; // Default language is
							  // JSP

		codeType = codeType.toLowerCase();
		if (codeType.indexOf("jsp") != -1) {
			config.setPageLanguage("Jsp");
			config.setCodeLanguage("Java");
		} else if (codeType.indexOf("aspx") != -1) {
			config.setPageLanguage("Aspx 2.0");
			if (codeType.endsWith(".cs")) {
				config.setCodeLanguage("C#");
			} else if (codeType.endsWith(".vb")) {
				config.setCodeLanguage("VB");
			} else {
				throw new GXGeneratorException(
						"Code Class Type for ASPX Page invalid. Should be \"cs\" or \"vb\".");
			}
		} else {
			throw new GXGeneratorException("Gen Page Type invalid. Should be \"jsp\" or \"aspx\".");
		}
	}

	/**
	 * readRequest has already rejected empty application and screen names, so in practice only the
	 * folder default applies here.
	 */
	private void defaultParams() {
		if (applicationName != null && applicationName.equals(""))
			applicationName = null;
		if (screenName != null && screenName.equals(""))
			screenName = null;
		if (folderPath == null || folderPath.equals(""))
			folderPath = "/";
	}

	/**
	 * The text of each generated page is followed by "\n"; two pages give "p1\np2\n", and no pages
	 * give an empty string.
	 */
	private String generatePage(GXIScreen screen, GXGenerateConfig config) throws GXGeneratorException {

		String code = "";

		GXGeneratedPage pages[];
		pages = generator.generate(screen, config);

		for (int i = 0; i < pages.length; i++)
			code = code + pages[i].toString() + NEW_LINE;

		return code;
	}
}
