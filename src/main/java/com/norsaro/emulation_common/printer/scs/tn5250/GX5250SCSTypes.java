/*
 * Integer type codes for tn5250 SCS elements, added to those of GXSCSTypes; each element class
 * sets its type field to one of them in its constructor. The values fall in blocks 1001–1019,
 * 1101–1115 and 1301–1303. The first two blocks each hold codes for one-byte controls and for
 * 43-prefixed formatted elements, so a code's block does not tell which kind of element it belongs
 * to.
 */
package com.norsaro.emulation_common.printer.scs.tn5250;

import com.norsaro.emulation_common.printer.scs.GXSCSTypes;

public interface GX5250SCSTypes extends GXSCSTypes
{
	public static final int GX_TYPE_GRAPHIC_ERROR_ACTION = 1001; 
	public static final int GX_TYPE_TEXT_ORIENTATION = 1002; 
	public static final int GX_TYPE_FONT_ID = 1003;
	public static final int GX_TYPE_DEVICE_EXCEPTION_ACTION = 1004; 
	public static final int GX_TYPE_JUSTIFY_TEXT_FIELD = 1005; 
	public static final int GX_TYPE_JUSTIFY_MODE = 1006; 
	public static final int GX_TYPE_HORIZONTAL_MARGINS = 1007; 
	public static final int GX_TYPE_VERTICAL_MARGINS = 1008; 
	public static final int GX_TYPE_PRESENTATION_PAGE_SIZE = 1009; 
	public static final int GX_TYPE_SUBSCRIPT = 1010; 
	public static final int GX_TYPE_SUPERSCRIPT = 1011; 
	public static final int GX_TYPE_SUBSTITUTE = 1012; 
	public static final int GX_TYPE_WORD_UNDERSCORE = 1013; 
	public static final int GX_TYPE_BEGIN_EMPHASIS = 1014; 
	public static final int GX_TYPE_BEGIN_OVERSTRIKE = 1015; 
	public static final int GX_TYPE_BEGIN_UNDERSCORE = 1016;
	public static final int GX_TYPE_END_EMPHASIS = 1017;
	public static final int GX_TYPE_END_OVERSTRIKE = 1018;
	public static final int GX_TYPE_END_UNDERSCORE = 1019;
	public static final int GX_TYPE_REQUIRED_NEW_LINE = 1101;
	public static final int GX_TYPE_EXPANDED_BACKSPACE = 1102;
	public static final int GX_TYPE_UNIT_BACKSPACE = 1103;
	public static final int GX_TYPE_INDENT_TAB = 1104;
	public static final int GX_TYPE_INDEX_RETURN = 1105;
	public static final int GX_TYPE_PRINT_POSITION = 1106;
	public static final int GX_TYPE_REQUIRED_FORM_FEED = 1107;
	public static final int GX_TYPE_CODEPAGE_LOCAL_ID = 1108;
	public static final int GX_TYPE_CODEPAGE_GCID = 1109;
	public static final int GX_TYPE_INITIAL_CONDITIONS = 1110;
	public static final int GX_TYPE_HORIZONTAL_TAB_STOPS = 1111;
	public static final int GX_TYPE_INDENT_LEVEL = 1112;
	public static final int GX_TYPE_LINE_SPACING = 1113;
	public static final int GX_TYPE_SINGLE_LINE_DISTANCE = 1114;
	public static final int GX_TYPE_ASCII_TRANSPARENT = 1115;
		
	
	/**
	 * Each element in this block is one whose size the tn5250 analyzer reports as negative: -1 in
	 * scsSizes for Repeat and Switch, and -(count + 2) in getScsSize for Print Setup and Release
	 * Left Margin.
	 */
	public static final int GX_TYPE_REPEAT = 1301; 
	public static final int GX_TYPE_SWITCH = 1302; 
	public static final int GX_TYPE_PRINT_SETUP = 1302; 
	public static final int GX_TYPE_RELEASE_LEFT_MARGIN = 1303; 
}
