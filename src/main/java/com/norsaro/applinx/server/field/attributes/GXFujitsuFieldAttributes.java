/*
 * Decodes Fujitsu field attribute bytes with bit masks: both bits of 0xC0 mark a field, 0x20
 * protection, 0x08 intensity, 0x0C hidden and 0x10 numeric. getDataType combines isProtected,
 * isHidden and isNumeric, and getDbcsType looks only at the 0x04 bit of its first argument.
 */
package com.norsaro.applinx.server.field.attributes;

public class GXFujitsuFieldAttributes implements GXIFieldAttributes, GXIDbcsAttributes, GXIDataTypeAttributes {
    private final static byte ATTRIBUTE = (byte)0xC0;	//Every field must be marked by 0xC0

    private final static byte HIDDEN = (byte)0x0C;		//not reliable (can be inherited)
    private final static byte INTENSIFIED = (byte)0x08; //not reliable (can be inherited)
    private final static byte NUMERIC = (byte)0x10; //not reliable (can be inherited)
    private final static byte PROTECTED = (byte)0x20;
    private final static byte DBCS_SISO = (byte)0x04;
    private final static byte DBCS_PURE = (byte)0x80;

    @Override
    public boolean isField(byte attribute) {
        return (attribute & ATTRIBUTE) == ATTRIBUTE;
    }

    @Override
    public boolean isProtected(byte attribute) {
        return (attribute & 0x20) == PROTECTED;
    }

    @Override
    public boolean isIntensified(byte attribute) {
        return (attribute & 0x08) == INTENSIFIED;
    }

    @Override
    public boolean isHidden(byte attribute) {
        // Both bits of 0x0C must be set, so 0x08 alone is intensified but not hidden, while 0x0C
        // is both.
        return (attribute & HIDDEN) == HIDDEN;
    }

    @Override
    public int getDataType(byte attribute) {
		// Protected or hidden bytes give 0 even with the 0x10 bit set; for example 0xD0 gives 2,
		// but 0xF0 gives 0 because 0x20 makes it protected.
		if (isProtected(attribute)) {
			return 0;
		} else if (isHidden(attribute)) {
			return 0;
		}

        if (!isNumeric(attribute)) {
        	return 0;
        }

        return 2;
    }

    @Override
    public boolean isNumeric(byte attribute) {
        return (attribute & 0x10) == NUMERIC;
    }

    @Override
    public int getDbcsType(byte fieldAttribute, byte attribute2) {

        if ((fieldAttribute & DBCS_SISO) == DBCS_SISO) {
        	return 8;
        } else {
            return 0;
        }
    }

    private boolean isPureDbcs(byte sbcsAttribute) {
        return (sbcsAttribute & DBCS_PURE) == DBCS_PURE;
    }

}
