/*
 * Collects the numeric codes a 6530 terminal emulation shares: cursor-move and scroll directions,
 * escape-sequence function codes, display and field attribute bits, function-key codes and
 * character-set identifiers. Because this is an interface extending GXTConstants, its fields are
 * implicitly public static final, and any implementing class sees them unqualified. The attribute
 * groups are single-bit masks meant to be combined with OR, while the other groups are plain codes
 * compared for equality.
 */
package com.norsaro.emulation.tn6530;

import com.norsaro.emulation_common.GXTConstants;

public interface GXT6530Constants extends GXTConstants {

	int MOVE_LEFT = 1;
	int MOVE_RIGHT = 2;
	int MOVE_UP = 3;
	int MOVE_DOWN = 4;

	/**
	 * These values are distinct from the MOVE_* values 1 to 4, so one int can carry either a move
	 * or a scroll.
	 */
	int SCROLL_DOWN = 6;
	int SCROLL_UP = 7;

	//------------------------------------------------------------------
	// Constants for the emulation subprogs
	//------------------------------------------------------------------

	int VARIABLE_SEQUENCE_LENGTH = -1;
	/**
	 * Both length markers are negative, so they cannot clash with a real sequence byte count.
	 */
	int EXTENDED_SEQUENCE_LENGTH = -2;

	short ES_EXTENDED_SEQUENCE = 0x2D;

	/* Extended sequence functions */
	short ES_PRINT_SCREEN_PAGE = 0x30;
	short ES_SET_TAB = 0x31;
	short ES_SET_CLEAR_TAB = 0x32;
	short ES_CLEAR_ALL_TABS = 0x33;
	short ES_SET_VIDEO_ATTRIBUTES = 0x36;
	short ES_SET_VIDEO_PRIOR_CONDITION_REGISTER = 0x37;

	/* Page functions */
	short ES_SELECT_PAGE = 0x3A;
	short ES_DISPLAY_PAGE = 0x3B;
	short ES_READ_WHOLE_PAGE = 0x3C;
	short ES_READ_WITH_ADDRESS = 0x3D;
	short ES_RESET_MDT = 0x3E;
	short ES_READ_TERMINAL_CONFIGURATION = 0x3F;

	/* Other ES functions */
	short ES_CURSOR_UP = 0x41;
	short ES_CURSOR_RIGHT = 0x43;
	short ES_CURSOR_HOME_DOWN = 0x46;
	short ES_CURSOR_HOME = 0x48;
	short ES_CLEAR_MEMORY_TO_SPACES = 0x49;
	short ES_ERASE_TO_END_OF_PAGE = 0x4A;
	short ES_ERASE_TO_END_OF_LINE = 0x4B;
	short ES_ERASE_LINE = 0x4D;
	short ES_ENTER_PROTECT_SUBMODE = 0x57;
	short ES_READ_WITH_ADDRESS_ALL = 0x5D;
	short ES_READ_TERMINAL_STATUS = 0x5E;
	short ES_READ_FULL_REVISION_LEVEL = 0x5F;
	short ES_START_ENHANCED_COLOR_FIELD = 0x60;
	short ES_READ_CURSOR_ADDRESS = 0x61;
	short ES_UNLOCK_KEYBOARD = 0x62;
	short ES_LOCK_KEYBOARD = 0x63;
	short ES_SIMULATE_FUNCTION_KEY = 0x64;
	short ES_WRITE_TO_MESSAGE_FIELD = 0x6F;
	short ES_SET_MAX_PAGE_NUMBER = 0x70;
	short ES_REINITIALIZE = 0x71;
	short ES_SET_TERMINAL_CONFIGURATION = 0x76;
	/**
	 * Shares 0x4A with ES_ERASE_TO_END_OF_PAGE, so the value alone cannot tell them apart, and one
	 * switch cannot list both as cases.
	 */
	short ES_EXT_READ_WITH_ADDRESS = 0x4A;

	short CONFIG_PARAM_LANGUAGE = 0x46;
	short CONFIG_PARAM_RETURN_KEY_FUNCTION = 0x4D;

	//------------------------------------------------------------------
	// Screen drawing attributes
	//------------------------------------------------------------------

	int ATTRIB_ALL_OFF = 0x0;
	/**
	 * These are single-bit flags combined with OR; for example, ATTRIB_BOLD | ATTRIB_BLINK is 0x2
	 * | 0x8 = 0xA, and ATTRIB_ALL_ON sets all 16 low bits.
	 */
	int ATTRIB_NON_ERASEABLE = 0x1;
	int ATTRIB_BOLD = 0x2;
	int ATTRIB_UNDERSCORE = 0x4;
	int ATTRIB_BLINK = 0x8;
	int ATTRIB_REVERSE_IMAGE = 0x10;
	int ATTRIB_ALL_ON = 0xFFFF;

	//------------------------------------------------------------------
	// Virtual terminal control characters
	//------------------------------------------------------------------

	int VT_INVERTED_QUESTION = 0xbf;

	//------------------------------------------------------------------
	// Field attribute byte attributes
	//------------------------------------------------------------------

