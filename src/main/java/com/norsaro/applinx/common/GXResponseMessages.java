/*
 * Supplies user-facing warning and error texts as interface constants. Most are literals, but
 * several embed GXConsts.getProductName(). Those are not compile-time constants: they are computed
 * when the interface is initialized and keep whatever that method returned at that moment.
 */
package com.norsaro.applinx.common;

/**
 * Holds all the error messages corresponding to the codes
 */
public interface GXResponseMessages {

	// general
	public static final String NO_WARNING = "";

	// warning user messages
	public static final String WARNING_WAIT_PRINTER_READY_FAILED = "Wait for printer status ready failed";
	public static final String WARNING_WAIT_END_OF_PRINT_FAILED = "Wait for end of print failed";
	public static final String WARNING_WAIT_FOR_SCREEN_FAILED = "Wait for host screen failed";
	public static final String WARNING_WAIT_CONDITION_FAILED = "Wait condition timed out";

	/**
	 * The embedded newlines split the notice into three lines wherever it is shown verbatim.
	 */
	public static final String WARNING_EVALUATION_EXPIRED_MSG =
	    "The evaluation period of " + GXConsts.getProductName() + " has expired." +
	    "\nTo avoid server shutdown, a valid license key must be supplied " +
	    "\nby the Administrator in the next few minutes.";


	// errors user messages
	public static final String NO_ERROR = "";
	public static final String ERROR_FIRST_SCREEN_NOT_RECEIVED = "First screen was not received";
	public static final String ERROR_SCREEN_BUFFERS_COULD_NOT_BE_READ = "Screen buffers could not be read";
	public static final String ERROR_DB_TABLE_NOT_FOUND = "A required table was not found in the repository";
	public static final String ERROR_DB_TABLE_NOT_CREATED = "Failed to create a new table in the repository";
	/**
	 * These three texts share the "Failed to connect." prefix and match by name the service codes
	 * 5051 to 5053 in GXResponseCodes.
	 */
	public static final String ERROR_SERVICE_NOT_ACTIVE = "Failed to connect. Requested service is not active";
	public static final String ERROR_SERVICE_NO_AVAILABLE_CONNECTION = "Failed to connect. There is no available connection";
	public static final String ERROR_SERVICE_CONNECTION_TIMEOUT_EXPIRED = "Failed to connect. Connection timeout has expired";

	public static final String ERROR_DEST_FOLDER_IS_SAME = "The destination folder is the same as the source folder.";
	public static final String ERROR_DEST_FOLDER_IS_SUBFOLDER = "The destination folder is a subfolder of the source folder.";

	public static final String ERROR_INVALID_LICENSE_KEY_MSG = "Invalid License Key.";
	public static final String ERROR_LICENSE_FILE_NOT_FOUND_MSG = "License File Not Found";
	public static final String ERROR_REPOSITORY_NOT_SYNC = "The Repository is not synchronized, therefore the application cannot be loaded.";
	public static final String ERROR_REPOSITORY_NOT_AVAILABLE = "The Repository is not available";
	/**
	 * The {0} placeholder must be replaced with the exception path's identifier before display, or
	 * the braces appear literally.
	 */
	public static final String ERROR_EXCEPTION_PATH_FAILED =
	    "Error in path. Exception path [{0}] was invoked but failed.";
	/**
	 * Covers the case where the exception path itself succeeded but the screen still did not
	 * match.
	 */
	public static final String ERROR_EXCEPTION_PATH_CANNOT_RUN_TWICE =
	    "The exception path was invoked successfully, but the expected screen was not reached.";


	//  other messages
	public static final String ERROR_SERVER_ADDRESS_IN_USE = GXConsts.getProductName() +
                                     " cannot start, another application is using the" +
                                     " requested port.";

	// license consuming messages
	 public final static String ERROR_CONCURRENT_USERS_EXCEED_LICENSE_AGREEMENT =
	 	"Cannot connect session. The server has reached the full capacity of concurrent users.";

	 /**
	  * Pairs by name with the license-terms code 5061, keeping its spelling.
	  */
	 public final static String ERROR_LICENSE_TERMS_VAIOLATION_MESSAGE = 
	 	"Your license terms do not support the requested operation.";

	 public final static String ERROR_DISPLAY_SESSION_IS_NOT_CONNECTED ="Display session is not connected.";

	 public final static String ERROR_SESSION_IS_NOT_A_DISPLAY_SESSION ="The given session ID is not of a display session";

	 public final static String ERROR_RECORDING_FILE_NOT_FOUND = "Recording file not found";
	 public final static String ERROR_RECORDING_FILE = "Error reading recording file";

	 /**
	  * The asterisks set this line apart in startup output, and the product name is fixed when the
	  * interface is initialized.
	  */
	 public final static String ERROR_SERVER_FAILD_TO_START = "*** " + GXConsts.getProductName() + " failed to start ***";
	 
	 public final static String ERROR_TRACE_PLAYER_SEND_KEYS = "Error running trace file (not possible to send key)";

}
