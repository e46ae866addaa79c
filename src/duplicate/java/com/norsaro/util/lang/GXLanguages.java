package com.norsaro.util.lang;

import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.sort.GXSortFactory;
import com.norsaro.util.sort.GXStringComparator;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;

public class GXLanguages
{	
	/**
	 * Length of the array returned by getLanguagesNames; it matches the 45 LANGUAGES entries set
	 * below, NEUTRAL's empty string included, so adding a language also needs this raised, or the
	 * loop stops early and drops the names after it.
	 */
	private static int LANGUAGE_COUNT = 45;
	/**
	 * Size of the three lookup arrays; every code in the first constant block is below it (the
	 * highest is SAMI at 59), so each code can be used directly as an array index.
	 */
	private static int MAX_LANG_CODE = 64;
	
    /**
     * Codes are not contiguous (no 23, 32, 40 and others), and DEFAULT shares 9 with ENGLISH.
     */
    public static final int
    	NEUTRAL = 0, 
        ARABIC = 1, 
        BULGARIAN = 2, 
        CATALAN = 3, 
        CHINESE = 4, 
        CZECH = 5, 
        DANISH = 6, 
        GERMAN = 7, 
        GREEK = 8, 
        ENGLISH = 9, 
        SPANISH = 10, 
        FINNISH = 11, 
        FRENCH = 12,
        HEBREW = 13, 
        HUNGARIAN = 14, 
        ICELANDIC = 15, 
        ITALIAN = 16,
        JAPANESE = 17, 
        KOREAN = 18, 
        DUTCH = 19, 
        NORWEGIAN = 20, 
        POLISH = 21, 
        PORTUGUESE = 22,
        ROMANIAN = 24, 
        RUSSIAN = 25, 
        SERBIAN = 26,
        CROATIAN = 55,
        SLOVAK = 27, 
        ALBANIAN = 28, 
        SWEDISH = 29, 
        THAI = 30, 
        TURKISH = 31, 
        INDONESIAN = 33, 
        UKRAINIAN = 34,
        BELARUSIAN = 35, 
        SLOVENIAN = 36, 
        ESTONIAN = 37, 
        LATVIAN = 38, 
        LITHUANIAN = 39, 
        FARSI = 41, 
        VIETNAMESE = 42, 
        BASQUE = 45, 
        AFRIKAANS = 54,
        FAEROESE = 56, 
        SAMI = 59,
        DEFAULT = 9; 

    /**
     * Indexed by the language codes above; a code with no assignment in the static block reads as
     * null here and in CHARSET and ISO_639_CODE.
     */
    public static final String [] LANGUAGES = new String[MAX_LANG_CODE];
    public static final String[] CHARSET = new String[MAX_LANG_CODE];
    public static final String [] ISO_639_CODE = new String[MAX_LANG_CODE];    

    static {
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
    
    	// SAMI has a display name and an ISO code slot but no assignment in this table, so
    	// CHARSET[SAMI] is null.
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
    }
    
    /**
     * Collects the non-null LANGUAGES entries in code order and then sorts them with the shared
     * string comparator, so the result order does not follow the codes.
     */
    public static String[] getLanguagesNames() {
    	String[] array = new String[LANGUAGE_COUNT];
		int j = 0;
		for(int i=0; i<MAX_LANG_CODE; i++)
		{
			if (LANGUAGES[i] != null)
			{
				array[j++] = LANGUAGES[i];
				// Stops once the array is full, so extra entries beyond LANGUAGE_COUNT cannot
				// overflow it.
				if (j >= LANGUAGE_COUNT)
				{
					break;
				}
			}
		}
        GXSortFactory.instance().sort(array,GXStringComparator.instance(false));        
		return array;
	}

    
    
