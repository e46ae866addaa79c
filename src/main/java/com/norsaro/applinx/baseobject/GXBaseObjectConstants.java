/*
 * Holds shared constants: int codes for field colors, data types and justification, and String
 * keys for session variables with the String values those variables accept. Keys are grouped by
 * area, and each GX_VAR_VAL_ constant is an allowed value for the GX_VAR_ key declared just before
 * it. Every field is a static final primitive or String literal, so Java inlines these values into
 * the classes that use them, and changing one means recompiling those classes as well.
 */
package com.norsaro.applinx.baseobject;

public class GXBaseObjectConstants {
    
    //field colors
    
    public static final int GX_FIELD_COLOR_NONE = -1;
    /**
     * Black is 0, which is also the default of an int field that was never assigned, so an unset
     * color reads as black; NONE (-1) lies outside 0..15, so it cannot clash with a real color.
     */
    public static final int GX_FIELD_COLOR_BLACK = 0;
    public static final int GX_FIELD_COLOR_BLUE = 1;
    public static final int GX_FIELD_COLOR_GREEN = 2;
    public static final int GX_FIELD_COLOR_AQUA = 3;
    public static final int GX_FIELD_COLOR_RED = 4;
    public static final int GX_FIELD_COLOR_PURPLE = 5;
    public static final int GX_FIELD_COLOR_BROWN = 6;
    public static final int GX_FIELD_COLOR_WHITE = 7;
    
    /**
     * Each color from 8 to 15 is the matching base color plus 8. For example, LIGHT_BLUE 9 is BLUE
     * 1 + 8, and YELLOW 14 is BROWN 6 + 8, so subtracting 8 gives the base color.
     */
    public static final int GX_FIELD_COLOR_GRAY = 8;
    public static final int GX_FIELD_COLOR_LIGHT_BLUE = 9;
    public static final int GX_FIELD_COLOR_LIGHT_GREEN = 10;
    public static final int GX_FIELD_COLOR_LIGHT_AQUA = 11;
    public static final int GX_FIELD_COLOR_LIGHT_RED = 12;
    public static final int GX_FIELD_COLOR_LIGHT_PURPLE = 13;
    public static final int GX_FIELD_COLOR_YELLOW = 14;
    public static final int GX_FIELD_COLOR_LIGHT_WHITE = 15;
    
    //Emulation vars
    
    public static final String GX_VAR_DEVICE_NAME = "com.norsaro.applinx.emulation.device_name";
    /**
     * Variable keys share the "com.norsaro.applinx." prefix plus a section name, so they stay
     * apart from other names.
     */
    public static final String GX_VAR_DEVICE_TYPE = "com.norsaro.applinx.emulation.device_type";
    public static final String GX_VAR_HOST_ADDRESS = "com.norsaro.applinx.emulation.host_address";
    public static final String GX_VAR_HOST_PORT = "com.norsaro.applinx.emulation.host_port";
    public static final String GX_VAR_UPPERCASE_INPUT = "com.norsaro.applinx.emulation.uppercase_input";
    
    //VT vars
    
    public static final String GX_VAR_VT_SEND_CURSOR = "com.norsaro.applinx.vt.blockmode.send_cursor";
    /**
     * These three values are accepted by the SEND_CURSOR key above. "none" also appears as a value
     * of other keys, so a value alone does not show which key it belongs to.
     */
    public static final String GX_VAR_VAL_VT_SEND_CURSOR_TAB = "tab_key";
    public static final String GX_VAR_VAL_VT_SEND_CURSOR_ARROWS = "arrows";
    public static final String GX_VAR_VAL_VT_SEND_CURSOR_NONE = "none";
    
    public static final String GX_VAR_VT_KEY_JUMP_BETWEEN_INPUT_FIELDS = 
    	"com.norsaro.applinx.vt.blockmode.input_fields.jumpkey";

	public static final String GX_VAR_VT_AUTO_SKIP_WHEN_FIELD_IS_FULL = 
		"com.norsaro.applinx.vt.blockmode.input_fields.auto_skip";

	/**
	 * The last segment of this key is camelCase, while its neighbours use snake_case, so the key
	 * text must be matched exactly, including case.
	 */
	public static final String GX_VAR_VT_DYNAMIC_INPUT_CHECK = 
		"com.norsaro.applinx.vt.blockmode.input_fields.dynamicCheck";

