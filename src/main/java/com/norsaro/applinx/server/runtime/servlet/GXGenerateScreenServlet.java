/*
 * Answers with XML metadata for one application: its name, its description and its screens with
 * their descriptions and folder paths. service resolves the application from GX_Application,
 * builds the XML with the two toXmlString overloads and sends it through serialize from
 * GXAbstractXMLServlet; any exception is sent as an error through serializeError.
 */
package com.norsaro.applinx.server.runtime.servlet;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.licensing.GXLicenseManager;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.util.GXStringUtil;

import java.util.List;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GXGenerateScreenServlet extends GXAbstractXMLServlet {

	private static final long serialVersionUID = 1L;

	public void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException {

		try {
			String applicationName = request.getParameter("GX_Application");
			// An empty GX_Application counts as missing and fails with "Application is required".
			if (applicationName != null && applicationName.equals("")) {
				applicationName = null;
			}

			if (applicationName == null) {
				throw new Exception("Application is required");
			}

			GXServerContext serverContext = GXServerContext.instance();
			GXAppl appl = serverContext.getGXApplication(applicationName);
			if (appl == null) {
				throw new Exception("No such application: " + applicationName);
			}

			Properties prps = new Properties();
			prps.put("GX_Application", applicationName);

			StringBuffer strBuff = newStringBuffer();
			toXmlString(strBuff, appl);
			serialize(prps, request, response, strBuff.toString());
			// The buffer is only handed back on success; if serialization throws, the catch runs
			// instead.
			recycleStringBuffer(strBuff);
		} catch (Exception e) {
			try {
				// The reply text is "Failed to get metadata:" followed by the cause's message, and
				// any failure while sending this error is ignored.
				serializeError(new Properties(), "Failed to get metadata:" + e.getMessage(), request, response);
			} catch (Exception ex) {}
		}

	}

	@Override
	protected void toXmlString(StringBuffer strBuff, GXAppl appl) {
		strBuff.append("<Application Name=\"" + GXStringUtil.htmlEncode(appl.getName()) + "\"");
		if (appl.getDescription() != null) {
			strBuff
					.append(" Description=\"" + GXStringUtil.htmlEncode(appl.getDescription()) + "\"");
		}
		strBuff.append(">");

		strBuff.append("<Screens>");
		// Without a web-enabled server license the Screens element is written empty.
		if (GXLicenseManager.instance().getServerLicense().isWebEnabled()) {
			List<Screen_Element> scrns = appl.getAppResources().getScreens();
			for (Screen_Element screenElm : scrns) {
				// Skip screens of sub type 30
				if (screenElm.getSubType() == 30)
					continue;

				GXScreenDefinition screen = appl.getAppResources().getRuntimeResource()
					.getScreenEntity(screenElm);
				String desc = screen.getDescription();
				if (desc != null) {
					// Double quotes in a description become two apostrophes before the later HTML
					// encoding; this changes the description on the screen definition object
					// itself.
					screen.setDescription(desc.replace("\"", "''"));
				}
				toXmlString(strBuff, screen);
			}
		}
		strBuff.append("</Screens>");
		strBuff.append("</Application>");
	}

	protected void toXmlString(StringBuffer strBuff, GXScreenDefinition screen) {
		strBuff.append("<Screen Name=\"" + GXStringUtil.htmlEncode(screen.getName()) + "\"");
		if (screen.getDescription() != null) {
			strBuff.append(" Description=\"" + GXStringUtil.htmlEncode(screen.getDescription()) + "\"");
		}
		// AbsolutePath is left out when it is null, empty or just "/"; otherwise its last
		// character is dropped, so "/Orders/" is written as "/Orders".
		if (screen.getAbsolutePath() != null && screen.getAbsolutePath().length() > 0
			&& !screen.getAbsolutePath().equals("/")) {
			String path = screen.getAbsolutePath().substring(0, screen.getAbsolutePath().length() - 1);
			strBuff.append(" AbsolutePath=\"" + GXStringUtil.htmlEncode(path) + "\"");
		}
		strBuff.append(">");

		strBuff.append("</Screen>");
	}
}
