/*
 * Holds the type codes that the double-byte descriptors in this package assign to their type
 * field. These are 2001 through 2004, plus 2101 for control character presentation.
 */
package com.norsaro.emulation_common.printer.scs.tn5250.dbcs;

public class GX5250DBCSTypes {
 public static final int  GX_TYPE_FONT_SIZE_SCALING=2001;
 public static final int  GX_TYPE_LOAD_ALTERNATE_CHARACTER=2002; 
 public static final int  GX_TYPE_DEFINE_GRID_LINE=2003;
 public static final int  GX_TYPE_SET_IGC_TYPE=2004;
 public static final int  GX_TYPE_PRESENTATION_OF_CONTROL_CHARACTER=2101;
}
