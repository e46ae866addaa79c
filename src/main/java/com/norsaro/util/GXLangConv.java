package com.norsaro.util;

import com.norsaro.util.lang.GXLangArabic;
import com.norsaro.util.lang.bidi.GXLangConvContext;

import java.util.Stack;
import java.util.Vector;

/**
 * This class is responsible for language conversion such as Logical to Visual and Visual to Logical.
 */
public class GXLangConv implements GXStringConsts {
    public static final int GX_FIELD_DATA_TYPE_REVERSED = 9;
    public static final int GX_FIELD_DATA_TYPE_NUMERIC = 2;
    private static final int ARABIC = 1;
    private static final int HEBREW = 13;
    private static final int ENGLISH = 9;
    private static final int NUMBER = 5;
    private static final int PARENTHESIS = 6;
    private static final int INVALID = -1;
    private static final char WHITESPACE = ' ';
    public static final int CONVERT_TYPE_2LOGICAL_RTL = 1;
    public static final int CONVERT_TYPE_2VISUAL_RTL = 3;
    public static final int CONVERT_TYPE_2LOGICAL_LTR = 2;
    public static final int CONVERT_TYPE_2VISUAL_LTR = 4;
    private static final int VISUAL = 5;

    public static String getReadingOrder(boolean isProtected, int fieldDataType, boolean isTypingRTL) {
        if (!isProtected) {
            if (fieldDataType == GX_FIELD_DATA_TYPE_NUMERIC)
                return "LTR";
            else if (fieldDataType == GX_FIELD_DATA_TYPE_REVERSED)
                return "RTL";
        }
        if (isTypingRTL)
            return "RTL";
        else
            return "LTR";
    }
    public static String moveSpacesForRtlField(String content){
    	    	
    	int i = 1;
    	// Grows the prefix while it is all spaces; for "  ab" it stops at i=3, so the two leading
    	// spaces move to the end, giving "ab  ".
    	while (i <= content.length() && content.substring(0,i).trim().equals("")){
    		i++;
    		
   		}
    	// An all-blank or empty string leaves i one past the length and returns "".
    	if (i > content.length())
    		content = "";
    	else
    		content = content.substring(i-1)+ content.substring(0,i-1);
    	return content;
    }
    /**
     * This method computes the display length of the content according to gam convention, which determines that zero width characters arent counted.
     * @param gamLanguageId  An id of a language, since the count of chars is language dependant.
     * @param orgString The content which its length will be computed.
     * @return The length of the content.
     */
    public static int getDisplayLength(int gamLanguageId, String orgString) {
    	// len starts at 1 and the loop starts at index 1, so the first character is always counted
    	// even if it is zero width; an empty string therefore gives 1 for language id 30.
    	int len = 1;
    	// 30 is the Thai language id
    	if(gamLanguageId == 30) {
    		for(int i=1; i<orgString.length(); i++){
    			char currChar = orgString.charAt(i);
    			if(!isZeroWidthCharacter(gamLanguageId, currChar))
    				len++;
    		}
    	} else {
    		len = orgString.length();
    	}
    	return len;
    }
    public static boolean isZeroWidthCharacter(int gamLanguageId, char currChar) {
    	boolean ret = false;
    	// Only language id 30 has zero-width characters; for all other ids this always returns
    	// false.
    	if(gamLanguageId == 30
    	   && (currChar == 0xe31  
    	       || (0xe34 <= currChar && currChar <= 0xe3a) 
    	       || (0xe47 <= currChar && currChar <= 0xe4e))) {
    		ret = true;
    	} 
    	return ret;
    }
    /**
     * This method is responsible for reversing a string (called in program's code), according to screen direction.
     * @param str The string to reverse.
     * @param scrDir Screen direction.
     * @return The reverse string, or an unchanged string, if no reversing was done.
     */
    public static String reverseStringAccordingToScrDir(String str, String scrDir) {
    	// The comparison uses toUpperCase, so "rtl" and "Rtl" also reverse; a null scrDir throws.
    	return scrDir.toUpperCase().equals("RTL") ? GXStringUtil.reverseString(str) : str;
    }

