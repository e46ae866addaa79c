package com.norsaro.applinx.server.field.attributes;

/**
 * Decodes one AS400 attribute byte per call; the same bit values are reused across several
 * meanings, so each method reads only its own mask.
 */
public class GXAS400FieldAttributes implements GXIFieldAttributes, GXIDbcsAttributes, GXIDataTypeAttributes, GXIAdjustmentAttributes {
    private final static byte ATTRIBUTE = (byte)0x80;    //Every field must be marked by 0x80

    private final static byte ALPHA_ONLY = (byte)0x02;   //Allow A..Z, a..z; -:$%/. and space
    private final static byte NUMERIC = (byte)0x06;      //Allow also digits
    private final static byte DIGITS_ONLY = (byte)0x0A;  //Only digits
    private final static byte SIGNED_NUMERIC = (byte)0x0E; //Digits + signs of numeric values

    private final static byte INTENSIFIED = (byte)0x10; //not reliable (can be inherited)
    private final static byte PROTECTED = (byte)0x20;
    private final static byte VISIBLE = (byte)0x40;
    private final static byte SUBMIT_WHEN_FULL = (byte)0x01;
    private final static byte ADJUST_RIGHT_BLANK_PADDING = (byte)0x02;
    private final static byte ADJUST_RIGHT_ZERO_PADDING = (byte)0x04;
    private final static byte REVERSED_CONTENT = (byte)0x08;
    private final static byte DBCS_PURE = (byte)0x08;
    private final static byte DBCS_OR_SBCS_PURE = (byte)0x10;



    @Override
    public boolean isField(byte attribute) {
        // The constant is the negative byte -128, and the int promotion sign-extends both sides
        // alike, so an attribute of 0x80 or 0xC0 still passes.
        return (attribute & ATTRIBUTE) == ATTRIBUTE;
    }

    @Override
    public boolean isProtected(byte attribute) {
        return (attribute & 0x20) == PROTECTED;
    }

    @Override
    public boolean isIntensified(byte attribute) {
        return (attribute & 0x10) == INTENSIFIED;
    }

    @Override
    public boolean isHidden(byte attribute) {
        // Inverted test: a field counts as hidden whenever the 0x40 bit is clear, so an attribute
        // of 0x80 alone is hidden.
        return (attribute & 0x40) != VISIBLE;
    }

    /**
     * AS400 custom logic: when the field is editable by user and filled with data and cursor moved to next field by TAB key, then the cursor jumps to next field afterwards
     */
    public boolean isSubmitWhenFull(byte attribute) {
        return (attribute & 0x01) == SUBMIT_WHEN_FULL;
    }

    // 2 = right adjusted with blank padding, 1 = right adjusted with zero padding, 0 = no adjustment
    @Override
    public int getRightAdjustment(byte attribute) {
        // The blank-padding bit is tested first, so a byte with both 0x02 and 0x04 set (0x06)
        // returns 2, not 1.
        if ((attribute & ADJUST_RIGHT_BLANK_PADDING) == ADJUST_RIGHT_BLANK_PADDING)
            return 2;
        else if ((attribute & ADJUST_RIGHT_ZERO_PADDING) == ADJUST_RIGHT_ZERO_PADDING)
            return 1;
        else
            return 0;
    }

    @Override
    public int getDbcsType(byte attribute1, byte attribute2) {
        // The 0x10 bit wins over 0x08, so 0x18 gives 8. The second attribute is never read here.
        if ((attribute1 & DBCS_OR_SBCS_PURE) == DBCS_OR_SBCS_PURE)
            return 8;
        else if ((attribute1 & DBCS_PURE) == DBCS_PURE)
            return 7;
        else
            return 0;
    }

    @Override
    public int getDataType(byte attribute) {
        // Multi-bit masks match when every bit is present. 0x0E also contains 0x06, so it is
        // tested before 0x06.
        if ((attribute & SIGNED_NUMERIC) == SIGNED_NUMERIC)
            return 5;
        else if ((attribute & NUMERIC) == NUMERIC)
            return 2;
        else if ((attribute & DIGITS_ONLY) == DIGITS_ONLY)
            return 4;
        else if ((attribute & ALPHA_ONLY) == ALPHA_ONLY)
            return 3;
        else return 0;
    }

    @Override
    public boolean isNumeric(byte attribute) {
        return (attribute & NUMERIC) == NUMERIC;
    }

    // Skip when full unless the 0x02 bit is set
    public boolean isSkipWhenFull(byte attribute) {
        // True whenever 0x02 is clear; 0x02 gives false, 0x00 gives true.
        return (attribute & 0x02) != 0x02;
    }

    /**
     * Reversed content -- When a reverse image attribute is displayed, the display stops at the field with a reverse image
     * attribute after the EW/EAU operation is executed and returns an error. When a field with a reverse image attribute is
     * detected, the display stops. A blank field does not cause the removal of the reverse display.
     */
    public boolean isReversedContent(byte attribute){
        return (attribute & REVERSED_CONTENT) == REVERSED_CONTENT;
    }

}
