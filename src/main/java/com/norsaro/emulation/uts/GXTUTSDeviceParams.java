package com.norsaro.emulation.uts;

/**
 * This is a UTS device parameters.  This object is used by the terminal, the presentation space
 * and the protocol classes.
 */
public final class GXTUTSDeviceParams {
    /**
     * Entries are addressed by the DEVICE_PARAMETER_ indexes below; width 80 and length 24 sit at
     * indexes 3 and 4.
     */
    int[] deviceParamList = {3, 4, 12, 80, 24, 0, 22, 1, 64};
    static final int[] defDevParam = {3, 4, 12, 80, 24, 0, 22, 1, 64};

    // Indexes to specific parameters
    static final byte DEVICE_PARAMETER_CAT  = 0;
    static final byte DEVICE_PARAMETER_CLASS = 1;
    static final byte DEVICE_PARAMETER_TYPE = 2;
    static final byte DEVICE_PARAMETER_WIDTH = 3;
    static final byte DEVICE_PARAMETER_LENGTH = 4;
    static final byte DEVICE_PARAMETER_ATTR = 5;
    static final byte DEVICE_PARAMETER_NUM_FUNCTION_KEYS = 6;
    static final byte DEVICE_PARAMETER_ATTN = 7;
    static final byte DEVICE_PARAMETER_MWKEY = 8;
    // This is an UTS special parameter (not defined in workstation arch)
    static final byte DEVICE_PARAMETER_DID = 9;

    int DID = 0;
    int DevNo = 1;
    int sendBack = 0;
}
