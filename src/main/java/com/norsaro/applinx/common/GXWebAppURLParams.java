/*
 * Lists request parameter names for choosing application, device, session identity and password,
 * service, replay or trace file, host credentials, screen and right-to-left layout; all but the
 * last three carry the GX_ prefix.
 */
package com.norsaro.applinx.common;

/**
 * <p>Title: GXWebAppURLParams</p>
 * <p>Description: URL parameters used by WebApp</p>
 */
public class GXWebAppURLParams {
	
	public static final String APPLICATION_PARAM		= "GX_Application";
    public static final String DEVICE_PARAM				= "GX_DeviceName";
    public static final String SESSION_ID_PARAM			= "GX_SessionId";
    public static final String SESSION_PASSWORD_PARAM 	= "GX_SessionPwd";
    public static final String CONNECTION_POOL_PARAM	= "GX_Service";
    public static final String REPLAY_PARAM				= "GX_ReplayFile";
    public static final String TRACE_PARAM				= "GX_TraceFile";
    public static final String HOST_USER_PARAM			= "GX_HostUser";
    public static final String HOST_PASSWORD_PARAM		= "GX_HostPwd";
    public static final String SCREEN_NAME				= "GX_Screen";
	public static final String RTL						= "GX_RTL";
	/**
	 * These three are short lowercase names without the GX_ prefix and carry user, password and
	 * authentication values.
	 */
	public static final String USER						= "user";
	public static final String PASSWORD					= "pwd";
	public static final String AUTH						= "auth";
}
