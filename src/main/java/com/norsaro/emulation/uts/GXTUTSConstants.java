/*
 * Gathers the byte and code values used by the UTS400 and expanded UTS emulations: field attribute
 * bit masks, a color lookup table with its index codes, cursor move and scroll codes, escape
 * sequence codes and function-key codes. Because it extends GXTConstants, any class that
 * implements it, such as the terminal, sees both sets of names unqualified.
 */
package com.norsaro.emulation.uts;

import com.norsaro.emulation_common.GXTConstants;

/**
 * This interface provides a series of constants for different type of tasks on the
 * UTS VT400 and UTS400 emulations (on the term level, py protocol and transport layers).
 */
public interface  GXTUTSConstants extends GXTConstants {

    public static final byte SOE = (byte) 0xBB;
    public static final byte RS_CHAR = (byte) 0x3E;

    // Bit vector
    public static final byte ATTR_UTS400_NO_TAB_STOP = 0x08;
    /** Bit to mark field not changed in buffer. */
    public static final byte ATTR_UTS400_FIELD_NOT_CHANGED = 0x04;
    /* Bit vector for intensity - 2 bits */
    public static final byte ATTR_UTS400_INTENSITY_VIDEO_OFF = 0x01;
    /**
     * Intensity is a two-bit coded value rather than separate flags, and 0x03 sets both bits, so
     * mask with 0x03 and compare instead of testing 0x01 or 0x02 alone.
     */
    public static final byte ATTR_UTS400_INTENSITY_LOW_REVERSED_VIDEO = 0x02;
    public static final byte ATTR_UTS400_INTENSITY_BLINKING = 0x03;
    /** Bit to set right justified field. */
    public static final byte ATTR_UTS400_RIGHT_JUSTIFIED = 0x04;
    /**
     * Data type is also a two-bit code whose protected value 0x03 contains both the alpha and
     * numeric bits, so compare (attr & 0x03) with these values rather than testing single bits.
     */
    public static final byte ATTR_UTS400_DATA_TYPE_ALPHA = 0x01;
    public static final byte ATTR_UTS400_DATA_TYPE_NUMERIC = 0x02;
    public static final byte ATTR_UTS400_DATA_TYPE_PROTECTED = 0x03;
    /**
     * The expanded set uses 0x08 for both no-tab-stop and blink, and 0x04 for both
     * field-not-changed and right-justified, so a bit test alone cannot tell the members of a pair
     * apart; the byte being read decides the meaning.
     */
    public static final byte ATTR_UTS_EXPANDED_NO_TAB_STOP = 0x08;
    public static final byte ATTR_UTS_EXPANDED_FIELD_NOT_CHANGED = 0x04;
    public static final byte ATTR_UTS_EXPANDED_INTENSITY_LOW = 0x02;
    public static final byte ATTR_UTS_EXPANDED_VIDEO_OFF = 0x01;
    public static final byte ATTR_UTS_EXPANDED_BLINK = 0x08;
    public static final byte ATTR_UTS_EXPANDED_RIGHT_JUSTIFIED = 0x04;
    public static final byte ATTR_UTS_EXPANDED_DATA_TYPE_ALPHA = 0x01;
    public static final byte ATTR_UTS_EXPANDED_DATA_TYPE_NUMERIC = 0x02;
    public static final byte ATTR_UTS_EXPANDED_DATA_TYPE_PROTECTED = 0x03;

    /**
     * These four are distinct single bits and can be combined with OR; for example, a protected
     * numeric field with FIELD_ATTR_MDT set is 0x20 | 0x10 | 0x01 = 0x31.
     */
    public static final byte FIELD_ATTR_DIM_INTESIFIED = 0x08;
    public static final byte FIELD_ATTR_MDT = 0x01;
    public static final byte FIELD_ATTR_PROTECTED = 0x20;
    public static final byte FIELD_ATTR_NUMERIC =  0x10;

    /**
     * Masking with 0x0007 keeps the low three bits, giving 0 to 7, which covers exactly the eight
     * entries of colorAttr2ColorEabTable; for example, 0x0D & 0x0007 = 5.
     */
    public final static short COLOR_MASK = 0x0007;
    // Maps UTS color codes (black, red, green, yellow, blue, magenta, cyan, white) to EAB colors
    public static final byte[] colorAttr2ColorEabTable = {
        0, 4, 2, 14,
        1, 5, 3, 7
    };