    public static String reverseStringAccordingToScreenDirection(String str, boolean isRightToLeft) {
    	return isRightToLeft ? GXStringUtil.reverseString(str) : str;
    }
    /**
     * This method is responsible for converting a string into a logical view.
     * @param str the 'vitual' string.
     * @param screenDir Screen direction (not used).
     * @param readingOrder The current string reading order. Note, that readingOrder, which is a field's property, is different than ScrenDirection, which is a GUI component prop.
     * @return The converted to logical string, or an unchanged string, if no conversion was performed.
     */
    public static String Convert2Logical(String str, String screenDir, String readingOrder) {
    	return Convert2Logical(str, readingOrder);
    }
    public static String convertToLogical(String str, boolean targetIsRightToLeft) {
    	return GXLangConvContext.instance().convertToLogical(str, targetIsRightToLeft);
    }
    /**
     * This method is responsible for converting a string into a logical view. 
     * @param str the 'vitual' string.
     * @param readingOrder The current string reading order. Note, that readingOrder, which is a field's property, is different than ScrenDirection, which is a GUI component prop.
     * @return The converted to logical string, or an unchanged string, if no conversion was performed.
     */
    public static String Convert2Logical(String str, String readingOrder) {
        // Any exception during conversion, including a null readingOrder, returns the input string
        // unchanged.
        try {
        	int convType = INVALID;
        	if(readingOrder.equalsIgnoreCase("RTL"))
        		convType = CONVERT_TYPE_2LOGICAL_RTL;
        	else 
        		convType = CONVERT_TYPE_2LOGICAL_LTR;
        	// Any reading order other than "RTL", ignoring case, is treated as LTR.
        	return visual2Logical(str, convType, CONVERT_TYPE_2VISUAL_LTR, CONVERT_TYPE_2LOGICAL_LTR);
        } catch (Exception e) {
            return str;
        }
    }
    /**
     * Same as {@link #Convert2Visual(String, String)}; the screen direction is not used.
     * @param str The logical view string.
     * @param screenDir The screen direction (not used).
     * @param readingOrder The string's direction.
     * @return The display string, or an unchanged string, if the conversion failed.
     */
    public static String Convert2Visual(String str, String screenDir, String readingOrder) {
    	return Convert2Visual(str, readingOrder);
    }
    /**
     * Convert a string, to the VISUAL representation.
     * 
     * @param str The string.
     * @param readingOrder The string's readingOrder.
     * @return The display string, or an unchanged string, if the conversion failed.
     */
    public static String Convert2Visual(String str, String readingOrder) {
    	String reply = null;
        try {
            // A null readingOrder throws inside the try and so returns str unchanged.
            reply = logical2Visual(str, readingOrder.equalsIgnoreCase("RTL"), CONVERT_TYPE_2LOGICAL_LTR, CONVERT_TYPE_2VISUAL_LTR);
        }
        catch (Exception e) {
            reply = str;
        }
        return reply;
    }
    public static String convertToVisual(String str, boolean isRTL) {
    	return GXLangConvContext.instance().convertToVisual(str, isRTL);
    }
    /**
     * This function convert visual Hebrew or English representations (dramatically different, depending on there precense) to the logical view.
     * The process of converting is DIRECTED by the constants, that determine rather it is needed to convert into logical rtl or ltr.
     * @param str The 'virtual' string.
     * @param convertType This parameter is one of direction: CONVERT_TYPE_2LOGICAL_RTL, CONVERT_TYPE_2VISUAL_RTL, CONVERT_TYPE_2LOGICAL_LTR, CONVERT_TYPE_2VISUAL_LTR.
     * @param visualLtrType One of them determine what is the direction that visual ltr like to go,
     * @param logicalLtrType and logical ltr,
     * @return The logic representation, matching the described parameters, or an unchanged sring, if no conversion took place.
     */
    private static String visual2Logical(String str, int convertType, int visualLtrType, int logicalLtrType) {
    	
    	boolean flagContainsArabicChar = GXStringUtil.containsArabicChar(str);
    	
    	// Strings with no Hebrew or Arabic character are returned unchanged, so plain English and
    	// numbers never go through reordering.
    	if (!GXStringUtil.containsHebrewChar(str) && !flagContainsArabicChar)
    		return str;
    	
        boolean isConvert2LogicalLtr = (convertType == logicalLtrType);
        boolean isConvert2VisualLtr = false;
        
        // Only the visual-LTR type moves leading spaces to the end before the reversal.
        if (convertType == visualLtrType)
        	str = moveSpacesForRtlField(str);
        // The visual string is reversed first, so each run is collected in reversed order and the
        // add* helpers reverse it back when it is flushed.
        str = GXStringUtil.reverseString(str);
       
        boolean isLastNumeric = true; // Whether the last string added to the tmpString is a string containing numbers.
        
        StringBuffer reverseNumberStr = new StringBuffer("");	// These strings will hold temprory continuity of numbers, english string and hebrew string.
        StringBuffer reverseEnglishStr = new StringBuffer("");
        StringBuffer reverseHebrewStr = new StringBuffer("");
        StringBuffer correctStr = new StringBuffer("");
        
        int languageMode = 0;
        int i = 0;
		// Advances languageMode past its 0/VISUAL start so the main loop begins with the mode of
		// the first classified character; the scanned characters are read again by the main loop.
		while (i < str.length() && (languageMode==0 || languageMode==VISUAL)) {  
		    char charTemp = str.charAt(i);
			languageMode = setLanguageMode(str,i,convertType,languageMode);
		    i++;
		}
        for (int index = 0; index < str.length(); index++){
            char currChar = str.charAt(index);
            languageMode = setLanguageMode(str,index,convertType,languageMode);
            switch (languageMode){
                case NUMBER:
                    	// A pending Hebrew run is flushed before digits only for logical LTR, so
                    	// the digits stay after it.
                    	if(isConvert2LogicalLtr && reverseHebrewStr.length() != 0) {
	                        correctStr = addHebrew(correctStr,reverseHebrewStr,convertType, isLastNumeric, logicalLtrType);
	                        reverseHebrewStr = new StringBuffer("");
	                        isLastNumeric = false;
                    	}
                        // addEnglish does nothing on an empty buffer, so calling it without a
                        // length check is harmless.
                        correctStr = addEnglish(correctStr,reverseEnglishStr,convertType);
                        
                        if(reverseEnglishStr.length() != 0)
                        	reverseEnglishStr = new StringBuffer("");
                    
                    // Visual targets mirror bracket characters inside digit runs, because the run
                    // is flipped when it is flushed.
                    if (convertType == visualLtrType || convertType == CONVERT_TYPE_2VISUAL_RTL) {
                        reverseNumberStr.append(handleParenthesis(currChar));
	                } else {
	                	reverseNumberStr.append(currChar);
	                }
                    isLastNumeric = true;
                    break;
                case ENGLISH:                   	
                	// isConvert2VisualLtr is always false here, so this branch and the direct
                	// append below depend only on the logical-LTR test.
                	if(isConvert2LogicalLtr || isConvert2VisualLtr) {
	                    //second level                    
						if(reverseNumberStr.length() != 0) {
							correctStr = addNumbers(correctStr, reverseNumberStr, convertType);
							reverseNumberStr = new StringBuffer("");
						}
	                    //third level
	                    if(reverseHebrewStr.length() != 0) {
		                    correctStr = addHebrew(correctStr,reverseHebrewStr, convertType, isLastNumeric, logicalLtrType);
		                    reverseHebrewStr = new StringBuffer("");
		                    isLastNumeric = false;
	                    }                    
                	}
                    //fourth level
                    if(reverseNumberStr.length() != 0){
                        // Digits that come just before English are merged into the English run, so
                        // they keep their place inside the Latin text.
                        reverseEnglishStr.append(reverseNumberStr.toString());
                        reverseNumberStr = new StringBuffer("");
                    }
                    
                    //fifth level
	                if(isConvert2VisualLtr) {
	                	correctStr.append(currChar);
	                } else {
	                    reverseEnglishStr.append(handleParenthesis(currChar));
	                }
                    break;
                case HEBREW:
                case ARABIC:
					//// First Level
					if(reverseNumberStr.length() != 0){
					    correctStr = addNumbers(correctStr, reverseNumberStr, convertType);
						reverseNumberStr = new StringBuffer("");
					}
					
					// second level - 	if (reverseString in English is not empty EitherStr attach to reverseHebru and set to empty)
					if(reverseEnglishStr.length() != 0){
					    correctStr = addEnglish(correctStr,reverseEnglishStr, convertType);
						reverseEnglishStr = new StringBuffer("");
						isLastNumeric = false;
					}
					
					// third level
					if (!isConvert2LogicalLtr && !isConvert2VisualLtr) {
						correctStr.append(handleParenthesis(currChar));
					} else {
						// re-reverse the reverseHebrewString
					    reverseHebrewStr.append(handleParenthesis(currChar));
					}
					break;
					
                case PARENTHESIS:
                    break;
            }
        }
        
        // attach the remaining parts to the result
        if(isConvert2LogicalLtr){
            correctStr = addNumbers(correctStr,reverseNumberStr, convertType);
            correctStr = addEnglish(correctStr,reverseEnglishStr, convertType);
            correctStr = addHebrew(correctStr,reverseHebrewStr, convertType, isLastNumeric, logicalLtrType);
        }
		else{				
			correctStr = addEnglish(correctStr,reverseEnglishStr, convertType);
			correctStr = addNumbers(correctStr,reverseNumberStr, convertType);
		}
		// Arabic shaping is applied after reordering, on the finished logical string.
		if (flagContainsArabicChar) {
			// arabize the reply
			correctStr = new StringBuffer(GXLangArabic.handleArabianTextFromHost(correctStr.toString()));
		}		
        return correctStr.toString();
    }
    /**
     * This method is responsible for converting 'logical view strings' to 'visual view string'.
     * @param str The string to be converted.
     * @param isRTL Represent the table direction (similar to ScreenDirection in GUI Components).
     * @param logicalLtrType These constants denotes what the string direction we'd like to get out of this conversion.
     * @param visualLtrType
     * @return String matching the requested parameters, or unchanged string in case the conversion failed.     
     */
    private static String logical2Visual(String str, boolean isRTL, int logicalLtrType, int visualLtrType){
    	
    	boolean flagContainsArabicChar = GXStringUtil.containsArabicChar(str);
    	
    	if (!GXStringUtil.containsHebrewChar(str) && !flagContainsArabicChar)
    		return str;
        
        //Note that we can not determine the way the string deriect only by decoding isRLT and the stirng derect.
        //It is also need to 'understand' the direction of the screen (String may be RTL but screen may be LTR, due to change in Locale).
        int convType = (isRTL) ? CONVERT_TYPE_2VISUAL_RTL : visualLtrType;
        
        boolean isLastNumeric = true; // See definition in visual2Logical(String, int, int, int)
        // With no English seen yet, the search starts out assuming English for an LTR target.
        boolean isLastEnglish = !isRTL;
        
        StringBuffer reverseNumberStr = new StringBuffer("");	// These strings will hold temprory continuity of numbers, english string and hebrew string.
        StringBuffer reverseEnglishStr = new StringBuffer("");
        StringBuffer reverseHebrewStr = new StringBuffer("");
        StringBuffer correctStr = new StringBuffer("");
         
        int languageMode = 0;
        int i = 0;
		while (i < str.length() && (languageMode==0 || languageMode==VISUAL)) {  
		    char charTemp = str.charAt(i);
			languageMode = setLanguageMode(str,i,convType,languageMode,isLastEnglish,CONVERT_TYPE_2VISUAL_LTR);
		    i++;
		}
        for (int index = 0; index < str.length(); index++){
        	char currChar = str.charAt(index);
            languageMode = setLanguageMode(str,index,convType,languageMode,isLastEnglish,CONVERT_TYPE_2VISUAL_LTR);
        	switch(languageMode){
        		case NUMBER:
        		    // In RTL, digits that follow English join the English run so they flip
        		    // together with it; otherwise they get a run of their own.
        		    if(isRTL) {
        		        if(reverseEnglishStr.length() != 0) {
        		            reverseEnglishStr.append(currChar);
		        		}
        		        else {
        		            reverseNumberStr.append(currChar);
        		        }
        		    } else {
        		        // In LTR, digits inside a Hebrew run are held so they are not written in
        		        // the middle of reversed Hebrew; otherwise they go straight out.
        		        if(reverseHebrewStr.length() != 0) {
        		            reverseNumberStr.append(currChar);
        		        }
        		        else {
        		            correctStr.append(currChar);
        		        }
        		    }
        		    isLastNumeric = true;
        			break;
        		case ENGLISH:
        		    isLastEnglish = true;
        		    
        		    if(isRTL) {
        		        if(reverseNumberStr.length() != 0) {
            		        correctStr = addNumbers(correctStr, reverseNumberStr, VISUAL);
            		        reverseNumberStr = new StringBuffer("");
            		    }
        		        
        		        reverseEnglishStr.append(handleParenthesis(currChar));
        		    } else {
        		        if(reverseNumberStr.length() != 0) {
        		            correctStr.append(reverseNumberStr);
        		            reverseNumberStr = new StringBuffer("");
        		        }
        		        
        		        if(reverseHebrewStr.length() != 0) {
            			    correctStr = addHebrew(correctStr, reverseHebrewStr, VISUAL, isLastNumeric, logicalLtrType);
            			    reverseHebrewStr = new StringBuffer("");
            			    isLastNumeric = false;
            			}
            			
        		        correctStr.append(currChar);
        		    }
        			break;
        		case HEBREW:
        		case ARABIC:
        		    isLastEnglish = false;
        		    
        		    if(isRTL) {
        		        if(reverseNumberStr.length() != 0) {
            		        // Digit runs are reversed here because the whole result is reversed
            		        // again at the end for RTL, which restores their left-to-right order.
            		        correctStr.append(reverseNumberStr.reverse());
            		        reverseNumberStr = new StringBuffer("");
            		    }
        		        
        		        if(reverseEnglishStr.length() != 0) {
            			    correctStr = addEnglish(correctStr, reverseEnglishStr, VISUAL);
            			    reverseEnglishStr = new StringBuffer("");
            			    isLastNumeric = false;
            			}
        		        
        		        correctStr.append(handleParenthesis(currChar));
        		    } else {
        		        if(reverseNumberStr.length() != 0) {
    			            reverseHebrewStr.append(reverseNumberStr.reverse());
    			            reverseNumberStr = new StringBuffer("");
    			        }
        		        
        		        reverseHebrewStr.append(handleParenthesis(currChar));
        		    }
        			break;
        		case PARENTHESIS:
        			break;
        	}
        }
        
        // Hebrew, English and number runs left open are flushed in this order before the final RTL
        // reversal.
        correctStr = addHebrew(correctStr, reverseHebrewStr, VISUAL, isLastNumeric, logicalLtrType);    
        correctStr = addEnglish(correctStr, reverseEnglishStr, VISUAL);            
        correctStr = addNumbers(correctStr,reverseNumberStr, VISUAL);
        
        // For RTL the whole buffer is built left to right and then flipped once.
        if(isRTL)
            correctStr.reverse();
           
        return correctStr.toString();
    }
    
