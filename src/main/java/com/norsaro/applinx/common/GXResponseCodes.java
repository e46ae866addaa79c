/*
 * Defines the integer response codes carried between server and client, grouped into numeric
 * bands: 0 for none, the 3000s for warnings, the 4000s for messages, and 5000 upward for errors,
 * with later thousands grouping license, repository, web service, procedure, deployment,
 * cancellation and access codes. GXResponseCodesHandler extends this class and classifies codes
 * both by these bands and by fixed sets of values. A new code's number therefore decides which of
 * the handler's checks report it, so pick it from the right band.
 */
package com.norsaro.applinx.common;

/**
 * <p>Title: GXResponseCodes</p>
 * <p>Description: Holds all the error condition constants which are used in the
 *      GX API and server internals.<br>
 *		These codes come back in the response object passed between the server and the client</p>
 */

public class GXResponseCodes
{
	// no warning to issue
    public static final int NO_WARNING = 0;

	// warnings
	public static final int WARNING_WAIT_CONDITION_FAILED = 3001;
	/**
	 * Every warning value here lies inside the exclusive 3000 to 4000 band that
	 * GXResponseCodesHandler.isWarning tests, so each returns true there.
	 */
	public static final int WARNING_PATH_SCREEN_NOT_ADDED_TO_RESPONSE = 3003;
	public static final int WARNING_FIELD_CONTENT_ALREADY_EXIST = 3004;
	public static final int WARNING_SCREEN_IMAGE_INSERT_FAILED = 3006;
	public static final int WARNING_FIELD_IS_PROTECTED = 3007;
	public static final int WARNING_DURING_CONNECT = 3011;

	// messages
	public static final int MESSAGE_PATH_BY_STEP_COMPLETE = 4001;
	/**
	 * 4001 and 4002 fall inside the exclusive 4000 to 5000 band accepted by isMessage, so
	 * path-completion notices are classed as messages and not as errors.
	 */
	public static final int MESSAGE_PATH_COMPLETE = 4002;

	// no error to issue
	public static final int NO_ERROR = 0;

	// errors

	// general
	public static final int ERROR_GENERAL = 5000;
	/**
	 * 5001 and 5005 form the handler's client-not-connected set, while 5003, 5004 and 5005 form
	 * its server-connection set, so ERROR_SOCKET answers true to both checks.
	 */
	public static final int ERROR_USER_NOT_CONNECTED = 5001;
	public static final int ERROR_CANNOT_CONNECT_HOST = 5002;
	public static final int ERROR_UNKNOWN_SERVER_ADDRESS = 5003;
	public static final int ERROR_CANNOT_CONNECT_SERVER = 5004;
	public static final int ERROR_SOCKET = 5005;
	public static final int ERROR_INDEX_OUT_OF_BOUND = 5006;
	/**
	 * 5007, 5008, 5012 and 5021 are exactly the codes isUserConnectionError recognizes.
	 */
	public static final int ERROR_APPLICATION_NOT_DEFINED = 5007;
	public static final int ERROR_USER_ALREADY_ATTACHED = 5008;
	/**
	 * 5009, 5010 and 5018, together with 5031 further down, are the codes isHostConnectionError
	 * recognizes.
	 */
	public static final int ERROR_REPLAY_FILE_NOT_FOUND = 5009;
	public static final int ERROR_REPLAY_FILE = 5010;
	public static final int ERROR_CONNECTION_INFO = 5011;
	public static final int ERROR_INCORRECT_PASSWORD       = 5012;
	public static final int ERROR_WAIT_CONDITION_NOT_MET   = 5013;
    public static final int ERROR_OVERWRITING              = 5014;
    /**
     * 5015, 5016 and 5017, with 5028 and 5029 below, make up the set checked by
     * isPathExecutionError.
     */
    public static final int ERROR_EXECUTING_PATH_FROMSCREENID = 5015;
    public static final int ERROR_EXECUTING_PATH_TOSCREENID = 5016;
    public static final int ERROR_EXECUTING_PATH_GENERAL   = 5017;
    public static final int ERROR_HOST_SESSION_DISCONNECTED = 5018;
	/**
	 * Although it has no ERROR_ prefix, 5019 is above 5000, so isError reports it as an error.
	 */
	public static final int FILE_DOES_NOT_EXIST            = 5019;
	public static final int ERROR_PRINTER_DISABLED         = 5021;
	public static final int ERROR_TIMEOUT_EXPIRED          = 5022;
	public static final int ERROR_LOGIN_FAILED             = 5023;
	public static final int ERROR_PERMISSION_DENIED        = 5024;
	public static final int ERROR_PATH_NOT_FOUND           = 5025;
	public static final int ERROR_PREFS_SAVE_FAILED        = 5026;
	public static final int ERROR_SCREEN_NOT_SYNC          = 5027;
	/**
	 * 5039 is declared among the general codes, while the values 5028 to 5038 are spread over the
	 * groups further down.
	 */
	public static final int ERROR_WAIT_CONDITION_NOT_VALID   = 5039;