	//Config vars
	
	public static final String GX_VAR_APPLICATION_LANGUAGE = "com.norsaro.applinx.config.application_language";
	public static final String GX_VAR_REPLAY_FILE = "com.norsaro.applinx.config.replay_file";
	public static final String GX_VAR_REPLAY_DELAY = "com.norsaro.applinx.config.replay_delay";
	
	/**
	 * Both replay delay values are Strings holding numbers. The negative "-1" marks the
	 * simulate-host mode, and "0" stays free to mean no delay.
	 */
	public static final String GX_VAR_VAL_REPLAY_DELAY_NO_DELAY = "0";
	public static final String GX_VAR_VAL_REPLAY_DELAY_SIMULATE_HOST = "-1";
	
	public static final String GX_VAR_TRACE_FILE = "com.norsaro.applinx.config.trace_file";
	
	//Localizer vars
	
	public static final String GX_VAR_TRANSLATION_LANGUAGE = "com.norsaro.applinx.localizer.translation_language";
	
	//Working Folder var
	
	public static final String GX_VAR_WORKING_FOLDER = "com.norsaro.applinx.folder.working_folder";
	
	//Screen direction
	
	public static final String GX_VAR_SCREEN_DIRECTION = "com.norsaro.applinx.screen.direction";
	
	/**
	 * The two direction values are upper case, unlike most other values here, which are lower
	 * case.
	 */
	public static final String GX_VAR_VAL_SCREEN_DIRECTION_RTL = "RTL";
	public static final String GX_VAR_VAL_SCREEN_DIRECTION_LTR = "LTR";
	
	//Buffers
	
	public static final String GX_VAR_RETURN_SCREEN_BUFFERS = "com.norsaro.applinx.screen.buffers";
	
	/**
	 * The buffer values are full dotted names that extend the buffers key. Most other values are
	 * short words.
	 */
	public static final String GX_VAR_VAL_BUFFERS_NONE = "com.norsaro.applinx.screen.buffers.none";
	public static final String GX_VAR_VAL_BUFFERS_SCREEN_DATA = 
		"com.norsaro.applinx.screen.buffers.screen_data";
	public static final String GX_VAR_VAL_BUFFERS_FIELD_ATTRIBUTES = 
		"com.norsaro.applinx.screen.buffers.attributes";
	
	//Underlines
	
	public static final String GX_VAR_REMOVE_CHARACTER = "com.norsaro.applinx.screen.content.remove_underline";
	public static final String GX_VAR_VAL_REMOVE_CHARACTER_ALL = "all";
	public static final String GX_VAR_VAL_REMOVE_CHARACTER_INPUT = "input";
	public static final String GX_VAR_VAL_REMOVE_CHARACTER_NONE = "none";
	
	/**
	 * This key is the REMOVE_CHARACTER key text with ".sides" added, so matching keys by prefix
	 * would treat the two as one key.
	 */
	public static final String GX_VAR_REMOVE_CHARACTER_BOTH_SIDES = 
		"com.norsaro.applinx.screen.content.remove_underline.sides";
	/**
	 * "all" is the same text as REMOVE_CHARACTER_ALL, so code must check the key as well as the
	 * value.
	 */
	public static final String GX_VAR_VAL_REMOVE_CHARACTER_BOTH_SIDES_NUMERIC_FIELDS_ONLY = "numeric";
	public static final String GX_VAR_VAL_REMOVE_CHARACTER_BOTH_SIDES_ALL_FIELDS = "all";

	public static final String GX_VAR_ENCODING_LOGICAL = 
		"com.norsaro.applinx.screen.content.encoding.logical";
	
	//Trimming

	public static final String GX_VAR_TRIM_FIELDS = //Trim First Last Blanks of the tokenized fields 
		"com.norsaro.applinx.screen.content.trim.fields";
	/**
	 * These are the four values for the trim-fields key. "input_both" is a distinct value, not a
	 * mix of "input_only" and "all".
	 */
	public static final String GX_VAR_VAL_TRIM_FIELDS_INPUT_ONLY = "input_only";
	public static final String GX_VAR_VAL_TRIM_FIELDS_INPUT_AND_BOTH = "input_both";
	public static final String GX_VAR_VAL_TRIM_FIELDS_NONE = "none";
	public static final String GX_VAR_VAL_TRIM_FIELDS_ALL = "all";
	
