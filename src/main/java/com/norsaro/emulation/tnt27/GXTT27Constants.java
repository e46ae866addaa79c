/*
 * Gathers the numeric codes the TNT27 emulation shares: size limits, mode and state codes, bit
 * flags for field formatting, highlighting and attributes, configuration input indexes, escape
 * sequence codes and function-key codes. It extends GXTConstants, so any class implementing it
 * gets both sets of names. Fields declared in an interface are implicitly public, static and
 * final, so implementing classes can use them unqualified and none of the scalar values can be
 * reassigned. Groups that are tested as bit masks use powers of two, while mode and state groups
 * use small consecutive integers.
 */
package com.norsaro.emulation.tnt27;

import com.norsaro.emulation_common.GXTConstants;

/**
 * GXTT27Constants is used to  <br>
 * store TNT27 emulation specific values
 */
public interface GXTT27Constants extends GXTConstants
{
	// lengths
	static final int PAGE_MAX             = 20;
	/**
	 * 255 is the largest value one unsigned byte can hold, and the row and column limits share it.
	 */
	static final int ROW_MAX              =  255;
	static final int COL_MAX              =  255;

	// field characters
	static final char FAST_SELECT1        = 'K';
	static final char FAST_SELECT2        = 'S';
	
	// fast select mode
	static final int FS_NORMAL            = 0;
	/**
	 * FS_ and LS_ codes are consecutive integers starting at 0 rather than single bits, so they
	 * are not meant to be combined with OR.
	 */
	static final int FS_IGNORE            = 1;
	static final int FS_FREEZE            = 2;

	// local error states
	static final int LS_DEAD              = 0;
	static final int LS_LCL               = 1;
	static final int LS_ENQ               = 2;
	static final int LS_RCV               = 3;
	static final int LS_XMT               = 4;

	//*****************************************************************
	//   Field formatting flags.

	static final int FORMS_PROTECTED      = 1;
	/**
	 * These formatting flags are powers of two (1, 2, 4, 8) and can be ORed together into one int,
	 * for example protected and right-justified gives 1 | 2 = 3.
	 */
	static final int FORMS_RIGHTJ         = 2;
	static final int FORMS_XMIT           = 4;
	static final int FORMS_MULTILINE      = 8;
	/**
	 * 24 is 8 | 16, so it carries the FORMS_MULTILINE bit as well; a test such as (flags &
	 * FORMS_MULTILINE) != 0 is also true for it.
	 */
	static final int FORMS_MF_LAST        = 24;
	/**
	 * Because this value is 0, masking any flags with it gives 0, so it can only be matched by
	 * equality.
	 */
	static final int FORMS_NONMETA        = 0;

	//   Field highlight colors - even/odd dependent

	static final int NORMAL_TEXT          = 0;
	/**
	 * HILITE, BLINK, REVERSE, UNDERLINE and SECURE are single bits (1, 2, 4, 8, 16) that can be
	 * combined.
	 */
	static final int HILITE_TEXT          = 1;
	static final int BLINK_TEXT           = 2;
	static final int CONTROL_TEXT         = 3;
	/**
	 * The value is HILITE_TEXT | BLINK_TEXT = 1 | 2 = 3, the same as CONTROL_TEXT, so a comparison
	 * against either name also matches the other, and both cannot appear as labels in one switch.
	 */
	static final int BLINK_HILITE_TEXT    = 3;
	static final int REVERSE_TEXT         = 4;
	static final int UNDERLINE_TEXT       = 8;
	static final int SECURE_TEXT          = 16;

	/**
	 * As an interface field the array reference is final but its 32 elements can still be written,
	 * and every implementing class reads the same shared array.
	 */
	static boolean[] printable = { false, false, false, false, false, false, false, false, 
							false, false, false, false, false, false, false, false,
							 true, false, false, false, false, false,  true,  true,
							  true,    true,   true,   false,  false,  false, false, false};	
    
    
	static final int SCREEN_PAGES			= 2;
	static final int INITIAL_RECV_BUFFER_SIZE			= 4096;	// 4K recv buffer
	
