package com.norsaro.util.lang;

import com.norsaro.util.GXArabicContextualAnalyzer;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.bidi.GXLangConvContext;

public final class GXLangArabic {

	private static final char ARABIC_LETTER_LAM
    = (char) 0x0644;
	
	private static final char LAMALEF_WITH_MADDA_ABOVE_ISOLATED
    = (char) 0xfef5;
	private static final char LAMALEF_FINAL_FORM
  	= (char) 0xfefc;

	private static final char FATHAH =
		(char) 0x064e;

	private static final char TANWIN_FATHAH =
	  (char) 0x064b;

	private static final char KARASH =
	  (char) 0x0650;

	private static final char TANWIN_KARASH =
	  (char) 0x064d;

	private static final char DAMMAH =
	  (char) 0x064f;

	private static final char TANWIN_DAMMAH =
	  (char) 0x064c;

	private static final char SUKUN =
	  (char) 0x0652;

	private static final char HAMZA_ABOVE =
		(char) 0x0654;

	private static final char HAMZA_BELOW =
		(char) 0x0655;

	private static final char MADDAH =
		(char) 0x0653;

	private static final char ALEF_WITH_HAMZA_BELOW
	  = (char) 0x0625;
	private static final char ARABIC_LETTER_ALEF
	  = (char) 0x0627;

	private static final char LAMALEF_WITH_HAMZA_BELOW_ISOLATED
	= (char) 0xfef9;
	private static final char LAMALEF_ISOLATED
	= (char) 0xfefb;
	private static final char LAMALEF_WITH_HAMZA_BELOW_FINAL
	= (char) 0xfefa;
	private static final char LAMALEF_FINAL
	= (char) 0xfefc;
	
	private static final char ALEF_WITH_HAMZA_BELOW_ISOLATED
	= (char) 0xFE87;
	private static final char ALEF_ISOLATED
	= (char) 0xFE8D;
	private static final char ALEF_WITH_HAMZA_BELOW_FINAL
	= (char) 0xFE88;
	private static final char ALEF_FINAL
	= (char) 0xFE8E;
	
	private static final int ALEF_06[]  
	= { 0x622, 0x623, 0x625, 0x627 };
	private static final int LAMALEF_FE_FINAL[]  
	= { 0xFEF5, 0xFEF7, 0xFEF9, 0xFEFB};

	
	/**
	 * This method applies on data received typically from the host
	 * Arguments
	 *    text    (java unicode) (input)
	 * Returns
	 * 		     (unicode  basic CP420) (output)
	 */
	static public String handleArabianTextFromHost(String s)
	{
		String outs = s;
		outs = expandLamAlef(outs);
		
		outs = GXArabicContextualAnalyzer.convert2BasicChar_06xx(outs);	
		
		return outs;
	}
	
	/**
	 * This method applies on data sent from the client for saving in the host
	 * Arguments
	 *    text  (java unicode) (input)
	 * Returns
	 * 			(unicode based CP420) (output)
	 */
	static public String prepareArabicTextFromClient(String s)
	{
		return prepareArabianTextFromClient(s, 1);
	}
	
	static public String prepareFarsiTextFromClient(String s)
	{
		return prepareArabianTextFromClient(s, 41);
	}

	/**
	 * This method applies on data sent from the client for saving in the host
	 * Arguments
	 *    text  (java unicode) (input)
	 *    unicodeLangeID (e.g. Arabic, Farsi ... etc.) (input)
	 * Returns
	 * 	        (unicode based CP420 or CP1097) (output)
	 */
	static public String prepareArabianTextFromClient(String s, int language)
	{
		String outs = s;
		switch (language)
		{
		case 1: // Arabic
			{
				  outs = ignoreTashkeelCharacters(outs);
				  outs = compressLamAlef(outs);
				  outs = GXArabicContextualAnalyzer.convert2CP420Chars(outs);
				  outs = GXArabicContextualAnalyzer.analyzeArabicContextForCP420(outs);
				  outs = GXArabicContextualAnalyzer.convert2CP420Chars(outs);
			}
			break;
      case 41: // Farsi
      {
        outs = ignoreTashkeelCharacters(outs);
        outs = GXArabicContextualAnalyzer.convert2CP1097Chars(outs);  
        outs = GXArabicContextualAnalyzer.analyzeArabicContextForCP1097(outs);
            
      }
      break;
			default :
				break;
		}
		return outs;
	} 