    /**
     * numberStr is reversed in place, so the caller's buffer is changed; callers replace it
     * afterwards. convType is not used.
     */
    public static StringBuffer addNumbers(StringBuffer str,StringBuffer numberStr, int convType) {
        str.append(numberStr.reverse());
        return str;
    }
    private static StringBuffer addHebrew(StringBuffer str,StringBuffer hebrewStr,int convType, boolean isLastNumeric, int logicalLtrType){
        // For logical LTR, the Hebrew part goes after the numbers if the last part was numeric, otherwise before the current content.
        if(convType == logicalLtrType) {
         	if(hebrewStr.length() != 0) { 				                
                    if(isLastNumeric)
						str.append(hebrewStr);
                    else
						str = hebrewStr.append(str);
                }
        } else if(convType == VISUAL) {
        	// Visual mode appends the Hebrew run reversed, which changes hebrewStr in place.
        	if(hebrewStr.length() != 0)
        		str.append(hebrewStr.reverse());
        }
        return str;
    }
    public static StringBuffer addHebrewButton(StringBuffer str,StringBuffer hebrewStr, boolean isLastNumeric){
        if (hebrewStr.length() != 0) {
            // A trailing space is added before reversing, so it ends up at the front of the
            // appended run.
            hebrewStr.append(" ");
            str.append(hebrewStr.reverse());
        }
        return str;
    }

