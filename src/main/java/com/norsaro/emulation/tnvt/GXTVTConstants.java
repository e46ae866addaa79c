/*
 * Shared numeric vocabulary for the VT emulation: control character codes, C1 control codes, VT52
 * key finals, terminal mode identifiers, attribute flags, escape and CSI final characters, code
 * page identifiers, and printer and device status values. Implementing classes such as the VT
 * printer read these unqualified. They compare them against incoming bytes or pass them to mode
 * calls like setModeOff(MODE_AUTO_PRINT). Values in different groups overlap, for example 72 is
 * both VT_ESC_HOME and VT_CSI_CURSOR_POSITION, so the parser's current state, not the number,
 * decides which meaning applies.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation_common.GXTConstants;

public interface GXTVTConstants
  extends GXTConstants
{

  /**
   * These are the ASCII control codes, for example 27 is ESC and 13 is CR.
   */
  public static final short VT_NULL=  0;
  public static final short VT_ENQ=   5;
  public static final short VT_BEL=   7;
  public static final short VT_BS=    8;
  public static final short VT_HT=    9;
  public static final short VT_LF=    10;
  public static final short VT_VT=    11;
  public static final short VT_FF=    12;
  public static final short VT_CR=    13;
  public static final short VT_SO=    14;
  public static final short VT_SI=    15;

  /**
   * The VT printer never records 0, 17 or 19, neither as printed characters nor in collected
   * control sequences.
   */
  public static final short VT_XON=   17;
  public static final short VT_XOFF=  19;
  /**
   * 32 is the ASCII space; the printer treats any byte below it as a control element rather than
   * print data.
   */
  public static final short VT_SP=  32;
  public static final short VT_CAN=   24;
  public static final short VT_SUB=   26;
  public static final short VT_ESC=   27;

  public static final short VT_DEL=   127;

  /**
   * C1 controls in 0x80–0x9F. Outside 8-bit mode each one is sent as ESC plus the value minus
   * 0x40, for example CSI 155 - 64 = 91, which is '['. The printer's toSingleByte does exactly
   * this subtraction.
   */
  public static final short VT_IND=   (short)132;
  public static final short VT_NEL=   (short)133;
  public static final short VT_HTS=   (short)136;
  public static final short VT_RI=    (short)141;
  public static final short VT_SS2=   (short)142;
  public static final short VT_SS3=   (short)143;
  public static final short VT_DCS=   (short)144;
  public static final short VT_CSI=   (short)155;
  /**
   * 156 (0x9C) ends a string opened by DCS 144.
   */
  public static final short VT_ST=    (short)156;

  /**
   * VT52 PF key finals are ASCII 'P' to 'S'.
   */
  public static final short VT52_PF1  = 80;
  public static final short VT52_PF2  = 81;
  public static final short VT52_PF3  = 82;
  public static final short VT52_PF4  = 83;

  /**
   * Keypad digit n is 112 + n, that is 'p' to 'y'; for example, key 7 is 119 ('w').
   */
  public static final short VT52_KEYPAD0 = 112;
  public static final short VT52_KEYPAD1 = 113;
  public static final short VT52_KEYPAD2 = 114;
  public static final short VT52_KEYPAD3 = 115;
  public static final short VT52_KEYPAD4 = 116;
  public static final short VT52_KEYPAD5 = 117;
  public static final short VT52_KEYPAD6 = 118;
  public static final short VT52_KEYPAD7 = 119;
  public static final short VT52_KEYPAD8 = 120;
  public static final short VT52_KEYPAD9 = 121;

  /**
   * 'm', 'l', 'n' and 'M'. Enter (77) equals VT_ESC_DELETE_LINE and dot (110) equals VT_ESC_LS2,
   * so key finals must be looked up in their own table.
   */
  public static final short VT52_KEYPADMINUS =   109;
  public static final short VT52_KEYPADCOMMA  =  108;
  public static final short VT52_KEYPADDOT    =  110;
  public static final short VT52_KEYPADENTER   = 77;

  /**
   * Modes are small identifiers, not bit values, and are passed to the terminal's isModeOn and
   * setModeOff. Terminal levels (1–5, 30–35) and feature modes (6–29) share one numbering.
   */
  public final static int MODE_VT220         =    1;
  public final static int MODE_VT220_7         =  2;
  public final static int MODE_VT220_8         =  3;
  public final static int MODE_VT100           =  4;

  public final static int MODE_VT52            =  5;
  public final static int MODE_KAM              = 6; /* keyboard action mode */
  public final static int MODE_IRM              = 7; /* insert mode */
  public final static int MODE_SRM              = 8; /* local echo mode (REC'v ONLY)*/
  public final static int MODE_LNM              = 9; /* LF/CR mode (REC'v ONLY) */

  public final static int MODE_DECCKM          = 10; /* cursor keys */

  public final static int MODE_DECANM          = 11; /* VT52 mode (ANSI)*/

  public final static int MODE_DECCOLM          = 12; /* 80/132 column mode */

  public final static int MODE_DECSCLM          = 13; /* scroll mode */
  public final static int MODE_DECSCNM          = 14; /* screen mode */
  public final static int MODE_DECOM            = 15; /* origin mode */
  public final static int MODE_DECAWM           = 16; /* auto wrap mode */
  public final static int MODE_DECARM           = 17; /* auto repeat mode */
  public final static int MODE_DECPFF           = 18; /* Print form FF */
  public final static int MODE_DECPEX          =  19; /* Print Extent mode */
  public final static int MODE_DECTCEM          = 20; /* cursor display mode */
  public final static int MODE_DECNRCM         =  21; /* National Replacement charset */
  public final static int MODE_DECKPAM         =  22; /* Keypad application mode */

  public final static int MODE_SSO            =   23; /* Character set selection mode */
  public final static int MODE_AUTO_PRINT     =   24; /* (REC'v only) auto print mode */
  public final static int MODE_PRINT_CONTROL  =   25; /* (REC'v only) Print Control mode */
  public final static int MODE_BACKSPACE      =   26; /* send back space as dele (FM only) */
  public final static int MODE_DECVSSM        =   27; /* Vertical split screen mode */
  public final static int MODE_DECPCCM        =   28; /* Page cursor coupling mode */
  public final static int MODE_DECRLM         =   29;/* Auto LTR mode */

  public final static int MODE_VT320             =   30;
  public final static int MODE_VT320_7           =   31;
  public final static int MODE_VT320_8           =   32;


  public final static int MODE_VT420           =   33;
  public final static int MODE_VT420_7         =   34;
  public final static int MODE_VT420_8         =   35;


  /**
   * Matches the largest mode number defined here, MODE_VT420_8.
   */
  public final static int MODE_HIGHEST_BIT    =   35;


