package com.norsaro.util.auditing;

/**
 * specifies the information that is used in auditing
 *
 */
public interface GXIAuditingInfo {

	/**
	 * human readable information
	 * 
	 * @return {@link String}
	 */
	public String getHumanReadableInfo();

	/**
	 * machine readable information
	 * 
	 * @return {@link String}
	 */
	public String getMachineReadableInfo();

	/**
	 * the type of this info
	 * @return {@link String}
	 */
	public String getNodeType();

	/**
	 * the shorthand type of this info
	 * @return {@link String}
	 */
	public String getShortNodeType();

	/**
	 * Whether this info marks the start of an audited process.
	 */
	public boolean isProcessInitiator();

	//The seperator used for the info
	public static final char SEPERATOR = ',';
}
