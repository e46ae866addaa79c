package com.norsaro.emulation.uts;

/**
 * This is a zone parameters for UTS.  This object is used by the terminal, the presentation
 * space and the protocol classes.
 */
public final class GXTUTSZoneParams {
    protected int eventZoneParameterAttention;
    protected int eventZoneParameterInputAction;
    // EmulationClass, EmulationType are an UTS special parameter (not defined in workstation arch)

    private static final int defEzAtten = 0;
    private static final int defEzInput = 0;
    static final int ezOutput = 0;
    static final int ezFuncEncoding = 0;
    static final byte dzCode = 0;

    // Indexes to specific parameters
    protected static final byte ZONE_PARAMETER_START_ROW         = 1;
    protected static final byte ZONE_PARAMETER_START_COLUMN      = 2;
    protected static final byte ZONE_PARAMETER_WIDTH             = 3;
    protected static final byte ZONE_PARAMETER_LENGTH            = 4;
    protected static final byte ZONE_PARAMETER_SCROLL_DIRECTION  = 5;
    static final byte dzPresentMode     = 6;
    static final byte dzSpacing         = 7;
    protected static final byte ZONE_PARAMETER_INPUT             = 8;
    protected static final byte ZONE_PARAMETER_INPUT_ACTION      = 9;
    protected static final byte ZONE_PARAMETER_OUTPUT_ACTION     = 10;
    static final byte dzInteraction     = 11;
    protected static final byte ZONE_PARAMETER_PERI_TRANS        = 12;
    static final byte dzPeriRead        = 13;
    static final byte dzPeriConfirm     = 14;
    protected static final byte ZONE_PARAMETER_VERSION           = 15;
    // This is an UTS special parameters (not defined in workstation arch)
    protected static final byte ZONE_PARAMETER_EMULATE_CLASS     = 16;
    protected static final byte ZONE_PARAMETER_EMULATE_TYPE      = 17;

    /**
     * This must equal the length of zoneParamList and defaultParam, which both hold 18 entries.
     */
    static final byte totalNumOfParam = 18;

    /**
     * zoneParamList is changed at run time, while defaultParam holds the values restored by
     * newConnection; the two must keep the same length and order.
     */
    public int zoneParamList[] =     {0,0,0,80,24,0,7,1,4,0,0,4000,1,1,0,6,4,12};
    protected final int defaultParam[] =       {0,0,0,80,24,0,7,1,4,0,0,4000,1,1,0,6,4,12};

    static final byte imDevDep = 0;
    static final byte imMsg = 2;
    static final byte imRecord = 4;

    static final byte pmDevDep1 = 0;
    static final byte pmDevDep2 = 1;
    static final byte pmScroll = 5;
    static final byte pmPage = 7;

    static final byte sdScrollUp = 0;
    static final byte sdScrollDown = 1;
    int spacingSeq;
    static final int spBefore = 0;
    static final int spAfter = 1;
    int numOfLineSpaces;

    /**
     * These are single bit flags and can be combined with a bitwise OR.
     */
    public static final int iaTabPassThru      = 0x00000002;
    public static final int iaInputInhibited   = 0x00000004;
    public static final int iaDevDepSeq        = 0x00000010;
    public static final int iaEchoInput        = 0x00000020;
    public static final int iaInputPosition    = 0x00000040;
    public static final int iaReturnCharPos    = 0x00000080;

    /**
     * Default constructor (CLASS).
     */
    public GXTUTSZoneParams() {
        eventZoneParameterAttention = 0;
        eventZoneParameterInputAction = 0;
        spacingSeq = 1;
        numOfLineSpaces = 1;
    }


    /**
     * Only the start row (index 1) and presentation mode (index 6) are reset; all other zone
     * parameters keep their current values across connections, and the connection id is not used.
     */
    public void newConnection(int connectionId) {
        // Restore the start row and presentation mode to their defaults
        int[] indexes = {1, 6};
        for (int j = 0; j < indexes.length; j++) {
            zoneParamList[indexes[j]] = defaultParam[indexes[j]];
        }
    }

}