  /**
   * This method applies on data sent from the client for saving in the host
   * Arguments
   *    text  (java unicode) (input)
   *    unicodeLangeID (e.g. Arabic, Farsi ... etc.) (input)
   *    isScreenDirectionRTL (if false, then the returned will be reversed )    
   * Returns
   *            (unicode based CP420 or CP1097) (output)
   */
  public static String prepareArabianTextFromClient(
    String s,
    int language,
    boolean isScreenDirectionRTL) {
    String outs = s;
    
      if ( !isScreenDirectionRTL )
          outs = GXStringUtil.reverseString(outs);
        
      outs = GXLangArabic.prepareArabianTextFromClient(outs,language);
      
      if ( !isScreenDirectionRTL )
          outs = GXStringUtil.reverseString(outs);
      
      return outs;
  }
	/**
	 * compressLamAlef
	 * @param s the text to compress
	 * @return a shorter version; where the two chars (lam and alef_xx) are
	 * 			combined into one char.
	 */
	static public String compressLamAlef(String s)
	{
		String sout = null;
		char[] chars = s.toCharArray();
		char[] outc = compressLamAlef(chars, chars.length, false);
		sout = String.copyValueOf(outc);
		return sout;
	}  
  static public char[] compressLamAlef(char[] chars, int arraylength, boolean isVisualContent)
  {
    char[] chars1 = new char[arraylength];
    int i = 0, k = 0;
    for (i = 0; i < arraylength - 1; i++)
    {
	  if ( (isVisualContent && GXLangArabic.isAlef_06(chars[i]) && chars[i+1] == GXLangArabic.ARABIC_LETTER_LAM) ||
		(!isVisualContent && GXLangArabic.isAlef_06(chars[i+1]) && chars[i] == GXLangArabic.ARABIC_LETTER_LAM) )
      {
        chars1[k++] = getLamAlef_fe_final((isVisualContent)?chars[i]:chars[i+1]);
        i++;
      }
      else
        chars1[k++] = chars[i]; 
    }
    if (i < arraylength)
      chars1[k++] = chars[i];
    
    // make this char array the exact size of the compressed text
    char[] chars2 = new char[k];
    System.arraycopy(chars1,0,chars2,0,k);
    return chars2;
  }

  private static char getLamAlef_fe_final(char c)
  {
    for (int i = 0; i < GXLangArabic.ALEF_06.length; i++)
    {
      if (GXLangArabic.ALEF_06[i] == c)
        return (char) GXLangArabic.LAMALEF_FE_FINAL[i];
    }
    return '\u0000';
  }


  private static boolean isAlef_06(char c)
  {
    for (int i = 0; i < GXLangArabic.ALEF_06.length; i++)
    {
      if (GXLangArabic.ALEF_06[i] == c)
          return true;
    }
    return false;
  }

	/**
	   * Implements Arabic-specific code conversion functionality that is necessary
	   * for the following operations:
	   *  - changing between the Hamza-below alphabet and the normal one.
	   *  - changing Arabic letter LAM-ALEF with Hamza below into the plain LAM-ALEF.
	   *  - dropping the Arabic diacritics (TASHKEEL), a, e, i, o and u.
	   *
	   * @param s The raw Arabic text.
	   * @return the Arabic text after the Tashkeel and code conversions.
	   */
	  public static String ignoreTashkeelCharacters(String s)
	  {
	    boolean isCompressing = false;
	    String newS = s;
	    int indChar = 0;
	    for (; indChar < s.length();)
	    {
	      char c = s.charAt(indChar++);
	      char c1 = c;
	      switch (c1)
	      {
	      case ALEF_WITH_HAMZA_BELOW:
	      		c1 = ARABIC_LETTER_ALEF;
	      		break;
	      case ALEF_WITH_HAMZA_BELOW_ISOLATED:
	    	  	c1 = ALEF_ISOLATED;
	    	  	break;
	      case ALEF_WITH_HAMZA_BELOW_FINAL:
	    	  	c1 = ALEF_FINAL;
	    	  	break;
	      case LAMALEF_WITH_HAMZA_BELOW_ISOLATED:
	    	  	c1 = LAMALEF_ISOLATED;
	    	  	break;
	      case LAMALEF_WITH_HAMZA_BELOW_FINAL:
	    	  	c1 = LAMALEF_FINAL;
	    	  	break;
	      default:
	    	  	break;
	      }
	      if (c != c1)
	      {
		      if ( !isCompressing )
		      {
		        if ( indChar == 0 )
		          newS = "";
		        else  
		          newS = s.substring(0, indChar - 1);
		        isCompressing = true;
		      }
		      newS = newS.concat(String.valueOf(c1));
	      }
	      else
	      {
	        if ( GXLangArabic.isIgnoreUnicodeTashkeel(c) )
	        {
			      if ( !isCompressing )
			      {
			        if ( indChar == 0 )
			          newS = "";
			        else  
			          newS = s.substring(0, indChar - 1);
			        isCompressing = true;
			      }
	        }
	        else 
	        {
	          if ( isCompressing )
	            newS = newS.concat(String.valueOf(c));
	        }
	      }
	    }
	    return newS;
	  }

