package com.norsaro.emulation_common.printer.scs;

/**
 * This interface contains all taken types from IBM SCS Printing system.
 */
public interface GXSCSTypes {
	
	
    /**
     Unknown scs.
     */
    public static final int GX_TYPE_UNKNOWN = -1;
    /**
     Line Density SCS.
     */
    public static final int GX_TYPE_LINE_DENSITY = 1;
    /**
     Graphic Escape.
     @see com.norsaro.emulation_common.printer.scs.GXSCSGraphicEscape
     */
    public static final int GX_TYPE_GRAPHIC_ESCAPE = 2;
    /**
     Character Density.
     */
    public static final int GX_TYPE_CHARACTER_DENSITY = 3;

    /**
     Page Presentation Media.
     */
    public static final int GX_TYPE_PAGE_PRESETATION_MEDIA = 4;

    /**
     Vertical Channel Select.
     @see com.norsaro.emulation_common.printer.scs.GXSCSVerticalChannelSelect
     */
    public static final int GX_TYPE_VERTICAL_CHANNEL_SELECT = 5;

    /**
     Transparent.
     @see com.norsaro.emulation_common.printer.scs.GXSCSTransparent
     */
    public static final int GX_TYPE_TRANSPARENT = 6;

    /**
     Horizontal Tab.
     @see com.norsaro.emulation_common.printer.scs.GXSCSHorizontalTab
     */
    public static final int GX_TYPE_HORIZONTAL_TAB = 100;

    /**
     Form Feed.
     @see com.norsaro.emulation_common.printer.scs.GXSCSFormFeed
     */
    public static final int GX_TYPE_FORM_FEED = 101;

    /**
     Carriage Return.
     @see com.norsaro.emulation_common.printer.scs.GXSCSCarriageReturn
     */

    public static final int GX_TYPE_CARRIAGE_RETURN = 102;

    /**
     New Line.
     @see com.norsaro.emulation_common.printer.scs.GXSCSNewLine
     */
    public static final int GX_TYPE_NEW_LINE = 103;

    /**
     BackSpace.
     @see com.norsaro.emulation_common.printer.scs.GXSCSBackSpace
     */
    public static final int GX_TYPE_BACKSPACE = 104;

    /**
     Interchange record separator.
     @see com.norsaro.emulation_common.printer.scs.GXSCSInterchangeRecordSeparator
     */

    public static final int GX_TYPE_INTERCHANGE_RECORD_SEPARATOR = 105;

    /**
     Line Feed.
     @see com.norsaro.emulation_common.printer.scs.GXSCSLineFeed
     */

    public static final int GX_TYPE_LINE_FEED = 106;

    /**
     Horizontal Format.
     */

    public static final int GX_TYPE_HORIZONTAL_FORMAT = 107;

    /**
     Vertical Format.
     */
    public static final int GX_TYPE_VERTICAL_FORMAT = 108;

    /**
     Vertical Tab.
     @see com.norsaro.emulation_common.printer.scs.GXSCSVerticalTab
     */
    public static final int GX_TYPE_VERTICAL_TAB = 109;
    
    
    
   /**
     *  Shift in Double Bytes Chanracter Set.
     */
    public static final int GX_TYPE_SHIFT_IN = 120;
    
 
    
   /**
     *  Shift out Double Bytes Chanracter Set.
     */
    public static final int GX_TYPE_SHIFT_OUT = 121;

    /**
     * Set Attribute SCS
     */
    public static final int GX_TYPE_SET_ATTRIBUTE = 200;

    /**
     * No Operation SCS
     */
    public static final int GX_TYPE_NO_OPERATION = 300;

    /**
     * Enable Presentation SCS 
     */
    public static final int GX_TYPE_ENABLE_PRESENTATION = 301;

    /**
     * Inhibit Presetation
     */
    public static final int GX_TYPE_INHIBIT_PRESENTATION = 302;


    /**
     * Alert Bell
     */
    public static final int GX_TYPE_ALERT_BELL = 303;


/**
 * Proprietary SCS carrying transparent data.
 */

   public static final int GX_TYPE_PROPRIETARY_SCS_TRANSPARENT_DATA = 1000;


    /** Proprietary SCS marking the end of medium.
     */

    public static final int GX_TYPE_PROPRIETARY_SCS_END_OF_MEDIUM= 1001;

    /*
     Artificial SCS markers around space characters.
     */
    public static final int GX_ARTIFICIAL_SPACE_CHARS_BEGIN= 1400;
    /**
     * Types from 1000 upward are internal markers and are not taken from SCS codes.
     */
    public static final int GX_ARTIFICIAL_SPACE_CHARS_END= 1401;
	
}