    private static StringBuffer addEnglish(StringBuffer str,StringBuffer englishStr,int convType) {
    	return addEnglish(str, englishStr, convType, CONVERT_TYPE_2LOGICAL_LTR);
    }

    public static StringBuffer addEnglish(StringBuffer str,StringBuffer englishStr,int convType,int logicalRtlType) {
	    if (englishStr.length() != 0){
	        // Only when convType equals logicalRtlType is the English run put in front; the
	        // three-argument overload passes CONVERT_TYPE_2LOGICAL_LTR for it.
	        if (convType == logicalRtlType)
	            str = englishStr.reverse().append(str);
	        else
	            str.append(englishStr.reverse());
	    }
	    return str;
	}
    private static boolean isSpaceOrPunctuationMark(char c) {
    	return (c == ' ' || c == ',' || c == '.'
    		|| c == '?' || c == '!' || c ==';'
    		|| c == '-' || c =='\\');
    }

    private static boolean canBeNumericDelimiter(char c) {
    	return (c == ',' || c == '.'
    		|| c == ':' || c =='/');
    }
    /**
     * Same as setLanguageMode0 only default logical left to right.
     * @param str
     * @param i
     * @param convType
     * @param currMode
     * @return
     */
	public static int setLanguageMode(String str, int i, int convType, int currMode) {
		return setLanguageMode0(str, i, convType, currMode, CONVERT_TYPE_2LOGICAL_LTR);
	}
    /**
     * This method along with the other setLanguageMode responsible for switching the mode, we have one method belonging to the older version of this Algorithm {@link setModeByCahr}, 
     * and the other method belongs to the updated version. Notice that you cant distinguish between the two, by looking only at the parameters, now that you know how important is the reading order..
     * @param str The string of the field.
     * @param i The current index of the cahracters which is being processed.
     * @param convType The current conversion type. For more imformation see {@link Convert2Logical()} and {@link Convert2Visual()}.
     * @param currMode The current mode (number, english, hebrew, etc...)
     * @param logicalLtrType 
     * @return Returns the new mode. If the method don't deside new mode the returned value will be the same as in currMode.
     */
    public static int setLanguageMode0(String str, int i, int convType, int currMode, int logicalLtrType) {
        char currChar = str.charAt(i);
        int charMode = setModeByChar(currChar);
        
        int reply = currMode;
        // A digit inside an English run stays English, so "abc123" is read as a single English
        // run.
        if(charMode == NUMBER && currMode == ENGLISH) {
            reply = ENGLISH;
        }
        else if(charMode != INVALID) {
            reply = charMode;
        } else {
            //First level
            if(i == str.length()-1 || i == 0) {
                reply = HEBREW;
            }
                        
            //Second level
            if(canBeNumericDelimiter(currChar) && i != 0 && i+1 < str.length()) {
                char prevChar = str.charAt(i-1);
                char nextChar = str.charAt(i+1);                
                if (GXStringUtil.isNumberChar(prevChar) && GXStringUtil.isNumberChar(nextChar)) {
                    reply = NUMBER;
                    return reply;
                }
            }
            
            //Third level-Hebrew
            if (isSpaceOrPunctuationMark(currChar) && i != 0){
                char prevChar = str.charAt(i-1);
				// numbers and hebrew looking for hebrew backward
				boolean isRTL = (convType == CONVERT_TYPE_2LOGICAL_RTL || convType == CONVERT_TYPE_2VISUAL_RTL);
                // In RTL a neutral after English looks ahead; after Hebrew or a digit it stays
                // Hebrew. LTR does the opposite with English.
                if (isRTL){
			 		if (GXStringUtil.isEnglishChar(prevChar))
						reply = searchForwardForLanguageMode(str,i);
			 		else if (GXStringUtil.isHebrewChar(prevChar) || GXStringUtil.isNumberChar(prevChar))
			 			reply = HEBREW;
				}else{
					// English / numbers looking forward for englsih
			 		if (GXStringUtil.isHebrewChar(prevChar) || GXStringUtil.isNumberChar(prevChar))
                        reply = searchForwardForLanguageMode(str, i);
                    else if (GXStringUtil.isEnglishChar(prevChar))
                        reply = ENGLISH;
				}
            }
            else{
                // A mode of 0 means nothing has been decided yet; it falls back to English only
                // when the type equals logicalLtrType.
                if(reply == 0) {
        			reply = ((convType == logicalLtrType) ? ENGLISH : HEBREW);
        		}
            }

    		// A NUMBER mode reached here is kept only if a digit follows; at the end of the string
    		// it becomes Hebrew.
    		if (reply == NUMBER) {
    			// verify there are more numbers, and if not change to HEBREW
    			if ((i + 1 >= str.length()) || !GXStringUtil.isNumberChar(str.charAt(i + 1)))
	                reply = HEBREW;
    		}
        }
        
        if(reply == PARENTHESIS)
            reply = setParenthesisMode(str,i,convType,currMode);
        return reply;
    }

