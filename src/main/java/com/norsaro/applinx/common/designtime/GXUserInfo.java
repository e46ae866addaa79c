/*
 * Holds one session's details taken from a console user element. fromMessageHandler fills the
 * public fields, converts numbers with GXStringUtil and turns the coded session type and state
 * into display text. Until it is called, the fields keep their empty or zero defaults.
 */
package com.norsaro.applinx.common.designtime;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.message.console.element.User_Element;
import com.norsaro.util.GXStringUtil;

public class GXUserInfo {
	public String name = "";
	public String description = "";
	public String address = "";
	public long duration = 0;
	public String state = "";	
	public long numberOfCalls = 0;
	public String hostAddress = "";
	public String hostStatus = "";
	public int hostSent = 0;
	public int hostReceived = 0;
	public String applicationName = "";
	public String trace = "";
	public String clientAddress = "";
	public String deviceName = "";
	public String screenName = "";
	public long age = 0;
	public String serviceName = "";
	public String processType = "";
	
	public GXUserInfo() {}

	public void fromMessageHandler(User_Element aUserElement) {
		this.name = aUserElement.getId();
		this.description = aUserElement.getTextData();
		this.address = aUserElement.getAddress();
		// Integer division by 1000 drops the remainder, so 2500 becomes 2; the duration on the
		// next line is scaled the same way.
		this.age = GXStringUtil.toLong(aUserElement.getAge()) / 1000;
		this.duration = GXStringUtil.toLong(aUserElement.getDuration()) / 1000;
		// The count is parsed as an int and then widened into this long field.
		this.numberOfCalls = GXStringUtil.toInt(aUserElement.getNumberOfCalls());
		this.hostAddress = aUserElement.getHostAddress();
		this.hostStatus = aUserElement.getHostStatus();
		this.hostSent = GXStringUtil.toInt(aUserElement.getHostSent());
		this.hostReceived = GXStringUtil.toInt(aUserElement.getHostReceived());
		this.applicationName = aUserElement.getApplication();
		this.trace = aUserElement.getTrace();
		this.clientAddress = aUserElement.getClientAddress();
		this.deviceName = aUserElement.getDeviceName();
		this.screenName = aUserElement.getScreenName();
		this.serviceName = aUserElement.getServiceName();
		
		// When the element carries no description text, the address is shown in its place.
		if (this.description.equals(""))
			this.description = this.address;
		
		// The session type is used as an order index into the license process types, and the
		// matching type is stored in its string form.
		this.processType = GXLicenseProcessTypes.getProcessTypeByOrder(aUserElement.getSessionType()).toString();
		
		// The numeric state is turned into display text through getSessionState.
		int oState = GXStringUtil.toInt(aUserElement.getState());
		this.state = getSessionState(oState);
	}
	
	/**
	 * Maps a numeric session state to display text, so 3 gives "Processing..."; any value outside
	 * 0 to 5 gives "Unknown".
	 */
	public static String getSessionState(int state) {
		switch(state) {
		case 0:
			return "Initializing...";
		case 1:
			return "Idle";
		case 2:
			return "Active";
		case 3:
			return "Processing...";
		case 4:
			return "Disconnecting...";
		case 5:
			return "Disconnect pending...";
		default:
			return "Unknown";
	}
}

}
