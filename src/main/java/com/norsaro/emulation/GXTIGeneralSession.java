package com.norsaro.emulation;

/**
 * The general session interface. 
 */

public interface GXTIGeneralSession {
	
	/** Host connection status. */
	public static final int CONNECTION_STATUS_INIT = 0;
	/**
	 * setConnectionState accepts only INACTIVE after PND_INACTIVE and only PND_ACTIVE after
	 * INACTIVE. Other moves out of those two states are ignored.
	 */
	public static final int CONNECTION_STATUS_PND_INACTIVE = 1;
	public static final int CONNECTION_STATUS_INACTIVE = 2;
	/**
	 * INIT and INACTIVE are the only states from which startCommunication() opens a connection.
	 */
	public static final int CONNECTION_STATUS_PND_ACTIVE = 3;
	public static final int CONNECTION_STATUS_ACTIVE = 4;
	/**
	 * READY wakes waiters in waitHostConnect and resets the retry count. For some host types
	 * waiters also accept ACTIVE.
	 */
	public static final int CONNECTION_STATUS_READY = 5;

	/**
	 * Error codes. The errors which concern session.
	 */
	/** Define an exit code if the connection to the Host failed. */
	public static final int ERROR_CANNOT_CONNECT_HOST = 5002;
	
	/** Error code while waiting for device name.*/
	public static final int ERROR_CONNECTING_DEVICE_NAME = 5031;
	
	/** Printer connect error */
	public static final int ERROR_PRINTER_CONNECT_ERROR = 5027;

	/** Replay exception constants. */
	public final static int ERROR_REPLAY_FILE_NOT_FOUND   = 5009;
	/**
	 * Replay error codes sit with the other session codes in the 5000 range, apart from the 12000
	 * analysis error.
	 */
	public final static int ERROR_REPLAY_FILE = 5010;
	public final static int ERROR_REPLAY_DEVICE_INCOMPATIBILITY = 5037;
	
	// analyze screen error
	public static final int ERROR_ANALYSING_SENT_DATA = 12000;
	
	/** The error messages. */
	public static final String ERROR_DEVICE_NAME_IN_USE = "The requested device-name is already associated with another session.";
	/**
	 * These device name messages are plain text constants and are not tied to any numeric code
	 * here.
	 */
	public static final String ERROR_DEVICE_NAME_UNKNOWN = "The device-name specified is not known to the host.";
	public static final String ERROR_DEVICE_NAME_DEVICE_TYPE_MISMATCH = "The requested device-name is incompatible with the requested device-type.";
	public static final String ERROR_DEVICE_NAME_UNSUPPORTED = "The host does not support the requested device-name configuration";
	public static final String ERROR_UNSUPPORTED_DEVICE_TYPE = "The host does not support the requested device-type";
	public static final String ERROR_DEVICE_NAME_ASSOSIATE = "The ASSOCIATE option was used and either the device-type is not a printer or the device-name is not a terminal";
	public static final String ERROR_DEVICE_NAME_SHOULD_BE_ASSOSIATE = "ASSOCIATE option should be used";
	public static final String ERROR_DEVICE_NAME_GENERAL = "Setting device name failed.";

	/**
	 * Like the device name messages, these device and session failure texts are constants with no
	 * matching error code defined here.
	 */
	public static final String ERROR_DEVICE_DESCRIPTION_ERROR = "Device description error";
	public static final String ERROR_DEVICE_NOT_VARIED_ON = "Device not varied on.";
	public static final String ERROR_DEVICE_NOT_AVAILABLE = "Device not available.";
	public static final String ERROR_DEVICE_NOT_VALID_FOR_SESSION = "Device not valid for session.";
	public static final String ERROR_SESSION_INIT_FAILED = "Session initiation failed";
	public static final String ERROR_SESSION_FAILURE = "Session failure";
	public static final String ERROR_NO_MATCHING_DEVICE_FOUND = "No matching device found";
	public static final String ERROR_AUTHORIZATION_FAILURE = "Authorization failure";
	public static final String ERROR_CREATION_OF_DEVICE_FAILED = "Creation of device failed";
	public static final String ERROR_CHANGE_OF_DEVICE_FAILED = "Change of device failed";
	public static final String ERROR_VARY_ON_OR_OFF_FAILED = "Vary on or vary off failed";
	public static final String ERROR_MESSAGE_Q_DOES_NOT_EXIST = "Message queue does not exist";
	public static final String ERROR_SESSION_REJECTED = "Session rejected";
	public static final String ERROR_AUTO_CONFIG_FAILED = "Automatic configuration failed or not allowed";

	/** Field is protected. */
	public static final int WARNING_FIELD_IS_PROTECTED 					= 3007;

	/**
	 * Stop the communication and dispose the session.
	 *
	 * @param reconnect
	 *            if <b>true</b>, the session is not disposed after the communication is stopped
	 */
	public void stop(boolean reconnect);

	/**
	 * Wait until the communication handler will notify on an incoming packet.
	 * 
	 * @param waitTimeout
	 *            Time in milliseconds. Wait until the communication handler
	 *            notifies or this amount of time passes. If it is not
	 *            positive, the method does not wait.
	 * @param errorMessage
	 *            A string buffer for reporting optional error messages.
	 *            Optional error messages. May be null (error messages will not
	 *            be reported).
	 * @return <B>int</B> Non-zero return codes indicate that the wait obviously
	 *         failed For example: 
	 *         CANNOT_CONNECT=5002 - timeout occurred waiting for connection.
	 */
	public int waitHostConnect(int waitTimeout, StringBuffer errorMessage);
	
	/**
	 * Get the information about the session.
	 *
	 * @param inHostAddress
	 *            Receives the host address.
	 * @param replay
	 *            Receives the replay status.
	 * @param trace
	 *            Receives the trace file name.
	 * @param commBytes
	 *            The number of sent and received bytes.
	 * @return The error code. 
	 */
	public int getSessionInfo(StringBuffer inHostAddress, StringBuffer replay, StringBuffer trace, int[] commBytes);

}
