/*
 * Parses and formats W3C-style date-time text with two shared SimpleDateFormat instances; sharing
 * them is why both public methods are synchronized. Parsing first rewrites the input to fit the
 * parse pattern: the zone suffix is cut off and turned into a GMT offset, and the fraction is
 * forced to three digits. Formatting takes the pattern's output, removes the GMT marker and writes
 * a zero offset as Z. Any failure is reported as GXW3cDateFormatException.
 */
package com.norsaro.util.date;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Title: GXW3cDateFormat
 * </p>
 */

public class GXW3cDateFormat {

	private final static String GMT_STRING = "GMT";
	private final static String ZERO_TMZ = "00:00";
	private final static String Z = "Z";
	private final static String PLUS = "+";
	private final static String MINUS = "-";
	private final static String SPACE = " ";
	private final static String POINT = ".";
	private final static String ZERO_MILLISECONDS = POINT + "000";
	private final static String ZERO = "0";
	private final static String EMPTY_STRING = "";

	/**
	 * The output pattern puts the zone right after the milliseconds; the parse pattern expects a
	 * space before it, which formatDateString inserts.
	 */
	private final static SimpleDateFormat simpleFormatFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSz");
	private final static SimpleDateFormat simpleFormatParse = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS z");

	static {
		simpleFormatFormat.getTimeZone().setID("+00:00");
		simpleFormatParse.getTimeZone().setID("+00:00");
	}

	public synchronized static Date parse(String strDate)
			throws GXW3cDateFormatException {
		try {
			// Input that is null or has no zone marker gives null here, and the parse below then
			// fails and is reported as GXW3cDateFormatException.
			String formattedDateString = formatDateString(strDate);

			ParsePosition stringIndex = new ParsePosition(0);
			Date result = simpleFormatParse.parse(formattedDateString,
					stringIndex);

			// parse with a ParsePosition stops at the first character it cannot use rather than
			// throwing, so leftover text, or an index still at 0, means the string did not fully
			// match.
			if (stringIndex.getIndex() < formattedDateString.length()) {
				throw new IllegalArgumentException("Unparseable date: "
						+ strDate);
			}

			return result;

		} catch (Exception e) {
			throw new GXW3cDateFormatException("Cannot parse date string "
					+ strDate);
		}
	}

	public synchronized static String format(Date date)
			throws GXW3cDateFormatException {

		if (date == null) {
			return null;
		}
		String retVal;
		try {
			String tempString = simpleFormatFormat.format(date);
			String startOf = getStartOfDate(tempString);
			String endOf = getEndOfDate(tempString);

			// An offset whose last five characters are 00:00, as in +00:00 or -00:00, is written
			// as Z.
			if (endOf != null && endOf.endsWith(ZERO_TMZ))
				endOf = Z;

			retVal = startOf + endOf;
			return retVal;
		} catch (Exception e) {
			throw new GXW3cDateFormatException(
					"Cannot format date to w3c format.");
		}
	}

	private static String formatDateString(String strDate) {
		String retVal = null;
		if (strDate != null) {
			String timeZone = EMPTY_STRING;
			int delimPosition = -1;
			// Finds where the zone starts: any plus sign first, else a minus after position 10
			// (past the date's hyphens), else a Z; with none, null is returned.
			if (strDate.indexOf(PLUS) > -1) {
				delimPosition = strDate.indexOf(PLUS);
				timeZone = GMT_STRING + strDate.substring(delimPosition);

			} else if (strDate.lastIndexOf(MINUS) > 10) {
				// search for minus sign in the time part of date
				delimPosition = strDate.lastIndexOf(MINUS);
				timeZone = GMT_STRING + strDate.substring(delimPosition);
			} else if (strDate.indexOf(Z) > -1) {
				delimPosition = strDate.indexOf(Z);
				// Z stands for UTC, so it becomes GMT+00:00; the Z itself is dropped when start is
				// cut at delimPosition.
				timeZone = GMT_STRING + PLUS + ZERO_TMZ;
			}

			if (delimPosition > -1) {
				String start = strDate.substring(0, delimPosition);
				// For example, a start ending in :30.5 with zone +02:00 becomes :30.500 GMT+02:00,
				// and one with no point gets .000 added.
				if (start.indexOf(POINT) > -1) {
					String milliseconds = start.substring(start
							.indexOf(POINT) + 1);
					if (milliseconds != null && milliseconds.length() > 0) {
						start = start.substring(0, start.indexOf(POINT));
						start += POINT + formatMillisecons(milliseconds);
					} else {
						start += ZERO_MILLISECONDS;
					}
				} else {
					start += ZERO_MILLISECONDS;
				}

				// The space matches the space before z in the parse pattern.
				retVal = start + SPACE + timeZone;
			}
		}

		return retVal;

	}

	/**
	 * Cut or pad the string down/up to 3 digits
	 * 
	 * @param milliseconds
	 *            the string to format
	 * @return formated string
	 */
	private static String formatMillisecons(String milliseconds) {
		String retVal = EMPTY_STRING;
		int len = milliseconds.length();
		if (len < 3) {
			for (int i = 0; i < (3 - len); i++) {
				retVal += ZERO;
			}
			// Zeros go on the right because the digits are a fraction: 5 becomes 500, and 12345 is
			// cut to 123.
			retVal = milliseconds + retVal;
		} else if (len > 3) {
			retVal = milliseconds.substring(0, 3);
		} else {
			retVal = milliseconds;
		}
		return retVal;
	}

	/**
	 * Returns the text before the first GMT, or null when the formatted text has none.
	 */
	private static String getStartOfDate(String date) throws Exception {
		if (date != null && date.indexOf(GMT_STRING) > -1) {
			return date.substring(0, date.indexOf(GMT_STRING));
		}
		return null;
	}

	/**
	 * Returns what follows GMT, which is the signed offset that format compares against 00:00.
	 */
	private static String getEndOfDate(String date) throws Exception {
		if (date != null && date.indexOf(GMT_STRING) > -1) {
			return date.substring(date.indexOf(GMT_STRING)
					+ GMT_STRING.length());
		}
		return null;
	}
}
