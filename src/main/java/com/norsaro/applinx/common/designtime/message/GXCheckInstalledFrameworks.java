package com.norsaro.applinx.common.designtime.message;

/**
 * Response class for the client about installation of c# or vb .net
 */
public enum GXCheckInstalledFrameworks
{
	NOT_INSTALLED,
	INSTALLED,
	UNKNOWN;
	
	/**
	 * Keys identifying the frameworks
	 */
	public static final String C_SHARP_FRAME = "CSharp";
	public static final String VB_NET_FRAME = "VBNet";
	public static final String JSP_FRAME = "JSP";
}
