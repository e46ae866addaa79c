/*
 * Classifies numeric response codes in two ways: by membership in fixed sets built once when the
 * class loads, and by numeric band checks for errors, messages and warnings. Each set predicate
 * passes its vector to vectorContainsError, a linear scan over Integer elements. The vectors are
 * private and are filled only in the static block, so later calls just read them. One code can
 * belong to more than one set.
 */
package com.norsaro.applinx.common;

import java.util.Vector;

/**
 * This class is responsible for classifying the error codes
 */
public class GXResponseCodesHandler extends GXResponseCodes
{
	/**
	 * Created at its declaration, which runs before the static block below because static
	 * initializers execute in textual order; the other vectors are created inside that block.
	 */
	private static Vector hostConnectionErrors = new Vector();
	private static Vector serverConnectionErrors;
	private static Vector userConnectionErrors;
	private static Vector pathExecutionErrors;
	private static Vector navigateToErrors;
	private static Vector userNotConnectedToServerErrors;
	private static Vector naturalDataTransferErrors;


	// initialize error ranges
	static
	{
		hostConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_REPLAY_FILE_NOT_FOUND ));
		hostConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_REPLAY_FILE ));
		hostConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_HOST_SESSION_DISCONNECTED ));
		hostConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_CONNECTING_DEVICE_NAME ));

		serverConnectionErrors = new Vector();
		serverConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_CANNOT_CONNECT_SERVER));
		serverConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_UNKNOWN_SERVER_ADDRESS));
		serverConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_SOCKET));

		userConnectionErrors = new Vector();
		userConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_APPLICATION_NOT_DEFINED));
		userConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_USER_ALREADY_ATTACHED));
		userConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_INCORRECT_PASSWORD));
		userConnectionErrors.addElement(new Integer(GXResponseCodes.ERROR_PRINTER_DISABLED));

		pathExecutionErrors = new Vector();
		pathExecutionErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_PATH_FROMSCREENID));
		pathExecutionErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_PATH_TOSCREENID));
		pathExecutionErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_PATH_GENERAL));
		pathExecutionErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_PATH_TYPE_EXCEPTION));
		pathExecutionErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_PATH_RESOLVE_ACTION));

		navigateToErrors = new Vector();
		navigateToErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_MAP_SCREEN_NOT_IN_MAP));
		navigateToErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_MAP_NO_PATH_BETWEEN_SCREENS));
		navigateToErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_MAP_NO_MAP_IN_APPL));
		navigateToErrors.addElement(new Integer(GXResponseCodes.ERROR_EXECUTING_MAP_BAD_DESTINATION));

		userNotConnectedToServerErrors = new Vector();
		userNotConnectedToServerErrors.addElement(new Integer(GXResponseCodes.ERROR_USER_NOT_CONNECTED));
		// ERROR_SOCKET is also in serverConnectionErrors, so isClientNotConnectedToServerError and
		// isServerConnectionError both return true for 5005.
		userNotConnectedToServerErrors.addElement(new Integer(GXResponseCodes.ERROR_SOCKET));
		
		naturalDataTransferErrors = new Vector();
		// This set holds one code, so ERROR_NATURAL_DATA_TRANSFER_INAVLID_STATE is not matched by
		// isNaturalDataTransferError.
		naturalDataTransferErrors.addElement(new Integer(GXResponseCodes.ERROR_NATURAL_DATA_TRANSFER_FAILURE));
	}

	public static boolean isClientNotConnectedToServerError(int errorCode)
	{
		return vectorContainsError(userNotConnectedToServerErrors,errorCode);
	}

	public static boolean isNavigateExecution(int errorCode){
	    return vectorContainsError(navigateToErrors, errorCode);
	}

	public static boolean isPathExecutionError(int errorCode){
	    return vectorContainsError(pathExecutionErrors,errorCode);
	}

	public static boolean isUserConnectionError(int errorCode){
	    return vectorContainsError(userConnectionErrors,errorCode);
	}

	public static boolean isHostConnectionError(int errorCode){
	    return vectorContainsError(hostConnectionErrors,errorCode);
	}

	public static boolean isServerConnectionError(int errorCode){
	    return vectorContainsError(serverConnectionErrors,errorCode);
	}
	
	public static boolean isNaturalDataTransferError(int errorCode){
	    return vectorContainsError(naturalDataTransferErrors,errorCode);
	}

	/**
	 * Unboxes each element, compares it with the code and returns at the first match; an empty
	 * vector yields false. Every element must be an Integer, or the cast throws
	 * ClassCastException.
	 */
	private static boolean vectorContainsError(Vector errors, int errorCode)
	{
	    for(int i=0; i < errors.size();i++ )
	    {
	        int specificError = ((Integer) errors.elementAt(i)).intValue();
	        if(specificError == errorCode)
	            return true;
	    }
	    return false;
	}

	public static boolean isGeneralError(int errorCode){
		// Matches 5000 alone, unlike isError, which also accepts every code above it.
		return (errorCode == GXResponseCodes.ERROR_GENERAL);
	}

    public static boolean isError(int code)
    {
    	// Has no upper bound: the 6100 evaluation warnings, the 11000 cancellations and 12001 all
    	// return true, while 0 and anything below 5000 return false.
    	return code >= GXResponseCodes.ERROR_GENERAL;
    }

    // messages lie between 4000 and 5000 (exclusive)
    public static boolean isMessage(int code)
    {
    	// Both ends are exclusive, so 4000 and 5000 return false and 4001 returns true.
    	return code > 4000
	   			&& code < GXResponseCodes.ERROR_GENERAL;
    }

    // warnings lie between 3000 and 4000 (exclusive)
    public static boolean isWarning(int code)
    {
    	// 3000 and 4000 themselves return false and 3001 to 3999 return true, so the 300x codes
    	// qualify but the 610x license warnings do not.
    	return code > 3000
	   			&& code < 4000;
    }

}
