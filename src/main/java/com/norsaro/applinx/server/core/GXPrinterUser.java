/*
 * Models a printer session user. It reports session type 1, and on connect it records which
 * display session it is paired with before handing off to the inherited GXUser connection. Its
 * constructor installs GXUserPrintData as the user data, which the cast in connect depends on.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.services.GXServiceManager;

public class GXPrinterUser extends GXUser {

	GXPrinterUser(
		GXServerResources glb,
		String userid,
		String lockcomputer,
		GXAppl currAppl,
		GXServiceManager serviceManager,
		GXLicenseProcessTypes processType) {

		super(glb, userid, lockcomputer, currAppl, serviceManager,processType);

		// This replaces the user data chosen by the superclass constructor, and connect expects
		// exactly this type.
		m_userData = new GXUserPrintData(glb, this);

	}

	public int getSessionType() {
		return 1;
	}

	protected int connect(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {

	Root_Element root_request = (Root_Element) requestRoot.getRequestData();

		// Remember which display session this printer session belongs to
		((GXUserPrintData) m_userData).setDisplaySessionID(
				root_request.getPrinterConnectionRequest().getDisplaySessionId());

		// The display session ID is already in the print data when the inherited connect runs.
		return super.connect(requestRoot, responseRoot);
	}

}