	/* Special Hebrew codes for 8-bit standard */
	static final int HEBREW_8BIT_OFFSET = 0x80;
	/**
	 * The 8-bit range minus HEBREW_8BIT_OFFSET gives the 7-bit range: 0xE0 - 0x80 = 0x60 and 0xFA
	 * - 0x80 = 0x7A, so both ranges hold 27 codes.
	 */
	static final int HEBREW_8BIT_START_RANGE = 0xe0;
	static final int HEBREW_8BIT_END_RANGE = 0xfa;
	static final int HEBREW_7BIT_START_RANGE = 0x60;
	static final int HEBREW_7BIT_END_RANGE = 0x7a;
	/* Hebrew unicode range */
	static final int HEBREW_UNICODE_OFFSET                  = 0x4F0 ;
	/**
	 * The 8-bit range plus HEBREW_UNICODE_OFFSET gives this range: 0xE0 + 0x4F0 = 0x5D0 and 0xFA +
	 * 0x4F0 = 0x5EA.
	 */
	static final int HEBREW_UNICODE_START_RANGE = 0x5D0 ;
	static final int HEBREW_UNICODE_END_RANGE = 0x5EA ;	
	
	static final int STATUS_MAX			= 80;
	static final int STATUS_SCRATCH	= 768;

	// terminal buffers
	static final int XMT_NONE			= 0;	// no xmt in progress
	static final int XMT_PAGE			= 1;	// xmt of page buffer
	static final int XMT_SCRATCH		= 2;	// xmt of scratch pad
	static final int XMT_VERSION		= 3;
	static final int XMT_STARS			= 4;
	static final int XMT_LOG				= 5;
	static final int XMT_PSTATUS		= 6;

	/* basic display characteristics */

	static final int BM_OFF			= 0;	// OFF BEG
	static final int BM_NORMAL		= 1;	// meta keys normally
	static final int BM_MAGIC		= 2;	// meta keys with CAPS shift
	static final int BM_CTRL		= 3;	// meta keys as CTRL

	static final int SCRATCH_MIN	= 0x80;
	static final int SCRATCH_MAX	= 0xB3;

	 /* configuration input index  */
	static final int INX_sohClear		= 256 * 8 + 5;
	/**
	 * Each INX_ value is written as a number times 8 plus 0 to 7, so value / 8 and value % 8
	 * recover the two parts; for example INX_capsLock is 292 * 8 + 6 = 2342, and 2342 / 8 = 292
	 * with remainder 6.
	 */
	static final int INX_fullXmt		= 256 * 8 + 4;
	static final int INX_dc1Rcv		= 256 * 8 + 3;

	/**
	 * Values with no added term, such as this one at 265 * 8 = 2120, have remainder 0 when divided
	 * by 8.
	 */
	static final int INX_linesPpage		= 265 * 8;
	static final int INX_charsPline		= 267 * 8;
	static final int INX_altUS		= 269 * 8;
	static final int INX_altRS		= 271 * 8;

	static final int INX_linesPmtLO	= 291 * 8;
	static final int INX_capsLock		= 292 * 8 + 6;
	static final int INX_noCursor		= 292 * 8 + 5;
	static final int INX_formHold		= 292 * 8 + 4;
	static final int INX_nonTall		= 292 * 8 + 3;
	static final int INX_nonFat		= 292 * 8 + 2;
	static final int INX_blCursor		= 292 * 8 + 1;
	static final int INX_dcLFwCR		= 292 * 8 + 0;
	static final int INX_linesPscreen = 295 * 8;
	static final int INX_dispsizeHI	= 297 * 8;
	static final int INX_dispsizeLO	= 299 * 8;
	static final int INX_eopHold		= 300 * 8 + 7;
	static final int INX_kbHTSeen		= 300 * 8 + 6;
	static final int INX_varTabs		= 300 * 8 + 5;
	static final int INX_etxSeen		= 300 * 8 + 4;
	static final int INX_fullClr		= 300 * 8 + 3;
	static final int INX_ffClrTab		= 300 * 8 + 1;

	static final int INX_dc2Right		= 300 * 8 + 0;
	static final int INX_eopCol		= 303 * 8;
	static final int INX_eopRow		= 305 * 8;
	static final int INX_rcv2rcv		= 310 * 8 + 3;
	static final int INX_buffsizeHI	= 317 * 8;
	static final int INX_buffsizeLO	= 319 * 8;

	static final int INX_lineXmt		= 320 * 8 + 7;
	static final int INX_kbCRSeen		= 320 * 8 + 6;
	static final int INX_kbCRwoLF		= 320 * 8 + 5;
	static final int INX_dcCRSeen		= 320 * 8 + 4;
	static final int INX_dcCRwoLF		= 320 * 8 + 3;
	static final int INX_etxRight		= 320 * 8 + 2;
	static final int INX_sohKeepForms = 320 * 8 + 1;
	static final int INX_dcHTSeen		= 320 * 8 + 0;

	static final int INX_spcfyHex		= 322 * 8 + 6;
	static final int INX_sisoXmtEsc	= 322 * 8 + 3;
	static final int INX_sisoXlate	= 322 * 8 + 2;

