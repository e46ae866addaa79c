/*
 * Wraps a serializable reply payload together with an optional ErrorData entry that marks the
 * reply as failed or as carrying a warning. The entry slot holds at most one value, and each
 * setter replaces whatever was there. hasError and hasWarning both read that entry's isWarning
 * flag, so a warning never counts as an error. Both fields are written and read through
 * GXSerializationUtils in a fixed order.
 */
package com.norsaro.applinx.common.runtime.message;

import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class GXCommonResponseMessage implements Externalizable {
	/**
	 * Describes one error or warning: a numeric code, a message, the warning flag and optional
	 * extra info.
	 */
	public static class ErrorData implements Serializable {
		private static final long serialVersionUID = 1L;
		private int m_errorCode;
		private String m_errorMessage;
		private boolean m_isWarning;
		private Object m_extraInfo;

		public ErrorData(int errorCode, String errorMessage, boolean isWarning) {
			m_errorCode = errorCode;
			m_errorMessage = errorMessage;
			m_isWarning = isWarning;
			m_extraInfo = null;
		}

		public ErrorData(int errorCode, String errorMessage, boolean isWarning, Object extraInfo) {
			m_errorCode = errorCode;
			m_errorMessage = errorMessage;
			m_isWarning = isWarning;
			m_extraInfo = extraInfo;
		}

		public int getErrorCode() {
			return m_errorCode;
		}

		public String getErrorMessage() {
			return m_errorMessage;
		}

		public boolean isWarning() {
			return m_isWarning;
		}

		public Object getExtraInfo() {
			return m_extraInfo;
		}

		/**
		 * Compares only the message, warning flag and extra info, so two entries that differ only
		 * in error code are equal.
		 */
		public boolean equals(Object other) {
			if (!(other instanceof ErrorData))
				return false;
			ErrorData otherError = (ErrorData) other;
			return ((m_errorMessage == null) ? (otherError.m_errorMessage == null) : (m_errorMessage.equals(otherError.m_errorMessage)))
					&& (m_isWarning == otherError.m_isWarning)
					&& ((m_extraInfo == null) ? (otherError.m_extraInfo == null) : (m_extraInfo.equals(otherError.m_extraInfo)));
		}

		/**
		 * For code 5, message "Timeout", warning true and no extra info this gives "Warning (#5) :
		 * Timeout"; with extra info set, ", Extra info: " and its toString are appended.
		 */
		public String toString() {
			return ((isWarning()) ? "Warning" : "Error") + " (#" + getErrorCode() + ")" + " : " + getErrorMessage() + ((getExtraInfo() == null) ? "" : ", Extra info: " + getExtraInfo().toString()) ;
		}
	}

	private static final long serialVersionUID = 1L;

	private Serializable m_responseData;

	/**
	 * Null means the reply carries neither an error nor a warning.
	 */
	private ErrorData m_errorData = null;

	public GXCommonResponseMessage(Serializable responseData) {
		m_responseData = responseData;
	}

	public GXCommonResponseMessage() {
	}

	public Serializable getResponseData() {
		return m_responseData;
	}

	public ErrorData getErrorData() {
		return m_errorData;
	}

	public void setResponseData(Serializable responseData) {
		m_responseData = responseData;
	}

	public void setErrorData(ErrorData errorData) {
		m_errorData = errorData;
	}

	/**
	 * Replaces any existing entry with a non-warning entry that has no extra info; setWarningData
	 * does the same with the warning flag set.
	 */
	public void setErrorData(int errorCode, String errorMessage) {
		m_errorData = new ErrorData(errorCode, errorMessage, false);
	}

	public void setWarningData(int errorCode, String errorMessage) {
		m_errorData = new ErrorData(errorCode, errorMessage, true);
	}

	/**
	 * True only for a non-warning entry; a warning entry makes this false and hasWarning true.
	 */
	public boolean hasError() {
		return m_errorData != null && !m_errorData.isWarning();
	}

	public boolean hasWarning() {
		return m_errorData != null && m_errorData.isWarning();
	}

	/**
	 * Two responses match when their payloads and their error entries are each both null or equal;
	 * the entry comparison uses ErrorData.equals, which ignores the code.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GXCommonResponseMessage))
			return false;

		GXCommonResponseMessage otherResponse = (GXCommonResponseMessage) other;

		return ((m_responseData == null) ? otherResponse.m_responseData == null : (m_responseData.equals(otherResponse.m_responseData)))
				&& ((m_errorData == null) ? otherResponse.m_errorData == null : (m_errorData.equals(otherResponse.m_errorData)));

	}

	/**
	 * The payload is written before the error entry, and readExternal depends on that order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		GXSerializationUtils.writeObject(m_responseData, out);
		GXSerializationUtils.writeObject(m_errorData, out);
	}

	/**
	 * The casts fail if the stream holds values of other types in these positions.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_responseData = (Serializable)GXSerializationUtils.readObject(in);
		m_errorData = (ErrorData)GXSerializationUtils.readObject(in);
	}
	
	
	
}