	byte FIELD_ATTR_PROTECTED = (byte) 32;
	/**
	 * FIELD_ATTR_PROTECTED, 32, is 0x20, the same bit as ATTR_6530_PROTECTED, and FIELD_ATTR_MDT
	 * matches ATTR_6530_MDT_SET.
	 */
	byte FIELD_ATTR_FILLER1 = (byte) 16;
	byte FIELD_ATTR_DIM_INTESIFIED = (byte) 8;
	byte FIELD_ATTR_INVISIBLE = (byte) 4;
	byte FIELD_ATTR_MDT = (byte) 1;

	/**
	 * These video attribute bits reuse the values 0x1 to 0x10 of the field attribute bits below,
	 * so each set is only meaningful when applied to its own attribute byte.
	 */
	byte ATTR_6530_DIM_INTENSITY = (byte) 0x1;
	byte ATTR_6530_BLINKING = (byte) 0x2;
	byte ATTR_6530_REVERSE_VIDEO = (byte) 0x4;
	byte ATTR_6530_INVISIBLE = (byte) 0x8;
	byte ATTR_6530_UNDERSCORE = (byte) 0x10;

	byte ATTR_6530_MDT_SET = (byte) 0x1;
	byte ATTR_6530_DATATYPE_1 = (byte) 0x2;
	byte ATTR_6530_DATATYPE_2 = (byte) 0x4;
	byte ATTR_6530_DATATYPE_3 = (byte) 0x8;
	byte ATTR_6530_AUTO_TAB_DISABLE = (byte) 0x10;
	byte ATTR_6530_PROTECTED = (byte) 0x20;

	//------------------------------------------------------------------
	// 6530 Function Key definitions
	//------------------------------------------------------------------

	short PF1 = 0x40;
	/**
	 * PF keys run consecutively from 0x40, so PFn is 0x40 + n - 1; for example, PF10 is 0x40 + 9 =
	 * 0x49.
	 */
	short PF2 = 0x41; //ASCII A
	short PF3 = 0x42; //ASCII B
	short PF4 = 0x43;
	short PF5 = 0x44;
	short PF6 = 0x45;
	short PF7 = 0x46;
	short PF8 = 0x47;
	short PF9 = 0x48;
	short PF10 = 0x49; //ASCII I
	short PF11 = 0x4A; //ASCII J
	short PF12 = 0x4B;
	short PF13 = 0x4C;
	short PF14 = 0x4D;
	short PF15 = 0x4E;
	short PF16 = 0x4F;

	short PAGEUP = 0x53; //ASCII S
	short PAGEDN = 0x52; //ASCII R

	// the shift keys map to lowercase ascii
	short SHIFT_PF1 = 0x60;
	/**
	 * Each shifted key is its unshifted code plus 0x20; for example, SHIFT_PF10 is 0x49 + 0x20 =
	 * 0x69.
	 */
	short SHIFT_PF2 = 0x61; //ASCII a
	short SHIFT_PF3 = 0x62; //ASCII b
	short SHIFT_PF4 = 0x63;
	short SHIFT_PF5 = 0x64;
	short SHIFT_PF6 = 0x65;
	short SHIFT_PF7 = 0x66;
	short SHIFT_PF8 = 0x67;
	short SHIFT_PF9 = 0x68;
	short SHIFT_PF10 = 0x69; //ASCII i
	short SHIFT_PF11 = 0x6A;
	short SHIFT_PF12 = 0x6B;
	short SHIFT_PF13 = 0x6C;
	short SHIFT_PF14 = 0x6D;
	short SHIFT_PF15 = 0x6E;
	short SHIFT_PF16 = 0x6F;

	//------------------------------------------------------------------
	// 6530 character sets
	//------------------------------------------------------------------

	int CHARSET_6530_ASCII = 0x20;
	int CHARSET_6530_FRENCH_AZERTY7 = 0x21;
	int CHARSET_6530_BELGIAN7 = 0x34;
	int CHARSET_6530_FRENCH_QUERTY7 = 0x22;
	int CHARSET_6530_GERMAN7 = 0x23;
	int CHARSET_6530_SPANISH7 = 0x24;
	int CHARSET_6530_UK7 = 0x25;
	int CHARSET_6530_SWEDISH_FINISH7 = 0x26;
	int CHARSET_6530_DANISH7 = 0x27;
	int CHARSET_6530_NORWEGIAN7 = 0x28;
	int CHARSET_6530_EM3270 = 0x2a;
	int CHARSET_6530_GRAPHICS = 0x2b;
	int CHARSET_6530_SWISS_GERMAN8 = 0x2c;
	int CHARSET_6530_SWISS_FRENCH8 = 0x2d;
	/**
	 * This has the same value, 0x24, as CHARSET_6530_SPANISH7, so a lookup by value cannot
	 * distinguish the two.
	 */
	int CHARSET_6530_NATIVE_G1 = 0x24;
	int CHARSET_6530_GERMAN8 = 0x37;
	int CHARSET_6530_SPANISH8 = 0x30;
	int CHARSET_6530_UK8 = 0x3d;
	int CHARSET_6530_SWEDISH8 = 0x3b;
	int CHARSET_6530_DANISH8 = 0x33;
	int CHARSET_6530_NORWEGIAN8 = 0x39;
	int CHARSET_6530_ITALIAN8 = 0x38;
	int CHARSET_6530_CYRILLIC8 = 0x3e;
	int CHARSET_6530_PORTUGUESE7 = 0x3f;
	int CHARSET_6530_PORTUGUESE8 = 0x40;
	int CHARSET_6530_JAPANESE = 0x65;
}
