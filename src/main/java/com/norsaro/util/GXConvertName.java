package com.norsaro.util;

import java.util.Hashtable;

/**
 * This class provides convertion of Hebrew/Arabic letters to English equivalance
 */
public class GXConvertName {
	// Hebrew logical convertion
	private static final Hashtable convertHebrew;
	// Arabic logical convertion
	private static final Hashtable convertArabic;
	static
	{
		convertHebrew = new Hashtable ();
		convertHebrew.put ( "\u05D0", "a" );
		convertHebrew.put ( "\u05D1", "b" );
		convertHebrew.put ( "\u05D2", "g" );
		convertHebrew.put ( "\u05D3", "d" );
		convertHebrew.put ( "\u05D4", "h" );
		convertHebrew.put ( "\u05D5", "o" );
		convertHebrew.put ( "\u05D6", "z" );
		convertHebrew.put ( "\u05D7", "kh" );
		convertHebrew.put ( "\u05D8", "t" );
		convertHebrew.put ( "\u05D9", "i" );
		convertHebrew.put ( "\u05DA", "c" );
		convertHebrew.put ( "\u05DB", "c" );
		convertHebrew.put ( "\u05DC", "l" );
		convertHebrew.put ( "\u05DD", "m" );
		convertHebrew.put ( "\u05DE", "m" );
		convertHebrew.put ( "\u05DF", "n" );
		convertHebrew.put ( "\u05E0", "n" );
		convertHebrew.put ( "\u05E1", "s" );
		convertHebrew.put ( "\u05E2", "a" );
		convertHebrew.put ( "\u05E3", "p" );
		convertHebrew.put ( "\u05E4", "p" );
		convertHebrew.put ( "\u05E5", "tz" );
		convertHebrew.put ( "\u05E6", "tz" );
		convertHebrew.put ( "\u05E7", "k" );
		convertHebrew.put ( "\u05E8", "r" );
		convertHebrew.put ( "\u05E9", "sh" );
		convertHebrew.put ( "\u05EA", "t" );

		convertArabic = new Hashtable ();
		convertArabic.put ( "\u0622", "a" );
		convertArabic.put ( "\u0623", "a" );
		convertArabic.put ( "\u0624", "a" );
		convertArabic.put ( "\u0625", "a" );
		convertArabic.put ( "\u0626", "y" );
		convertArabic.put ( "\u0627", "a" );
		convertArabic.put ( "\u0628", "b" );
		convertArabic.put ( "\u0629", "t" );
		convertArabic.put ( "\u062A", "t" );
		convertArabic.put ( "\u062B", "th" );
		convertArabic.put ( "\u062C", "j" );
		convertArabic.put ( "\u062D", "h" );
		convertArabic.put ( "\u062E", "kh" );
		convertArabic.put ( "\u062F", "d" );
		convertArabic.put ( "\u0630", "dh" );
		convertArabic.put ( "\u0631", "r" );
		convertArabic.put ( "\u0632", "z" );
		convertArabic.put ( "\u0633", "s" );
		convertArabic.put ( "\u0634", "sh" );
		convertArabic.put ( "\u0635", "s" );
		convertArabic.put ( "\u0636", "d" );
		convertArabic.put ( "\u0637", "t" );
		convertArabic.put ( "\u0638", "z" );
		convertArabic.put ( "\u0639", "a" );
		convertArabic.put ( "\u063A", "gh" );
		// This letter maps to the empty string, so it is dropped from the output rather than
		// copied.
		convertArabic.put ( "\u0640", "" );
		convertArabic.put ( "\u0641", "f" );
		convertArabic.put ( "\u0642", "q" );
		convertArabic.put ( "\u0643", "k" );
		convertArabic.put ( "\u0644", "l" );
		convertArabic.put ( "\u0645", "m" );
		convertArabic.put ( "\u0646", "n" );
		convertArabic.put ( "\u0647", "h" );
		convertArabic.put ( "\u0648", "w" );
		convertArabic.put ( "\u0649", "a" );
		convertArabic.put ( "\u064A", "y" );
		convertArabic.put ( "\u067E", "p" );
		convertArabic.put ( "\u0686", "ch" );
		convertArabic.put ( "\u0698", "zh" );
		convertArabic.put ( "\u06A2", "f" );
		convertArabic.put ( "\u06A4", "v" );
		convertArabic.put ( "\u06A5", "v" );
		convertArabic.put ( "\u06AD", "g" );
		convertArabic.put ( "\u06AF", "g" );
		convertArabic.put ( "\u06CB", "v" );

	}

	/**
	 * Convert Hebrew/Arabic characters to English equivalent
	 * @param name
	 */
	public static String convert (String name)
	{
		//assume logical (non RTL) writing
		return convert(name, false);
	}

	/**
	 * Convert Hebrew/Arabic characters to English equivalent
	 * @param name
	 * @param isRTL true if text is typed in RTL writing
	 */
	public static String convert (String name, boolean isRTL)
	{
		StringBuffer newName = new StringBuffer ();
		// With isRTL the text is reversed here into logical order before the loops below
		// convert it from first char to last.
		if (isRTL){
			//name is written in RTL direction, flip it to logical, so convertion will apply ok
			name = new StringBuffer(name).reverse().toString();
		}
		// Hebrew is checked first, so text holding both scripts uses only the Hebrew table and its
		// Arabic letters pass through unchanged.
		if ( GXStringUtil.containsHebrewChar(name) )
		{
			// Reads the string from its first char to the last, so the result keeps the input's
			// order.
			for ( int i = 0; i < name.length(); i++)
			{
				String tmp = (String)convertHebrew.get ( new Character(name.charAt(i)).toString() );
				// Chars with no mapping, such as digits or Latin letters, are copied through as
				// they stand.
				if ( tmp == null ) tmp = name.substring (i, i+1);
				newName.append ( tmp );
			}
		}
		else if ( GXStringUtil.containsArabicChar(name) )
		{
			for ( int i = 0; i < name.length(); i++)
			{
				char currchar = name.charAt (i);
				//convert contextual forms to basic equivalent
				currchar = GXArabicContextualAnalyzer.basicArabicChar (currchar);
				String tmp = (String)convertArabic.get ( new Character(currchar).toString() );
				if ( tmp == null ) tmp = String.valueOf(currchar);
				newName.append ( tmp );
			}
		}
		else {
			// Text with neither script is returned unchanged and is not reversed, even when isRTL
			// is true.
			newName.append(name);
		}

		return newName.toString();
	}
}
