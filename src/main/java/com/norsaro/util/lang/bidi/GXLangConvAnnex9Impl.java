/*
 * Converts text between visual and logical order for bidirectional fields. The Convert2Logical and
 * Convert2Visual overloads hand off to GXBidiStringUtil, treating the paragraph as RTL only when
 * readingOrder equals "RTL" ignoring case. Convert2LogicalButton runs its own left-to-right scan,
 * which groups characters into runs by the language mode GXLangConv reports and joins those runs
 * through GXLangConv helpers.
 */
package com.norsaro.util.lang.bidi;

import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

public class GXLangConvAnnex9Impl extends GXLangConvSag implements GXStringConsts, GXILangConv {

    
    
    private static final int   ARABIC = 1;
    private static final int   HEBREW = 13;
    private static final int  ENGLISH = 9;
    private static final int    NUMBER = 5;
    private static final int   CONVERT_TYPE_2LOGICAL_LTR = 0;
    private static final int   CONVERT_TYPE_2VISUAL_LTR = 2;
    private static final int   CONVERT_TYPE_2LOGICAL_RTL = 1;
    private static final int   CONVERT_TYPE_2VISUAL_RTL = 3;
    /**
     * Numeric fields always read LTR and reversed fields RTL; otherwise typingDirection decides,
     * compared case-sensitively, so "rtl" yields "LTR".
     */
    public static String getReadingOrder(int fieldDataType, String typingDirection){
      if (fieldDataType == GX_FIELD_DATA_TYPE_NUMERIC)
         return "LTR";
      else if (fieldDataType == GX_FIELD_DATA_TYPE_REVERSED)
         return "RTL";
      else
      {
         if (typingDirection.equals("RTL"))
            return "RTL";
         else
            return "LTR";
      }
    }
    
    
    public static String reverseStringAccordingToScrDir(String str, String typeDir)
    {
     // typeDir is upper-cased before the check, so "rtl" also reverses; any other value returns
     // str unchanged.
     if (typeDir.toUpperCase().equals("RTL"))
       {
    	 return GXStringUtil.reverseString(str);
       }
     else
     {
    	 return str;
     }
    }
    /**
     * screenDir is accepted but not used.
     */
    public static String Convert2Logical(String visual, String screenDir,
    		String readingOrder) {
    		return Convert2Logical(visual, readingOrder);
    		}
    public static String Convert2Logical(String visual, String readingOrder) {
		// Any readingOrder other than "RTL" (ignoring case) gives an LTR paragraph level.
		return GXBidiStringUtil.visual2Logical(visual, readingOrder.equalsIgnoreCase("RTL"));
    }
    
    public static String Convert2LogicalButton(String visual) {
    	// On any Exception from the scan, callers get the input text back unconverted.
    	try {
    		return visual2LogicalButton(visual);
    		} catch (Exception ex) {
    		return visual;
    		}
    	}
    	public static String Convert2Visual(String logical, String screenDir,
    	String readingOrder) {
    	return Convert2Visual(logical, readingOrder);
    	}
    public static String Convert2Visual(String logical, String readingOrder) {
		return GXBidiStringUtil.logical2Visual(logical, readingOrder.equalsIgnoreCase("RTL"));
    }
    
   
    ///////////////////////////Annex9 button////////////////////////////
    private static String visual2LogicalButton(String visual1) {
        boolean flagContainsArabicChar =
        GXStringUtil.containsArabicChar(visual1);
        // Text with neither Hebrew nor Arabic characters skips the scan and is returned as is.
        if (GXStringUtil.containsHebrewChar(visual1) || flagContainsArabicChar) {
            StringBuffer correctStr = new StringBuffer("");

            StringBuffer reverseNumberStr = new StringBuffer("");
            StringBuffer reverseEnglishStr = new StringBuffer("");
            // Holds the pending RTL run, which is written out only when a number, English
            // character or the end of input is reached.
            StringBuffer reverseHebrewStr = new StringBuffer("");
            char currChar;

            // The previous mode is fed back into setLanguageMode, so each character's mode can
            // depend on the one before it.
            int currLanguage = 0;

            // Tells addHebrewButton whether the last item written was a digit; it starts true, as
            // if a number preceded the text.
            boolean isLastNumeric = true;
            for (int i = 0; i < visual1.length(); i++) {
                currChar = visual1.charAt(i);
                // A period is forced into English mode instead of asking setLanguageMode.
                if (currChar == '.')
                    currLanguage = ENGLISH;
                else
                    currLanguage =
                            GXLangConv.setLanguageMode(visual1, i, CONVERT_TYPE_2LOGICAL_RTL, currLanguage);

                switch (currLanguage) {
                case ARABIC:
                case HEBREW:
                    // Pending number, then English runs are written out before the RTL run grows,
                    // keeping output in run order.
                    if (reverseNumberStr.length() != 0) {
                        correctStr = GXLangConv.addNumbers(correctStr, reverseNumberStr, CONVERT_TYPE_2LOGICAL_RTL);
                        reverseNumberStr = new StringBuffer("");
                    }
                    if (reverseEnglishStr.length() != 0) {
                        correctStr = addEnglish(correctStr, reverseEnglishStr, CONVERT_TYPE_2LOGICAL_RTL);
                        reverseEnglishStr = new StringBuffer("");
                        isLastNumeric = false;
                    }
                    reverseHebrewStr.append(GXStringUtil.handleRTLParenthesis(currChar));
                    break;
                case NUMBER:
                    if (reverseHebrewStr.length() != 0) {
                        correctStr = GXLangConv.addHebrewButton(correctStr, reverseHebrewStr, isLastNumeric);
                        reverseHebrewStr = new StringBuffer("");
                        isLastNumeric = false;
                    }
                    // Digits go straight to the output once any open RTL run is closed.
                    correctStr.append(currChar);
                    isLastNumeric = true;
                    break;
                case ENGLISH:
                    if (reverseHebrewStr.length() != 0) {
                        correctStr = GXLangConv.addHebrewButton(correctStr, reverseHebrewStr, isLastNumeric);
                        // A space separates a closed RTL run from the English text that follows
                        // it.
                        correctStr.append(" ");
                        reverseHebrewStr = new StringBuffer("");
                        isLastNumeric = false;
                    }
                    correctStr.append(GXStringUtil.handleRTLParenthesis(currChar));
                    break;
                // Characters in any other mode are dropped from the result.
                default:
				    break;
                }
            }
            // Writes out the last RTL run, even when it is empty.
            correctStr =
                    GXLangConv.addHebrewButton(correctStr, reverseHebrewStr, isLastNumeric);
            return correctStr.toString();
        }
        return visual1;
    }
    private static StringBuffer addEnglish(StringBuffer correctStr, StringBuffer reverseEnglishStr, int to2logical) {
		// Passes 0 as the fourth argument to the GXLangConv helper.
		return GXLangConv.addEnglish(correctStr, reverseEnglishStr, to2logical, 0);
	}
}
