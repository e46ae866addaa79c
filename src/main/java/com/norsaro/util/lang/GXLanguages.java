/*
 * Maps numeric language codes to display names, charsets and ISO 639 codes, and provides helpers
 * that measure and reshape text for screen buffers in double-byte, Thai and right-to-left
 * languages. The lookup tables are filled once in the static initializer, and the two
 * application-language hashtables are built there by reflection from the paired LANG_ and
 * LANG_STRING_ constants. In a double-byte language a screen buffer stores a wide character in two
 * cells, and a parallel eab byte array flags the cell that starts one. getString collapses each
 * such pair into one char, while extractScreenBufferToScreenSize and convertStringToCharArray
 * widen a string back to two cells per wide character. The width helpers count two columns per
 * char that GXStringUtil.isDBCSChar accepts, and the SISO helpers classify chars by their MS932
 * byte length.
 */
package com.norsaro.util.lang;

import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.sort.GXSortFactory;
import com.norsaro.util.sort.GXStringComparator;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;

///<summary>
/// Class for describing the language to be used.
///</summary>
public class GXLanguages {

    /**
     * Capacity of the array getLanguagesNames returns. It equals the 45 non-null LANGUAGES slots,
     * NEUTRAL's empty name included, so names found after the 45th would not be returned.
     */
    private static int LANGUAGE_COUNT = 45;
    /**
     * Length of LANGUAGES, CHARSET and ISO_639_CODE, so any code used as an index must stay below
     * 64. As a non-final static it is assigned in textual order, so it must stay declared above
     * LANGUAGES or that array would be sized with 0.
     */
    private static int MAX_LANG_CODE = 64;

    /**
     * These codes index LANGUAGES, CHARSET and ISO_639_CODE; the numbering has gaps such as 23 and
     * 32, whose slots stay null.
     */
    public static final int NEUTRAL = 0;
    public static final int ARABIC = 1;
    public static final int BULGARIAN = 2;
    public static final int CATALAN = 3;
    public static final int CHINESE = 4;
    public static final int CZECH = 5;
    public static final int DANISH = 6;
    public static final int GERMAN = 7;
    public static final int GREEK = 8;
    public static final int ENGLISH = 9;
    public static final int SPANISH = 10;
    public static final int FINNISH = 11;
    public static final int FRENCH = 12;
    public static final int HEBREW = 13;
    public static final int HUNGARIAN = 14;
    public static final int ICELANDIC = 15;
    public static final int ITALIAN = 16;
    public static final int JAPANESE = 17;
    public static final int KOREAN = 18;
    public static final int DUTCH = 19;
    public static final int NORWEGIAN = 20;
    public static final int POLISH = 21;
    public static final int PORTUGUESE = 22;
    public static final int ROMANIAN = 24;
    public static final int RUSSIAN = 25;
    public static final int SERBIAN = 26;
    public static final int CROATIAN = 55; // 0x37
    public static final int SLOVAK = 27;
    public static final int ALBANIAN = 28;
    public static final int SWEDISH = 29;
    public static final int THAI = 30;
    public static final int TURKISH = 31;
    public static final int INDONESIAN = 33;
    public static final int UKRAINIAN = 34;
    public static final int BELARUSIAN = 35;
    public static final int SLOVENIAN = 36;
    public static final int ESTONIAN = 37;
    public static final int LATVIAN = 38;
    public static final int LITHUANIAN = 39;
    public static final int FARSI = 41;
    public static final int VIETNAMESE = 42;
    public static final int BASQUE = 45;
    public static final int AFRIKAANS = 54;
    public static final int FAEROESE = 56;
    public static final int SAMI = 59;
    /**
     * Same value as ENGLISH.
     */
    public static final int DEFAULT = 9;

    /**
     * Display names by code; slots with no language stay null, which is how getLanguagesNames
     * skips them.
     */
    public static final String LANGUAGES[] = new String[MAX_LANG_CODE];
    public static final String CHARSET[];
    public static final String ISO_639_CODE[];
    /**
     * Bit 0x04 of a cell's eab byte marks the cell as part of a double-byte character; isDBCSChar
     * tests it.
     */
    public static final byte EAB_CHAR_DBCS = (byte)4;
    /**
     * Bit 0x02 is tested together with bit 0x04 by isDBCSFirstByte to find the first cell of a
     * wide character. An eab byte of 0x06 is a first cell, while 0x04 alone is not.
     */
    public static final byte EAB_CHAR_DBCS_FIRST_BYTE = (byte)2;
    /**
     * Semicolon-separated Java charset names, ending with a semicolon.
     */
    public static final String DBSC_LANGUAGES_ENCODING = "Cp930;Cp939;Cp942;Cp943;Cp33722;EUC_JP;EUC_JP_LINUX;ISO2022JP;MS932;JIS0201;JIS0208;JIS0212;JISAutoDetect;SJIS;Cp933;Cp949;Cp970;MS949;EUC_KR;ISO2022KR;Johab;";
    public static final String DBSC_LANGUAGES_ENCODING_CHINESE = "GBK";
    public static final String THAI_LANGUAGES_ENCODING = "TIS-620;Cp838;Cp874;MS874;MacThai";