	/**
	 * This key is a prefix of the TRIM_FIELDS key text, which ends in ".trim.fields", so matching
	 * keys by prefix would mix up the two.
	 */
	public static final String GX_VAR_TRIM_MODE = "com.norsaro.applinx.screen.content.trim";

	//values of the GX_VAR_TRIM_MODE var
	public static final String GX_VAR_VAL_TRIM_MODE_BOTH_SIDES = "bothSides"; 
	public static final String GX_VAR_VAL_TRIM_MODE_BY_FIELD_DIRECTION = "fieldDirection";
	
	public static final String GX_VAR_INCLUDE_HOST_FIELDS = "com.norsaro.applinx.screen.content.hostFields";
	
	public static final String GX_VAR_DISPLAY_HIDDEN_FIELDS = "com.norsaro.applinx.screen.content.displayHiddenFields";

	//if set to true, an exception is thrown when trying to set a field with an invalid String.  
	public static final String GX_VAR_THROW_EXCEPTION_ON_INVALID_INPUT = "com.norsaro.applinx.screen.content.invalidInputThrowsException"; 

	//Screen window
	public static final String GX_VAR_HOST_WINDOW_ENABLED = "com.norsaro.applinx.screen.window.enabled";

	public static final String GX_VAR_FIELDS_WITH_SUGGESTED_NAMES = "com.norsaro.applinx.fields.with.suggested.names";

	public static final String GX_VAR_APPLY_TRANSFORMATIONS = "com.norsaro.applinx.apply.transformations";
	
	/**
	 * Later keys use the "com.zallador.applinx." prefix, not "com.norsaro.applinx.", so the
	 * prefix cannot be assumed from the other keys.
	 */
	public static final String GX_VAR_RETURN_FIELDS = "com.zallador.applinx.return.fields";
	
	public static final String GX_VAR_NATURAL_DATA_TRANSFER_DELIMITER = "com.zallador.applinx.ndt.delimiter";
	
	public static final String GX_VAR_NATURAL_DATA_TRANSFER_HEADERS_USED = "com.zallador.applinx.ndt.headers.used";

	public static final String GX_VAR_NATURAL_DATA_TRANSFER_STREAM =  "com.zallador.applinx.ndt.stream";

	// data types
	public static final int GX_FIELD_DATA_TYPE_ALPHANUMERIC 			= 0x00;
	/**
	 * The codes skip 0x01: ALPHANUMERIC is 0x00 and NUMERIC is 0x02. They therefore cannot serve
	 * as a dense 0-based array index.
	 */
	public static final int GX_FIELD_DATA_TYPE_NUMERIC              = 0x02;
	public static final int GX_FIELD_DATA_TYPE_ALPHA_ONLY		        = 0x03;
	public static final int GX_FIELD_DATA_TYPE_DIGITS_ONLY	        = 0x04;
	public static final int GX_FIELD_DATA_TYPE_SIGNED_NUMERIC       = 0x05;
	public static final int GX_FIELD_DATA_TYPE_KATAKANA_SHIFT       = 0x06;
	public static final int GX_FIELD_DATA_TYPE_DBCS_ONLY	        = 0x07;   // allows ONLY full-width entries
	public static final int GX_FIELD_DATA_TYPE_DBCS_CAN_CREATE_SISO = 0x08;   // allows full-width entries and half-width entries
	public static final int GX_FIELD_DATA_TYPE_REVERSED             = 0x09;
	
	// justification types
	public static final int GX_FIELD_ADJUST_NONE			         = 0;
	/**
	 * NONE is 0, so an int justification field that was never assigned means no adjustment. The
	 * other modes run from 1 to 4.
	 */
	public static final int GX_FIELD_ADJUST_RIGHT_ZERO_FILL		     = 1;
	public static final int GX_FIELD_ADJUST_RIGHT_BLANK_FILL	     = 2;
	public static final int GX_FIELD_ADJUST_RIGHT			         = 3;
	public static final int GX_FIELD_ADJUST_LEFT			         = 4;
	
	//Any identified screen suggested name
    public static final String ANY_IDENTIFIED_SCREEN = "<Any identified screen>"; 
}
