package com.norsaro.applinx.common;

import com.norsaro.util.GXGeneralException;

/**
 * This class represents an exception that can be thrown when a field mapping is invalid.
 */
public class GXInvalidMappingException extends GXGeneralException {
	
	// problem that may occur when mapping a field entered by the user	
	/**
	 * The mapping starts with an attribute byte
	 */
	public static final String ATTRIBUTE_BYTE = "A mapping cannot start with an attribute byte.";
	/**
	 * The mapping tries to mix protected fields with non protected fields
	 */
	public static final String TYPE_CHANGED = "A mapping cannot change its protected/unprotected type.";
	/**
	 * The mapping exceeds line boundaries
	 */
	public static final String MAPPING_TOO_LONG = "A mapping cannot exceed line boundaries.";
	/**
	 * A note that the start position is one position from the cursor position.
	 */
	public static final String POSITION_IN_OFFSET_FROM_CURSOR = "Note: the start position is one position from the cursor position";
	/**
	 * The mapping specified an incorrect column position
	 */
	public static final String INCORRECT_COLUMN = "A mapping can not start beyond line width";
	/**
	 * The mapping specified a start position bigger than the size of the screen
	 */
	public static final String POSITION_TOO_BIG = "Start position cannot exceeds screen boundaries";
	/**
	 * Holds the same string passed to the superclass, normally one of the constants above.
	 */
	private String m_errorMessage = null;

	/**
	 * Creates a new GXInvalidMappingException.
	 * @param error the value that defines the error, i.e. one of the constants defined in this class
	 * @param throwable a Throwable instance the describes errors that may be thrown during the object execution
	 */
	public GXInvalidMappingException(String error, Throwable throwable) {
		super(error, throwable);
		m_errorMessage = error;
	}
	
	/**
	 * returns the error message defining the current error
	 */
	public String getErrorMessage() {
		return m_errorMessage;
	}
}