	static final int INX_ivInsert		= 352 * 8 + 7;
	static final int INX_ivScroll		= 352 * 8 + 6;
	static final int INX_beepOn		= 352 * 8 + 4;
	static final int INX_invisibleF	= 352 * 8 + 3;
	static final int INX_insertMode	= 352 * 8 + 2;
	static final int INX_insertPage	= 352 * 8 + 1;

	static final int INX_hebrewmode	= 354 * 8 + 5;
	static final int INX_statusdlg	= 354 * 8 + 4;
	static final int INX_xparxmt		= 354 * 8 + 3;
	static final int INX_autoFocus	= 354 * 8 + 2;
	static final int INX_comsRS		= 354 * 8 + 1;
	static final int INX_mhomeOn		= 354 * 8 + 0;

	static final int INX_bottomPrefix = 357 * 8;	// 32-bit value

	static final int INX_linesPmtHI	= 359 * 8;

	// end of input_remap

	static final int MOVE_LEFT			= 1;
	/**
	 * No constant in this group uses the value 5.
	 */
	static final int MOVE_RIGHT			= 2;
	static final int MOVE_UP			= 3;
	static final int MOVE_DOWN			= 4;
	static final int SCROLL_DOWN		= 6;
	static final int SCROLL_UP			= 7;
	
	//**********************************************************************
	//   General Area Control Sequences
	//   -----------------------------

	static final int VARIABLE_SEQUENCE_LENGTH = -1;
	/**
	 * Both values are negative, so they can never equal a real sequence length of zero or more.
	 */
	static final int EXTENDED_SEQUENCE_LENGTH = -2;

 	// extended sequences

	static final int FORM_LEFTJ			= 31;
	static final int FORM_RIGHTJ		= 29;
	static final int FORM_XMIT		= 28;
	static final int FORM_CLOSE		= 30;

	//**********************************************************
	// attribute control sequences
	static final short ES_EXTENDED_SEQUENCE = 0x2D;
	static final short ES_SET_VIDEO_ATTRIBUTES = 0x36;
	static final short ES_SET_VIDEO_PRIOR_CONDITION_REGISTER = 0x37;
	// keyboard and display control sequences
	static final short ES_SELECT_PAGE = 0x3A;
	static final short ES_DISPLAY_PAGE = 0x3B;
	static final short ES_READ_WITH_ADDRESS = 0x3D;
	static final short ES_RESET_MDT = 0x3E;
	static final short ES_READ_TERMINAL_CONFIGURATION = 0x3F;
	// additional screen control sequences
	static final short ES_CURSOR_UP = 0x41;
	static final short ES_CURSOR_RIGHT = 0x43;
	static final short ES_CURSOR_HOME = 0x48;
	static final short ES_CLEAR_MEMORY_TO_SPACES = 0x49;
	static final short ES_ERASE_TO_END_OF_PAGE = 0x4A;
	static final short ES_ERASE_TO_END_OF_LINE = 0x4B;
	static final short ES_ERASE_LINE = 0x4D;
	static final short ES_ENTER_PROTECT_SUBMODE = 0x57;
	static final short ES_READ_TERMINAL_STATUS = 0x5E;
	static final short ES_READ_FULL_REVISION_LEVEL = 0x5F;
	static final short ES_UNLOCK_KEYBOARD = 0x62;
	static final short ES_LOCK_KEYBOARD = 0x63;
	static final short ES_WRITE_TO_MESSAGE_FIELD = 0x6F;
	static final short ES_SET_MAX_PAGE_NUMBER = 0x70;
	static final short ES_REINITIALIZE = 0x71;
	static final short ES_SET_TERMINAL_CONFIGURATION = 0x76;
	// non-standard extended sequences
	static final short ES_EXT_READ_WITH_ADDRESS = 0x4A;
	static final short CONFIG_PARAM_LANGUAGE = 0x46;
	/**
	 * This value is 0x4D, the same as ES_ERASE_LINE and PF14.
	 */
	static final short CONFIG_PARAM_RETURN_KEY_FUNCTION = 0x4D;


	// video attibutes
	static final int ATTRIB_ALL_OFF		= 0x0000;
	/**
	 * The attribute flags are single bits from 0x01 to 0x10, so any mix of them fits in the low
	 * five bits (at most 0x1F).
	 */
	static final int ATTRIB_NON_ERASEABLE	= 0x0001;
	static final int ATTRIB_BOLD			= 0x0002;
	static final int ATTRIB_UNDERSCORE	= 0x0004;
	static final int ATTRIB_BLINK			= 0x0008;
	static final int ATTRIB_REVERSE_IMAGE = 0x0010;
	/**
	 * 0xFFFF sets all 16 low bits, which covers every attribute flag above.
	 */
	static final int ATTRIB_ALL_ON		= 0xFFFF;
	static final int VT_INVERTED_QUESTION	= 0xBF;

