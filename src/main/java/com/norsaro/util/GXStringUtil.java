package com.norsaro.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * String utilities used all over the server: empty checks, number parsing, trimming,
 * HTML/XML encoding, hexadecimal encoding of binary data and character classification
 * (Hebrew, Arabic, Thai, DBCS) for the bidi and screen handling code.
 */
public class GXStringUtil
{
	private static final char BLANK = ' ';
	private static final char DBCS_BLANK = '\u3000';
	private static final char UNDERLINE = '_';
	private static final String NBSP = "&nbsp;";
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	private static final String PARENTHESIS = "()[]{}<>";
	private static final String MIRRORED_PARENTHESIS = ")(][}{><";

	private GXStringUtil()
	{
	}

	// ---------------------------------------------------------------- empty checks

	public static boolean isStringEmpty(String str)
	{
		return str == null || str.length() == 0;
	}

	public static boolean isStringEmptyWithTrim(String str)
	{
		return str == null || str.trim().length() == 0;
	}

	public static String strNoNull(String str)
	{
		return str == null ? GXStringConsts.EMPTY_STRING : str;
	}

	public static boolean equals(String str1, String str2)
	{
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	// ---------------------------------------------------------------- numbers

	/**
	 * Parses the (trimmed) text as an int. Null or blank text gives 0; other text that is
	 * not a number throws NumberFormatException.
	 */
	public static int toInt(String str)
	{
		if (isStringEmptyWithTrim(str))
			return 0;
		return Integer.parseInt(str.trim());
	}

	/** As {@link #toInt(String)}, for long values. */
	public static long toLong(String str)
	{
		if (isStringEmptyWithTrim(str))
			return 0;
		return Long.parseLong(str.trim());
	}

	/** As {@link #toInt(String)}, for double values. */
	public static double toDouble(String str)
	{
		if (isStringEmptyWithTrim(str))
			return 0;
		return Double.parseDouble(str.trim());
	}

	public static boolean isIntegerNumeric(String str)
	{
		if (isStringEmpty(str))
			return false;
		try
		{
			Integer.parseInt(str);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static boolean isLongNumeric(String str)
	{
		if (isStringEmpty(str))
			return false;
		try
		{
			Long.parseLong(str);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static boolean isDoubleNumeric(String str)
	{
		if (isStringEmptyWithTrim(str))
			return false;
		try
		{
			Double.parseDouble(str);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static boolean isFloatNumeric(String str)
	{
		if (isStringEmptyWithTrim(str))
			return false;
		try
		{
			Float.parseFloat(str);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static boolean isBigDecimalNumeric(String str)
	{
		if (isStringEmptyWithTrim(str))
			return false;
		try
		{
			new BigDecimal(str.trim());
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static boolean isByte(String str)
	{
		if (isStringEmpty(str))
			return false;
		try
		{
			Byte.parseByte(str);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public static boolean isBoolean(String str)
	{
		return "true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str);
	}

	/** True when the text is an integer number that is zero or more. */
	public static boolean isNonNegative(String str)
	{
		return isIntegerNumeric(str) && Integer.parseInt(str) >= 0;
	}

	/**
	 * True when a length or count of a legacy parameter is given as a reference to another
	 * parameter (text that is not a number) rather than as a literal number.
	 */
	public static boolean isLegacyParameterReference(String str)
	{
		return !isStringEmptyWithTrim(str) && !isIntegerNumeric(str.trim());
	}

	/** Formats the number with a comma between every three digits, e.g. 1234567 -> 1,234,567. */
	public static String spliteNumber(int number)
	{
		String digits = String.valueOf(Math.abs((long) number));
		StringBuffer sb = new StringBuffer();
		int first = digits.length() % 3;
		if (first == 0)
			first = 3;
		sb.append(digits.substring(0, first));
		for (int i = first; i < digits.length(); i += 3)
			sb.append(',').append(digits.substring(i, i + 3));
		return number < 0 ? "-" + sb : sb.toString();
	}

	public static int hexToInt(String hex)
	{
		return Integer.parseInt(hex.trim(), 16);
	}

	/** Hexadecimal text of the value, padded with leading zeros to the given length. */
	public static String intToHex(int value, int length)
	{
		return padLeft(Integer.toHexString(value), length, '0');
	}

	/** Hexadecimal text of the value, padded with leading zeros to the given length. */
	public static String longToHex(long value, int length)
	{
		return padLeft(Long.toHexString(value), length, '0');
	}

	/** Decimal text of the value, padded with leading zeros to the given length. */
	public static String intToZeroPaddedString(int value, int length)
	{
		return padLeft(String.valueOf(value), length, '0');
	}

	private static String padLeft(String str, int length, char pad)
	{
		if (str.length() >= length)
			return str;
		return charToString(pad, length - str.length()) + str;
	}

	// ---------------------------------------------------------------- binary

	/** Encodes the bytes as hexadecimal text, two digits a byte. */
	public static String encodeBinary(byte[] data)
	{
		if (data == null)
			return null;
		char[] chars = new char[data.length * 2];
		for (int i = 0; i < data.length; i++)
		{
			chars[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0xF];
			chars[i * 2 + 1] = HEX_DIGITS[data[i] & 0xF];
		}
		return new String(chars);
	}

	/** Decodes the hexadecimal text made by {@link #encodeBinary(byte[])}. */
	public static byte[] decodeBinary(String str)
	{
		if (str == null)
			return null;
		str = str.trim();
		byte[] data = new byte[str.length() / 2];
		for (int i = 0; i < data.length; i++)
		{
			int high = Character.digit(str.charAt(i * 2), 16);
			int low = Character.digit(str.charAt(i * 2 + 1), 16);
			if (high < 0 || low < 0)
				throw new IllegalArgumentException("Illegal hexadecimal data: " + str);
			data[i] = (byte) ((high << 4) | low);
		}
		return data;
	}

	/** Hexadecimal text of the bytes. */
	public static String byteArrayToString(byte[] data)
	{
		return encodeBinary(data);
	}

	/** True when the text holds characters that XML 1.0 text cannot carry. */
	public static boolean needsBinaryEncoding(String str)
	{
		if (str == null)
			return false;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if ((c < 0x20 && c != '\t' && c != '\n' && c != '\r') || c == 0xFFFE || c == 0xFFFF)
				return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- replace, split, join

	/** Replaces every occurrence of the text (not a regular expression). */
	public static String replaceAll(String str, String oldStr, String newStr)
	{
		if (str == null || isStringEmpty(oldStr))
			return str;
		int index = str.indexOf(oldStr);
		if (index < 0)
			return str;
		StringBuffer sb = new StringBuffer(str.length());
		int start = 0;
		while (index >= 0)
		{
			sb.append(str, start, index).append(newStr);
			start = index + oldStr.length();
			index = str.indexOf(oldStr, start);
		}
		sb.append(str.substring(start));
		return sb.toString();
	}

	/** Same as {@link #replaceAll(String, String, String)}. */
	public static String replace(String str, String oldStr, String newStr)
	{
		return replaceAll(str, oldStr, newStr);
	}

	/** Replaces every occurrence of the stamp (e.g. "%t") in the file name by the value. */
	public static String resolveStamp(String fileName, String stamp, String value)
	{
		return replaceAll(fileName, stamp, strNoNull(value));
	}

	/**
	 * Replaces ${name} references by the value of the system property of that name;
	 * unknown properties are left as written.
	 */
	public static String convertStringWithSystemPropertiesVariables(String str)
	{
		if (str == null)
			return null;
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int index = str.indexOf("${");
		while (index >= 0)
		{
			int end = str.indexOf('}', index + 2);
			if (end < 0)
				break;
			String value = GXSystem.getProperty(str.substring(index + 2, end));
			sb.append(str, start, index);
			sb.append(value != null ? value : str.substring(index, end + 1));
			start = end + 1;
			index = str.indexOf("${", start);
		}
		sb.append(str.substring(start));
		return sb.toString();
	}

	public static boolean contains(String str, String subStr)
	{
		return str != null && subStr != null && str.indexOf(subStr) >= 0;
	}

	/**
	 * True when one of the names equals the name, or ends with the divider followed by it
	 * (a name given without its folder path).
	 */
	public static boolean contains(String[] names, String name, String divider)
	{
		if (names == null || name == null)
			return false;
		for (int i = 0; i < names.length; i++)
		{
			if (names[i] == null)
				continue;
			if (names[i].equals(name) || names[i].endsWith(divider + name))
				return true;
		}
		return false;
	}

	public static boolean isMember(String[] array, String str)
	{
		if (array == null)
			return false;
		for (int i = 0; i < array.length; i++)
		{
			if (equals(array[i], str))
				return true;
		}
		return false;
	}

	/** Splits the text at each occurrence of the divider (keeping empty parts between dividers). */
	public static String[] splitByDivider(String str, String divider)
	{
		Vector<String> parts = new Vector<String>();
		int start = 0;
		int index = str.indexOf(divider);
		while (index >= 0)
		{
			parts.add(str.substring(start, index));
			start = index + divider.length();
			index = str.indexOf(divider, start);
		}
		parts.add(str.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/** Splits the text at any of the divider characters, dropping empty parts. */
	public static String[] splitByDividers(String str, String dividers)
	{
		Vector<String> parts = separatedStringToVector(str, dividers);
		return parts.toArray(new String[parts.size()]);
	}

	public static Vector<String> separatedStringToVector(String str, String dividers)
	{
		Vector<String> parts = new Vector<String>();
		StringTokenizer tokenizer = new StringTokenizer(str, dividers);
		while (tokenizer.hasMoreTokens())
			parts.add(tokenizer.nextToken());
		return parts;
	}

	/** Splits the text into blocks of the given size; the last block holds the rest. */
	public static String[] split(String str, int blockSize)
	{
		int count = (str.length() + blockSize - 1) / blockSize;
		String[] blocks = new String[count];
		for (int i = 0; i < count; i++)
			blocks[i] = str.substring(i * blockSize, Math.min(str.length(), (i + 1) * blockSize));
		return blocks;
	}

	/** Joins the items' text with the separator between them; a null separator joins them directly. */
	public static String arrayToStringWithSeparator(Object[] array, String separator)
	{
		if (array == null)
			return GXStringConsts.EMPTY_STRING;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++)
		{
			if (i > 0 && separator != null)
				sb.append(separator);
			sb.append(array[i]);
		}
		return sb.toString();
	}

	public static String vectorToStringWithSeparator(Collection vector, String separator)
	{
		if (vector == null)
			return GXStringConsts.EMPTY_STRING;
		return arrayToStringWithSeparator(vector.toArray(), separator);
	}

	public static String repeat(String str, int times)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < times; i++)
			sb.append(str);
		return sb.toString();
	}

	public static String charToString(char c, int times)
	{
		char[] chars = new char[Math.max(times, 0)];
		java.util.Arrays.fill(chars, c);
		return new String(chars);
	}

	public static String appendSpaces2String(String str, int spaces)
	{
		return str + charToString(BLANK, spaces);
	}

	public static String reverseString(String str)
	{
		if (str == null)
			return null;
		return new StringBuffer(str).reverse().toString();
	}

	public static String quotes(String str)
	{
		return "\"" + str + "\"";
	}

	// ---------------------------------------------------------------- trimming

	public static String rtrim(String str)
	{
		return rtrim(str, BLANK);
	}

	public static String rtrim(String str, char c)
	{
		return rtrim(str, new char[] { c });
	}

	/** Removes the given characters from the end of the text. */
	public static String rtrim(String str, char[] chars)
	{
		if (str == null)
			return null;
		int end = str.length();
		while (end > 0 && isOneOf(str.charAt(end - 1), chars))
			end--;
		return str.substring(0, end);
	}

	public static String ltrim(String str)
	{
		return ltrim(str, BLANK);
	}

	public static String ltrim(String str, char c)
	{
		return ltrim(str, new char[] { c });
	}

	/** Removes the given characters from the start of the text. */
	public static String ltrim(String str, char[] chars)
	{
		if (str == null)
			return null;
		int start = 0;
		while (start < str.length() && isOneOf(str.charAt(start), chars))
			start++;
		return str.substring(start);
	}

	private static boolean isOneOf(char c, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			if (chars[i] == c)
				return true;
		}
		return false;
	}

	/** The count of what String.trim removes from the start (blanks, nulls, controls); 0 for null. */
	public static int getLeadingSpacesCount(String str)
	{
		int count = 0;
		while (str != null && count < str.length() && str.charAt(count) <= BLANK)
			count++;
		return count;
	}

	/** The count of what String.trim removes from the end; 0 for null. */
	public static int getTrailingSpacesCount(String str)
	{
		int count = 0;
		while (str != null && count < str.length() && str.charAt(str.length() - 1 - count) <= BLANK)
			count++;
		return count;
	}

	public static int getTrailingSpacesCount(String str, char[] spaces)
	{
		return str.length() - rtrim(str, spaces).length();
	}

	/**
	 * Removes the given characters (the underline when none are given) from the end of the
	 * field content, and from its start too when bothSides is set.
	 */
	public static String removeUnderline(String content, boolean bothSides, String charactersToRemove)
	{
		if (content == null)
			return null;
		char[] chars = (charactersToRemove == null ? String.valueOf(UNDERLINE) : charactersToRemove).toCharArray();
		content = rtrim(content, chars);
		if (bothSides)
			content = ltrim(content, chars);
		return content;
	}

	/**
	 * Replaces the filler character at the end of the content (and at its start when bothSides
	 * is set) by blanks. With keepLength false the filler is removed instead of replaced. The
	 * replacement is done only when replace is set (e.g. only for unprotected fields).
	 */
	public static String replaceFillerCharacter(String content, char filler, boolean bothSides, boolean keepLength,
			boolean replace)
	{
		if (content == null || !replace || filler == BLANK)
			return content;
		String trimmed = rtrim(content, filler);
		int trailing = content.length() - trimmed.length();
		int leading = 0;
		if (bothSides)
		{
			String both = ltrim(trimmed, filler);
			leading = trimmed.length() - both.length();
			trimmed = both;
		}
		if (!keepLength)
			return trimmed;
		return charToString(BLANK, leading) + trimmed + charToString(BLANK, trailing);
	}

	public static String removeSpecialWhiteSpaces(String str)
	{
		if (str == null)
			return null;
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c != '\n' && c != '\r' && c != '\t' && c != '\f')
				sb.append(c);
		}
		return sb.toString();
	}

	public static String removeFirstSlashFromString(String str)
	{
		if (str != null && (str.startsWith("/") || str.startsWith("\\")))
			return str.substring(1);
		return str;
	}

	public static String convertDotsToUnderscores(String str)
	{
		return str == null ? null : str.replace('.', UNDERLINE);
	}

	public static String convertSpacesToUnderscores(String str)
	{
		return str == null ? null : str.replace(BLANK, UNDERLINE);
	}

	// ---------------------------------------------------------------- html, xml, url

	public static String htmlEncode(String str)
	{
		if (str == null)
			return GXStringConsts.EMPTY_STRING;
		StringBuffer sb = new StringBuffer(str.length() + 16);
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Length of the text as displayed: each character entity (e.g. &amp;nbsp;) counts as one. */
	public static int htmlLength(String html)
	{
		if (html == null)
			return 0;
		int length = 0;
		for (int i = 0; i < html.length(); i++)
		{
			if (html.charAt(i) == '&')
			{
				int end = html.indexOf(';', i);
				if (end > i && end - i <= 10 && html.substring(i + 1, end).matches("#?[a-zA-Z0-9]+"))
					i = end;
			}
			length++;
		}
		return length;
	}

	public static String replaceBlanksToNbsp(String str)
	{
		return replaceAll(str, " ", NBSP);
	}

	public static String replaceJapaneseBlanksToNbsp(String str)
	{
		return replaceAll(replaceBlanksToNbsp(str), String.valueOf(DBCS_BLANK), NBSP + NBSP);
	}

	public static String convertFromXML(String str)
	{
		if (str == null)
			return null;
		str = replaceAll(str, "&lt;", "<");
		str = replaceAll(str, "&gt;", ">");
		str = replaceAll(str, "&quot;", "\"");
		str = replaceAll(str, "&apos;", "'");
		return replaceAll(str, "&amp;", "&");
	}

	public static String convertQuoteForXML(String str)
	{
		return replaceAll(str, "\"", "&quot;");
	}

	public static String convertQuoteFromXML(String str)
	{
		return replaceAll(str, "&quot;", "\"");
	}

	public static String urlEncode(String str)
	{
		try
		{
			return URLEncoder.encode(str, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.getMessage());
		}
	}

	public static String decode(String str)
	{
		if (str == null)
			return null;
		try
		{
			return URLDecoder.decode(str, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e.getMessage());
		}
	}

	// ---------------------------------------------------------------- names and files

	/** The extension of the file name (without the dot), or "" when it has none. */
	public static String getFileExtension(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		if (dot < 0 || dot < slash)
			return GXStringConsts.EMPTY_STRING;
		return fileName.substring(dot + 1);
	}

	/** The resource path of the class's package, e.g. "/com/norsaro/util/". */
	public static String getPathForPackage(Class clazz)
	{
		String name = clazz.getName();
		int dot = name.lastIndexOf('.');
		return "/" + (dot < 0 ? "" : name.substring(0, dot + 1).replace('.', '/'));
	}

	public static String improveEntityName(String name)
	{
		return improveEntityName(name, false, false);
	}

	/**
	 * Makes an entity name of screen text: text of a right-to-left screen is reversed to its
	 * logical order, characters other than letters, digits and underscores become blanks,
	 * and blanks are trimmed and joined. Unless allowSpaces is set, the inner blanks become
	 * underscores.
	 */
	public static String improveEntityName(String name, boolean isRTL, boolean allowSpaces)
	{
		if (name == null)
			return GXStringConsts.EMPTY_STRING;
		if (isRTL)
			name = reverseString(name);
		StringBuffer sb = new StringBuffer(name.length());
		boolean pendingBlank = false;
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c) || c == UNDERLINE)
			{
				if (pendingBlank && sb.length() > 0)
					sb.append(allowSpaces ? BLANK : UNDERLINE);
				pendingBlank = false;
				sb.append(c);
			}
			else
			{
				pendingBlank = true;
			}
		}
		return sb.toString();
	}

	/** True when the text is made of letters, digits, underscores and blanks and has a letter. */
	public static boolean isLegalString(String str)
	{
		if (isStringEmptyWithTrim(str))
			return false;
		boolean hasLetter = false;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (Character.isLetter(c))
				hasLetter = true;
			else if (!isLegalChar(c) && c != BLANK)
				return false;
		}
		return hasLetter;
	}

	public static boolean isLegalChar(char c)
	{
		return Character.isLetterOrDigit(c) || c == UNDERLINE;
	}

	/** True for a name that can be a variable: a letter or underscore, then letters, digits and underscores. */
	public static boolean isLegalVariableName(String name)
	{
		if (isStringEmpty(name))
			return false;
		if (!Character.isLetter(name.charAt(0)) && name.charAt(0) != UNDERLINE)
			return false;
		for (int i = 1; i < name.length(); i++)
		{
			if (!isLegalChar(name.charAt(i)))
				return false;
		}
		return true;
	}

	/** True for a name that can be used as a Java identifier in generated code. */
	public static boolean isLegalStringForCodeGeneration(String name)
	{
		if (isStringEmpty(name) || !Character.isJavaIdentifierStart(name.charAt(0)))
			return false;
		for (int i = 1; i < name.length(); i++)
		{
			if (!Character.isJavaIdentifierPart(name.charAt(i)))
				return false;
		}
		return true;
	}

	// ---------------------------------------------------------------- streams

	/** Reads the stream to its end as text of the platform's default encoding; the stream is closed. */
	public static String slurp(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) > 0)
				out.write(buffer, 0, read);
			return out.toString();
		}
		finally
		{
			in.close();
		}
	}

	/** Reads the reader to its end. */
	public static String readToString(Reader reader) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		char[] buffer = new char[4096];
		int read;
		while ((read = reader.read(buffer)) > 0)
			sb.append(buffer, 0, read);
		return sb.toString();
	}

	// ---------------------------------------------------------------- characters

	public static boolean isBlank(char c)
	{
		return c == BLANK;
	}

	public static boolean isSpaceChar(char c)
	{
		return c == BLANK || c == DBCS_BLANK || c == '\t';
	}

	public static boolean isDBCSBlank(char c)
	{
		return c == DBCS_BLANK;
	}

	public static boolean isNumberChar(char c)
	{
		return c >= '0' && c <= '9';
	}

	public static boolean isEnglishChar(char c)
	{
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
	}

	public static boolean isHebrewChar(char c)
	{
		return (c >= '\u0590' && c <= '\u05FF') || (c >= '\uFB1D' && c <= '\uFB4F');
	}

	/** Arabic letters (and Arabic-Indic digits) including the presentation forms. */
	public static boolean isArabicChar(char c)
	{
		return (c >= '\u0600' && c <= '\u06FF') || (c >= '\u0750' && c <= '\u077F')
				|| (c >= '\uFB50' && c <= '\uFDFF') || (c >= '\uFE70' && c <= '\uFEFF');
	}

	/** Arabic-Indic and Extended Arabic-Indic digits. */
	public static boolean isArabicNumber(char c)
	{
		return (c >= '\u0660' && c <= '\u0669') || (c >= '\u06F0' && c <= '\u06F9');
	}

	public static boolean isThaiChar(char c)
	{
		return c >= '\u0E00' && c <= '\u0E7F';
	}

	/** True for characters that take two screen positions (wide East Asian characters). */
	public static boolean isDBCSChar(char c)
	{
		return (c >= '\u1100' && c <= '\u115F') || (c >= '\u2E80' && c <= '\uA4CF')
				|| (c >= '\uAC00' && c <= '\uD7A3') || (c >= '\uF900' && c <= '\uFAFF')
				|| (c >= '\uFE30' && c <= '\uFE4F') || (c >= '\uFF00' && c <= '\uFF60')
				|| (c >= '\uFFE0' && c <= '\uFFE6');
	}

	public static boolean isParenthesisChar(char c)
	{
		return PARENTHESIS.indexOf(c) >= 0;
	}

	/** The mirrored parenthesis, as shown in right-to-left text; other characters unchanged. */
	public static char handleRTLParenthesis(char c)
	{
		int index = PARENTHESIS.indexOf(c);
		return index < 0 ? c : MIRRORED_PARENTHESIS.charAt(index);
	}

	public static boolean containsHebrewChar(String str)
	{
		if (str == null)
			return false;
		for (int i = 0; i < str.length(); i++)
		{
			if (isHebrewChar(str.charAt(i)))
				return true;
		}
		return false;
	}

	public static boolean containsArabicChar(String str)
	{
		if (str == null)
			return false;
		for (int i = 0; i < str.length(); i++)
		{
			if (isArabicChar(str.charAt(i)))
				return true;
		}
		return false;
	}

	public static boolean containsRTLChar(String str)
	{
		return containsHebrewChar(str) || containsArabicChar(str);
	}

	/**
	 * The index in the content that lies the given number of screen positions after the start
	 * index, where DBCS characters take two positions.
	 */
	public static int getPositionInDBCSContent(String content, int startIndex, int positions)
	{
		int index = startIndex;
		int position = 0;
		while (index < content.length() && position < positions)
		{
			position += isDBCSChar(content.charAt(index)) ? 2 : 1;
			index++;
		}
		return index;
	}
}
