package com.norsaro.emulation.display.protocols.tn5250;

import com.norsaro.emulation.display.protocols.GXAbstractFieldAttributes;
import com.norsaro.emulation.display.protocols.GXIFieldAttributes;

/**
 * Attribute masks for the 5250 field attribute byte and its extended byte; the data type is a
 * 3-bit code under mask 0x0E, not separate flags.
 */
public class GXFieldAttributes extends GXAbstractFieldAttributes implements GXIFieldAttributes {
    static public final int ATTRIBUTE_BYTE               = 0x80;
    static public final int PROTECTED_FIELD              = 0x20;
    static public final int DISPLAY_FIELD                = 0x40;
    static public final int HIGH_INTENSIFY_FIELD         = 0x10;
    /**
     * The data type values share bits, so they must be compared after masking with 0x0E, never
     * tested with a plain bitwise and.
     */
    static public final int NUMERIC_FIELD                = 0x06;
    /**
     * 0xFF as the hidden mask means every bit is tested, unlike the single visible bit 0x40.
     */
    static public final int NON_DISPLAY_FIELD            = 0xFF;
    static public final int SIGNED_NUMERIC_FIELD         = 0x0E;
    static public final int ONLY_DIGITS_FIELD            = 0x0A;
    static public final int ONLY_ALPHA_FIELD             = 0x02;

    static private final int FIELD_ATTRIBUTE_BYTE_DATA_TYPE_MASK  = 0x0E;

    static public final int AUTO_ENTER_FIELD                      = 0x01;
    static public final int NORMAL_ADJUST_FIELD                   = 0x00;
    static public final int RIGHT_ADJUST_FILL_WITH_BLANKS_FIELD   = 0x02;
    static public final int RIGHT_ADJUST_FILL_WITH_ZERO_FIELD     = 0x04;
    static public final int REVERSED_FIELD                        = 0x08;

    static private GXFieldAttributes m_instance = null;

    static public GXIFieldAttributes instance() {
        if (m_instance == null) {
            m_instance = new GXFieldAttributes();
        }

        return m_instance;
    }


    // GXIFieldAttributes implementation
    public int  getFieldAttribute() {
        return ATTRIBUTE_BYTE;
    }

    public int  getProtectedFieldAttribute() {
        return PROTECTED_FIELD;
    }

    public int  getNumericFieldAttribute() {
        return NUMERIC_FIELD;
    }

    public int  getHighIntensityAttribute() {
        return HIGH_INTENSIFY_FIELD;
    }

    public int  getHiddenAttribute() {
        return NON_DISPLAY_FIELD;
    }

    public int  getVisibleAttribute() {
        return DISPLAY_FIELD;
    }

    /**
     * Protected fields are always plain (0); only unprotected fields get a data type code.
     */
    public int  getDataType(byte fieldAttribute) {
        int fieldType = 0; // plain field

        if (!isProtectedAttribute(fieldAttribute)) {
            fieldType = getDataTypeFromFieldAttribute(fieldAttribute);
        }

        return fieldType;
    }

    public boolean isAutoEnterAttribute(byte extendedFieldAttribute) {
        return (extendedFieldAttribute & 0x01) == 0x01;
    }

    public boolean isReversedContentAttribute(byte extendedFieldAttribute) {
        return (extendedFieldAttribute & 0x08) == 0x08;
    }

    // Maps the data type bits of the field attribute to a field type code
    private int getDataTypeFromFieldAttribute(byte fieldAttribute) {
        // Codes: 0x06 gives 2, 0x0E gives 5, 0x0A gives 4, 0x02 gives 3; for example 0x2E masks to
        // 0x0E and gives 5.
        if ((fieldAttribute &  FIELD_ATTRIBUTE_BYTE_DATA_TYPE_MASK) == NUMERIC_FIELD) {
            return 2;
        } else if ((fieldAttribute &  FIELD_ATTRIBUTE_BYTE_DATA_TYPE_MASK) == SIGNED_NUMERIC_FIELD) {
            return 5;
        } else if ((fieldAttribute &  FIELD_ATTRIBUTE_BYTE_DATA_TYPE_MASK) == ONLY_DIGITS_FIELD) {
            return 4;
        } else if ((fieldAttribute &  FIELD_ATTRIBUTE_BYTE_DATA_TYPE_MASK) == ONLY_ALPHA_FIELD) {
            return 3;
        } else {
            return 0;
        }
    }

    // 0 = no right adjust, 1 = zero fill, 2 = blank fill
    public int getRightAdjustment(byte extendedFieldAttribute) {
        int rightAdjust = 0;

        // Blank fill is checked first, so a byte with both 0x02 and 0x04 set gives 2.
        if (isRightAdjustBlanksFill(extendedFieldAttribute)) {
            rightAdjust = 2;
        } else if (isRightAdjustZeroFill(extendedFieldAttribute)) {
            rightAdjust = 1;
        }

        return rightAdjust;
    }

