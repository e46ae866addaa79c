package com.norsaro.applinx.common.ci_interfaces;

/**
 * Session contract shared by the display and printer session interfaces. Connection settings such
 * as user, password, session name and description are documented as taking effect only when set
 * before connect().
 */
public interface GXIGeneralSessionInterface
{
	/**
	 * Keys for setApplicationParm and getApplicationParm. The strings are the stored parameter
	 * names, so renaming a value breaks the lookup of settings that are already saved under the
	 * old name.
	 */
	public static final String GX_APPLICATION_PARM_LANGUAGE = "Language";
	public static final String GX_APPLICATION_PARM_DEVICE_TYPE = "DeviceType";
	public static final String GX_APPLICATION_PARM_DEVICE_NAME = "DeviceName";
	public static final String GX_APPLICATION_PARM_TRACE_FILE = "HostTraceFile";
	public static final String GX_APPLICATION_PARM_REPLAY_FILE = "HostReplayFile";
	public static final String GX_APPLICATION_PARM_HOST_ADDRESS = "HostAddress";
	public static final String GX_APPLICATION_PARM_HOST_PORT = "HostPort";
	public static final String GX_APPLICATION_PARM_WORKING_FOLDER = "WorkingFolder";
    public final static String GX_APPLICATION_PARM_HLLAPI_NAME = "HLLAPIName";

    /**
     * Option selectors for setConnectionInfo and getConnectionInfo. Port is 1 and address is 2,
     * and callers pass these raw ints, so the numbers must not change.
     */
    public static final int GX_CONNECTION_INFO_SERVER_PORT = 1;
	/**
	 * A value set through setConnectionInfo overrides the application profile. When nothing is set
	 * there or in the profile, the documented result of getConnectionInfo is null.
	 */
	public static final int GX_CONNECTION_INFO_SERVER_ADDRESS = 2;

	/**
	 * Return the userID.
	 * 
	 * @return String current UserID
	 */
	public String getUserId();

	/**
	 * Get the description as defined in the secured user manager configuration.
	 * 
	 * @return String current connection description
	 */
	public String getUserDescription();

	/**
	 * Set current user ID. This must be done prior to calling the Connect method.
	 * @param user (String) the new user ID to be set (cannot be null or empty)
	 * @return void
	 */
	public void setUserId(String user);

	/**
	 * Set current user description. This must be done prior to calling the Connect method.
	 * @param description (String)
	 */
	public void setUserDescription(String description);

	/**
	 * Get current user password.
	 * @return String current current user password
	 */
	public String getUserPassword();

	/**
	 * Set current user password. This must be done prior to calling the Connect method.
	 * @param password (String)
	 */
	public void setUserPassword(String password);

	/**
	 * Set start parameter (i.e. host address...). Calling this function overides
	 * the AppProfile settings.
	 * @param option_type GX_CONNECTION_INFO_SERVER_PORT or GX_CONNECTION_INFO_SERVER_ADDRESS
	 * @param option_value (String) the value of the option
	 */
	public void setConnectionInfo(int option_type, String option_value);

	/**
	 * Get start parameter.
	 * @param option_type
	 * @return String Start parameters settings (i.e. host address etc...). 
	 * If a value is not set, this function will return the AppProfile setting.
	 *  If it does not exist there, null will be returned.
	 */
	public String getConnectionInfo(int option_type);

	/**
	 * Get the current session wait timeout. The value is used in the Send Keys, Navigate To, and 
	 * Exec Path functions. This value is also used in the GXWaitFor Object.
	 * @return int Current session wait timeout (In Milliseconds)
	 */
	public int getWaitTimeout();

	/**
	 * Set the wait period used in: #<br>
	 * - GXISessionInterface.sendKeys()<br>
	 * - GXISessionInterface.navigateTo()<br>
	 * - GXISessionInterface.execPath()<br>
	 * and the appropriate GXIWaitForInterface functions.<br>
	 * NOTE: The value of -1 means the service will not wait and will return
	 * immediately. Please note that in this case, the connection may not
	 * be available immediately.
	 * @param milliseconds (int) time in milliseconds
	 */
	public void setWaitTimeout(int milliseconds);

	/**
	 * Get the current timeout that is set for how long the screen needs to 
	 * be quiet before checking the next wait condition. The value is used 
	 * in the Send Keys, Navigate To, and Exec Path function.
	 * @return int Current session wait flicker (In Milliseconds)
	 */
	public int getWaitFlicker();

	/**
	 * Set the waiting period between a response from a server and the next request.
	 * @param milliseconds (int) time in milliseconds
	 */
	public void setWaitFlicker(int milliseconds);