	// field attributes definitions
	// start field attribute
	static final byte FIELD_ATTR_PROTECTED	= 0x20;
	//field_attr_byte1_not_being_used	0x10
	static final byte FIELD_ATTR_FILLER1 = 0x10;
	/**
	 * FIELD_ATTR_DSPD_MASK (0x0C) is the OR of these two bits, 0x08 | 0x04.
	 */
	static final byte FIELD_ATTR_DIM_INTESIFIED	= 0x08;
	static final byte FIELD_ATTR_INVISIBLE		= 0x04;
	static final byte FIELD_ATTR_MDT				= 0x01;
	
	//field_display_intensity_mask
	static final byte FIELD_ATTR_DSPD_MASK		= 0x0C;
	/**
	 * These are the three results of ANDing an attribute byte with FIELD_ATTR_DSPD_MASK: neither
	 * bit set, only 0x04 set, or only 0x08 set.
	 */
	static final byte FIELD_ATTR_DSPD_DNSPD		= 0x00;
	static final byte FIELD_ATTR_DSPD_DSPD 		= 0x04;
	static final byte FIELD_ATTR_DSPD_HIGH		= 0x08;
	
	// extended attributes definitions

	// extended attribute byte definitions for output fields (EAB)
	static final byte ATTR_6530_DIM_INTENSITY					= 0x01;
	/**
	 * The output-field and input-field EAB groups reuse the bits 0x01 to 0x10 with different
	 * meanings, so which group applies to a byte depends on the kind of field it belongs to.
	 */
	static final byte ATTR_6530_BLINKING						= 0x02;
	static final byte ATTR_6530_REVERSE_VIDEO					= 0x04;
	static final byte ATTR_6530_INVISIBLE						= 0x08;
	static final byte ATTR_6530_UNDERSCORE						= 0x10;
	// extended attribute byte definitions for input fields (EAB)
	static final byte ATTR_6530_MDT_SET						= 0x01;
	static final byte ATTR_6530_DATATYPE_1					= 0x02;
	static final byte ATTR_6530_DATATYPE_2					= 0x04;
	static final byte ATTR_6530_DATATYPE_3					= 0x08;
	static final byte ATTR_6530_AUTO_TAB_DISABLE				= 0x10;
	/**
	 * This value is 0x20, the same as FIELD_ATTR_PROTECTED.
	 */
	static final byte ATTR_6530_PROTECTED 					= 0x20;

	// Key definitions

	// Note: Magic Key and Function key codes are different.  Function keys  
	// are two-byte codes.  Magic keys and other control codes are one-byte codes
	static final short PF1 =0x40;
	/**
	 * Each key code is 0x40 plus the key number minus one, for example PF5 = 0x40 + 4 = 0x44 and
	 * PF16 = 0x4F.
	 */
	static final short PF2 =0x41;
	static final short PF3 =0x42;
	static final short PF4 =0x43;
	static final short PF5 =0x44;
	static final short PF6 =0x45;
	static final short PF7 =0x46;
	static final short PF8 =0x47;
	static final short PF9 =0x48;
	static final short PF10 =0x49;
	static final short PF11 =0x4A;
	static final short PF12 =0x4B;
	static final short PF13 =0x4C;
	static final short PF14 =0x4D;
	static final short PF15 =0x4E;
	static final short PF16 =0x4F;
	/**
	 * Each shifted code is its unshifted code plus 0x20, for example PF5 at 0x44 becomes SHIFT_PF5
	 * at 0x64.
	 */
	static final short SHIFT_PF1	=0x60;
	static final short SHIFT_PF2	=0x61;
	static final short SHIFT_PF3	=0x62;
	static final short SHIFT_PF4	=0x63;
	static final short SHIFT_PF5	=0x64;
	static final short SHIFT_PF6	=0x65;
	static final short SHIFT_PF7	=0x66;
	static final short SHIFT_PF8	=0x67;
	static final short SHIFT_PF9	=0x68;
	static final short SHIFT_PF10	=0x69;
	static final short SHIFT_PF11	=0x6A;
	static final short SHIFT_PF12	=0x6B;
	static final short SHIFT_PF13	=0x6C;
	static final short SHIFT_PF14	=0x6D;
	static final short SHIFT_PF15	=0x6E;
	static final short SHIFT_PF16	=0x6F;
}
