/*
 * Holds the fixed warning and error texts reported for task waits, connections, the repository,
 * licensing, folder copying, recordings and server startup. Interface fields are implicitly
 * public, static and final, so each text is one shared constant. The texts that include the
 * product name call GXVersion.getProductName() once, when the interface is first initialized, and
 * keep that name from then on.
 */
package com.norsaro.applinx.common;

import com.norsaro.util.version.GXVersion;

/**
 * Any class that implements this interface can use these constants without qualifying them.
 */
public interface GXResponseMessages {
	
	//Warnings of tasks
	
	public String NO_WARNING = "";
	public String WARNING_WAIT_PRINTER_READY_FAILED = "Wait for printer status ready failed";
	public String WARNING_WAIT_END_OF_PRINT_FAILED = "Wait for end of print failed";
	public String WARNING_WAIT_FOR_SCREEN_FAILED = "Wait for host screen failed";
	public String WARNING_WAIT_CONDITION_FAILED = "Wait condition timed out";
	/**
	 * The "\n" breaks split this text into three displayed lines: the expiry notice, then the
	 * shutdown warning and the request for a license key.
	 */
	public String WARNING_EVALUATION_EXPIRED_MSG = "The evaluation period of " + GXVersion.getProductName()+
													" has expired." +
													"\nTo avoid server shutdown, a valid license key must be supplied " +
													"\nby the Administrator in the next few minutes.";												
	// Success
	public String NO_ERROR = "";
	// Connection
	public String ERROR_HOST_SESSION_DISCONNECTED = "Session was disconnected by Host";
	public String ERROR_FIRST_SCREEN_NOT_RECEIVED = "First screen was not received";
	public String ERROR_SCREEN_BUFFERS_COULD_NOT_BE_READ = "Screen buffers could not be read";
	public String ERROR_DB_TABLE_NOT_FOUND = "A required table was not found in the repository";
	public String ERROR_DB_TABLE_NOT_CREATED = "Failed to create a new table in the repository";
	/**
	 * These three connect failures share the "Failed to connect." prefix and name a different
	 * cause: the pool is inactive, no connection is free, or the timeout passed.
	 */
	public String ERROR_SERVICE_NOT_ACTIVE = "Failed to connect. Requested Connection Pool is not active";
	public String ERROR_SERVICE_NO_AVAILABLE_CONNECTION = "Failed to connect. There is no available connection";
	public String ERROR_SERVICE_CONNECTION_TIMEOUT_EXPIRED = "Failed to connect. Connection timeout has expired";
	// copy folders
    public String ERROR_DEST_FOLDER_IS_SAME = "The destination folder is the same as the source folder.";
	public String ERROR_DEST_FOLDER_IS_SUBFOLDER = "The destination folder is a subfolder of the source folder.";
	public String ERROR_INVALID_LICENSE_KEY_MSG="Invalid License Key.";
	public String ERROR_LICENSE_FILE_NOT_FOUND_MSG="License File Not Found";
	public String ERROR_REPOSITORY_NOT_SYNC = "The Repository is not synchronized, therefore the application cannot be loaded.";
	public String ERROR_REPOSITORY_NOT_AVAILABLE = "The Repository is not available";	
	/**
	 * The {0} placeholder stands for the exception path name, so this text must be formatted, for
	 * example with java.text.MessageFormat, before it is shown.
	 */
	public String ERROR_EXCEPTION_PATH_FAILED = "Error in path. Exception path [{0}] was invoked but failed.";
	public String ERROR_EXCEPTION_PATH_CANNOT_RUN_TWICE = "The exception path was invoked successfully, but the expected screen was not reached.";
	/**
	 * The product name is added when the interface is initialized.
	 */
	public String ERROR_SERVER_ADDRESS_IN_USE = GXVersion.getProductName() + " cannot start, another application is using the requested port.";
	public String ERROR_CONCURRENT_USERS_EXCEED_LICENSE_AGREEMENT = "Cannot connect session. The server has reached the full capacity of concurrent users.";
	public String ERROR_LICENSE_TERMS_VAIOLATION_MESSAGE = "Your license terms do not support the requested operation.";
	public String ERROR_DISPLAY_SESSION_IS_NOT_CONNECTED = "Display session is not connected.";
	public String ERROR_SESSION_IS_NOT_A_DISPLAY_SESSION = "The given session ID is not of a display session"; 
	public String ERROR_RECORDING_FILE_NOT_FOUND = "Recording file not found";
	public String ERROR_RECORDING_FILE = "Error reading recording file";
	
	/**
	 * The product name is added when the interface is initialized.
	 */
	public String ERROR_SERVER_FAILD_TO_START = "*** " + GXVersion.getProductName() + " failed to start ***";
	public String ERROR_TRACE_PLAYER_SEND_KEYS = "Error running trace file (not possible to send key)";
}
