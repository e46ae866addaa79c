/*
 * Decodes Hitachi field attribute bytes with bit masks: both bits of 0xC0 mark a field, 0x20
 * protection, 0x08 intensity, 0x0C hidden and 0x10 numeric. getDataType builds on isProtected,
 * isHidden and isNumeric, and getDbcsType checks the 0x80 bit through isPureDbcs.
 */
package com.norsaro.applinx.server.field.attributes;

public class GXHitachiFieldAttributes implements GXIFieldAttributes, GXIDbcsAttributes, GXIDataTypeAttributes {
    private final static byte ATTRIBUTE = (byte)0xC0;	//Every field must be marked by 0xC0

    private final static byte HIDDEN = (byte)0x0C;		//not reliable (can be inherited)
    private final static byte INTENSIFIED = (byte)0x08; //not reliable (can be inherited)
    private final static byte NUMERIC = (byte)0x10; //not reliable (can be inherited)
    private final static byte PROTECTED = (byte)0x20;
    private final static byte DBCS_SISO = (byte)0x04;
    private final static byte DBCS_PURE = (byte)0x80;

    @Override
    public boolean isField(byte attribute) {
        // (byte)0xC0 and the attribute both widen to int with sign extension, so equality holds
        // only when bits 0x80 and 0x40 are both set; 0x80 alone fails.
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
        return (attribute & HIDDEN) == HIDDEN;
    }

    @Override
    public int getDataType(byte attribute) {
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

		// Order decides overlapping cases: 0x04 wins, so 0x84 gives 8. Otherwise 0x80 in either
		// argument gives 7, and 0 comes back when neither has it.
		if ((fieldAttribute & DBCS_SISO) == DBCS_SISO) {
			return 8;
		} else if (isPureDbcs(fieldAttribute)) {
			    return 7;
        }
		else if (isPureDbcs(attribute2)) {
		    return 7;
        }

        return 0;
    }

    private boolean isPureDbcs(byte sbcsAttribute) {
        return (sbcsAttribute & DBCS_PURE) == DBCS_PURE;
    }

}
