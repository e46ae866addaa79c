package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.util.GXGeneralException;

/**
 * Path failure carrying an error code, a stop flag and optionally the path log collected up to the
 * failure.
 */
public class GXPathException extends GXGeneralException {
			
	/**
	 * default path error code.
	 */
	private int m_rc = GXResponseCodes.ERROR_EXECUTING_PATH_GENERAL;
	/**
	 * indicates if the path should stop or not.
	 */
	private boolean m_isPathStopper = false;
	
	/**
	 * The path log stored inside the path exception when the path has to finish abnormally.
	 */
	private String m_pathLog = null;
	
	public String getPathLog() {
		return m_pathLog;
	}
	
	public GXPathException(String message,Throwable cause,int rc) {
		super(message,cause);
		m_rc = rc;
	}
	
	public GXPathException(String message,Throwable cause) {
		super(message,cause);		
	}

	public GXPathException(String message,Throwable cause,int rc,String pathLog) {
		super(message,cause);
		m_rc = rc;
		m_pathLog = pathLog;		
	}
	
	/**
	 * Callers can use this to decide whether the whole path must end instead of only the current
	 * step.
	 */
	public GXPathException(String message, Throwable cause, int rc,	boolean isPathStopper) {
		this(message,cause,rc);
		m_isPathStopper = isPathStopper;
	}
	
	public GXPathException(String message,Throwable cause,boolean isPathStopper) {
		this(message,cause);
		m_isPathStopper = isPathStopper;
	}
	
	public int getErrorCode() {
		return m_rc;
	}
	
	public boolean isPathStopper() {
		return m_isPathStopper;
	}
}