    /**
     * These codes are indexes into colorAttr2ColorEabTable: COLOR_YELLOW = 3 selects 14, which
     * GXEabConstants defines as EAB_CHAR_LIGHT_YELLOW, and COLOR_RED = 1 selects 4, which is
     * EAB_CHAR_RED.
     */
    public final static short COLOR_BLACK   = 0;
    public final static short COLOR_RED     = 1;
    public final static short COLOR_GREEN   = 2;
    public final static short COLOR_YELLOW  = 3;
    public final static short COLOR_BLUE    = 4;
    public final static short COLOR_MAGENTA = 5;
    public final static short COLOR_CYAN    = 6;
    public final static short COLOR_WHITE   = 7;

    /**
     * Cursor direction codes run from 1 to 4, and the scroll codes below start at 6, so the two
     * sets never overlap.
     */
    public final static int MOVE_LEFT  = 1;
    public final static int MOVE_RIGHT = 2;
    public final static int MOVE_UP    = 3;
    public final static int MOVE_DOWN  = 4;

    public final static int SCROLL_DOWN = 6;
    public final static int SCROLL_UP   = 7;
    /**
     * This value is negative, so it cannot be mistaken for the real length of any sequence.
     */
    public final static int VARIABLE_SEQUENCE_LENGTH    = -1;

    // Escape sequence values - VT400
    public static final short ES_TAB_STOP_SET = 0x09;
    public static final short ES_SET_CURSOR_ADDRESS = 0x0B;
    public static final short ES_TRANSMIT_ALL_FIELDS = 0x11;
    public static final short ES_KEYBOARD_LOCK = 0x14;
    public static final short ES_EMPHASIS_NONE = 0x20;

    public static final short ES_TRANSFER_CHANGED_FIELDS = 0x45;
    public static final short ES_TRANSFER_VARIABLE_FIELDS = 0x46;
    public static final short ES_TRANSFER_ALL_FIELDS = 0x47;
    public static final short ES_ERASE_TO_END_OF_FIELD = 0x4B;
    public static final short ES_KEYBOARD_UNLOCK = 0x4C;
    public static final short ES_ERASE_DISPLAY = 0x4D;
    public static final short ES_SEND_CURSOR_ADDRESS = 0x54;
    public static final short ES_ERASE_UNPROTECTED_DATA = 0x61;
    public static final short ES_ERASE_TO_END_OF_LINE = 0x62;
    public static final short ES_CURSOR_HOME = 0x65;
    public static final short ES_SCAN_UP = 0x66;
    public static final short ES_SCAN_LEFT = 0x67;
    public static final short ES_SCAN_RIGHT = 0x68;
    public static final short ES_SCAN_DOWN = 0x69;

    public static final short  ES_CONTROL_PAGE_ACCESS = 0x6F;
    public static final short ES_TRANSMIT_CHANGED_FIELD = 0x74;
    public static final short ES_CLEAR_FCC = 0x77;

    public static final short ES_BACKWARD_TAB = 0x7A;

    /**
     * PF1 to PF4 are 16 apart ('7' 0x37, 'G' 0x47, 'W' 0x57, 'g' 0x67). PF5 to PF22 run
     * consecutively from ' ' (0x20), so there PFn = 0x20 + (n - 5); for example, PF12 is 0x27, the
     * apostrophe.
     */
    public static final short PF1  = '7';
    public static final short PF2  = 'G';
    public static final short PF3  = 'W';
    public static final short PF4  = 'g';
    public static final short PF5  = ' ';
    public static final short PF6  = '!';
    public static final short PF7  = '"';
    public static final short PF8  = '#';
    public static final short PF9  = '$';
    public static final short PF10 = '%';
    public static final short PF11 = '&';
    public static final short PF12 = '\'';
    public static final short PF13 = '(';
    public static final short PF14 = ')';
    public static final short PF15 = '*';
    public static final short PF16 = '+';
    public static final short PF17 = ',';
    public static final short PF18 = '-';
    public static final short PF19 = '.';
    public static final short PF20 = '/';
    public static final short PF21 = '0';
    public static final short PF22 = '1';
}
