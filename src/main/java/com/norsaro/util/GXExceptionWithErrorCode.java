package com.norsaro.util;

public class GXExceptionWithErrorCode extends GXGeneralException {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed at construction; any int is accepted without checks.
	 */
	private final int m_errorCode;

	/**
	 * Constructs an GXExceptionWithErrorCode with the specified message.
	 * @param message the detailed message.
	 * @param e the cause.
	 * @param errorCode error number.
	 */
	public GXExceptionWithErrorCode(String message, Throwable e, int errorCode) {
		super(message, e);
		m_errorCode = errorCode;
	}

	public int getErrorCode() {
		return m_errorCode;
	}

	public String toString() {
		// Puts the code in front of the usual text, e.g. code 12 gives "Error #12: " followed by
		// super.toString().
		return ("Error #" + m_errorCode + ": " + super.toString());
	}

}
