/*
 * Names the bytes that, right after ESC, select HP tab, field-delimiter and default-function-key
 * actions; F1 through F8 map to consecutive letters 'p' to 'w'. Extends the VT constant set, so
 * implementors see both.
 */
package com.norsaro.emulation.tnvt;

public interface GXTHPConstants extends GXTVTConstants
{
    // tab and field sequences
    public final static byte HP_ESC_BACKTAB = 'i';
    public final static byte HP_ESC_TAB = 'I';
    public final static byte HP_ESC_START_UNPROTECTED_FIELD = '[';
    public final static byte HP_ESC_START_TRANSMIT_ONLY_FIELD = '{';
    public final static byte HP_ESC_END_FIELD = ']';

    // default function keys
    public final static byte HP_ESC_DEFAULT_F1 = 'p';
    public final static byte HP_ESC_DEFAULT_F2 = 'q';
    public final static byte HP_ESC_DEFAULT_F3 = 'r';
    public final static byte HP_ESC_DEFAULT_F4 = 's';
    public final static byte HP_ESC_DEFAULT_F5 = 't';
    public final static byte HP_ESC_DEFAULT_F6 = 'u';
    public final static byte HP_ESC_DEFAULT_F7 = 'v';
    public final static byte HP_ESC_DEFAULT_F8 = 'w';

}
