package com.norsaro.emulation_common;

import java.awt.Color;

/**
 * This interface provides a series of constants for different type of colors on the
 * EAB attribute.
 */
public class GXEabConstants
{
	/**
	 * These values mark which emulation an attribute byte belongs to, and they overlap the reverse
	 * bits 0xC0, so a 3270 attribute byte matches EAB_REVERSE_BITS.
	 */
	public static final int ATTR3270_BYTE  = 0xC0;
	public static final int ATTR400_BYTE   = 0x80;
	public static final int ATTR9750_BYTE  = 0x40;
	public static final int EAB_REVERSE_BITS = 0xC0;
	public static final int EAB_REVERSE    = 0x80;

	public static final int EAB_5250_UNDERLINE_BIT_FOR_JAP  = 0x40;
	public static final byte EAB_UNDERLINE_BIT  = 0x20;
	public static final byte EAB_BOLD_BIT       = 0x10;
	public static final byte EAB_BLINK_BIT      = 0x40;


	public static final byte EAB_9750_INTENSIFIED_BIT = 0x01;
	public static final byte EAB_9750_HIDDEN_BIT = 0x02;

	public static final int ATTR_NONDISPLAY = 0xC;

	// Lower 4 bits for 3270 eab color values
	public static final int EAB_CHAR_DEFAULT=          0;
	/**
	 * The color numbers fill the low four bits, 0 to 15; black and default are both 0, so a zero
	 * color cannot be told apart from no set color.
	 */
	public static final int EAB_CHAR_BLACK=            0;
	public static final int EAB_CHAR_BLUE=             1;
	public static final int EAB_CHAR_GREEN=            2;
	public static final int EAB_CHAR_CYAN=             3;
	public static final int EAB_CHAR_RED=              4;
	public static final int EAB_CHAR_MAGENTA=          5;
	public static final int EAB_CHAR_BROWN=            6;
	public static final int EAB_CHAR_WHITE=            7;
	public static final int EAB_CHAR_GRAY=             8;

	public static final int EAB_CHAR_LIGHT_BLUE=       9;
	public static final int EAB_CHAR_LIGHT_GREEN=      10;
	public static final int EAB_CHAR_LIGHT_CYAN=       11;
	public static final int EAB_CHAR_LIGHT_RED=        12;
	public static final int EAB_CHAR_LIGHT_MAGENTA=    13;
	public static final int EAB_CHAR_LIGHT_YELLOW=     14;
	public static final int EAB_CHAR_LIGHT_WHITE=      15;

	/**
	 * Indicates that no color or default color value is defined
	 */
	public final static int EAB_NO_COLOR = -1;

	// These would be dark colors
	private static final Color COLOR_BROWN        = new Color(0x80, 0x40, 0) ;

	private static final Color COLOR_BLUE = new Color (0x78, 0x90, 0xF0);


	// Defined magenta
	private static final Color COLOR_MAGENTA_LIGHT = new Color (0xff, 0x32, 0xff);
	private static final Color COLOR_MAGENTA_DARK  = new Color (0xd2, 0x00, 0xd2);

	/**
	 * Return the HTML color code of the given number.
	 * The number is assumed to be 0-15
	 * @param number the color number.
	 * @return String the HTML color code.
	 */
	public static String getColorHTMLByNumber(int number) {
		switch (number){
			// Light white (15), white (7) and any value outside 0 to 15 all give "wt".
			case EAB_CHAR_BLACK:           return "blk";  //$NON-NLS-1$
			case EAB_CHAR_BLUE:            return "bl";   //$NON-NLS-1$
			case EAB_CHAR_GREEN:           return "grn";  //$NON-NLS-1$
			case EAB_CHAR_CYAN:            return "aq";   //$NON-NLS-1$
			case EAB_CHAR_RED:             return "rd";   //$NON-NLS-1$
			case EAB_CHAR_MAGENTA:         return "ppl";  //$NON-NLS-1$
			case EAB_CHAR_BROWN:           return "mr";   //$NON-NLS-1$
			case EAB_CHAR_WHITE:           return "wt";   //$NON-NLS-1$
			case EAB_CHAR_GRAY:            return "gr";   //$NON-NLS-1$
			case EAB_CHAR_LIGHT_BLUE:      return "lbl";  //$NON-NLS-1$
			case EAB_CHAR_LIGHT_GREEN:     return "lgrn"; //$NON-NLS-1$
			case EAB_CHAR_LIGHT_CYAN:      return "laq";  //$NON-NLS-1$
			case EAB_CHAR_LIGHT_RED:       return "lrd";  //$NON-NLS-1$
			case EAB_CHAR_LIGHT_MAGENTA:   return "lppl"; //$NON-NLS-1$
			case EAB_CHAR_LIGHT_YELLOW:    return "ylw";  //$NON-NLS-1$
			case EAB_CHAR_LIGHT_WHITE:     return "wt";   //$NON-NLS-1$
			default: return "wt"; //$NON-NLS-1$
		}
	}

