/*
 * Int codes for field attributes, grouped as data type, visibility, intensity, protection,
 * auto-enter, adjustment and auto-skip. Values are unique only within a group: 0 and 1 recur
 * across groups, so a value means nothing without knowing which attribute it describes.
 */
package com.norsaro.applinx.common.message.session;

public class GXSessionMessageAttributes
{
    /**
     * No data type constant uses 1; the codes run 0, then 2 through 9.
     */
    public static final int FIELD_DATA_TYPE_ALPHANUMERIC = 0;
    public static final int FIELD_DATA_TYPE_NUMERIC     = 2;
    public static final int FIELD_DATA_TYPE_ALPHA_ONLY  = 3;
    public static final int FIELD_DATA_TYPE_DIGITS_ONLY = 4;
    public static final int FIELD_DATA_TYPE_SIGNED_NUMERIC = 5;
    public static final int FIELD_DATA_TYPE_KATAKANA_SHIFT    = 6;
    public static final int FIELD_DATA_TYPE_DBCS_ONLY         = 7;
    public static final int FIELD_DATA_TYPE_DBCS_CAN_CREATE_SISO = 8;
    public static final int FIELD_DATA_TYPE_REVERSED             =  9;
    
    public static final int FIELD_VISIBLE_FALSE                  = 0;
    public static final int FIELD_VISIBLE_TRUE                   = 1;
    
    public static final int FIELD_INTENSIFIED_NORMAL             = 0;
    public static final int FIELD_INTENSIFIED_HIGH               = 1;
    
    public static final int FIELD_PROTECTED_FALSE                = 0;
    public static final int FIELD_PROTECTED_TRUE                 = 1;
    /**
     * Protection has a third value, 2, beside false and true.
     */
    public static final int FIELD_PROTECTED_BOTH                 = 2;
    
    public static final int FIELD_AUTOENTER_FALSE                = 0;
    public static final int FIELD_AUTOENTER_TRUE                 = 1;
    
    public static final int FIELD_ADJUST_NONE                    = 0;
    public static final int FIELD_ADJUST_RIGHT_ZERO_FILL         = 1;
    public static final int FIELD_ADJUST_RIGHT_BLANK_FILL        = 2;
    
    /**
     * Declared true-first, but the values still follow the 0 false, 1 true pattern of the other
     * groups.
     */
    public static final int FIELD_AUTO_SKIP_TRUE                 = 1;
    public static final int FIELD_AUTO_SKIP_FALSE                = 0;

}