	/**
	 * 5200 sits above the database codes, and isError accepts it like any value of 5000 or more,
	 * because that check has only a lower bound.
	 */
	public static final int ERROR_UNKNOWN_ACTION = 5200;

	// db errors
	public static final int ERROR_CANT_DELETE_REFERENCED_ENTITY = 5101;
	public static final int ERROR_DB_GENERAL = 5102;
	public static final int ERROR_CANT_DELETE_ASSIGNED_EXCEPTION_PATH = 5103;

	// printer errors
	public static final int ERROR_PRINTER_CONNECT_ERROR = 5027;

	//executing path errors
	public static final int ERROR_EXECUTING_PATH_TYPE_EXCEPTION = 5028;
	public static final int ERROR_EXECUTING_PATH_RESOLVE_ACTION = 5029;
	public static final int ERROR_CURSOR_POSITION_NOT_SET = 5030;
	public static final int ERROR_FIELD_CONTENT_NOT_SET = 5036;

	public static final int ERROR_REPLAY_DEVICE_INCOMPATIBILITY = 5037;
	public static final int ERROR_IMPORT_FILE_REPOSITORY = 5038;

	public static final int ERROR_CONNECTING_DEVICE_NAME = 5031;

	// Navigate To Screen Id
	public static final int ERROR_EXECUTING_MAP_SCREEN_NOT_IN_MAP = 5032;
	/**
	 * 5032 to 5035 form the handler's navigate set.
	 */
	public static final int ERROR_EXECUTING_MAP_NO_PATH_BETWEEN_SCREENS = 5033;
	public static final int ERROR_EXECUTING_MAP_NO_MAP_IN_APPL = 5034;
	public static final int ERROR_EXECUTING_MAP_BAD_DESTINATION = 5035;
	/**
	 * 5040 belongs to this map group by placement but is not in the navigate set, so
	 * isNavigateExecution returns false for it.
	 */
	public static final int ERROR_MAP_STEP_ALREADY_EXISTS = 5040;

	public static final int ERROR_CREATING_TABLE = 5080;

	// display session request for printer session
	public static final int ERROR_DISPLAY_SESSION_REQUEST_FOR_PRINTER_SESSION = 5070;

	/**
	 * 5060 and 5061 concern license limits yet lie in the 5000s and are registered in none of the
	 * handler's sets.
	 */
	public static final int ERROR_CONCURRENT_NUMBER_OF_USERS_EXCEEDS_LICENSE_AGREEMENT = 5060;
	public static final int ERROR_LICENSE_TERMS_VAIOLATION = 5061;

	// variables
	public static final int ERROR_SESSION_VARIABLE_DOESNT_EXIST = 5090;
	public static final int ERROR_SESSION_VARIABLE_TYPE_MISMATCH = 5091;

	// service related
	public static final int ERROR_SERVICE_GENERAL = 5050;
	public static final int ERROR_SERVICE_NOT_ACTIVE = 5051;
	public static final int ERROR_SERVICE_NO_AVAILABLE_CONNECTION = 5052;
	public static final int ERROR_SERVICE_CONNECTION_TIMEOUT_EXPIRED = 5053;
	public static final int ERROR_SERVICE_PATH_NOT_FOUND = 5054;
	public static final int ERROR_SERVICE_CONNECTION_NOT_READY = 5055;
	public static final int ERROR_SERVICE_NOT_FOUND = 5056;

	/**
	 * Only 5100 is registered in the handler's natural data transfer set; for 5101,
	 * isNaturalDataTransferError returns false.
	 */
	public static final int ERROR_NATURAL_DATA_TRANSFER_FAILURE = 5100;
	public static final int ERROR_NATURAL_DATA_TRANSFER_INAVLID_STATE = 5101;