// this data type represents a bit mask
  public static final int ATTRIB_ALL_OFF = 0;
  /**
   * Each attribute is one bit, so flags combine with |; for example, BOLD | REVERSE_IMAGE = 18,
   * and a flag is tested with &.
   */
  public static final int ATTRIB_NON_ERASEABLE = 1;
  public static final int ATTRIB_BOLD = 2;
  public static final int ATTRIB_UNDERSCORE = 4;
  public static final int ATTRIB_BLINK = 8;
  public static final int ATTRIB_REVERSE_IMAGE = 16;
  /**
   * 0xffff sets the low 16 bits, covering all five flags plus 11 bits no flag uses.
   */
  public static final int ATTRIB_ALL_ON = 0xffff;


  public static final int VT_INVERTED_QUESTION = 0xbf;

  public static final int SESSION_VT_CURSOR= 10;


  /**
   * ASCII characters that follow ESC. 32 is a space. 40 '(' to 43 '+' designate G0–G3 as
   * 94-character sets, and 45 '-' to 47 '/' designate G1–G3 as 96-character sets.
   */
  public final static int VT_ESC_SELECT_C1 = 32;
  public final static int VT_ESC_SET_G0_CHARSET_94 = 40;
  public final static int VT_ESC_SET_G1_CHARSET_94 = 41;
  public final static int VT_ESC_SET_G2_CHARSET_94 = 42;
  public final static int VT_ESC_SET_G3_CHARSET_94 = 43;
  public final static int VT_ESC_SET_G1_CHARSET_96 = 45;
  public final static int VT_ESC_SET_G2_CHARSET_96 = 46;
  public final static int VT_ESC_SET_G3_CHARSET_96 = 47;

  /**
   * '7' and '8' save and restore the cursor, '<' enters ANSI mode, and '=' and '>' enter and leave
   * the alternate keypad.
   */
  public final static int VT_ESC_SAVE_CURSOR = 55;
  public final static int VT_ESC_RESTORE_CURSOR = 56;
  public final static int VT_ESC_ENTER_ANSI_MODE = 60;
  public final static int VT_ESC_ENTER_ALTERNATE_KEYPAD = 61;
  public final static int VT_ESC_EXIT_ALTERNATE_KEYPAD = 62;
  public final static int VT_ESC_INSERT_CHARACTER = 64;
  /**
   * 'A' to 'D' are the same values as the CSI cursor finals at 312–313 and 310–311, so a direction
   * has one final character whether it arrives after ESC or CSI.
   */
  public final static int VT_ESC_CURSOR_UP = 65;
  public final static int VT_ESC_CURSOR_DOWN = 66;
  public final static int VT_ESC_CURSOR_RIGHT = 67;
  public final static int VT_ESC_CURSOR_LEFT = 68;
  public final static int VT_ESC_NEXT_LINE = 69;
  public final static int VT_ESC_ENTER_GRAPHICS_MODE = 70;
  public final static int VT_ESC_EXIT_GRAPHICS_MODE = 71;
  public final static int VT_ESC_HOME = 72;
  public final static int VT_ESC_REVERSE_LINE_FEED = 73;
  public final static int VT_ESC_ERASE_END_SCREEN = 74;
  public final static int VT_ESC_ERASE_END_LINE = 75;
  public final static int VT_ESC_INSERT_LINE = 76;      //L insert line
  public final static int VT_ESC_DELETE_LINE = 77;      //M delete line
  public final static int VT_ESC_SS2 = 78;
  public final static int VT_ESC_SS3 = 79;
  public final static int VT_ESC_DELETE_CHARACTER = 80;
  public final static int VT_ESC_LS1R= 126;    //~ Map G1 into GR
  public final static int VT_ESC_LS2= 110;    //n # Invoke the G2 Character Set
  public final static int VT_ESC_LS2R= 125;    //} #  Map G2 into GR
  public final static int VT_ESC_LS3= 111;    //o #  Invoke the G3 Character Set

  public final static int VT_ESC_LS3R= 124;    //| #  Map G3 into GR

  /**
   * CSI finals are also ASCII characters; the trailing comments give each character.
   */
  public final static int VT_CSI_CURSOR_POSITION =72;      //H
  public final static int VT_CSI_CURSOR_FORWARD =67;		// C
  public final static int VT_CSI_CURSOR_BACKWARD =68;		// D
  public final static int VT_CSI_CURSOR_UP =65;		    // A
  public final static int VT_CSI_CURSOR_DOWN =66;		    // B
  public final static int VT_CSI_ERASE_IN_DISPLAY = 74;    // J
  public final static int VT_CSI_QUERY_DEVICE_ATTRIBUTE = 99;    // c
  public final static int VT_CSI_TAB_CLEAR = 103; //g CSI 0 g clear current tab stop
  		             // CSI 3 g clear all tab stops
   public final static int VT_CSI_SET_MODE = 104;  //ESC [ 2 0 h
   public final static int VT_CSI_PRINT_FUNCTION = 105; //i print current line
                                            // ESC [ 1 i  print line with cursor
                                            // ESC [ 4 i  enable auto print mode
                                            // ESC [ 5 i  print screen
   public final static int VT_CSI_RESET_MODE = 108;  //l Reset Mode
   public final static int VT_CSI_SELECT_GRAPHIC_RENDITION = 109; //m
   /**
    * 'n'; the DSR_ values further down are its parameters.
    */
   public final static int VT_CSI_DEVICE_STATUS_REPORT = 110;
  public final static int VT_CSI_SELECT_OPERATE_LEVEL = 112; //p
  public final static int VT_CSI_SET_TOP_AND_BOTTOM_MARGINS = 114; //r

  public final static int VT_END_PARAMETER = 59; //;
                         // multiple options for an escape sequence are
                        // separated by ;