    /**
     * This function is used to verify if this field is an autoenter field.
     *
     * @param extendedFieldAttribute Extended field attribute byte.
     *
     * @return 'true' if this field is autoenter, other 'false'
     */
    public boolean isAutoEnter(byte extendedFieldAttribute) {
        return (extendedFieldAttribute & 0x01) == 0x01;
    }

    /**
     * This function is used to verify if this field is a 'right adjust zero fill filled' field.
     *
     * @param extendedFieldAttribute Extended field attribute byte
     *
     * @return 'true' if this field is 'right adjust zero fill filled', other 'false'
     */
    public boolean isRightAdjustZeroFill(byte extendedFieldAttribute) {
        return (extendedFieldAttribute & 0x04) == 0x04;
    }

    /**
     * This function is used to verify if this field is a 'right adjust blanks filled' field.
     *
     * @param extendedFieldAttribute Extended field attribute byte
     *
     * @return 'true' if this field is 'right adjust blanks filled', other 'false'.
     */
    public boolean isRightAdjustBlanksFill(byte extendedFieldAttribute) {
        return (extendedFieldAttribute & 0x02) == 0x02;
    }


    /**
     * Skips automatically unless the field is right adjusted with blank fill.
     */
    public boolean isAutoCursorSkipWhenFieldIsFilled(byte extendedFieldAttribute) {
        return !isRightAdjustBlanksFill(extendedFieldAttribute);
    }


    /**
     * This function is used to verify if this field attribute is FIELD_DBCS_ONLY, this mean that the emulator has to
     * forbid entering non DBCS characters inside this field.
     *
     * @param ead1_field_attribute Extended attribute byte of field
     *
     * @return 'true' if this is a DB_ONLY field, other 'false'.
     */
    private boolean isFieldDBCSOnlyAttribute(byte ead1_field_attribute)
    {
        // Bits 0x18 of EAD1 form a 2-bit code: 0x08 DBCS only, 0x10 either, 0x18 open, 0x00 none.
        return ((ead1_field_attribute & 0x18) == 0x08);
    }


    /**
     * This function is used to verify if this field attribute is FIELD_EITHER_ON, this mean that this is an 
     * Mixed fields
     *
     * @param ead1_field_attribute Extended attribute byte of field
     *
     * @return 'true' if this field is 'SO/SI on by DBCS char(0x0e or 0x0f)', other 'false'
     */
    private boolean isFieldDBCSEither(byte ead1_field_attribute)
    {
        return ((ead1_field_attribute & 0x18) == 0x10);
    }


    /**
     * This function is used to verify if this field attribute is FIELD_DBCS_OPEN, this mean that this is an 
     * Open DBCS field, no need SO/SI and only DBCS character entereble.
     *
     * @param ead1_field_attribute Extended attribute byte of field
     *
     * @return 'true' if this field is 'No need SO/SI', other 'false'
     */
    private boolean isFieldDBCSOpen(byte ead1_field_attribute)
    {
        return ((ead1_field_attribute & 0x18) == 0x18);
    }

    /**
     * This function is used to retrieve the DBCS type on 5250 protocol.
     * The return value can be:
     * - DBCSFIELD_ATTRIBUTE_TYPE_NONE if this field are only for bytes (non DBCS field)
     * - DBCSFIELD_ATTRIBUTE_TYPE_DBCS if this field are only for DBCS chars (DBCS field)
     * - DBCSFIELD_ATTRIBUTE_TYPE_INHERIT if this field are for mixed DBCS and non DBCS char (mixed DBCS/non DBCS field)
     *
     * @param fieldAttributePosition Absolute field position inside the virtual screen.
     *
     * @return DBCSFIELD_ATTRIBUTE_TYPE_NONE if this field is only for byte input, DBCSFIELD_ATTRIBUTE_TYPE_DBCS if this
     * field is only for DBCS double byte data input, other DBCSFIELD_ATTRIBUTE_TYPE_INHERIT if this field is for both
     * DBCS or bytes data.
     */
    public int getDBCSType(byte[] ead1, int fieldAttributePosition)
    {
        int type = 0;
        // This read is outside the try, so a position of 0 or past the array throws to the caller
        // instead of giving 7.
        byte fieldEad1 = ead1[(fieldAttributePosition - 1)];
        try
        {
            // Both the either and open codes map to the mixed type 8; only the DBCS-only code
            // gives 7.
            if (isFieldDBCSEither(fieldEad1))
                type = 8; // DBCSFIELD_ATTRIBUTE_TYPE_INHERIT
            else
                if (isFieldDBCSOpen(fieldEad1))
                    type = 8;
                else
                    if (isFieldDBCSOnlyAttribute(fieldEad1))
                        type = 7; // DBCSFIELD_ATTRIBUTE_TYPE_DBCS
        }
        catch (Exception e)
        {
            type = 7;
        }
        return type;
    }
}
