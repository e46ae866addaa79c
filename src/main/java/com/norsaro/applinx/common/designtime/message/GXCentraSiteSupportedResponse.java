package com.norsaro.applinx.common.designtime.message;

/**
 * Response class for the client before importing entities from/to CentraSite server.
 * The response is sent from the remote server to the client about the availability of environment for CentraSite.
 */
public enum GXCentraSiteSupportedResponse
{
	/**
	 * Indicates if EntitiesManager supports CentraSite operations.
	 */
	SUPPORTED,
	/**
	 * Reported when the running Java version does not allow CentraSite operations.
	 */
	INCORECT_JAVA_VERSION,			
	/**
	 * Indicates if some required libraries for CentraSite operations are missing.
	 */
	MISSING_CENTRASITE_LIBS,
	/**
	 * Used when availability could not be determined.
	 */
	UNKNOWN
}
