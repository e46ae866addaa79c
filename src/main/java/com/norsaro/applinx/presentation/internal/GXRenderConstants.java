/*
 * String and character constants used when writing markup and attributes directly; NEW_LINE reuses
 * the NL constant inherited from GXStringConsts.
 */
package com.norsaro.applinx.presentation.internal;

import com.norsaro.util.GXStringConsts;

/**
 * Defines constants relevant to simple (non tag) rendering.
 * 
 * 
 */
public class GXRenderConstants implements GXStringConsts {
    public static final String OPEN_TAG = "<";

    public static final String CLOSE_TAG = ">";

    public static final char SINGLE_QUOTE = '\'';

    public static final char COLON = ':';

    public static final String NEW_LINE = NL;

    public static final String ID = "id";

    public static final String ZERO = "0";

    public static final String NUMBER_SIGN = "#";
    
    /**
     * Attribute name the bidi calculator reads to detect right-to-left tags.
     */
    public static final String DIR = "dir";
}
