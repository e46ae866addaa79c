/*
 * Byte values for the 3151 terminal's escape commands, its character attribute flags, its PF1 to
 * PF10 key codes and four code page numbers. The interface extends GXTVTConstants, so a class
 * implementing it sees both sets, and GXT3151ESCSequence matches the bytes that follow ESC against
 * these values.
 */
package com.norsaro.emulation.tnvt;

/**
 * Constants for the 3151 terminal.
 *
 */
public interface GXT3151Constants extends GXTVTConstants {

    //ESC Sequnces
    final static short ESC_3151_SELECT_CHARSET_G1 = 0x3e;

    /**
     * Each charset designator takes one more byte, the character set, which GXT3151ESCSequence
     * passes to setGx for G0 or G1.
     */
    final static short ESC_3151_SELECT_CHARSET_G0 = 0x3c;

    /**
     * These single bytes make G0 or G1 the active set, as opposed to the designators above, which
     * load a set.
     */
    final static short ESC_3151_SELECT_G0 = 0x0f;

    final static short ESC_3151_SELECT_G1 = 0x0e;

    final static int CODEPAGE_3151 = 0x41;
    final static int SESSION_3151_CODE_PAGE = 0xfc9;
    final static int CODEPAGE_3151_INITIAL = 0x40;
    final static int SESSION_3151_CODE_PAGE_INITIAL = 0xfc8;

    // attribute defs
    final static short ATTR_3151_CLEAR = 0x40; // clear attributes
    /**
     * The flags combine in one attribute byte, so 0x03 means reversed plus underlined. A byte
     * equal to 0x40 is checked first and clears everything instead.
     */
    final static short ATTR_3151_REVERSED = 0x01; // reversed
    final static short ATTR_3151_UNDERLINED = 0x02; // underlined
    final static short ATTR_3151_BLINK = 0x04; // blinking
    final static short ATTR_3151_BOLD = 0x08; // bold

    /**
     * A row byte and a column byte follow, each biased by 0x1F, so 0x20 means position 1.
     */
    final static short ESC_3151_SET_CURSOR_ADDRESS = 0x59;
    final static short ESC_3151_SET_CURSOR_HOME = 0x48;
    final static short ESC_3151_SET_CURSOR_DOWN = 0x42;
    final static short ESC_3151_SET_CURSOR_UP = 0x41;
    final static short ESC_3151_SET_CURSOR_RIGHT = 0x43;
    final static short ESC_3151_SET_CURSOR_LEFT = 0x44;

    final static short ESC_3151_TAB = 0x09;

    final static short ESC_3151_CLEAR_COLUMN_TAB = 0x31;
    final static short ESC_3151_SET_COLUMN_TAB = 0x30;
    final static short ESC_3151_NEXT_LINE = 0x4d;

    /**
     * These reuse the ASCII control codes CR, VT, LF and FF.
     */
    final static short ESC_3151_NEWLINE = 0x0d;
    final static short ESC_3151_VT = 0x0b;
    final static short ESC_3151_LF = 0x0a;
    final static short ESC_3151_FF = 0x0c;

    final static short ESC_3151_BACKSPACE = 0x08;

    final static short ESC_3151_SET_CHAR_ATTR = 0x34; // multiple character sequence

    final static short ESC_3151_ERASE_END_PAGE = 0x4a;
    final static short ESC_3151_ERASE_END_FIELD_LINE = 0x49;
    final static short ESC_3151_ERASE_LINE = 0x4f;
    final static short ESC_3151_ERASE_INPUT = 0x4b;
    final static short ESC_3151_ERASE_CHARACTER = 0x51;
    final static short ESC_3151_INSERT_LINE = 0x4e;
    final static short ESC_3151_CLEAR_PAGE = 0x4c;

    /**
     * PF1 through PF10 run consecutively from 0x61 to 0x6A.
     */
    final static short PF1_3151 = 0x61;
    final static short PF2_3151 = 0x62;
    final static short PF3_3151 = 0x63;
    final static short PF4_3151 = 0x64;
    final static short PF5_3151 = 0x65;
    final static short PF6_3151 = 0x66;
    final static short PF7_3151 = 0x67;
    final static short PF8_3151 = 0x68;
    final static short PF9_3151 = 0x69;
    final static short PF10_3151 = 0x6A;

}