    /**
     * Bit flags tested against one byte of the eab attribute array: 0x04 marks a double-byte cell
     * and 0x02 marks its first half.
     */
    public static final byte EAB_CHAR_DBCS                  = 0x0004;
    public static final byte EAB_CHAR_DBCS_FIRST_BYTE       = 0x0002;
    public static final String DBSC_LANGUAGES_ENCODING      = "Cp930;Cp939;Cp942;Cp943;Cp33722;EUC_JP;EUC_JP_LINUX;ISO2022JP;MS932;JIS0201;JIS0208;JIS0212;JISAutoDetect;SJIS;Cp933;Cp949;Cp970;MS949;EUC_KR;ISO2022KR;Johab;";
    public static final String DBSC_LANGUAGES_ENCODING_CHINESE		 = "GBK";
    public static final String THAI_LANGUAGES_ENCODING      = "TIS-620;Cp838;Cp874;MS874;MacThai";
    
    /**
     * Second code set used by the name maps; most values equal the first block's codes, but
     * LANG_SIMPLIFIED_CHINESE is 104, beyond MAX_LANG_CODE, so it is never an index into
     * LANGUAGES, CHARSET or ISO_639_CODE.
     */
    public static final int	LANG_ARABIC = 1, 
        					LANG_TRADITIONAL_CHINESE = 4, 
        					LANG_GERMAN = 7, 
        					LANG_ENGLISH = 9, 
        					LANG_SPANISH = 10, 
        					LANG_FRENCH = 12, 
        					LANG_HEBREW	= 13,
        					LANG_ITALIAN = 16, 
        					LANG_JAPANESE = 17, 
        					LANG_KOREAN = 18, 
        					LANG_PORTUGUESE = 22,
        					LANG_THAI = 30,
        					LANG_TURKISH = 31,
        					LANG_FARSI = 41, 
        					LANG_SIMPLIFIED_CHINESE = 104,
        					LANG_SAMI = 59,
        			
        					LANG_DEFAULT = 9; 
    
    /**
     * Each LANG_STRING_ suffix must match a LANG_ suffix exactly, because the reflection block
     * below builds the string field name from the code field name; renaming only one side makes
     * that lookup throw, and the pair is left out of both maps.
     */
    public static final String 	LANG_STRING_ARABIC		   		= "Arabic", 
    							LANG_STRING_FARSI				= "Farsi",
    							LANG_STRING_TRADITIONAL_CHINESE = "Traditional Chinese",
    							LANG_STRING_SIMPLIFIED_CHINESE  = "Simplified Chinese",
    							LANG_STRING_GERMAN			    = "German",
    							LANG_STRING_ENGLISH				= "English",
    							LANG_STRING_SPANISH				= "Spanish",
    							LANG_STRING_FRENCH				= "French",
    							LANG_STRING_HEBREW				= "Hebrew",
    							LANG_STRING_ITALIAN				= "Italian",
    							LANG_STRING_JAPANESE			= "Japanese",
    							LANG_STRING_KOREAN				= "Korean",
    							LANG_STRING_PORTUGUESE			= "Portuguese",
    							LANG_STRING_THAI				= "Thai",
    							LANG_STRING_TURKISH				= "Turkish",
    							LANG_STRING_SAMI				= "Sami",
    							LANG_STRING_DEFAULT				= "English";

    /**
     * True for 17, 18, 104 and 4, so CHINESE in the first block also counts, since it shares 4
     * with LANG_TRADITIONAL_CHINESE.
     */
    public static boolean isDBCSLanguage(int langId)
    {
    	return (langId == JAPANESE || langId == KOREAN
    			|| langId == LANG_SIMPLIFIED_CHINESE
    			|| langId == LANG_TRADITIONAL_CHINESE);
    }
    
    
    public static boolean isHebrewLanguage(int langId)
    {
    	return langId == HEBREW;
    }
    public static boolean isArabicLanguage(int langId)
    {
    	return langId == ARABIC;
    }
    
    public static boolean isFarsiLanguage(int langId)
    {
    	return langId == FARSI;
    }
        
    public static boolean isArabianLanguage(int langId)
    {
    	return (langId == ARABIC || langId == FARSI);
    }
    
    /**
     * Covers codes 13, 1 and 41 only.
     */
    public static boolean isRTLLanguage(int langId)
    {
    	return (isHebrewLanguage(langId) ||	isArabianLanguage(langId));
    }
    
