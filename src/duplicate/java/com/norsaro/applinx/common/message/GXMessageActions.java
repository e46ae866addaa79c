/*
 * Holds string constants naming request actions, grouped as old protocol, composer, console,
 * authentication, session server and connection server, plus two screen-change values. The values
 * are not all distinct: the console and session connect actions are both "Connect", so a receiver
 * cannot tell them apart by the string alone. Each value is a compile-time constant and is inlined
 * into the classes that use it, so changing one requires recompiling those classes.
 */
package com.norsaro.applinx.common.message;

/**
 * Class defining a set of action strings.
 */
public class GXMessageActions 
{
	//XXX: The old protocol
	public static final String ACTION_CONNECT = "OldConnect";
	/**
	 * Differs from the session-server value "GetRuntimeScreen" below; the two are not
	 * interchangeable.
	 */
	public static final String ACTION_GET_SCREEN = "GetScreen";
	public static final String ACTION_GET_PRINT_DATA = "GetPrintData";
	public static final String ACTION_DETACH = "Detach";
	public static final String ACTION_DISCONNECT = "Disconnect";
	/**
	 * Distinct from the session "ExecPath" action, just as "OldConnect" is distinct from
	 * "Connect".
	 */
	public static final String ACTION_OLDEXECPATH = "OldExecPath";
	public static final String ACTION_GET_STATUS = "GetStatus";	
	public static final String ACTION_GET_HOSTKEYS = "GetHostKeys";
	public static final String ACTION_GET_HOST_TABLE = "GetHostTable";
	public static final String ACTION_NATURAL_DATA_DOWNLOAD = "NaturalDataDownload";
	public static final String ACTION_NATURAL_DATA_DOWNLOAD_CONTINUE = "NaturalDataDownloadContinue";
	public static final String ACTION_NATURAL_DATA_UPLOAD = "NaturalDataUpload";
	public static final String ACTION_NATURAL_DATA_TRANSFER_CANCEL = "NaturalDataTransferCancel";
	public static final String ACTION_NATURAL_DATA_TRANSFER_CONFIRM_COMMAND = "NaturalDataTransferConfirmCommand";
	
	//XXX: Composer actions:
	public static final String ACTION_COMPOSER_GET_ELEMENT = "GetElement";
	public static final String ACTION_COMPOSER_GET_APPLICATIONS = "GetApplications";
	public static final String ACTION_COMPOSER_GET_FOLDER_STRUCTURE = "GetFolderStructure";
	public static final String ACTION_COMPOSER_UPDATE_ELEMENT = "UpdateElement";
	/**
	 * The value drops the "Get" prefix that the constant name has; what receivers match on is the
	 * string, not the name.
	 */
	public static final String ACTION_COMPOSER_GET_SERVER_VERSION = "ServerVersion";

	//XXX: Console actions.
	public static final String ACTION_CONSOLE_CONNECT = "Connect";
	/**
	 * The console connect constant just above this line has the same "Connect" value as the
	 * session connect action.
	 */
	public static final String ACTION_CONSOLE_GET_USERS = "GetUsers";
	/**
	 * The value is singular "GetUserDetails", unlike the constant name.
	 */
	public static final String ACTION_CONSOLE_GET_USERS_DETAILS = "GetUserDetails";
	public static final String ACTION_CONSOLE_DISC_USER = "DiscUser";
	public static final String ACTION_CONSOLE_GET_LOG_FILENAME = "GetLogFilename";
	public static final String ACTION_CONSOLE_GET_LOG = "GetLog";
	public static final String ACTION_CONSOLE_REFRESH_LOG  = "RefreshLog";
	public static final String ACTION_CONSOLE_RESTART_LOG  = "RestartLog";	
	public static final String ACTION_CONSOLE_GET_SERVER_INFO  = "GetServerInfo";
	public static final String ACTION_CONSOLE_STOP   = "Stop";
	/**
	 * Receivers compare against this exact spelling, so the value must stay identical on every
	 * side that uses it.
	 */
	public static final String ACTION_CONSOLE_GET_SERVICES   = "GetSrevices";
	public static final String ACTION_CONSOLE_GET_SERVICE_CONNECTIONS   = "GetServiceConnections";
	public static final String ACTION_CONSOLE_GET_LOAD_FACTOR   = "GetLoadFactor";
	public static final String ACTION_CONSOLE_DISC_CONNECTION   = "DiscardConnection";
	public static final String ACTION_CONSOLE_SERVICE_STOP   = "ServiceStop";
	public static final String ACTION_CONSOLE_SERVICE_START   = "ServiceStart";
	public static final String ACTION_CONSOLE_SERVICE_RESTART   = "ServiceRestart";
	public static final String ACTION_CONSOLE_SERVICE_SUSPEND   = "ServiceSuspend";
	public static final String ACTION_CONSOLE_SERVICE_STANDBY   = "ServiceStandBy";