    /**
     * Codes for the application-language tables; each shares its number with the matching plain
     * constant above. LANG_SIMPLIFIED_CHINESE is 104, outside the 0 to 63 range of the lookup
     * arrays, so it must never index them.
     */
    public static final int LANG_ARABIC = 1;
    public static final int LANG_TRADITIONAL_CHINESE = 4;
    public static final int LANG_GERMAN = 7;
    public static final int LANG_ENGLISH = 9;
    public static final int LANG_SPANISH = 10;
    public static final int LANG_FRENCH = 12;
    public static final int LANG_HEBREW = 13;
    public static final int LANG_ITALIAN = 16;
    public static final int LANG_JAPANESE = 17;
    public static final int LANG_KOREAN = 18;
    public static final int LANG_PORTUGUESE = 22;
    public static final int LANG_THAI = 30;
    public static final int LANG_TURKISH = 31;
    public static final int LANG_FARSI = 41;
    public static final int LANG_SIMPLIFIED_CHINESE = 104;
    public static final int LANG_SAMI = 59;

    /**
     * Skipped by the reflection loop; getLanguageCodeByName returns it for an unknown name.
     */
    public static final int LANG_DEFAULT = 9;

    /* 
         Important: the matching "STRING" for each language must
         start with LANG_STRING_
    */
    public static final String LANG_STRING_ARABIC = "Arabic";
    public static final String LANG_STRING_FARSI = "Farsi";
    public static final String LANG_STRING_TRADITIONAL_CHINESE = "Traditional Chinese";
    public static final String LANG_STRING_SIMPLIFIED_CHINESE = "Simplified Chinese";
    public static final String LANG_STRING_GERMAN = "German";
    public static final String LANG_STRING_ENGLISH = "English";
    public static final String LANG_STRING_SPANISH = "Spanish";
    public static final String LANG_STRING_FRENCH = "French";
    public static final String LANG_STRING_HEBREW = "Hebrew";
    public static final String LANG_STRING_ITALIAN = "Italian";
    public static final String LANG_STRING_JAPANESE = "Japanese";
    public static final String LANG_STRING_KOREAN = "Korean";
    public static final String LANG_STRING_PORTUGUESE = "Portuguese";
    public static final String LANG_STRING_THAI = "Thai";
    public static final String LANG_STRING_TURKISH = "Turkish";
    public static final String LANG_STRING_SAMI = "Sami";

    /**
     * Returned by getLanguageNameByCode for an unknown code. It never becomes a table entry,
     * because fields whose names continue with STRING_ are skipped.
     */
    public static final String LANG_STRING_DEFAULT = "English";

    /**
     * Filled once in the static initializer from each LANG_<x>/LANG_STRING_<x> pair: Integer code
     * to name here, and the reverse name-to-Integer entries in APPLICATION_LANGUAGES_BY_NAME.
     */
    public static final Hashtable APPLICATION_LANGUAGES_BY_CODE;
    public static final Hashtable APPLICATION_LANGUAGES_BY_NAME;