	// license errors ( range : 6000 - 6999 )
	public static final int ERROR_HOST_EXISTS_IN_APPLICATION = 6000;
	public static final int ERROR_CONFIGURATION_SAVE_FAILED = 6001;
	public static final int ERROR_INCOMPATIBLE_VERSIONS = 6002;
	public static final int ERROR_SECURITY_SAVE_FAILED = 6003;
	public static final int ERROR_INVALID_LICENSE_KEY = 6004;
	public static final int ERROR_LICENSE_FILE_NOT_FOUND = 6005;
	public static final int ERROR_REPLACING_LICENSE = 6006;
	/**
	 * Although named as warnings, 6100 to 6103 are above 5000, so isError returns true and
	 * isWarning false for each of them.
	 */
	public static final int WARNING_30_DAYS_EVAL_VERSION = 6100;
	public static final int WARNING_60_DAYS_EVAL_VERSION = 6101;
	public static final int WARNING_90_DAYS_EVAL_VERSION = 6102;
	public static final int WARNING_EVALUATION_EXPIRED   = 6103;
	public static final int ERROR_INVALID_LICENSE_COMBINATION = 6113;

	// repository error ( range : 7000 - 7999 )
	public static final int REPOSITORY_NOT_AVAILABLE = 7000;
	/**
	 * Repository codes run upward from 7000, and isError classes all of them as errors.
	 */
	public static final int OBJECT_ALREADY_EXISTS = 7001;
	public static final int OBJECT_NOT_FOUND = 7002;
	public static final int OBJECT_NOT_UPDATED = 7003;
	public static final int OBJECT_NOT_DELETED = 7003;
	public static final int FIELD_EXISTS_IN_ACTIONS = 7004;
	public static final int MAPPING_OVERLAP = 7005;
	public static final int REPOSITORY_NOT_CREATED = 7006;
	public static final int MAPPING_EXCEEDS_LINE = 7007;
	public static final int APPLICATION_RELOAD_FAILED = 7008;
	public static final int INDEXATION_PROCESS_FAILED = 7009;
	public static final int MAPPING_UTILITY_FAILED = 7010;
	public static final int DESTINATION_FOLDER_IS_SAME = 7011;
	public static final int DESTINATION_FOLDER_IS_SUBFOLDER = 7012;
	public static final int IMPORT_APPLICATION_FAILED          = 7013;
	public static final int IMPORT_APPLICATION_ENTITIES_FAILED = 7014;
	public static final int EXPORT_APPLICATION_ENTITIES_FAILED = 7015;
	public static final int REPOSITORY_NOT_SYNCHRONIZED        = 7016;
	public static final int UPDATE_NONE_EXISTING_ENTITY        = 7017;
	public static final int FAULTY_SCREEN_IMAGE        		   = 7018;
	public static final int ERROR_SYNCHRONIZING_REPOSITORY        		   = 7019;
	public static final int IMPORT_APPLICATION_CONFIG_MISSING  = 7020;
	public static final int IMPORT_APPLICATION_HOST_CATEGORY_UNSUPPORTED  = 7021;
	public static final int IMPORT_APPLICATION_COULD_NOT_RESTORE_OVERRIDEN_APP_FROM_BACKUP= 7022;

	// WebService error ( range : 8000 - 8999 )
	public static final int ERROR_RETRIEVING_WSDL_SERVICES                = 8000;
	public static final int ERROR_CREATING_ENTITIES_FROM_WSDL             = 8001;
	public static final int ERROR_RETRIEVING_WSDL_SERVICES_PERMISSION_DENIED = 8002;
	/**
	 * 8500 stands apart from the consecutive 8000 to 8002 codes in the same web service range.
	 */
	public static final int ERROR_CHANGING_WEB_SERVICE_TARGET_SERVER        = 8500;

	// Procedure error
	public static final int ERROR_EXECUTING_PROCEDURE_GENERAL              = 9000;

	// SOA Deployment error
	public static final int ERROR_DEPLOYMENT_GENERAL                  = 10000;
	/**
	 * Deployment codes continue consecutively from ERROR_DEPLOYMENT_GENERAL at 10000.
	 */
	public static final int ERROR_DEPLOYING_WEB_SERVICE               = 10001;
	public static final int ERROR_UNDEPLOYING_WEB_SERVICE             = 10002;
	public static final int ERROR_UPDATING_WEB_SERVICE                = 10003;
	public static final int ERROR_EXPORTING_WEB_SERVICE               = 10004;
	public static final int ERROR_CENTRASITE_REGISTRATION             = 10005;
	public static final int ERROR_DEPLOYMENT_HANDLER_NOT_AVAILABLE    = 10006;
	public static final int ERROR_INCOMPATIBLE_WSS_VERSION            = 10007;


	// session cancelled
	public static final int SESSION_CANCELED = 11000;
	/**
	 * Cancellation codes start at 11000, so isError treats a cancelled session as an error.
	 */
	public static final int SESSION_CANCELED_BY_ADMIN = 11001;
	public static final int SESSION_CANCELED_BY_INACTIVE_TIMEOUT = 11002;


	// errors in Deployment
	public static final int RESTRICTED_ACCESS_TO_URL   = 12001;
}