	/**
	 * The console security group starts here: one query and paired set and remove actions for
	 * users and groups.
	 */
	public static final String ACTION_CONSOLE_GET_LDAP_MEMBERS   = "GetLDAPMembers";
	public static final String ACTION_CONSOLE_GET_SECURITY = "GetSecurity";
	public static final String ACTION_CONSOLE_SET_SECURITY = "SetSecurity";
	public static final String ACTION_CONSOLE_CHANGE_PWD = "ChangePwdSecurity";
	public static final String ACTION_CONSOLE_SET_USER = "SetUserSecurity";
	public static final String ACTION_CONSOLE_REMOVE_USER = "RemoveUserSecurity";
	public static final String ACTION_CONSOLE_SET_GROUP = "SetGroupSecurity";
	public static final String ACTION_CONSOLE_REMOVE_GROUP = "RemoveGroupSecurity";

	public static final String ACTION_GET_LICENSE_KEY = "GetLicenseKey";

	/**
	 * These two values start in lower case, unlike the capitalized action strings around them.
	 */
	public static final String HOST_SCREEN_CHANGED = "screenChanged";
	public static final String HOST_SCREEN_NOT_CHANGED = "screenNotChanged";
	
	/* authentication actions */
	public static final String ACTION_AUTH_QUERY_MODULE = "AuthQueryModule";
	public static final String ACTION_AUTH_PROCESS_INBOUND = "AuthProcessInbound";
	
	//XXX: Session Server actions:
	public static final String ACTION_SESSION_CONNECT = "Connect";
	/**
	 * The session connect constant just above this line has the same "Connect" value as the
	 * console connect action.
	 */
	public static final String ACTION_SESSION_GET_SCREEN = "GetRuntimeScreen";
	public static final String ACTION_SESSION_ATTACH = "Attach";
	public static final String ACTION_SESSION_RO_ATTACH = "ReadOnlyAttach";
	public static final String ACTION_SESSION_SEND_KEYS = "SendKeys";
	public static final String ACTION_SESSION_EXEC_PATH = "ExecPath";
	public static final String ACTION_SESSION_EXEC_PROCEDURE = "ExecProcedure";
	public static final String ACTION_SESSION_GET_APPL_CONFIG = "GetApplConfig";
	
	public static final String ACTION_SESSION_REPLAYER_SET_SCREEN = "ReplaySetScreen";
	/**
	 * The value "ReplayGetScreenNum" does not follow the constant name; compare against the value.
	 */
	public static final String ACTION_SESSION_REPLAYER_GET_STATUS = "ReplayGetScreenNum";	
	public static final String ACTION_SESSION_GET_REPLAYER_INFO = "ReplayGetInfo";
	public static final String ACTION_SESSION_REPLAYER_GET_SCREEN_DATA = "ReplayGetScreenData";

	//XXX: Connection Server actions.
	public static final String ACTION_AUTHENTICATION_METHOD  = "QueryAuthenticationMethod";
	public static final String ACTION_AUTHENTICATE_USER  = "AuthenticaticateUser";
	/**
	 * Starts in lower case, unlike the other actions in this group.
	 */
	public static final String ACTION_APPLICATION_IS_READ_ONLY = "isApplicationReadOnly";
} /* end of class GXMessageActions */