    /**
     * This method along with the other setLanguageMode responsible for switching the mode, we have one method belonging to the older version of this Algorithm {@link setModeByCahr}, 
     * and the other method belongs to the updated version. Notice that you cant distinguish between the two, by looking only at the parameters, now that you know how important is the reading order..
     * @param str The string of the field.
     * @param i The current index of the cahracters which is being processed.
     * @param convType The current conversion type. For more imformation see {@link Convert2Logical()} and {@link Convert2Visual()}.
     * @param currMode The current mode (number, english, hebrew, etc...)
     * @return Returns the new mode. If the method don't deside new mode the returned value will be the same as in currMode.
     */
    private static int setLanguageMode(String str, int i, int convType, int currMode, boolean isLastEnglish, int visualLtrType) {
		char currChar = str.charAt(i);
	    int charMode = setModeByChar(currChar);
	    
	    int reply = currMode;
	    if(charMode != INVALID) {
	        reply = charMode;
	    } else {
	        //First level
	        if(i == str.length()-1 || i == 0) {
	            reply = HEBREW;
	        }
	        
	        //Second level
	        if (currChar == WHITESPACE && i != 0){
	            char prevChar = str.charAt(i-1);
				// numbers and hebrew looking for hebrew backward
				boolean isVisualLTR = (convType == visualLtrType);
				 if(convType == CONVERT_TYPE_2VISUAL_RTL){
					
				 		if (GXStringUtil.isEnglishChar(prevChar))
							reply = searchForwardForLanguageMode(str,i,isLastEnglish);
				 		else if (GXStringUtil.isNumberChar(prevChar)){
				 			if (isLastEnglish)
				 				reply = searchForwardForLanguageMode(str, i);
			 				else
			 					reply = HEBREW;
                        }
                        else if(GXStringUtil.isHebrewChar(prevChar))
                            reply = HEBREW;

					}
					else{
						 if(isVisualLTR){
						 	// English / numbers looking forward for englsih
						 		if (GXStringUtil.isHebrewChar(prevChar))
                                    reply = searchForwardForLanguageMode(str, i);
						 		else if (GXStringUtil.isNumberChar(prevChar)){
						 			if (!isLastEnglish)
						 				reply = searchForwardForLanguageMode(str, i);
					 				else
					 					reply = ENGLISH;
								}
						 		else if(GXStringUtil.isEnglishChar(prevChar))
						 			reply = ENGLISH;
						 }
					}
	        }
            else{
                if(reply == 0) {
        			reply = ((convType == visualLtrType) ? ENGLISH : HEBREW);
        		}
            }

    		// Unlike setLanguageMode0 there is no end-of-string check, so a NUMBER mode on the
    		// last character reads past the end and throws; public callers catch this and return
    		// the input.
    		if (reply == NUMBER)
    			if (!GXStringUtil.isNumberChar(str.charAt(i+1)))
	                reply = HEBREW;
	    }
	    
	    if(reply == PARENTHESIS)
	        reply = setParenthesisMode(str,i,convType,currMode);
	    return reply;
	}

