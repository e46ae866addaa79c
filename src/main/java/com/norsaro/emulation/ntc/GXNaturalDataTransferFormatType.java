package com.norsaro.emulation.ntc;

/**
 * The format of one field of a Natural data transfer record: the format type letter ('A'
 * alphanumeric, 'N' numeric, 'P' packed, 'I' integer, 'F' float, 'D' date, 'T' time, 'L'
 * logical, 'B' binary, ...), the length, the decimal length of numeric formats, and the field
 * name of the work file.
 */
public class GXNaturalDataTransferFormatType implements Cloneable {

	/** The format type letter. */
	public char m_type;

	/** The length; 0 means a variable length. */
	public int m_length;

	/** Digits after the decimal point (numeric formats). */
	public int m_decimalLength;

	/** The field name. */
	public String m_name;

	public char getType() {
		return m_type;
	}

	public int getLength() {
		return m_length;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public String toString() {
		return m_type + "" + m_length + (m_decimalLength > 0 ? "." + m_decimalLength : "") + (m_name != null ? " " + m_name : "");
	}
}