    /**
     * Needs both bits at eab[pos]: 0x06 is a first byte, while 0x04 alone is the second half of a
     * double-byte cell.
     */
    public static boolean isDBCSFirstByte(byte[] eab, int pos)
    {
    	return GXLanguages.isDBCSChar(eab, pos) && (eab[pos] & EAB_CHAR_DBCS_FIRST_BYTE) == EAB_CHAR_DBCS_FIRST_BYTE;
    }
    
    public static boolean isDBCSChar(byte[] eab, int pos)
    {
    	return (eab[pos] & EAB_CHAR_DBCS) == EAB_CHAR_DBCS;
    }
    
    /**
     * NUL is treated as blank as well, so empty buffer cells never get duplicated.
     */
    private static boolean isSpaceChar(char ch)
    {
    	if (ch == ' ' || ch == 0)
    		return true;
    	return false;
    }
    

		/**
		 * Spreads the source text across one slot per eab cell; each source char takes one slot,
		 * but a non-blank char on a DBCS first-byte cell is copied into the next slot as well. For
		 * example "AKB" with eab {0,6,4,0} gives A,K,K,B. Returns null for non-DBCS languages.
		 */
		public static char[] extractScreenBufferToScreenSize(String origBuffer, byte[] eab, int langId)
		{
			
	        if (!isDBCSLanguage(langId))
	            return null;
	        
	        char[] arabicBuffer = new char[eab.length];
	        
	        
	        char[] sourceBuffer = origBuffer.toCharArray();
	        
	        int request = 0;
	        
	        for (int i = 0; i < eab.length; i++)
	        {
	        	// When the source runs out before the eab array, the remaining slots keep their
	        	// default NUL value.
	        	if (request < sourceBuffer.length && i < arabicBuffer.length)
	        	{
	        		arabicBuffer[i] = sourceBuffer[request];
	        	}
				// Advances once per source char even when the char fills two slots, so the source
				// index and the screen index drift apart by one per double-byte char.
				request++;
				    
	            // a double-byte character occupies two screen positions
	            if (isDBCSFirstByte(eab, i) && !isSpaceChar(arabicBuffer[i]) && i + 1 < arabicBuffer.length)
	            {
	                i++;
	                arabicBuffer[i] = arabicBuffer[i-1];
	            }
			}
			return arabicBuffer;
		}

		
		
		public static boolean isDBCSCharInUnicode(char ch)
		{
			return GXStringUtil.isDBCSChar(ch);
		}
		

		/**
		 * Turns a string into screen cells by writing each non-blank char that
		 * GXStringUtil.isDBCSChar accepts twice, so "aK" becomes a,K,K when K is such a char; for
		 * non-DBCS languages the chars come back unchanged.
		 */
		public static char[] convertStringToCharArray(String origBuffer, int langId)
		{
			char[] sourceBuffer = origBuffer.toCharArray();
			
			if (!isDBCSLanguage(langId))
	            return sourceBuffer;
			
			StringBuffer buff = new StringBuffer(); 
	        
	        for (int i = 0; i < sourceBuffer.length; i++)
	        {
	        	char ch = sourceBuffer[i];
	        	
	        	buff.append(ch);
				
				if (isDBCSCharInUnicode(ch) && !isSpaceChar(ch))
				{
					buff.append(ch);
				}
			}
	        
			return buff.toString().toCharArray();
		}
		
		/**
		 * Counts display width rather than chars: in DBCS languages, and in Thai when
		 * bIgnoreZWJChars is set, each char that GXStringUtil.isDBCSChar accepts counts 2. The
		 * Thai case also skips chars that GXLangConv reports as zero-width. All other cases return
		 * String.length(), and null gives 0.
		 */
		public static int stringLength(String origBuffer, int langId, boolean bIgnoreZWJChars) 
		{
			
			if (origBuffer == null)
				return 0;
			
			int len = 0;
			boolean isDdbcsLang = isDBCSLanguage(langId);
			boolean isThaiLang  = langId == THAI;

			if( isDdbcsLang || (isThaiLang && bIgnoreZWJChars) )
			{ 
				char[] sourceBuffer = origBuffer.toCharArray();  
		        
		        for (int i = 0; i < sourceBuffer.length; i++)
		        {
		        	char ch = sourceBuffer[i];
		        	if (isThaiLang && bIgnoreZWJChars && GXLangConv.isZeroWidthCharacter(langId, ch))
		        		continue;

		        	if (isDBCSCharInUnicode(ch))
					{
						len++;
					}
		        	
					len++;
				}
			}
			else
			{
				len = origBuffer.length();
			}
			return len;
		}
		