	/**
	 * Given that there are multiple Unicode code points that has the TASHKEEL (fathah, tanwin ...)
	 * this function abstracts this concept.
	 * 
	 * @param c the character to check
	 * @return true if the character is a Tashkeel mark to be dropped
	 */
		private static boolean isIgnoreUnicodeTashkeel(char c) {
			switch (c) {
				case FATHAH:       // فتحة
				case DAMMAH:
				case KARASH:
				case TANWIN_FATHAH:
				case TANWIN_KARASH:
				case TANWIN_DAMMAH:
				case SUKUN:
        case MADDAH:
				case HAMZA_ABOVE:
				case HAMZA_BELOW:
				  return true;
			}
			return false;
		}
	  
	  
	  static public String expandLamAlef(String s)
	  {
	    String sout = null;
	    char[] chars = s.toCharArray();
	    char[] outc = expandLamAlef(chars, chars.length, false, false);
	    sout = String.copyValueOf(outc);
	    return sout;
	  }

	  static public char[] expandLamAlef(char[] chars, int length, boolean isVisualContent )
	  {
	    return expandLamAlef(chars, length, isVisualContent, false);
	  }  
	  static public char[] expandLamAlef(char[] chars, int length, boolean isVisualContent, boolean increaseDataSizeForLAMALEF)
	  {
	  // alef for each Lam-Alef form, indexed by its offset from 0xFEF5
	  int[] expandALEF = new int [] { 0x622, 0x622, 0x623, 0x623, 0x625, 0x625, 0x627, 0x627 };
	  int extraCount = 0;
	  boolean flagNeedToExpand = false;
	  for (int index = 0; index < length; index++) 
	  {
	      char c = chars[index];
	      boolean flagLAMALEF = GXLangArabic.isLamAlef(c);
	      boolean flagNextIsBlank = (!isVisualContent && index + 1 < length && chars[index + 1] == ' ') || 
	    		  					(isVisualContent && index - 1 > 0 && chars[index - 1] == ' ');
	      if (flagLAMALEF)
	        {
	        if (!flagNextIsBlank || increaseDataSizeForLAMALEF)
	        	extraCount++;
	        flagNeedToExpand = true;
	        }
	  }
	  if (flagNeedToExpand)
	  {
		char [] chars1 = new char [length + extraCount];
		int outIndex = 0;
	    for (int index = 0; index < length; index++)
	    {
	        char ch = chars[index];
	        int alefOffset = ch - LAMALEF_FE_FINAL[0];
	        if (GXLangArabic.isLamAlef(ch))
	        {
	        	if ( isVisualContent )
	        	{
					boolean prevIsBlank = (index - 1 > 0 && chars[index - 1] == ' ');
	        		if (prevIsBlank) {
	        			if (!increaseDataSizeForLAMALEF)
	        				outIndex--;
	        		}
	        	  char alef = (char) expandALEF[alefOffset]; 
		          chars1[outIndex] = alef;
		          outIndex++;
		          chars1[outIndex] = ARABIC_LETTER_LAM;
	        	}
	        	else
	        	{
		      	  chars1[outIndex] = ARABIC_LETTER_LAM;
		      	  outIndex++;
		          char alef = (char) expandALEF[alefOffset]; 
	    	      chars1[outIndex] = alef;
	    	      if ( index + 1 < length && chars[index + 1] == ' ' )
	    	      {
	    	      	if (!increaseDataSizeForLAMALEF)
	    	      		index++;
	    	      }
	        	}
	        }
	        else
	          chars1[outIndex] = chars[index];
	        outIndex++;
	    }
	    chars = chars1;
	  }
	  return chars;
	 }
	  
	  /**
	   * Tells whether the character is one of the Lam-Alef presentation forms
	   * (0xFEF5 - 0xFEFC).
	   * 
	   * @param c the character to check
	   * @return true if the character is a Lam-Alef
	   */
		static public boolean isLamAlef(char c){
			return (c>=0xfef5 && c<=0xfefc);
		}  
	  
	  
	  static public String collectArabicChars(String str, int startIndex, boolean convertToLogical)
	  {
	    StringBuffer tempBuffer = null;
	    String result;
	    int newIndex = startIndex; // starting index
	    while(str.length() > newIndex 
	    	&& (GXStringUtil.isArabicChar(str.charAt(newIndex)) || GXStringUtil.isBlank(str.charAt(newIndex))) 
	    	&& !GXStringUtil.isArabicNumber(str.charAt(newIndex)))
	    {
	      if(tempBuffer == null)
	        tempBuffer = new StringBuffer();
	      tempBuffer.append(str.charAt(newIndex++));
	    }
	    if(tempBuffer != null)
	    {
	      result = tempBuffer.toString();
	      if ( convertToLogical )
	      {   
	          result = GXLangConvContext.instance().convertToLogical(result, false);
	      }
	      tempBuffer = null;
	    }
	    else 
	    {
	      result = str.substring(newIndex,newIndex + 1);
	    }
	    return(result);
	  }

}