    private static int setParenthesisMode(String str, int i, int convType, int currMode) {
        // applying the parenthesis meaning, and the order the language has
        // 1. Searching forward in order to find the language.
        // 2. Verifying that the parenthesis set is ended.
        // 3. If all true then change the mode, else do nothing.
    	
    	char parenthesisChar = str.charAt(i);
    	// Closing brackets keep the current mode; only an opening bracket can switch it.
    	if (!isOpenningParenthesis(parenthesisChar))
    		return currMode;
    	
        // 1.
        int nextMode = searchForwardForLanguageMode(str, i);
        // If the text after the bracket is in the same language, the mode stays and the matching
        // is skipped.
        if(nextMode == currMode)
            return currMode;
        
        // 2.
        Stack parenthesisStack = new Stack();
        parenthesisStack.push(new Character(str.charAt(i)));
        int j = i+1;
        // A closing bracket that does not match the top of the stack is skipped; the mode changes
        // only when the opening bracket is closed before the string ends.
        while(j < str.length() && !parenthesisStack.isEmpty()) {
            Character currChar = new Character(str.charAt(j));
            if(GXStringUtil.isParenthesisChar(currChar)) {
                if(isOpenningParenthesis(currChar)) {
                    parenthesisStack.push(currChar);
                } else {
                    if(isMatchingParenthesis((Character)parenthesisStack.peek(), currChar)) {
                        parenthesisStack.pop();
                    }
                }
            }
            j++;
        }
        
        boolean isClosed = parenthesisStack.isEmpty();
        
        // 3.
         if(isClosed){
            return nextMode;
         }else
            return currMode;
    }
    private static boolean isOpenningParenthesis(char parenthesisChar) {
    	return (parenthesisChar == '(' || parenthesisChar == '[' || parenthesisChar == '{');
    }
    private static boolean isMatchingParenthesis(char firstParenthesis, char secondParenthesis) {
    	// Both orders of each pair match, and '<' '>' are accepted even though
    	// isOpenningParenthesis never pushes '<'.
    	return ((firstParenthesis == '(' && secondParenthesis == ')') || (firstParenthesis == ')' && secondParenthesis == '(')
    			|| (firstParenthesis == '[' && secondParenthesis == ']') || (firstParenthesis == ']' && secondParenthesis == '[')
    			|| (firstParenthesis == '{' && secondParenthesis == '}') || (firstParenthesis == '}' && secondParenthesis == '{')
				|| (firstParenthesis == '<' && secondParenthesis == '>') || (firstParenthesis == '>' && secondParenthesis == '<') 
    			);
    }
    /**
     * This method searching for a language in a string, starting at a given index and continuing forward.
     * 
     * @param str The string to be searched in. 
     * @param currIndex The starting index in the string.
     * @return ENGLISH, if an english letter was found, ARABIC - if an arabic letter was found, HEBREW - if hebrew leter or a number was found.
     */
	public static int searchForwardForLanguageMode(String str, int currIndex) {
		return searchForwardForLanguageMode(str, currIndex, false);
	}
 	private static int searchForwardForLanguageMode(String str, int currIndex, boolean isLastEnglish) {
		// Finding no strong character ahead gives Hebrew; a digit gives English only when
		// isLastEnglish is set.
		int reply = HEBREW;
		for (int j=currIndex+1; j<str.length(); j++) {
			char currChar = str.charAt(j);
	 		if (GXStringUtil.isEnglishChar(currChar)){
			    reply = ENGLISH;
			    break;
			} else if (GXStringUtil.isHebrewChar(currChar)) {
			    reply = HEBREW;
			    break;
			} else if (GXStringUtil.isArabicChar(currChar)) {
				reply = ARABIC;
			    break;
			} else if (GXStringUtil.isNumberChar(currChar)) {
			    if(isLastEnglish) {
			        reply = ENGLISH;
			    } else {
			        reply = HEBREW;
			    }
				break;
			}
		}
		return reply;
 	}

