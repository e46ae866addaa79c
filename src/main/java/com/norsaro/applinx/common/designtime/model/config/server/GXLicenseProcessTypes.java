/*
 * Lists the kinds of server process and, for each, the license label it shows, the counter it is
 * charged to and whether a given license allows it. Each constant holds a process-type string, a
 * representation label, a session-type integer and a counter category. Each one also overrides
 * isProcessTypeEnabledByLicense, either to check the web or SOA flag of a GXServerLicense or to
 * return true outright. Static lookups go from string to constant, from counter category to a path
 * constant, and between a constant and its position in declaration order.
 */
package com.norsaro.applinx.common.designtime.model.config.server;

import java.util.Arrays;

public enum GXLicenseProcessTypes 
{
	PROCESS_TYPE_ADMINISTRATOR_SESSION("administratorSession",GXLicenseRepresentation.DESIGNER, 0, GXCountedAs.NONE){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return true;
		}
	},
	PROCESS_TYPE_ADMINISTRATOR_SESSION_VIEWER("adminSessionViewer",GXLicenseRepresentation.DESIGNER, 0, GXCountedAs.NONE){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return true;
		}
	},
	PROCESS_TYPE_CONNECTION_POOL("connectionPool",GXLicenseRepresentation.NONE, 0, GXCountedAs.POOL_SESSION){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return true;
		}
	},
	PROCESS_TYPE_EXTERNAL_BO("externalBO", GXLicenseRepresentation.WEB_ENABLEMENT, 0, GXCountedAs.WEB_DISPLAY){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isWebEnabled();
		}
	},
	PROCESS_TYPE_EXTERNAL_BO_PRINTER("externalBOPrinter", GXLicenseRepresentation.WEB_ENABLEMENT,1,GXCountedAs.WEB_PRINTER){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isWebEnabled();
		}
	},
	PROCESS_TYPE_FLOW_SESSION("flowSessionSOA",GXLicenseRepresentation.SOA, 0, GXCountedAs.SOA){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}
	},
	PROCESS_TYPE_PATH_CONTEXT_SOA("pathContextSOA",GXLicenseRepresentation.SOA, 0, GXCountedAs.SOA){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}
	},
	PROCESS_TYPE_PATH_CONTEXT_WEB("pathContextWeb",GXLicenseRepresentation.WEB_ENABLEMENT, 0, GXCountedAs.WEB_DISPLAY){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isWebEnabled();
		}
	},
	PROCESS_TYPE_PATH_WRAPPER_PROCEDURE("pathWrapperProcedure",GXLicenseRepresentation.SOA, 0, GXCountedAs.SOA){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}
	},
	/**
	 * This constant is gated by the SOA flag but counted as NONE, so isCountable and isSoaLicense
	 * both return false for it even though its representation is SOA.
	 */
	PROCESS_TYPE_PATH_CONTEXT_INTERNAL("pathContextInternal",GXLicenseRepresentation.SOA, 0, GXCountedAs.NONE){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}
	},
	PROCESS_TYPE_RPC_CONNECTION("rpcConnection",GXLicenseRepresentation.SOA, 0, GXCountedAs.RPC){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}
	},
	/**
	 * Shares the string "rpcConnection" with PROCESS_TYPE_RPC_CONNECTION, so getProcessTypeByName
	 * resolves that string to the earlier constant and never to this one.
	 */
	PROCESS_TYPE_RPC_CONNECTION_POOL("rpcConnection",GXLicenseRepresentation.SOA, 0, GXCountedAs.POOL_SESSION){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}		
	},
	PROCESS_TYPE_RPC_CONNECTION_INTERNAL("rpcConnectionInternal",GXLicenseRepresentation.SOA, 0, GXCountedAs.NONE){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}		
	},
	PROCESS_TYPE_WEB_SERVICE("webService",GXLicenseRepresentation.SOA, 0, GXCountedAs.SOA){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return licenseConfig.isSOAEnabled();
		}			
	},
	PROCESS_TYPE_WORKBENCH("workbenchSession",GXLicenseRepresentation.DESIGNER, 0, GXCountedAs.NONE){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return true;
		}
	},
	PROCESS_TYPE_NSR("nsrSession",GXLicenseRepresentation.NSR, 5, GXCountedAs.NSR){
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig)
		{
			return true;
		}
	},
	
	WEB_EXECUTION_DESIGNER_DRIVEN("webExecutionDesignerDriven", GXLicenseRepresentation.DESIGNER, 0, GXCountedAs.NONE) {
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig) {
			return licenseConfig.isSOAEnabled();
		}
	}, 
	WEB_EXECUTION_SOA_DRIVEN("webExecutionSoaDriven", GXLicenseRepresentation.SOA, 0, GXCountedAs.WEB_INTEGRATION) {
		@Override
		public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig) {
			return licenseConfig.isSOAEnabled();
		}
	};

	
	/**
	 * This is the key matched by getProcessTypeByName through equals, so case must match exactly.
	 */
	private String m_processType;
	/**
	 * Returned unchanged by getSessionType; every constant passes 0 except the external BO printer
	 * (1) and NSR (5).
	 */
	private int m_sessionType;
	private GXLicenseRepresentation m_licenseRepresentation;
	/**
	 * Drives isCountable, isWebEnablementLicense, isSoaLicense and the first half of toString; the
	 * representation is used only for display.
	 */
	private GXCountedAs m_supportedCounter;
	
	private GXLicenseProcessTypes(String processType,GXLicenseRepresentation licenseRepresentation, int sessionType, GXCountedAs supportedCounter)
	{
		m_processType = processType;
		m_licenseRepresentation = licenseRepresentation;
		m_sessionType = sessionType;
		m_supportedCounter = supportedCounter;
	}
	
	public String getProcessType()
	{
		return m_processType;
	}
	
	public int getSessionType()
	{
		return m_sessionType;
	}
	
	/**
	 * For example, PROCESS_TYPE_EXTERNAL_BO gives "Display session (Web Enablement license)", and
	 * PROCESS_TYPE_CONNECTION_POOL gives "Connection Pool session" with a trailing space, since
	 * its suffix is empty.
	 */
	@Override
	public String toString()
	{
		return m_supportedCounter.toString()+" "+getLicenseRepresentation();
	}
	
	/**
	 * Returns an empty string for NONE so that no empty brackets are appended.
	 */
	private String getLicenseRepresentation()
	{
		if (m_licenseRepresentation.equals(GXLicenseRepresentation.NONE))
			return "";
		return "("+m_licenseRepresentation.toString()+")";
	}
	
	public GXCountedAs getCounterType()
	{
		return m_supportedCounter;
	}
	
	/**
	 * True for every counter except NONE, so it is false for the administrator, workbench and
	 * internal constants.
	 */
	public boolean isCountable()
	{
		return (!m_supportedCounter.equals(GXCountedAs.NONE));
	}
	
	/**
	 * Checks only the counter, not the representation or the license flag.
	 */
	public boolean isWebEnablementLicense()
	{
		return (m_supportedCounter.equals(GXCountedAs.WEB_DISPLAY) || m_supportedCounter.equals(GXCountedAs.WEB_PRINTER));
	}
	
	/**
	 * POOL_SESSION does not qualify here, so PROCESS_TYPE_RPC_CONNECTION_POOL returns false
	 * despite its SOA representation.
	 */
	public boolean isSoaLicense()
	{
		return (m_supportedCounter.equals(GXCountedAs.RPC) || m_supportedCounter.equals(GXCountedAs.SOA) || m_supportedCounter.equals(GXCountedAs.WEB_INTEGRATION));
	}
	
	private enum GXLicenseRepresentation
	{
		WEB_ENABLEMENT 		{public String toString(){return "Web Enablement license";}}, 
		SOA					{public String toString(){return "SOA license";}},
		DESIGNER			{public String toString(){return "Designer";}},
		NSR					{public String toString(){return "NSR";}},
		NONE				{public String toString(){return "";}};
	}
	
	public enum GXCountedAs
	{
		POOL_SESSION {		public String toString(){return "Connection Pool session";}},
		WEB_DISPLAY {		public String toString(){return "Display session";}},
		WEB_PRINTER	{		public String toString(){return "Printer session";}},
		RPC			{		public String toString(){return "RPC session";}},
		SOA			{		public String toString(){return "Display session";}},
		NSR			{		public String toString(){return "NSR session";}},		
		WEB_INTEGRATION {	public String toString(){return "Web Integration session";}},
		NONE		{		public String toString(){return "Development session";}};

	}
	
	/**
	 * The constants that return true never touch the argument, while the others call isWebEnabled
	 * or isSOAEnabled on it.
	 */
	abstract public boolean isProcessTypeEnabledByLicense(GXServerLicense licenseConfig);	

	/**
	 * Scans in declaration order and returns the first constant whose string equals the argument,
	 * or null when none matches; a null argument also yields null.
	 */
	public static GXLicenseProcessTypes getProcessTypeByName(String processTypeName)
	{
		for (GXLicenseProcessTypes licenseProcessType: GXLicenseProcessTypes.values())
			if (licenseProcessType.getProcessType().equals(processTypeName))
				return licenseProcessType;
		
		return null;
	}
	
	/**
	 * Maps SOA to the SOA path context, both web counters to the web path context and NSR to
	 * itself, and sends POOL_SESSION, RPC, WEB_INTEGRATION and NONE to the workbench constant. A
	 * null argument makes the switch throw NullPointerException.
	 */
	public static GXLicenseProcessTypes getPathProcessTypeByLicenseUsage(GXCountedAs processTypeCountedAs)
	{
		switch (processTypeCountedAs) {
			case SOA:
				return GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_SOA;
	
			case WEB_PRINTER:
			case WEB_DISPLAY:
				return GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_WEB;
	
			case NSR:
				return GXLicenseProcessTypes.PROCESS_TYPE_NSR;
	
			default:
				return GXLicenseProcessTypes.PROCESS_TYPE_WORKBENCH;
		}
	}

	/**
	 * Gives the position in values(), which equals the ordinal, and returns -1 for null; a new
	 * list is built on every call.
	 */
	public static int getOrder(GXLicenseProcessTypes processType) {
        return Arrays.asList(GXLicenseProcessTypes.values()).indexOf(processType);
    }
	/**
	 * Reverses getOrder for indexes 0 to values().length - 1; any other index, including a -1 from
	 * getOrder, throws ArrayIndexOutOfBoundsException.
	 */
	public static GXLicenseProcessTypes getProcessTypeByOrder(int index) {
        return GXLicenseProcessTypes.values()[index];
    }
}
