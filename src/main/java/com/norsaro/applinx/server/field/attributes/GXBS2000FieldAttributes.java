/*
 * Decodes a BS2000 field attribute byte with bit tests: 0x40 marks a field, 0x20 protection and
 * 0x10 numeric, and getDataType reuses isNumeric. Intensified and hidden states are not read from
 * this byte; those two methods throw UnsupportedOperationException, so callers must not invoke
 * them for BS2000.
 */
package com.norsaro.applinx.server.field.attributes;

public class GXBS2000FieldAttributes implements GXIFieldAttributes, GXIDataTypeAttributes  {
    private final static byte NUMERIC = (byte)0x10;
    private final static byte PROTECTED = (byte)0x20;
    private final static byte ATTRIBUTE = (byte)0x40;    //Every field must be marked by 0x40

    @Override
    public boolean isField(byte attribute) {
        return (attribute & ATTRIBUTE)==ATTRIBUTE;
    }

    @Override
    public boolean isProtected(byte attribute) {
        return (attribute & PROTECTED) == PROTECTED;
    }

    @Override
    public boolean isIntensified(byte attribute) {
        throw new UnsupportedOperationException("In BS2000 it's set by the eabHandler according to the EAB byte");
    }

    @Override
    public boolean isHidden(byte attribute) {
        throw new UnsupportedOperationException("In BS2000 it's set by the eabHandler according to the EAB byte");
    }

    @Override
    public int getDataType(byte attribute) {
        // There are only two outcomes: 2 when the 0x10 bit is set, otherwise 0. Protection is not
        // considered.
        return isNumeric(attribute)? 2: 0;
    }

    @Override
    public boolean isNumeric(byte attribute) {
        return (attribute & NUMERIC) == NUMERIC;
    }
}