    /**
     * Mirrors paired brackets so they still face the right way once a run is reversed.
     */
    private static char handleParenthesis(char inputChar){
    	if (inputChar =='(')
    		return ')';
    	else if (inputChar ==')')
    		return '(';
    	else if (inputChar =='>')
    		return '<';
    	else if (inputChar =='<')
    		return '>';
    	else if (inputChar =='[')
            return ']';
        else if (inputChar ==']')
    		return '[';
    	else if (inputChar =='{')
            return '}';
        else if (inputChar =='}')
    		return '{';
    	else
    		return inputChar;
    }

    /**
     * This method returns the language mode of the given character.
     * 
     * @param inputChar the Character.
     * @return The language mode of the character, or INVALID if it has none.
     */
	public static int setModeByChar(char inputChar) {
		int reply = INVALID;
		
		// Tests run in order Hebrew, Arabic, English, digit, parenthesis; the first match wins.
		if (GXStringUtil.isHebrewChar(inputChar))
	 		reply =  HEBREW;
	 	else if (GXStringUtil.isArabicChar(inputChar))
	 		reply =  ARABIC;
	 	else if (GXStringUtil.isEnglishChar(inputChar))
	 		reply =  ENGLISH;
	 	else if (GXStringUtil.isNumberChar(inputChar))
	 		reply =  NUMBER;
	 	else if (GXStringUtil.isParenthesisChar(inputChar))
	 		reply =  PARENTHESIS;
		
	    return reply;
	 }
    
