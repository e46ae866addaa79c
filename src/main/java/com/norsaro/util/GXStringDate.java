/*
 * Wraps a date-time string and pulls fields out at fixed character positions. Validity is decided
 * once, by length alone, and every getter returns 0 or an empty string when the text is not valid.
 */
package com.norsaro.util;

/**
 * Date and time held as a string in the form dd/MM/yyyy HH:mm:ss.
 *  
 */
public class GXStringDate {
	public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm:ss";
	public static final int DATE_LENGTH = DATE_FORMAT.length();
	public static final int DAY_INDEX = 0;
	public static final int MONTH_INDEX = 3;
	public static final int YEAR_INDEX = 6;
	public static final int HOUR_INDEX = 11;
	public static final int MINUTE_INDEX	= 14;
	public static final int SECOND_INDEX = 17;
	
	private String m_date;
	private boolean m_isValidDate = false;

	public GXStringDate(String date) {
		m_date = date;
		// Only the length of 19 is checked, so any 19-character text counts as valid and its
		// substrings reach GXStringUtil.toInt unchanged.
		m_isValidDate = (m_date != null && (m_date.length() == DATE_LENGTH));
	}


	public String toString() {
		return m_date;
	}


	public boolean equals(Object date) {
		// Compares with another instance's text, or with the argument itself otherwise, so a
		// String with the same text also matches; null text equals nothing.
		return (m_date != null ? m_date.equals(date instanceof GXStringDate ? ((GXStringDate) date).m_date : date) : false);
	}

	public int hashCode() {
		return (m_date != null ? m_date.hashCode() : 0);
	}

	public boolean isValid() {
		return m_isValidDate;
	}

	public String getDate() {
		// Characters 0 to 9, the dd/MM/yyyy part; getTime takes index 11 to the end, the eight
		// characters of HH:mm:ss.
		return ((m_isValidDate ? m_date.substring(0, 10) : ""));
	}

	public int getDay() {
		return (m_isValidDate ? GXStringUtil.toInt(m_date.substring(DAY_INDEX, 2)) : 0);
	}

	public int getMonth() {
		return (m_isValidDate ? GXStringUtil.toInt(m_date.substring(MONTH_INDEX, 5)) : 0);
	}

	public int getYear() {
		return (m_isValidDate ? GXStringUtil.toInt(m_date.substring(YEAR_INDEX, 10)) : 0);
	}

	public String getTime() {
		return (m_isValidDate ? m_date.substring(HOUR_INDEX) : "");
	}

	public int getHour() {
		return (m_isValidDate ? GXStringUtil.toInt(m_date.substring(HOUR_INDEX, 13)) : 0);
	}

	public int getMinute() {
		return (m_isValidDate ? GXStringUtil.toInt(m_date.substring(MINUTE_INDEX, 16)) : 0);
	}

	public int getSecond() {
		return (m_isValidDate ? GXStringUtil.toInt(m_date.substring(SECOND_INDEX, 19)) : 0);
	}
}
