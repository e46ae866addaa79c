package com.norsaro.emulation.display.protocols.tn3270;

import com.norsaro.emulation.display.protocols.GXAbstractFieldAttributes;
import com.norsaro.emulation.display.protocols.GXIFieldAttributes;

/**
 * Attribute masks for the 3270 field attribute byte, shared as one lazily created instance through
 * instance().
 */
public class GXFieldAttributes extends GXAbstractFieldAttributes implements GXIFieldAttributes {
    static public final int ATTRIBUTE_BYTE               = 0xC0;

    static public final int PROTECTED_FIELD              = 0x20;
    static public final int NUMERIC_FIELD                = 0x10;
    static public final int HIGH_INTENSITY_FIELD         = 0x08;
    static public final int NORMAL_INTENSITY_FIELD       = 0x04;
    /**
     * Both intensity bits set (0x0C) marks a non-display field, so it is a two-bit pattern, not a
     * single flag.
     */
    static public final int NON_DISPLAY_FIELD            = HIGH_INTENSITY_FIELD | NORMAL_INTENSITY_FIELD;
    static public final int DISPLAY_FIELD                = 0xFF;

    static private GXFieldAttributes m_instance = null;

    /**
     * Lazy creation is not synchronized, so two threads calling at once can each build an
     * instance; the object holds no state, so either one works.
     */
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
        return HIGH_INTENSITY_FIELD;
    }

    public int getNormalIntensityAttribute() {
        return NORMAL_INTENSITY_FIELD;
    }

    public int  getHiddenAttribute() {
        return NON_DISPLAY_FIELD;
    }

    public int  getVisibleAttribute() {
        return DISPLAY_FIELD;
    }

    /**
     * Returns 2 only for an unprotected, numeric, visible field; every other combination gives 0,
     * the plain field code.
     */
    public int  getDataType(byte fieldAttribute) {
        int fieldType = 0; // plain field

        if (!isProtectedAttribute(fieldAttribute)) {
            if (isNumericAttribute(fieldAttribute)) {
                if (!isHiddenAttribute(fieldAttribute)) {
                    fieldType = 2; // numeric field
                }
            }
        }

        return fieldType;
    }

    public boolean isVisibleAttribute(byte attribute) {
       return !isHiddenAttribute(attribute);
    }

    /**
     * This function is used to verify if this field attribute is FIELD_DBCS_ONLY, this mean that the emulator has to
     * forbid entering non DBCS characters inside this field.
     *
     * @param ead1_field_attribute Extended attribute byte for this field
     *
     * @return 'true' if this is a DBCS field, other 'false'.
     */
    private boolean isDBCSCharacterOnlyAttribute(byte ead1_field_attribute)
    {
        return ((ead1_field_attribute & 0x80) == 0x80);
    }

    /**
     * Bit 0x04 of the EAD1 byte marks a field that allows SO/SI, which is reported as the mixed
     * type 8.
     */
    public boolean isFieldCanCreateSISOAttribute(byte ead1_field_attribute)
    {
        return ((ead1_field_attribute & 0x04) == 4);
    }



    /**
     * This function is used to retrieve the DBCS type on 3270 protocol.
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
        // Positions are 1-based, so the field's EAD1 byte sits at fieldAttributePosition - 1; the
        // SO/SI check comes before the DBCS-only check, so a byte with both bits set gives 8.
        int type = 0;
        try
        {
        int firstCharPos = 0;
        if (isFieldCanCreateSISOAttribute(ead1[fieldAttributePosition - 1]))
            return (8); // DBCSFIELD_ATTRIBUTE_TYPE_INHERIT
        if (isDBCSCharacterOnlyAttribute(ead1[fieldAttributePosition - 1]))
            return 7; // DBCSFIELD_ATTRIBUTE_TYPE_DBCS
        else
            {
                type = 0; // Previous field is byte field.
                // When the field is neither mixed nor DBCS-only, the first data character decides:
                // a DBCS-only byte there gives 7.
                firstCharPos = fieldAttributePosition + 1; // set 1st char position as next to the field attribute
                // If the attribute is the last screen position, the first character wraps to
                // position 1; for example, on a 1920-byte buffer position 1920 checks index 0.
                if (firstCharPos > ead1.length)
                    firstCharPos = 1; // set to top-left position (if iso field)

                if (isDBCSCharacterOnlyAttribute(ead1[firstCharPos - 1]))
                    type = 7;
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a position of 0 giving index -1, falls back to the DBCS-only
            // type 7.
            type = 7;
        }
        return (type);
    }


}