    /**
     * Splits mixed right to left content into its parts.
     * @param content The string to handle.
     * @param isRTL A flag indicating rather the table align is RTL or LTR.
     * @return The parts of the content.
     */
    public static Vector splitRTLLangContent(String content, boolean isRTL) {
    	return GXLangConvContext.instance().splitRTLLangContent(content, isRTL);
    }
    /**
     * Splits mixed right to left content into its parts, considering delimiter-sensitive languages.
     * @param content The string to be parsed.
     * @param isRTL A flag indicating rather the table align is RTL or LTR.
     * @return The parts of the content.
     */
    public static Vector delimiterSensitiveSplitRTLLangContent(String content, boolean isRTL) {
    	return GXLangConvContext.instance().delimiterSensitiveSplitRTLLangContent(content, isRTL);
    }
    
	/**
	 * This method parses the given content in order to retrieve the setences, 
	 * taking as separators delimiters, and not only space.
	 * 
	 * @param content
	 *            The string to be parsed as a Thai language.
	 */
    public static Vector splitThaiLangContent(String content) {
	    Vector contents = new Vector();
	    
	    // Check if there are any delimiters in the content. 
	    boolean foundDelimiters = false;
	    // Any character that is not Thai counts as a delimiter; an all-Thai string, including an
	    // empty one, comes back as one element.
	    for (int i=0; i < content.length(); ++i) {
	        char ch = content.charAt(i);
	        if (!GXStringUtil.isThaiChar(ch)) {
	            foundDelimiters = true;
	            break;
	        }
	    }
	    
	    // If there are no delimiters, it's going to be one segment
	    if (!foundDelimiters) {
	        contents.addElement(content);
	        return contents;
	    }
	    
	    StringBuffer curContent = GXObjectPoolingUtil.instance().newStringBuffer();
	    final int type_letter = 0;
	    final int type_delimiter = 1;
	    int curContentType = type_letter;
	    
	    for (int i=0; i < content.length(); ++i) {
	        char ch = content.charAt(i);
	        if (curContentType == type_letter) {
	            if (!GXStringUtil.isThaiChar(ch)) {
	                // add the one that ended 
	                String tmpContent = curContent.toString();
	                // An empty segment is added if the content starts with a delimiter.
	                contents.addElement(tmpContent);
	                curContent.setLength(0);
	                // add the delimeter content
		            contents.addElement(String.valueOf(ch));
	                curContentType = type_delimiter;
	            }
	            else
	                // still one type
	                curContent.append(ch);
	        }
	        else if (curContentType == type_delimiter) {
	            if (GXStringUtil.isThaiChar(ch)) {
	                // end of the delimiters, start a new content
	                curContent.append(ch);				
	                curContentType = type_letter;
	            }
	            else {
	                // add the delimeter content
		            contents.addElement(String.valueOf(ch));
	            }
	        }
	    }
	    // The last segment is always added, so content that ends in a delimiter gives a trailing
	    // empty string.
	    String tmpContent = curContent.toString();
	    contents.addElement(tmpContent);
	    // The pooled buffer is returned to the pool only after its contents have been copied out
	    // with toString.
	    GXObjectPoolingUtil.instance().recycleObject(curContent);
	    return contents;
	}
}