	/**
	 * Check to see if a condition has been met or if not wait until it is. 
	 * The WaitForCondition method can be used to determine if a condition 
	 * is met before performing a navigation operation. If TimeOut is set to zero, 
	 * this function returns to the caller without delay. If the condition is 
	 * detected a value of 1 is returned. If the timeout occurs value of 0 is returned. 
	 * If an error occurs, the return value is -1. Note that WaitForCondition 
	 * immediately checks the status of the computer screen and returns 1 if 
	 * the screen matches the Condition value and the Condition Type value. 
	 * If the screen does not match these values, WaitForCondition waits until the 
	 * timeout period has expired or until the computer screen matches the Condition 
	 * and Condition Type values, whichever comes first.
	 * 
	 * @param condType (int) the condition type, should be one of the defined GX_WAIT_COND_* contants
	 * @param condition (String) the condition to wait for
	 * @param row (int) for ROW condition types, pass the row number to wait for, for the others, pass 0
	 * @param column (int) for COLUMN condition types, pass the column number to wait for, for the others, pass 0
	 * @param length (int) for LENGTH condition types, pass the length number to wait for, for the others, pass 0
	 * @param timeout (long) timeout for waiting, in ms
	 * @param flickerFactor (long) flicker factor for waiting, in ms
	 * @return 1 if the requested value was met, 0 otherwise.
	 */
	public int setWaitCondition(int condType, String condition, int row, int column, int length, long timeout, long flickerFactor);

	/**
	 * Returns the last error message for the session object. Error messages can be in various languages (default is English)
	 * depending on the setting of the GX_CONF_LANG_TRANSLATION configuration key. The available languages are
	 * English, Japanese, Hebrew and Simplified Chinese.
	 *
	 *  @return String The current error message.
	 */
	public String getErrorMessage();

	/**
	 * Return the last return error. If the last request succeeded, this property returns 0.
	 * 
	 * @return int The current error message number.
	 */
	public int getError();

	/**
	 * Return the currently defined SessionName. If the SessionName property has not been
	 * assigned, the first 20 characters of the user ID are set as the default value.
	 * 
	 * @return String Current SessionName
	 */
	public String getApplication();

	/**
	 * Set the session name. This must be done prior to calling the Connect method. 
	 * If an application with given name exists, the application profile is applied.
	 * 
	 * @param session_name (String) the name of the session. Must be up to 20 characters. If left empty, the UserID is used.
	 */
	public void setApplication(String session_name);

	/**
	 * Set session parameters. This function is for setting parameters that do not have global constants
	 * (useful when executing code generated using the Host Recorder tool). 
	 * @param key (String) the name of the session parameter
	 * @param value (String) the value of the session parameter
	 * @return void
	 */
	public void setApplicationParm(String key, String value);

	/**
	 * Get session parameters. 
	 * @param key (String)
	 * @return String The current value for the requested session parameter otherwise null if the requested parameter
	 * was not set.
	 */
	public String getApplicationParm(String key);

	/**
	 * Connect to the host under CurrentUserID and SessionName. If the method stops during 
	 * connect process for some reason (timeout, error etc...), the connection is still open 
	 * (detach() or disconnect() must be called in order to release this connection, or
	 * reconnect() can be called again).
	 * @return 1 Connection exists. 
	 * @return 2 New connection
	 * @return 3 Timeout
	 * @return -1 Error
	 */
	public int connect();

	/**
	 * The Detach method disconnects the current user from the communications server, 
	 * but leaves his or her sessions intact. Use the Detach method to leave the 
	 * current user's sessions alive when a program ends, but to still release the 
	 * connection with the communications server. To reconnect to a detached 
	 * session, the user must connect under the same user ID and session name that 
	 * were used originally to create the session, or pass the token for the 
	 * desired session in the userId argument with a blank value for the name.
	 * @return 0 Success
	 * @return -1 Error
	 */
	public int detach();

	/**
	 * Disconnect from the communications server and terminate the current
	 * session. If you do not disconnect from the server when your program stops, 
	 * the server occupies memory unnecessarily, and subsequent attempts to launch 
	 * the Applinx server may fail. It is most important for the ending thread of control 
	 * of a multithreaded program to disconnect properly. The Disconnect method 
	 * terminates the current user's session and all of its associated resources.
	 * @return 1 Session termination processed.
	 * @return 2 Session termination accepted.
	 * @return -1 Error, no connection established or disconnect from wrong thread.
	 */
	public int disconnect();

	/**
	 * This method sets the url of the applinx server.
	 * 
	 * @param url (String) the url to connect to
	 */
	public void setServerURL(String url);

	/**
	 * This method gets the url of the applinx server.
	 * 
	 * @return String the url of the applinx server to which to connect to
	 */
	public String getServerURL();

    /**
     * The secure credentials are kept apart from the userId and password pair above. The getter
     * for the id is named getSecureId, not getSecureUserId, so the setter and getter names are not
     * symmetric.
     */
    public void setSecureUserId(String userId);

    public String getSecureId();

    /**
     * Secure password counterpart of setSecureUserId. It is read back through getSecurePassword.
     */
    public void setSecurePassword(String password);

    public String getSecurePassword();
}
