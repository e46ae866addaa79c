/*
 * Maps host connection settings between the configuration element classes and the design-time host
 * configuration model, in both directions. One pair of methods handles the per-application
 * connected-host settings and embeds the display host read from a Host_Element. The other pair
 * handles the Host_Element itself: common fields are copied for every host, and a switch on the
 * host category copies the fields specific to each host kind. Yes/no settings are stored on the
 * element side as "Y"/"N" strings and read back by case-insensitive comparison with "Y".
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXISupportSsh;
import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXHostConfigurationsUtil;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAS400HostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXBS2000HostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXFujitsuHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXHostConfigurationFactory;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXMainFrameHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXNatuxHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXTandemHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXUnisysHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXVTHostConfiguration;
import com.norsaro.core_tech.config.element.ConnectedHost_Element;
import com.norsaro.core_tech.config.element.Host_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

public class GXHostConfigBridge {

	/**
	 * Created eagerly, and the constructor is private, so every caller shares this one stateless
	 * converter.
	 */
	private static GXHostConfigBridge m_instance = new GXHostConfigBridge();

	private GXHostConfigBridge() {
	};

	public static GXHostConfigBridge instance() {
		return m_instance;
	}

	/**
	 * Builds the application-level settings from the connected-host element, then converts the
	 * separate Host_Element through the display-host converter and attaches it.
	 */
	public GXApplicationHostConfiguration toModelEntity(final ConnectedHost_Element element, Host_Element host) {
		GXApplicationHostConfiguration hostEntity = new GXApplicationHostConfiguration();

		hostEntity.setFlicker(element.getFlicker());
		hostEntity.setTimeout(element.getTimeout());
		hostEntity.setBlankScreenTimeout(element.getBlankScreenTimeout());
		// An empty or missing trace file name is replaced by the default pattern, so the model
		// always holds a non-empty name.
		if (GXStringUtil.isStringEmpty(element.getTraceFilename())) {
			hostEntity.setTraceFileName("%u.gct");
		} else {
			hostEntity.setTraceFileName(element.getTraceFilename());
		}
		// strNoNull turns a missing value into a non-match, so only "Y" in any case enables
		// tracing and anything else, including null, disables it.
		hostEntity.setEnableTraceFile((GXStringUtil.strNoNull(element.getTraceActive()).equalsIgnoreCase("Y")) ? true : false);
		hostEntity.setSuppressHiddenFields(element.getTraceSuppressHiddenFields());
		hostEntity.setNonActivityTimeout(element.getNonActivityTimeout());
		hostEntity.setAddSpacesToField(element.getFillTrailingSpaces());
		// Only FIELD_BEGINNING maps to true; any other stored placement becomes false, and
		// toElement writes false back as CONTENT_END.
		hostEntity.setBeginningCursorPosition(element.getCursorPlacement() == ConnectedHost_Element.ATT_CursorPlacement_FIELD_BEGINNING ? true : false);
		// If the device type has no known category, the display-host conversion returns null and
		// the model is left without a display host.
		hostEntity.setDisplayHostConfiguration((GXAbstractHostConfiguration) instance().toModelEntity(host));
		return hostEntity;
	}

	/**
	 * Reverse of the connected-host conversion; the model's host configuration must be set,
	 * because the name and guid are taken from it.
	 */
	public ConnectedHost_Element toElement(final GXApplicationHostConfiguration model) {
		ConnectedHost_Element element = new ConnectedHost_Element();

		element.setName(model.getHostConfiguration().getName());
		element.setGuid(model.getHostConfiguration().getGuid());
		element.setFlicker(model.getFlicker());
		element.setTimeout(model.getTimeout());
		element.setBlankScreenTimeout(model.getBlankScreenTimeout());
		element.setTraceFilename(model.getTraceFileName());
		// Written as "Y"/"N", which is the form toModelEntity reads back through its
		// case-insensitive comparison with "Y".
		if (model.isEnableTraceFile()) {
			element.setTraceActive("Y");
		} else {
			element.setTraceActive("N");
		}
		element.setTraceSuppressHiddenFields(model.isSuppressHiddenFields());
		element.setGuid(model.getHostConfiguration().getGuid());
		element.setNonActivityTimeout(model.getNonActivityTimeout());
		// The element's fill-trailing-spaces flag is the add-spaces-to-field setting, both ways.
		element.setFillTrailingSpaces(model.isAddSpacesToField());
		if (model.isBeginningCursorPosition()) {
			element.setCursorPlacement(ConnectedHost_Element.ATT_CursorPlacement_FIELD_BEGINNING);
		} else {
			element.setCursorPlacement(ConnectedHost_Element.ATT_CursorPlacement_CONTENT_END);
		}

		return element;
	}

	/**
	 * Fills the common host fields and then the category-specific ones; the device type, model and
	 * protocol must be non-null, since they are dereferenced without checks.
	 */
	public Host_Element toElement(final GXIDisplayHostConfiguration host) {
		Host_Element element = new Host_Element();
		element.setAddress(host.getAddress());
		element.setGuid(host.getGuid());
		element.setName(host.getName());
		// The code page is the only optional common field; when it is null the element's code page
		// is left untouched.
		if (host.getCodePage() != null) {
			element.setCodePage(host.getCodePage().getCode());
		}
		element.setDeviceType(host.getDeviceType().toString());
		element.setModel(host.getModel().getNumberValue());
		element.setProtocol(host.getProtocol().toString());
		element.setPort(host.getPort());
		element.setConnectTimeout(host.getConnectionTimeout());
		element.setSSLUseSSL(host.isUseSSLConnection());
		element.setRevision(host.getRevision());

		if (host.isAutoReconnect()) {
			element.setAutoReconnect("Y");
		} else {
			element.setAutoReconnect("N");
		}

		if (host.isInputToUppercase()) {
			element.setUppercaseInput("Y");
		} else {
			element.setUppercaseInput("N");
		}

		// Each case casts the host to the concrete class for its category, so a host whose
		// category does not match its class fails with a ClassCastException; categories not listed
		// keep only the common fields.
		GXAbstractHostConfiguration.GXHostCategory category = host.getCategory();
		switch (category) {
			case IBM_MF: {
				element.setSupportNaturalConnection(((GXMainFrameHostConfiguration) host).isNaturalDataTransfer());
				break;
			}
			case BS2000: {
				element.setService(((GXBS2000HostConfiguration) host).getApplication());
				element.setSupportNaturalConnection(((GXBS2000HostConfiguration) host).isNaturalDataTransfer());
				element.setAllowStatusLine(((GXBS2000HostConfiguration) host).isStatusLine());
				break;
			}
			case NATUX: {
				GXNatuxHostConfiguration hostEntity = (GXNatuxHostConfiguration) host;
				element.setService(hostEntity.getApplicationScript());
				element.setScreenHeight(hostEntity.getRows());
				element.setScreenWidth(hostEntity.getColumns());
				element.setParameters(hostEntity.getParameterFile());
				element.setOffsetNeeded(hostEntity.isConformToMainframe());
				element.setRemoveWindowFrame(hostEntity.isRemoveWindowFrame());
				// Natural connection support is forced on for NATUX hosts, whatever the model
				// holds.
				element.setSupportNaturalConnection(true);
				break;
			}
			case TANDEM: {
				element.setAllow8BitData(((GXTandemHostConfiguration) host).isUseBitData());
				break;
			}
			case VT: {
				element.setAllow8BitData(((GXVTHostConfiguration) host).isUseBitData());
				element.setAutoWrap(((GXVTHostConfiguration) host).isAutoWrap());
				break;
			}
			case AS400:{
				GXAS400HostConfiguration hostdisplay = (GXAS400HostConfiguration) host;
				element.setLibraries(hostdisplay.getLibraryList());
				
				if (hostdisplay.isDebugLog()){
					element.setRPCDebugLog("Y");
				}else{
					element.setRPCDebugLog("N");
				}
				// The log file name is copied only when present, so a null leaves the element's
				// value untouched.
				if (hostdisplay.getFileName() != null){			
					element.setLU62LogFilename(hostdisplay.getFileName());
				}
				break;
			}			
			case UNISYS:{
				element.setAllow8BitData(((GXUnisysHostConfiguration) host).isUseBitData());
				element.setSendAllFields(((GXUnisysHostConfiguration) host).isSendAllData());
				break;
			}
			default: {
				// DO NOTHING
			}
		}
		// SSH and user/password settings depend on the interfaces the host implements, not on its
		// category, so they are handled after the switch for any host kind.
		if (host instanceof GXISupportSsh) {
			element.setUseSsh(((GXISupportSsh) host).isUseSSH());
		}
		if (host instanceof GXIUserPasswordRequired) {
			element.setUserid(((GXIUserPasswordRequired) host).getUser());
			element.setPassword(((GXIUserPasswordRequired) host).getPassword());
		}
		return element;
	}

	/**
	 * Reverse of the display-host conversion: the device type picks the category, the factory
	 * creates a host of that category, and the category-specific fields and then the common fields
	 * are copied in.
	 */
	public GXIHostConfiguration toModelEntity(Host_Element hostElement) {
		GXAbstractHostConfiguration.GXHostCategory category = GXHostConfigurationsUtil.getCategoryByDevice(hostElement.getDeviceType());
		// Device types without a category cannot be mapped; the caller gets null after a warning
		// is logged.
		if (category == null) {
			GXLog.warning(GXHostConfigBridge.class, "Not supported host device " + hostElement.getDeviceType());
			return null;
		}
		GXIHostConfiguration host = GXHostConfigurationFactory.instance().createHost(category);

		GXAbstractHostConfiguration hostEntity;
		switch (category) {
			case IBM_MF: {
				hostEntity = (GXMainFrameHostConfiguration) host;
				((GXMainFrameHostConfiguration) hostEntity).setNaturalDataTransfer(hostElement.getSupportNaturalConnection());
				break;
			}
			case BS2000: {
				hostEntity = (GXBS2000HostConfiguration) host;
				// A blank service falls back to a fixed default application name, so the model
				// never holds an empty one.
				if (!GXStringUtil.isStringEmpty(hostElement.getService())) {
					((GXBS2000HostConfiguration) hostEntity).setApplication(hostElement.getService());
				} else {
					((GXBS2000HostConfiguration) hostEntity).setApplication("$DIALOG");
				}
				((GXBS2000HostConfiguration) hostEntity).setNaturalDataTransfer(hostElement.getSupportNaturalConnection());
				((GXBS2000HostConfiguration) hostEntity).setStatusLine(hostElement.getAllowStatusLine());
				break;
			}
			case NATUX: {
				hostEntity = (GXNatuxHostConfiguration) host;
				// Same fallback as BS2000: a blank service becomes the default script name.
				if (!GXStringUtil.isStringEmpty(hostElement.getService())) {
					((GXNatuxHostConfiguration) hostEntity).setApplicationScript(hostElement.getService());
				} else {
					((GXNatuxHostConfiguration) hostEntity).setApplicationScript("apx.sh");
				}
				((GXNatuxHostConfiguration) hostEntity).setRows(hostElement.getScreenHeight());
				((GXNatuxHostConfiguration) hostEntity).setColumns(hostElement.getScreenWidth());
				((GXNatuxHostConfiguration) hostEntity).setParameterFile(hostElement.getParameters());
				((GXNatuxHostConfiguration) hostEntity).setConformToMainframe(hostElement.getOffsetNeeded());
				((GXNatuxHostConfiguration) hostEntity).setRemoveWindowFrame(hostElement.getRemoveWindowFrame());
				break;
			}
			case TANDEM: {
				hostEntity = (GXTandemHostConfiguration) host;
				((GXTandemHostConfiguration) hostEntity).setUseBitData(hostElement.getAllow8BitData());
				break;
			}
			case VT: {
				hostEntity = (GXVTHostConfiguration) host;
				((GXVTHostConfiguration) hostEntity).setUseBitData(hostElement.getAllow8BitData());
				((GXVTHostConfiguration) hostEntity).setAutoWrap(hostElement.getAutoWrap());
				break;
			}
			case AS400:{
				hostEntity = (GXAS400HostConfiguration) host;
				((GXAS400HostConfiguration) hostEntity).setLibraryList(hostElement.getLibraries());
				((GXAS400HostConfiguration) hostEntity).setDebugLog((GXStringUtil.strNoNull(hostElement.getRPCDebugLog()).equalsIgnoreCase("Y")) ? true : false);
				((GXAS400HostConfiguration) hostEntity).setFileName(hostElement.getLU62LogFilename());
				
				break;
			}			
			case UNISYS:{
				hostEntity = (GXUnisysHostConfiguration) host;
				((GXUnisysHostConfiguration) hostEntity).setUseBitData(hostElement.getAllow8BitData());
				((GXUnisysHostConfiguration) hostEntity).setSendAllData(hostElement.getSendAllFields());	
				break;
			}
			// FUJITSU hosts need no extra fields beyond the common ones set below.
			case FUJITSU: {
				hostEntity = (GXFujitsuHostConfiguration) host;
				break;
			}
			// For any other category the factory's object is set aside and a new mainframe
			// configuration is filled instead.
			default: {
				hostEntity = new GXMainFrameHostConfiguration();
				break;
			}
		}
		// These checks run on hostEntity, so in the default case they apply to the new mainframe
		// configuration rather than to the factory's object.
		if (hostEntity instanceof GXISupportSsh) {
			((GXISupportSsh) hostEntity).setUseSSH(hostElement.getUseSsh());
		}
		if (hostEntity instanceof GXIUserPasswordRequired) {
			((GXIUserPasswordRequired) hostEntity).setUser(hostElement.getUserid());
			((GXIUserPasswordRequired) hostEntity).setPassword(hostElement.getPassword());
		}

		hostEntity.setAddress(hostElement.getAddress());
		hostEntity.setName(hostElement.getName());
		hostEntity.setGuid(hostElement.getGuid());
		hostEntity.setPort(hostElement.getPort());
		hostEntity.setDeviceType(GXAbstractHostConfiguration.GXDeviceType.getDeviceTypeByName(hostElement.getDeviceType()));
		// The protocol goes through getProtocol first, so a Natural protocol on a Natural-Unix
		// device is read under a different name.
		hostEntity.setProtocol(GXAbstractHostConfiguration.GXDeviceProtocol.getDeviceProtocolByName(getProtocol(hostElement)));

		// The model is set only when the element has one; otherwise the host keeps whatever model
		// it was created with.
		if (!GXStringUtil.isStringEmpty(hostElement.getModel())) {
			hostEntity.setModel(GXAbstractHostConfiguration.GXDeviceModel.getDeviceModelByNumber(hostElement.getModel()));
		}

		// The element's connect timeout is narrowed to int for the model.
		hostEntity.setConnectionTimeout((int) hostElement.getConnectTimeout());
		hostEntity.setAutoReconnect((GXStringUtil.strNoNull(hostElement.getAutoReconnect()).equalsIgnoreCase("Y")) ? true : false);
		hostEntity.setCodePage(GXAbstractHostConfiguration.GXCodePage.getCodePageByNumber(hostElement.getCodePage()));
		hostEntity.setInputToUppercase((GXStringUtil.strNoNull(hostElement.getUppercaseInput()).equalsIgnoreCase("Y")) ? true : false);
		hostEntity.setUseSSLConnection(hostElement.getSSLUseSSL());
		hostEntity.setRevision(hostElement.getRevision());

		return hostEntity;
	}

	/**
	 * Example: device "Natural-Unix" with protocol "Natural" gives "Natural-NSW"; the same
	 * protocol on any other device, or another protocol, is returned unchanged.
	 */
	private static String getProtocol(Host_Element hostElement) {
		if (hostElement.getDeviceType().equals("Natural-Unix") && hostElement.getProtocol().equals("Natural")) {
			return "Natural-NSW";
		} else {
			return hostElement.getProtocol();
		}
	}
}