	public static Color getColorByNumber(int number) {
		return getColorByNumber(number, false);
	}


	/**
	 * Return the Java foreground color of the given number.
	 * The number is assumed to be 0-15
	 * @param number the color number.
	 * @return Color the matching color.
	 */
	public static Color getColorByNumber(int number, boolean isBright) {
		switch (number) {
			// EAB_NO_COLOR (-1) is drawn as black, while any other number outside 0 to 15 is drawn
			// light gray.
			case EAB_NO_COLOR:             return Color.black;
			case EAB_CHAR_BLACK:           return Color.black;
			case EAB_CHAR_BLUE:            return (isBright ? COLOR_BLUE : Color.blue) ;
			case EAB_CHAR_GREEN:           return (isBright ? Color.green : Color.green.darker().darker()) ;
			case EAB_CHAR_CYAN:            return (isBright ? Color.cyan.darker() :Color.cyan.darker().darker());
			case EAB_CHAR_RED:             return Color.red;
			case EAB_CHAR_MAGENTA:         return (isBright ? Color.magenta : COLOR_MAGENTA_DARK);
			case EAB_CHAR_BROWN:           return (isBright ? COLOR_BROWN.brighter() : COLOR_BROWN.darker());
			case EAB_CHAR_WHITE:           return Color.white;

					// There is no bright gray
			case EAB_CHAR_GRAY:            return Color.gray;

			case EAB_CHAR_LIGHT_BLUE:      return (isBright ? COLOR_BLUE.brighter() : Color.blue.brighter());
			case EAB_CHAR_LIGHT_GREEN:     return (isBright ? Color.green.brighter() : Color.green.darker());
			case EAB_CHAR_LIGHT_CYAN:      return (isBright ? Color.cyan :Color.cyan.darker());
			// Red, light red, white, light white and gray look the same whether or not isBright is
			// set.
			case EAB_CHAR_LIGHT_RED:       return Color.red.brighter();
			case EAB_CHAR_LIGHT_MAGENTA:   return (isBright ? COLOR_MAGENTA_LIGHT :Color.magenta);
			case EAB_CHAR_LIGHT_YELLOW:    return (isBright ? Color.yellow : Color.yellow.darker());
			case EAB_CHAR_LIGHT_WHITE:     return Color.white.brighter();

			default:
				return Color.lightGray;

		} // switch
	}

	public static int getNumberByColor(Color color) {
		// Only the eight java.awt named colors are recognized, and equality is exact, so any shade
		// returned by getColorByNumber other than these maps to EAB_NO_COLOR.
		if( Color.black.equals( color ) ) 		return EAB_CHAR_BLACK;
		else if( Color.red.equals( color) ) 	return EAB_CHAR_RED;
		else if( Color.green.equals( color) ) 	return EAB_CHAR_GREEN;
		else if( Color.blue.equals( color) ) 	return EAB_CHAR_BLUE;
		else if( Color.cyan.equals( color) ) 	return EAB_CHAR_CYAN;
		else if( Color.magenta.equals( color) ) return EAB_CHAR_MAGENTA;
		else if( Color.yellow.equals( color) ) 	return EAB_CHAR_LIGHT_YELLOW; // There is one yellow in java.
		else if( Color.white.equals( color) ) 	return EAB_CHAR_WHITE; // There is a "white" and a "brighter white"
		else									return EAB_NO_COLOR;

	}
}