    static {
        // NEUTRAL maps to an empty string, not null, so getLanguagesNames counts it as a language.
        LANGUAGES[NEUTRAL] = "";
        LANGUAGES[AFRIKAANS] = "Afrikaans";
        LANGUAGES[ALBANIAN] = "Albanian";
        LANGUAGES[ARABIC] = "Arabic";
        LANGUAGES[BASQUE] = "Basque";
        LANGUAGES[BELARUSIAN] = "Belarusian";
        LANGUAGES[BULGARIAN] = "Bulgarian";
        LANGUAGES[CATALAN] = "Catalan";
        LANGUAGES[CHINESE] = "Chinese";
        LANGUAGES[CROATIAN] = "Croatian";
        LANGUAGES[CZECH] = "Czech";
        LANGUAGES[DANISH] = "Danish";
        LANGUAGES[DUTCH] = "Dutch";
        LANGUAGES[ENGLISH] = "English";
        LANGUAGES[ESTONIAN] = "Estonian";
        LANGUAGES[FAEROESE] = "Faeroese";
        LANGUAGES[FARSI] = "Farsi";
        LANGUAGES[FINNISH] = "Finnish";
        LANGUAGES[FRENCH] = "French";
        LANGUAGES[GERMAN] = "German";
        LANGUAGES[GREEK] = "Greek";
        LANGUAGES[HEBREW] = "Hebrew";
        LANGUAGES[HUNGARIAN] = "Hungarian";
        LANGUAGES[ICELANDIC] = "Icelandic";
        LANGUAGES[INDONESIAN] = "Indonesian";
        LANGUAGES[ITALIAN] = "Italian";
        LANGUAGES[JAPANESE] = "Japanese";
        LANGUAGES[KOREAN] = "Korean";
        LANGUAGES[LATVIAN] = "Latvian";
        LANGUAGES[LITHUANIAN] = "Lithuanian";
        LANGUAGES[NORWEGIAN] = "Norwegian";
        LANGUAGES[POLISH] = "Polish";
        LANGUAGES[PORTUGUESE] = "Portuguese";
        LANGUAGES[ROMANIAN] = "Romanian";
        LANGUAGES[RUSSIAN] = "Russian";
        LANGUAGES[SERBIAN] = "Serbian";
        LANGUAGES[SLOVAK] = "Slovak";
        LANGUAGES[SLOVENIAN] = "Slovenian";
        LANGUAGES[SPANISH] = "Spanish";
        LANGUAGES[SWEDISH] = "Swedish";
        LANGUAGES[THAI] = "Thai";
        LANGUAGES[TURKISH] = "Turkish";
        LANGUAGES[UKRAINIAN] = "Ukrainian";
        LANGUAGES[VIETNAMESE] = "Vietnamese";
        LANGUAGES[SAMI] = "Sami";

        // SAMI gets no charset and no ISO code below, so CHARSET[SAMI] and ISO_639_CODE[SAMI] stay
        // null.
        CHARSET = new String[MAX_LANG_CODE];
        CHARSET[NEUTRAL] = "";

        CHARSET[AFRIKAANS] = "iso-8859-15";
        CHARSET[ALBANIAN] = "iso-8859-2";
        CHARSET[ARABIC] = "iso-8859-6";
        CHARSET[BASQUE] = "iso-8859-15";
        CHARSET[BELARUSIAN] = "iso-8859-5";
        CHARSET[BULGARIAN] = "iso-8859-5";
        CHARSET[CATALAN] = "iso-8859-15";

        CHARSET[CHINESE] = "big5";
        CHARSET[CROATIAN] = "iso-8859-2";
        CHARSET[CZECH] = "iso-8859-2";
        CHARSET[DANISH] = "iso-8859-15";
        CHARSET[DUTCH] = "iso-8859-15";
        CHARSET[ENGLISH] = "iso-8859-15";
        CHARSET[ESTONIAN] = "iso-8859-4";
        CHARSET[FAEROESE] = "iso-8859-15";
        CHARSET[FARSI] = "iso-8859-6";
        CHARSET[FINNISH] = "iso-8859-15";
        CHARSET[FRENCH] = "iso-8859-15";
        CHARSET[GERMAN] = "iso-8859-15";
        CHARSET[GREEK] = "iso-8859-7";
        CHARSET[HEBREW] = "iso-8859-8";
        CHARSET[HUNGARIAN] = "iso-8859-2";
        CHARSET[ICELANDIC] = "iso-8859-15";
        CHARSET[INDONESIAN] = "iso-8859-15";
        CHARSET[ITALIAN] = "iso-8859-15";
        CHARSET[JAPANESE] = "shift-jis";
        CHARSET[KOREAN] = "euc-kr";
        CHARSET[LATVIAN] = "iso-8859-4";
        CHARSET[LITHUANIAN] = "iso-8859-4";
        CHARSET[NORWEGIAN] = "iso-8859-15";
        CHARSET[POLISH] = "iso-8859-2";
        CHARSET[PORTUGUESE] = "iso-8859-15";
        CHARSET[ROMANIAN] = "iso-8859-2";
        CHARSET[RUSSIAN] = "iso-8859-5";
        CHARSET[SERBIAN] = "iso-8859-5";
        CHARSET[SLOVAK] = "iso-8859-2";
        CHARSET[SLOVENIAN] = "iso-8859-2";
        CHARSET[SPANISH] = "iso-8859-15";
        CHARSET[SWEDISH] = "iso-8859-15";
        CHARSET[THAI] = "windows-874";
        CHARSET[TURKISH] = "iso-8859-9";
        CHARSET[UKRAINIAN] = "iso-8859-5";
        CHARSET[VIETNAMESE] = "windows-1258";
        ISO_639_CODE = new String[MAX_LANG_CODE];
        ISO_639_CODE[NEUTRAL] = "";
        ISO_639_CODE[AFRIKAANS] = "af";
        ISO_639_CODE[ALBANIAN] = "sq";
        ISO_639_CODE[ARABIC] = "ar";
        ISO_639_CODE[BASQUE] = "eu";
        ISO_639_CODE[BELARUSIAN] = "be";
        ISO_639_CODE[BULGARIAN] = "bg";
        ISO_639_CODE[CATALAN] = "ca";
        ISO_639_CODE[CHINESE] = "zh";
        ISO_639_CODE[CROATIAN] = "hr";
        ISO_639_CODE[CZECH] = "cs";
        ISO_639_CODE[DANISH] = "da";
        ISO_639_CODE[DUTCH] = "nl";
        ISO_639_CODE[ENGLISH] = "en";
        ISO_639_CODE[ESTONIAN] = "et";
        ISO_639_CODE[FAEROESE] = "fo";
        ISO_639_CODE[FARSI] = "fa";
        ISO_639_CODE[FINNISH] = "fi";
        ISO_639_CODE[FRENCH] = "fr";
        ISO_639_CODE[GERMAN] = "de";
        ISO_639_CODE[GREEK] = "el";
        ISO_639_CODE[HEBREW] = "iw";
        ISO_639_CODE[HUNGARIAN] = "hu";
        ISO_639_CODE[ICELANDIC] = "is";
        ISO_639_CODE[INDONESIAN] = "in";
        ISO_639_CODE[ITALIAN] = "it";
        ISO_639_CODE[JAPANESE] = "ja";
        ISO_639_CODE[KOREAN] = "ko";
        ISO_639_CODE[LATVIAN] = "lv";
        ISO_639_CODE[LITHUANIAN] = "lt";
        ISO_639_CODE[NORWEGIAN] = "no";
        ISO_639_CODE[POLISH] = "pl";
        ISO_639_CODE[PORTUGUESE] = "pt";
        ISO_639_CODE[ROMANIAN] = "ro";
        ISO_639_CODE[RUSSIAN] = "ru";
        ISO_639_CODE[SERBIAN] = "sr";
        ISO_639_CODE[SLOVAK] = "sk";
        ISO_639_CODE[SLOVENIAN] = "sl";
        ISO_639_CODE[SPANISH] = "es";
        ISO_639_CODE[SWEDISH] = "sv";
        ISO_639_CODE[THAI] = "th";
        ISO_639_CODE[TURKISH] = "tr";
        ISO_639_CODE[UKRAINIAN] = "uk";
        ISO_639_CODE[VIETNAMESE] = "vi";

        APPLICATION_LANGUAGES_BY_CODE = new Hashtable();
        APPLICATION_LANGUAGES_BY_NAME = new Hashtable();

        /*
            The following code assumes that every language: "LANG_<x>" has a corresponding "LANG_STRING_<x>"
        */

        Field[] fields = GXLanguages.class.getDeclaredFields();
        // getDeclaredFields returns fields in no guaranteed order, which does no harm because each
        // pair goes into hashtables.
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().startsWith("LANG_")) {
                // Strips the 5-character LANG_ prefix, so LANG_THAI yields THAI and
                // LANG_STRING_THAI yields STRING_THAI, which the next check skips.
                String significantNamePart = fields[i].getName().substring(5);
                if (significantNamePart.startsWith("STRING_"))
                    continue;
                // LANG_DEFAULT is left out; its value serves only as the fallback in
                // getLanguageCodeByName.
                if (significantNamePart.equals("DEFAULT"))
                    continue;

                String languageNameFieldName = "LANG_STRING_" + significantNamePart;
                try {
                    // get(null) reads the static int boxed as an Integer, the key type that
                    // getLanguageNameByCode looks up with new Integer(code). A LANG_ field with no
                    // matching LANG_STRING_ field makes getDeclaredField throw; the trace is
                    // printed and only that language is left out of both tables.
                    Integer code = ((Integer)fields[i].get(null));
                    String name = ((String)GXLanguages.class.getDeclaredField(languageNameFieldName).get(null));

                    APPLICATION_LANGUAGES_BY_CODE.put(code, name);
                    APPLICATION_LANGUAGES_BY_NAME.put(name, code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    ///<summary>
	/// returns the sorted names of all the known languages
	///</summary>
    public static String[] getLanguagesNames() {
        // Walks codes 0 to 63 in order and copies each non-null name, NEUTRAL's empty string
        // included. It stops once LANGUAGE_COUNT names are collected, so the array cannot
        // overflow.
        String tmpArr[] = new String[LANGUAGE_COUNT];
        int j = 0;
        for (int i = 0; i < MAX_LANG_CODE; i++) {
            if (LANGUAGES[i] != null) {
                tmpArr[j++] = LANGUAGES[i];
                if (j >= LANGUAGE_COUNT)
                    break;
            }
        }
        // The sorted array is newly allocated, so callers may change it without touching
        // LANGUAGES.
        GXSortFactory.instance().sort(tmpArr, GXStringComparator.instance(false));
        return tmpArr;
    }

    ///<summary>
    /// cuts a string from a given screen buffer given the position and length
    ///</summary>
    public static String getString(char screenBuffer[], byte eab[], int pos, int length, int language) {
        String portion = null;
        int i, len;
        // In a double-byte language each wide character fills two screen cells, and the result
        // holds one char for each, so it can be shorter than length.
        if(isDBCSLanguage(language))
        {
        	int	realLen = 0;
        	len = pos + length;
            // temp cannot overflow: each step adds one char and advances at least one cell, and
            // the leading space below also shrinks the range by one cell.
            char[] temp = new char[length];
            // If the cut starts on the second cell of a wide character, that orphan cell becomes
            // one space and is skipped. For example, pos 3 and length 4 with eab[2] a first cell
            // gives a space, then cells 4 to 6.
            if (pos > 0) 
            {
            	// Attribute byte remove check.
				if(isDBCSFirstByte(eab, pos - 1))
				{
				  	temp[realLen++] = 0x20;
					pos ++;
				}
			} 
            // Stops at the end of the requested range or of the buffer, whichever comes first, so
            // a pos past the buffer yields an empty string.
            for(i = pos; i<len && i<screenBuffer.length; i++)
            {
            	temp[realLen++] = screenBuffer[i];
            	// After copying a non-blank first cell, the loop skips its second cell. A first
            	// cell holding a space or NUL is copied alone, and the next cell is read as a char
            	// of its own.
            	if(isDBCSFirstByte(eab, i) &&  !isSpaceChar(screenBuffer[i]))
				{
				  i++;
				}
            }
        	portion = new String(temp,0, realLen); 	
        }
        else
        {
        	// One cell is one char here; the length is clipped at the buffer end, so a buffer of
        	// 80, pos 75 and length 10 yields 5 chars.
        	if(pos >= screenBuffer.length)
        	{
            	return ""; 
            }
        	length = Math.min(length, screenBuffer.length - pos);
        	portion = new String(screenBuffer, pos, length);
        }
        return portion;
    }

    private static boolean isSpaceChar(char c)
    {
        // NUL counts as blank too, so empty cells are never treated as the start of a two-cell
        // character.
        return c == 0x20 || c == 0x00;
	}


    ///<summary>
    /// returns if a char is a dbcs char based on the eab byte of this char.
    ///</summary>
	public static boolean isDBCSChar(byte eab[], int pos) 
	{
		// eab must cover pos; an index outside it throws ArrayIndexOutOfBoundsException.
		return ((eab[pos] & EAB_CHAR_DBCS) == EAB_CHAR_DBCS);
	}

    ///<summary>
    /// returns if a char is a dbcs first byte char based on the eab byte of this char.
    ///</summary>


	public static boolean isDBCSFirstByte(byte eab[], int pos) 
	{
		return isDBCSChar(eab, pos) && ((eab[pos] & EAB_CHAR_DBCS_FIRST_BYTE) == EAB_CHAR_DBCS_FIRST_BYTE);
	}
	
	public static boolean isDBCSLanguage(int lang)
	{
		// JAPANESE and KOREAN equal LANG_JAPANESE and LANG_KOREAN, and LANG_TRADITIONAL_CHINESE
		// equals CHINESE, so codes 17, 18, 4 and 104 count as double-byte.
		return (lang == JAPANESE ||  lang == KOREAN || lang == LANG_SIMPLIFIED_CHINESE || lang == LANG_TRADITIONAL_CHINESE);		
	}

    public static boolean isHebrewLanguage(int lang) {
        return (lang == LANG_HEBREW);
    }

    public static boolean isArabicLanguage(int lang) {
        return (lang == LANG_ARABIC);
    }
    
    public static boolean isFarsiLanguage(int lang) {
        return (lang == LANG_FARSI);
    }

    public static boolean isArabianLanguage(int lang) {
        return (isArabicLanguage(lang) || isFarsiLanguage(lang));
    }
    
    public static boolean isRTLLanguage(int lang) {
        // True for codes 13, 1 and 41.
        return (isHebrewLanguage(lang) || isArabianLanguage(lang));

    }
    
    /**
     * Reverses getString's collapsing: lays the string out one char per cell in an array sized to
     * eab, and writes each non-blank char that lands on a first cell into two cells. For example,
     * "AあB" with eab[1] a first cell gives A, あ, あ, B. Other languages get null.
     */
    public static char[] extractScreenBufferToScreenSize(String originalBuffer, byte[] eab, int language)
    {
    	char [] screenSizeBuffer;
    	int dataIndex = 0;
    	int i;  	
		if(isDBCSLanguage(language))
		{
			screenSizeBuffer = new char[eab.length];
			for(i = 0 ; i < eab.length ; i++)
			{
				// Once the string is used up, cells stay NUL and, being blank, are never
				// duplicated.
				if(dataIndex < originalBuffer.length() && i < screenSizeBuffer.length)
				{
					String character = originalBuffer.substring(dataIndex, dataIndex +1);
					screenSizeBuffer[i] = character.charAt(0);
				}
				dataIndex++;
				// The bound check stops a first cell in the last position from writing past the
				// array.
				if(isDBCSFirstByte(eab, i) &&  !isSpaceChar(screenSizeBuffer[i]) && i + 1 < screenSizeBuffer.length)
				{
					i++;
					screenSizeBuffer[i] = screenSizeBuffer[i-1];
				}
			}

		}
		else
		{
			screenSizeBuffer = null;
		}
		
		return screenSizeBuffer;
    	
    }
    public static boolean isDBCSCharInUnicode(char character)
    {
		return GXStringUtil.isDBCSChar(character);
    }
    
    /**
     * Widens a string to cell form: in a double-byte language each non-blank char that
     * GXStringUtil.isDBCSChar accepts is written twice, as it takes two cells on screen. Other
     * languages get a plain copy.
     */
    public static char[] convertStringToCharArray(String originalString, int language)
    {
    	char [] retBuffer;
    	
    	if(isDBCSLanguage(language))
    	{
    		StringBuffer screenSizeBuffer = new StringBuffer();
    		for(int dataIndex = 0; dataIndex < originalString.length(); dataIndex++)
			{
				String character = originalString.substring(dataIndex, dataIndex +1);
				screenSizeBuffer.append(character);
				if (isDBCSCharInUnicode(character.charAt(0)) && !isSpaceChar(character.charAt(0)))
				{
					screenSizeBuffer.append(character);
				}
			}
			retBuffer = new char[screenSizeBuffer.length()];
			screenSizeBuffer.getChars(0, retBuffer.length, retBuffer, 0);
    	}
    	else
    	{
			retBuffer = new char [originalString.length()];
			originalString.getChars(0, retBuffer.length, retBuffer, 0);
		}
		return retBuffer;    	
    }
    
    /**
     * Counts screen columns. Other languages, and Thai when visualLength is false, give the plain
     * char count. Otherwise each char counts one, plus one more if GXStringUtil.isDBCSChar accepts
     * it, and Thai zero-width chars count none. "AあB" in a double-byte language gives 4 if あ is
     * accepted; null gives 0.
     */
    public static int stringLength(String originalString, int language, boolean visualLength)
    {
    	boolean isDBCSLang = isDBCSLanguage(language);
    	boolean isThaiLang = (language == LANG_THAI);
    	int length = 0;

    	if(originalString != null)
    	{	
		    if (!isDBCSLang && !(isThaiLang && visualLength))	
		    {
		    	length = originalString.length();
			}
			else
			{
				for(int dataIndex = 0; dataIndex < originalString.length(); dataIndex++)
				{
					String character = originalString.substring(dataIndex, dataIndex +1);
					// The zero-width test runs only for Thai; for any other language the left
					// operand is already true.
					if(!isThaiLang || !GXLangConv.isZeroWidthCharacter(language, character.charAt(0)))
					{
						if (isDBCSCharInUnicode(character.charAt(0))) 
						{
						    length++;
						}						
						length++;
					}
				}
			}
		}
		return length;
	}
	
	/**
	 * Returns the char index at which the running column count, figured as in stringLength with
	 * Thai always measured visually, first reaches end. With end 3 and "AあB" the count is 1 after
	 * A and 3 after あ, so the result is 1. If end is never reached, or the language is neither
	 * double-byte nor Thai, the full length is returned; null gives 0.
	 */
	public static int findRequiredStringLength(String original, int language, int end) 
	{
		if(original == null) return 0;

		boolean isDBCSLang = isDBCSLanguage(language);
		boolean isThaiLang = (language == LANG_THAI);
		int length = 0;

		if (isDBCSLang || isThaiLang) 
		{
			for(int dataIndex = 0; dataIndex < original.length(); dataIndex++)
			{
				String character = original.substring(dataIndex, dataIndex +1);

				if(!isThaiLang || !GXLangConv.isZeroWidthCharacter(language, character.charAt(0)))
				{
					if( isDBCSCharInUnicode(character.charAt(0))) 
					{
						length++;
					}
					length++;
				}
				// The check follows every char, zero-width ones too, so an end of 0 or less
				// returns 0.
				if(length >= end)
				{
					return dataIndex;
				}
			}
		}
		return original.length(); // The original string length is meet the end condition
	}
    
    /**
     * Width of one char, 2 when GXStringUtil.isDBCSChar accepts it and otherwise 1; it ignores
     * language and Thai zero-width chars.
     */
    public static int getCharLength(char character)
    {
    	if(isDBCSCharInUnicode(character))
    	{
    		return 2;
		}
			return 1;
    }

    /**
     *\brief Counts the number of required Shift-Indicators in a given row
     *
     * A SISO-Indicator added before and after a kanji of a kanji-block (kanji-block defined as 
     * ASCII-kanji-kanji-ASCII-kanji).
     *\param content  The content of which the SO and SI will be counted
     *\return The number of SO and SI that are required for the content
     */
    public static int calcSISO(String content)
    {
    	// Counts one indicator for each switch into or out of a run of double-byte chars, plus one
    	// to close a run that reaches the end. "AアアB" gives 2, "アア" also gives 2, and a string
    	// with no double-byte chars gives 0.
    	int NumSISO = 0;
    	int i;
        int state = 0; // 0->ascii, 1-> kanji

        //go through all characters
        for(i=0; i<content.length(); i++)
        {
        	boolean isKanji = false;
	        try {
				// A char is kanji when it encodes to two bytes in MS932. SJIS is tried only if
				// MS932 is unsupported, and if neither is, every char counts as single-byte.
				isKanji = content.substring(i, i+1).getBytes("MS932").length == 2;
			} catch (UnsupportedEncodingException e) 
			{
				try {
					isKanji = content.substring(i, i+1).getBytes("SJIS").length == 2;
				} catch (UnsupportedEncodingException e1) 
				{
					//nothing to do here;
				}
			}
            switch (state){ // read state and take action respectively
                case 0: // last char was ascii
                    if (isKanji)
                    {
                        NumSISO++;
                        state= 1; // set state to kanji and continue
                    }
                    break;
                case 1: // last char was kanji
                    if (!isKanji)
                    {
                        NumSISO++;
                        state= 0; // set state to ascii and continue
                    }
                    break;
            };
        }

        //if the last byte was kanji, add one more SO_SI
        if (state == 1) 
        {
            NumSISO++;
        }

        return NumSISO;
	}
    
    /**
     *\brief Erases the unnecessary blanks/spaces surrounding ASCII-symbols which are part of a kanji-block
     *
     * The statement "kanji-block = ASCII-kanji-kanji-ASCII-kanji" prepresents the basic idea of a kanji-block.
     * A SISO-Indicator added before and after a kanji of a kanji-block (kanji-block defined as 
     * ASCII-kanji-kanji-ASCII-kanji).
     *\param content  The content from which the blanks will be erased
     *\return The content without the unnecessary blanks
     */
    public static String eraseSisoBlanks (String content)
    {
        // State 0 follows a single-byte char, 1 a double-byte char, and 2 a space after a
        // double-byte char that is being held back.
        int state = 0; // 0->ascii, 1-> kanji, 2-> wr. blanks
        StringBuffer result = new StringBuffer("");
        for(int i=0; i<content.length(); i++)
        {
        	boolean isKanji = false;
        	try {
				isKanji = content.substring(i, i+1).getBytes("MS932").length == 2;
			} catch (UnsupportedEncodingException e) 
			{
				try {
					isKanji = content.substring(i, i+1).getBytes("SJIS").length == 2;
				} catch (UnsupportedEncodingException e1) 
				{
					//nothing to do here;
				}
			}
            switch (state)
            {
            // read state and take action respectively
                case 0: // last char was ascii
                    if (isKanji)
                    {
                        // Entering a double-byte run overwrites one trailing space of the output
                        // with the first double-byte char, so "ab ア" becomes "abア".
                        if (( i > 0) && result.toString().endsWith(" "))
                        {
                            result.setCharAt(result.length()-1, content.charAt(i));
                        }
                        else
                        {
                            result = result.append(content.charAt(i));
                        }
                        state= 1; // set state to kanji and continue
                    }
                    else
                    {
                        result = result.append(content.charAt(i));
                    }
                    break;
                case 1: // last char was kanji
                    // A space after a double-byte char is held, not written; state 2 decides
                    // whether it comes back.
                    if (content.charAt(i) == ' ')
                    {
                        state= 2; // set state to unwrpped blanks and continue
                    }
                    else
                    {
                        if (!isKanji)
                        {
                            state= 0; // set state to ascii and continue
                        }
                        result = result.append(content.charAt(i));
                    }
                    break;
                case 2: // last char was unwrapped blanks
                    // A single-byte char after the held space drops it, so "ア c" becomes "アc",
                    // while a double-byte char restores it, so "ア イ" is unchanged. Only one space
                    // is held, so "ア  c" gives "ア c".
                    if (!isKanji)
                    {
                        state= 0; // set state to ascii and continue
                    }
                    else
                    {
                        result = result.append(" ");
                        state= 1; // set state to kanji and continue
                    }
                    result = result.append(content.charAt(i));
                    break;
            };
        }
        // A space still held at the end is dropped, so "ア " returns "ア".
        return result.toString();
    }
    
    public static String getLanguageNameByCode(int code) {
        // Looks up a boxed Integer key to match the initializer; an unknown code returns
        // "English".
        String reply = (String) APPLICATION_LANGUAGES_BY_CODE.get(new Integer(code));
		return (reply == null) ? LANG_STRING_DEFAULT : reply;
    }

    public static int getLanguageCodeByName(String name) {
        // Lookup is exact and case-sensitive. An unknown name returns 9, and a null name makes
        // Hashtable.get throw NullPointerException.
        Integer reply = (Integer) APPLICATION_LANGUAGES_BY_NAME.get(name);
		return (reply == null) ? LANG_DEFAULT : reply.intValue();
    }

    public static String[] getApplicationLanguageNamesSorted() {
        // Copies the table's keys, which come in no fixed order until the sort.
        String[] reply = new String[APPLICATION_LANGUAGES_BY_NAME.size()];
        Enumeration langNames = APPLICATION_LANGUAGES_BY_NAME.keys();
        int i = 0;
        while (langNames.hasMoreElements()) {
            reply[i] = (String) langNames.nextElement();
            i++;
        }
		GXSortFactory.instance().sort(reply, GXStringComparator.instance(false));        
        return reply;
    }
    
    /**
     * Rewrites the array in place. The byte cast turns 224 to 250 into -32 to -6, so the test
     * selects unsigned bytes 224 to 250 and lowers each by 96: 224 becomes 128 and 250 becomes
     * 154. All other bytes are left as they are.
     */
    public static void setWindowsHebrewToDosHebrew(byte [] winHebrew)
    {
        for(int i=0;i< winHebrew.length;i++)
        {
            if((byte)(winHebrew[i]&0xFF) <= 250 - 256 && (byte)(winHebrew[i]&0xFF) >= 224 - 256) // unsigned byte
            winHebrew[i] = (byte)((winHebrew[i]&0xFF) - 96); // Windows -> DOS conversion, supports only hebrew chars.
        }
    }

    public static boolean isRightToLeftDirecton(String screenDirection)
    {
		// Case-insensitive, so "rtl" and "Rtl" count; null or any other text gives false.
		if (screenDirection != null)
			return screenDirection.toUpperCase().equals("RTL");
		else
			return false;
    }

    /*
     *************************************************
     *
     * Function to return flags for every character of
     * a string. This is used to identify leading or trailing
     * LTR characters.
     *
     *************************************************
     */
    public static byte[] getCodes(String text) {
        // Null text throws NullPointerException here.
        char chars[] = text.toCharArray();
        byte codes[] = new byte[chars.length];

        for (int i = 0; i < chars.length; i++) {
			// The first matching test wins: a char accepted as Arabic or Hebrew gets 3 even if a
			// later test would accept it. The later tests give 17, 8, 12 and 10 in order, and any
			// other char gets 0.
			if (GXStringUtil.isArabicChar(chars[i]) || GXStringUtil.isHebrewChar(chars[i])) {
            	codes[i] = 3;
            } else if (GXStringUtil.isSpaceChar(chars[i])) {
            	codes[i] = 17;
            } else if (GXStringUtil.isNumberChar(chars[i])) {
            	codes[i] = 8;
            } else if (chars[i] == '.') {
            	codes[i] = 12;
            } else if (chars[i] == '-') {
            	codes[i] = 10;
            } else {
                codes[i] = 0;
            }
        }
        return codes;
    }

     ///<summary>
     /// returns whether the string contains a letter or digit flagged as LTR.
     ///</summary>
     public static boolean doesStringContainsLTRCharacters(String text) {

         // codes has one entry per char of text, so codes[i] describes text.charAt(i).
         byte[] codes = GXLanguages.getCodes(text);
         for(int i = 0; i < codes.length; i++) {
			// A letter or digit counts only if getCodes gave it 0 or 8, so chars flagged 3 or 17
			// are excluded. A letter that none of the GXStringUtil tests accepts gets 0 and makes
			// the result true.
			if ((Character.isDigit(text.charAt(i)) || Character.isLetter(text.charAt(i))) && (codes[i] == 0 || codes[i] == 8))
				return true;
         }
         return false;
     }

}