// VT keyboard character sets support


  // PC oriented national character sets


    public final static short SESSION_VT_CODE_PAGE_MULTI = 1100;
    /**
     * MULTI and USA share 1100, so a switch cannot list both as cases, and the two compare equal.
     */
    public final static short SESSION_VT_CODE_PAGE_USA = 1100;
    public final static short SESSION_VT_CODE_PAGE_BRI = 1101;
    public final static short SESSION_VT_CODE_PAGE_DUT = 1102;
    public final static short SESSION_VT_CODE_PAGE_FIN = 1103;
    public final static short SESSION_VT_CODE_PAGE_FRE = 1104;
    public final static short SESSION_VT_CODE_PAGE_CAN = 1020;
    public final static short SESSION_VT_CODE_PAGE_GERMAN = 1011;
    public final static short SESSION_VT_CODE_PAGE_ITA = 1012;
    public final static short SESSION_VT_CODE_PAGE_NOR = 1105;
    public final static short SESSION_VT_CODE_PAGE_SPANISH = 1023;
    public final static short SESSION_VT_CODE_PAGE_SWE = 1106;
    public final static short SESSION_VT_CODE_PAGE_SWI = 1021;
    public final static short SESSION_VT_CODE_PAGE_THAI = 874;
    public final static short SESSION_VT_CODE_PAGE_PORTUGUESE = 1024;
    public final static short SESSION_VT_CODE_PAGE_HEBREW = 916;
    public final static short SESSION_VT_CODE_PAGE_HEB7BIT = 1134;
    public final static short SESSION_VT_CODE_PAGE_HEB8BIT = 1349;

    public final static short SESSION_VT_CODE_PAGE_DEC_TECHNICAL = 8585;
    public final static short SESSION_VT_CODE_PAGE_DEC_ISO_LATIN_1 = 819;
    public final static short SESSION_VT_CODE_PAGE_DEC_PC_INTERNATIONAL = 437;
    public final static short SESSION_VT_CODE_PAGE_DEC_PC_MULTILINGUAL = 850;
    public final static short SESSION_VT_CODE_PAGE_DEC_PC_PORTUGESE = 860;
    public final static short SESSION_VT_CODE_PAGE_DEC_PC_SPANISH = 220;
    public final static short SESSION_VT_CODE_PAGE_DEC_PC_DAN_NOR = 865;
    public final static short SESSION_VT_CODE_PAGE_DEC_GREEK = 8586;
    public final static short SESSION_VT_CODE_PAGE_DEC_ISO_LATIN_7 = 813;	// iso 8859-7
    public final static short SESSION_VT_CODE_PAGE_DEC_SPECIAL_GRAPHICS=1090;

  public final static short SESSION_VT_CODE_PAGE_ISO_8859_1        = 8000;
  public final static short SESSION_HP3000_CODE_PAGE_LINE_DRAWING  = 3000;

  // ANSI and multilingual
  // The following are  made for higher mapping

   public final static short SESSION_VT_CODE_PAGE_INTERNATIONAL = 4001;
   public final static short SESSION_VT_CODE_PAGE_MULTILINGUAL  = 4002;
   public final static short SESSION_VT_CODE_PAGE_ANSI_SPECIAL_GRAPHICS = 4090;
   public final static short SESSION_VT_CODE_PAGE_JAPANESE  = 932;


  /**
   * Stored as ASCII digit bytes, so a status can go straight into a reply. The printer's
   * getReplyStatus gives NO_PRINTER ('3') whenever printing is disabled, and its reset turns
   * NOT_READY back into READY.
   */
  public final static byte PRINTER_STATUS_READY = '0';
  public final static byte PRINTER_STATUS_NOT_READY = '1';
  public final static byte PRINTER_STATUS_NO_PRINTER = '3';
  public final static byte PRINTER_STATUS_BUSY = '8';
  public final static byte PRINTER_STATUS_ASSIGNED_TO_OTHER_SESSION = '9';

  /**
   * Parameter numbers carried by a device status report, for example 6 requests the cursor
   * position.
   */
  public final static byte DSR_OPERATING_STATUS = 5;
  public final static byte DSR_CURSOR_POSITION_REPORT = 6;
  public final static byte DSR_PRINTER_PORT      = 15;
  public final static byte DSR_USER_DEFINED_KEYS = 25;
  public final static byte DSR_KEYBOARD_STATUS   = 26;

}