		/**
		 * Walks the same width rule as stringLength, except that Thai zero-width chars are always
		 * skipped, and returns the index of the char whose width makes the total reach neededLen.
		 * For "abKc" with K double-width and neededLen 4, the widths run 1, 2, 4, so the result is
		 * 2. A neededLen of 0 or less returns 0 after the first char.
		 */
		public static int findRequiredStringLength(String origBuffer, int langId, int neededLen)
		{
			
			if (origBuffer == null)
				return 0;
			
			int lenIter = 0;
			boolean isDdbcsLang = isDBCSLanguage(langId);
			boolean isThaiLang  = langId == THAI;

			if( isDdbcsLang || (isThaiLang) )
			{
				char[] sourceBuff = origBuffer.toCharArray();  
		        
		        for (int i = 0; i < origBuffer.length(); i++)
		        {
		        	
		        	char ch = sourceBuff[i];
		        	if (!(isThaiLang && GXLangConv.isZeroWidthCharacter(langId, ch)))
		        	{
		        		if (isDBCSCharInUnicode(ch))
						{
							lenIter++;
						}
			        	
						lenIter++;
		        	}

					if (lenIter >= neededLen)
					{
						return i;
					}
				}
			}

			// Reached when the width never reaches neededLen, or when the language is neither DBCS
			// nor Thai.
			return origBuffer.length();
		}
		
		public static int getCharLength(char ch)
		{
			if (isDBCSCharInUnicode(ch))
				return 2;
			else
				return 1;
		}
		
		 

		/**
		 * Counts shift markers a host field would need: entering a run of double-byte chars adds
		 * one, leaving it adds one, and a run still open at the end adds its closing one, so each
		 * run counts 2. For example "abKLc" gives 2 and "aKbL" gives 4.
		 */
		public static int calcSISO(String s)
		{
			int sState = 0;
			int NumSISO = 0;
			char[] sourceBuffer = s.toCharArray();  
	        
	        for (int i = 0; i < sourceBuffer.length; i++)
	        {
	        	char ch = sourceBuffer[i];
	        	String ssss = String.valueOf(ch);
	            boolean isKanji = false;
	        	try 
	        	{
					// A char is double-byte when its MS932 encoding takes two bytes; SJIS is the
					// fallback when MS932 is unsupported, and if both are unsupported the char
					// counts as single-byte.
					isKanji = ssss.getBytes("MS932").length == 2;	
				} 
	        	catch (UnsupportedEncodingException e) 
	        	{
					try 
					{
						isKanji = ssss.getBytes("SJIS").length == 2;
					} 
					catch (UnsupportedEncodingException e1) 
					{				
					}
				}
				 
				// sState 0 means outside a double-byte run and 1 means inside one.
				switch (sState) 
				{
					case 0:
						if (isKanji)
						{
							sState = 1;
							NumSISO++;
						}
						break;
					case 1:
						if (!isKanji)
						{
							sState = 0;
							NumSISO++;
						}
						break;
					default:
				}
			}
	        if (sState==1)
	        {
	            NumSISO++;
	        }
	        return NumSISO;
		}
		

