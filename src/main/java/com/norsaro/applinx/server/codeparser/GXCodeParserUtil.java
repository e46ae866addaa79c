package com.norsaro.applinx.server.codeparser;

/**
 * Small text helpers shared by the source parsers.
 */
public class GXCodeParserUtil
{
	public static boolean isDigit(char c)
	{
		return c >= '0' && c <= '9';
	}

	/**
	 * @return the number written in str (surrounding blanks ignored), or 0 when str holds no number
	 */
	public static int getNumber(String str)
	{
		try
		{
			return Integer.parseInt(str.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * Turns a source token into a name: blanks, quotes and the statement-ending period are
	 * removed, so "CUST-NAME." and "'CUSTBOOK'" give "CUST-NAME" and "CUSTBOOK".
	 */
	public static String legalName(String token)
	{
		String name = token.trim();
		if (name.endsWith("."))
			name = name.substring(0, name.length() - 1).trim();
		if (name.length() > 1 && (name.charAt(0) == '"' || name.charAt(0) == '\'')
			&& name.charAt(name.length() - 1) == name.charAt(0))
			name = name.substring(1, name.length() - 1);
		return name;
	}
}
