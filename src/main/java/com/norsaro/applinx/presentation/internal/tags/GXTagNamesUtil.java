/*
 * Builds and parses the names that identify screen fields in rendered tags. A named field keeps
 * its name, or gets the name plus an underscore and a three-digit zero-padded index when it is one
 * of several. An unnamed host field is named "POS" followed by its screen buffer position plus
 * one. The other methods read these names back: a POS name gives a row and column, and a padded
 * name splits at its first "_0" into the base name and the index. All members are static and hold
 * no state.
 */
package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXInputField;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;

public class GXTagNamesUtil {
	private static final String HOST_FIELD_PREFIX = "POS";	
	public static final String MULTY_INDICATOR = "_0";
	
	public static String getFieldName(GXInputField field, int width){		
		
		if (field == null){
			return "";
		}
		
		if (field.getName() != null){
			// An index of -1 marks a field that is not one of several, so its plain name is used.
			if (field.getIndex() == -1){
				return field.getName();
			}
			return getMultyFieldName(field.getName(), field.getIndex());			
		}
		return getHostFieldName(field.getPosition(), width);
	}
	
	public static String getFieldName(GXIField field, int screenWidth){		
		
		if (field == null){
			return "";
		}
		
		if (field.isAppField()){
			if (field.isMultiple() == false){
				return field.getName();
			}
			return getMultyFieldName(field.getName(), field.getIndex());
		}
		
		return getHostFieldName(field.getPosition(), screenWidth);
	}

	public static String getHostFieldName(GXPosition pos, int screenwidth) {
		// The buffer position is incremented, so position 0 gives "POS1".
		return HOST_FIELD_PREFIX + String.valueOf(GXPositionConverter.calculatePositionInBuffer(pos, screenwidth) + 1);
	}

	public static String getMultyFieldName(String name, int index) {
		int indLen = Integer.toString(index).length();
		String zeros = "";
		// Indexes shorter than three digits are padded: index 5 gives "CITY_005" and 12 gives
		// "CITY_012", while 1234 is written unpadded.
		for (int i = 0; i < 3 - indLen; i++){
			zeros += "0";
		}
		return name + "_" + zeros + Integer.toString(index);
	}

	public static boolean isHostFieldName(String name){
		// Both the prefix and a purely integer remainder are needed, so "POS12" passes and
		// "POSITION" does not.
		if (name.startsWith(HOST_FIELD_PREFIX) && isLegalHostFieldName(name)){
			return true;
		}
		return false;
	}
	
	private static boolean isLegalHostFieldName(String name){
		return GXStringUtil.isIntegerNumeric(name.substring(HOST_FIELD_PREFIX.length()));
	}
	
	public static GXPosition getPositionByHostFieldName(String hostFieldName, int caretPosition, int cols){
		// A bare number such as "81" is accepted and read as "POS81".
		if (!hostFieldName.startsWith(HOST_FIELD_PREFIX)){
			hostFieldName = HOST_FIELD_PREFIX + hostFieldName;
		}
		
		int len = hostFieldName.length();
		int absPos = Integer.parseInt(hostFieldName.substring(HOST_FIELD_PREFIX.length(), len));
		
		// The caret position is added to the column as an offset within the field.
		int col = GXPositionConverter.calculateColumn(absPos, cols) - 1 + caretPosition;
		int row = GXPositionConverter.calculateRow(absPos, cols);
			
		return new GXPosition(row, col);
	}
	
	public static boolean isMultipleFieldName(String name){
		// The indicator must come after at least one character, so a name that starts with "_0"
		// does not count.
		return (name.indexOf(MULTY_INDICATOR) > 0);
	}
	
	public static String getNameFromMultipleFieldName(String name){
		int indexOfMutipleIndentifier = name.indexOf(MULTY_INDICATOR);
		return name.substring(0, indexOfMutipleIndentifier);
	}
	
	public static int getIndexFromMultipleFieldName(String name){
		int indexOfMutipleIndentifier = name.indexOf(MULTY_INDICATOR);
		// Parsing starts just after the underscore, so "CITY_005" gives 5.
		return Integer.parseInt(name.substring(indexOfMutipleIndentifier+1));
	}

}