		/**
		 * Removes blanks at the edges of double-byte runs. A blank just before a run is
		 * overwritten by the run's first char, and a blank inside a run is held back; it is
		 * restored only if another double-byte char follows. So "a K" becomes "aK", "K b" becomes
		 * "Kb" and "K L" stays "K L".
		 */
		public static String eraseSisoBlanks(String s)
		{
			{
				int sState = 0;
				char spaceChar = 0x20;
				
				StringBuffer sb = new StringBuffer("");
				char[] sourceBuffer = s.toCharArray();  
		        
		        for (int i = 0; i < sourceBuffer.length; i++)
		        {
		        	char ch = sourceBuffer[i];
		        	String ssss = String.valueOf(ch);
		            boolean isKanji = false;
		        	try 
		        	{
						isKanji = ssss.getBytes("MS932").length == 2;	
					} 
		        	catch (UnsupportedEncodingException e) 
		        	{
						try 
						{
							isKanji = ssss.getBytes("SJIS").length == 2;
						} 
						catch (UnsupportedEncodingException e1) 
						{				
						}
					}
					
		            
					switch (sState) 
					{
						case 0: if (isKanji)
				            {	
					            // The i>0 check leaves a leading char alone, since the buffer is
					            // still empty at i==0.
					            if ( (i>0) && ( sb.toString().endsWith(""+spaceChar) ) )
					                sb.setCharAt(sb.length()-1, ch);
					            else
						            sb = sb.append(ch);						         
					            sState = 1;
					            
				            }
				            else
				            {                              
				                sb = sb.append(ch);
				            }							
							break;
	
						// A blank inside a run is not appended here; state 2 decides later whether
						// it is written back.
						case 1: if (ch==spaceChar)
				            {
				                sState = 2;
				            }
				            else
				            {
				            	if (!isKanji)
				                {
					            	sState = 0;
				                }
				                sb = sb.append(ch);
				            }
							break;
	
				        // Single-byte input drops the held blank, and so does the end of the
				        // string, because nothing is written after the loop. A second blank also
				        // counts as single-byte, so "K  b" keeps one blank.
				        case 2: if (!isKanji)
				        		{
			        				sState = 0;
			    					sb = sb.append(ch);
				                }
					            else
					            {
					                sState = 1;
				                	sb=sb.append(spaceChar);   
					                sb=sb.append(ch);
					            }
								break;
	
				        default:
					}					 
				}
				
				String sSBCS = sb.toString();
				return sSBCS;
	        
		}

	}
		
	    /**
	     * Unknown codes fall back to "English". For example, BULGARIAN's 2 has no LANG_
	     * counterpart, so it yields "English".
	     */
	    public static String getLanguageNameByCode(int langCode)
	    {
	      	String reply = (String)APPLICATION_LANGUAGES_BY_CODE.get(new Integer(langCode));
	      	
	      	return reply == null ? LANG_STRING_ENGLISH : reply;
	    }
	    
	    /**
	     * Lookup is exact and case-sensitive on the LANG_STRING_ text; an unmatched name gives 9.
	     */
	    public static int getLanguageCodeByName(String langName)
	    {
	      	Integer reply = (Integer)APPLICATION_LANGUAGES_BY_NAME.get(langName);
	      	
	      	return reply == null ? LANG_ENGLISH : reply.intValue();
	    }
		    
	    /**
	     * The array is sized from the map, so it holds one entry for each language the reflection
	     * block managed to register.
	     */
	    public static String []getApplicationLanguageNamesSorted()
	    {
		   	  String reply[] = new String[APPLICATION_LANGUAGES_BY_NAME.size()];
		
		   	  int i = 0;
		   	  for(Enumeration langNames = APPLICATION_LANGUAGES_BY_NAME.keys(); langNames.hasMoreElements();i++)
		   		  reply[i] = (String)langNames.nextElement();   	  
	
		      GXSortFactory.instance().sort(reply,GXStringComparator.instance(false));	
		      
			 return reply;    
	    }	
	/**
	 * Keyed by Integer code with the display name as value; APPLICATION_LANGUAGES_BY_NAME holds
	 * the same pairs inverted.
	 */
	public static final Hashtable APPLICATION_LANGUAGES_BY_CODE;
	public static final Hashtable APPLICATION_LANGUAGES_BY_NAME;
	
