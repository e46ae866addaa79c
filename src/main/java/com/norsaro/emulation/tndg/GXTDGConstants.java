/*
 * Holds the Data General code values, on top of the VT and common constants it inherits. The
 * protocol handler and the two sequence classes read the command codes that follow control
 * character 30, and the ESC F codes that follow the F prefix; the key codes are also listed here.
 * Several values repeat across groups, so each group only means something in its own lookup.
 */
package com.norsaro.emulation.tndg;

import com.norsaro.emulation.tnvt.GXTVTConstants;
import com.norsaro.emulation_common.GXTConstants;

public interface GXTDGConstants extends GXTVTConstants, GXTConstants {

	public final static int VARIABLE_SEQUENCE_LENGTH=-1;

	// Normal sequences
	public final static short CMD_REVERSE_VIDEO_ON	= 0x44 ; //D
	public final static short CMD_REVERSE_VIDEO_OFF	= 0x45 ; //E
	public final static short CMD_SO				= 0x4E ; //N
	public final static short CMD_SI				= 0x4f ; //O
	public final static short CMD_INSERT_CHAR		= 0x4A ; //J
	public final static short CMD_DELETE_CHAR		= 0x4B ; //K
	// Unknown commands
	public final static short CMD_77 				= 0x77 ; //w
	/**
	 * Both codes get length 0 and do nothing when executed, so they are consumed silently.
	 */
	public final static short CMD_16 				= 0x16 ;
	public final static short CMD_2 				= 0x02 ;
	
	// ESC F sequences
	public final static short CMD_F_PREFIX=0x46; //F
	
	/**
	 * Codes from here on are looked up only after the F prefix, so 0x45 here does not collide with
	 * CMD_REVERSE_VIDEO_OFF.
	 */
	public final static short CMD_FILL_SCREEN_WITH_CHARACTER=0x3E; //>
	public final static short CMD_ERASE_SCREEN=0x45; //E
	public final static short CMD_SCREEN_HOME=0x47; //G
	public final static short CMD_INSERT_LINE=0x48; //H
	public final static short CMD_DELETE_LINE=0x49; //I
	/**
	 * Shares 0x4A with CMD_INSERT_CHAR but, as an F command, executes as a no-op.
	 */
	public final static short CMD_A=0x4A; //J
	public final static short CMD_PROTECT_ON = 0x4C ; //L
	public final static short CMD_PROTECT_OFF = 0x4D ; //M
	public final static short CMD_SET_CURSOR_TYPE = 0x51 ; //Q
	/**
	 * Takes two DG-hex digits; only sets 0 and 17 act, and only when the configured language is
	 * 13.
	 */
	public final static short CMD_SELECT_CHARACTER_SET = 0x53 ; //S
	public final static short CMD_PROTECT_ENABLE = 0x56 ; //V
	public final static short CMD_PROTECT_DISABLE = 0x57 ; //W
	/**
	 * Four DG-hex digits, e.g. '0','5','4','?' give left 5 and right 79; the terminal stores right
	 * margin 80 and the cursor moves to column 6.
	 */
	public final static short CMD_SET_MARGINS = 0x58 ; //X
	public final static short CMD_HORIZONTAL_SCROLL_DISABLE =0x5D	; //]
	public final static short CMD_HORIZONTAL_SCROLL_ENABLE	=0x5E	; //^
	
	// Function key codes
	public final static short PF1 = 0x71 ; 
	public final static short PF2 = 0x72 ; 
	public final static short PF3 = 0x73 ; 
	public final static short PF4 = 0x74 ; 
	public final static short PF5 = 0x75 ; 
	public final static short PF6 = 0x76 ; 
	public final static short PF7 = 0x77 ; 
	public final static short PF8 = 0x78 ; 
	public final static short PF9 = 0x79 ; 
	public final static short PF10 = 0x7A ; 
	public final static short PF11 = 0x7B ; 
	public final static short PF12 = 0x7C ; 
	public final static short PF13 = 0x7D ; 
	public final static short PF14 = 0x7E ; 
	/**
	 * PF15 wraps to 0x70, below PF1, and SHIFT_PF15 does the same at 0x60.
	 */
	public final static short PF15 = 0x70 ; 

	// Shifted function key codes
	public final static short SHIFT_PF1 = 0x61 ; 
	public final static short SHIFT_PF2 = 0x62 ; 
	public final static short SHIFT_PF3 = 0x63 ; 
	public final static short SHIFT_PF4 = 0x64 ; 
	public final static short SHIFT_PF5 = 0x65 ; 
	public final static short SHIFT_PF6 = 0x66 ; 
	public final static short SHIFT_PF7 = 0x67 ; 
	public final static short SHIFT_PF8 = 0x68 ; 
	public final static short SHIFT_PF9 = 0x69 ; 
	public final static short SHIFT_PF10 = 0x6A ; 
	public final static short SHIFT_PF11 = 0x6B ; 
	public final static short SHIFT_PF12 = 0x6C ; 
	public final static short SHIFT_PF13= 0x6D ; 
	public final static short SHIFT_PF14= 0x6E ; 
	public final static short SHIFT_PF15  = 0x60 ; 
	
	/**
	 * These match control characters 23 to 26, which the handler turns into single cursor moves.
	 */
	public final static short UP = 0x17 ; 
	public final static short RIGHT = 0x18 ; 
	public final static short LEFT = 0x19 ; 
	public final static short DOWN = 0x1A ; 

	// Note that  here it is Delete not Remove 
	public final static short HOME = 0x08 ; 
	public final static short DELETE = 0x0B ; 
		 
	final static int CP_KEYBOARD_LANGUAGE = 0;

}