	    // pairs every LANG_xxx code with its LANG_STRING_xxx name
	    static {	    	
	    	APPLICATION_LANGUAGES_BY_CODE = new Hashtable();
	    	APPLICATION_LANGUAGES_BY_NAME = new Hashtable();	    	
	    	// The scan picks up only int fields named LANG_ other than LANG_DEFAULT; LANG_STRING_
	    	// fields are skipped, and they are found instead by name through getDeclaredField.
	    	Field fields[] = GXLanguages.class.getDeclaredFields();	    	
	    	
	    	for(int i=0; i<fields.length;i++)
	    	{
	    		if(fields[i].getName().startsWith("LANG_"))
	    		{			
	    			// Strips the "LANG_" prefix, so LANG_THAI yields "THAI", which then becomes
	    			// LANG_STRING_THAI and maps 30 to "Thai".
	    			String languageName = fields[i].getName().substring(5);
	
	    			if(languageName.startsWith("STRING_") || languageName.equals("DEFAULT")) 
	    				continue; 
	    			
	    			languageName = "LANG_STRING_"+languageName;
	    			
	    			try {
	    				// Reflection returns the static int boxed as an Integer; the constants are
	    				// compile-time values, so they already hold their values when this block
	    				// runs.
	    				Integer languageId = (Integer)fields[i].get(null);
		    			String lang = (String)GXLanguages.class.getDeclaredField(languageName).get(null);
		    		  	
		    			APPLICATION_LANGUAGES_BY_CODE.put(languageId, lang);
		    			APPLICATION_LANGUAGES_BY_NAME.put(lang, languageId);
	
	    			} catch (Exception e)
	    			{
	    				// A failed pair is printed and skipped, and the remaining fields are still
	    				// processed.
	    				e.printStackTrace();
	    			}
	    		}	    		
	    	}	    	
	    }		
	    
	/**
	 * Rewrites the array in place, moving bytes 0xE0 to 0xFA down by 0x60 into 0x80 to 0x9A, so
	 * 0xE0 becomes 0x80; all other bytes are left unchanged.
	 */
	public static void setWindowsHebrewToDosHebrew(byte[] bArray)
	{
		for (int i=0; i < bArray.length; i++)
		{
			// Comparing as signed bytes works because 0xE0 to 0xFA become -32 to -6, a range that
			// no other byte values fall into.
			if ((byte)(bArray[i] & 0xFF) <= (byte)0xFA && (byte)(bArray[i] & 0xFF) >= (byte)0xE0)
				bArray[i] =  (byte) ((int)(bArray[i] & 0xFF) - 0x60);
		}
	}
	/**
	 * Compared after upper-casing, so "rtl" and "Rtl" both match; null gives false.
	 */
	public static boolean isRightToLeftDirecton(String screenDirection)
	{
		if (screenDirection != null)
		{
			return screenDirection.toUpperCase().equals("RTL");
		}
		return false;
	}

	/**
	 * Gives one class byte per char, so the output is as long as the input. The tests run in order
	 * and the first match wins: Arabic or Hebrew 0x03, space 0x11, number 0x08, '.' 0x0C, '-'
	 * 0x0A, and anything else 0.
	 */
	public static byte[] getCodes(String toConvert)
	{
		char[] chars = toConvert.toCharArray();
		byte[] byteOut = new byte[chars.length];

		for (int i = 0; i < chars.length; i++)
		{
			char ch = chars[i];
			if (GXStringUtil.isArabicChar(ch) || GXStringUtil.isHebrewChar(ch))
			{
				byteOut[i] = (byte) 0x03;
			}
			else if (GXStringUtil.isSpaceChar(ch))
			{
				byteOut[i] = (byte) 0x11;
			}
			else if (GXStringUtil.isNumberChar(ch))
			{
				byteOut[i] = (byte) 0x08;
			}
			else if (ch == (byte)('.'))
			{
				byteOut[i] = (byte) 0x0C;
			}
			else if (ch == (byte)('-'))
			{
				byteOut[i] = (byte) 0x0A;
			}
			else
				byteOut[i] = (byte) 0x00;
		}
		return byteOut;
	}
	
	/**
	 * True as soon as a Java letter or digit has class 0 or 0x08, meaning a letter not classed as
	 * Arabic or Hebrew, or a char GXStringUtil.isNumberChar accepts; digits in an otherwise Hebrew
	 * string therefore make the result true.
	 */
	public static boolean doesStringContainsLTRCharacters(String str){
		byte[] codes = getCodes(str);
		for(int i=0; i<codes.length; i++){
			if((Character.isDigit(str.charAt(i)) || Character.isLetter(str.charAt(i))) && (codes[i]==0 || codes[i]==8))
				return true;
		}
		return false;
	}
}
