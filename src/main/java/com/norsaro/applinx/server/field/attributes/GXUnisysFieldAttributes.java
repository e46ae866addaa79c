/*
 * Decodes Unisys field attribute bytes with bit masks: both bits of 0xC0 mark a field, 0x20
 * protection, 0x08 intensity, 0x0C hidden and 0x10 numeric, plus the 0x02 bit for right
 * adjustment. getDataType combines isProtected, isHidden and isNumeric into a code.
 */
package com.norsaro.applinx.server.field.attributes;

public class GXUnisysFieldAttributes implements GXIFieldAttributes, GXIAdjustmentAttributes, GXIDataTypeAttributes {
	private final static byte ATTRIBUTE = (byte) 0xC0;	//Every field must be marked by 0xC0
	private final static byte HIDDEN = (byte) 0x0C;		//not reliable (can be inherited)
	private final static byte INTENSIFIED = (byte) 0x08; //not reliable (can be inherited)
	private final static byte NUMERIC = (byte) 0x10; //not reliable (can be inherited)

	private final static byte ADJUST_RIGHT_BLANK_PADDING = (byte) 0x02;
	private final static byte PROTECTED = (byte) 0x20;


	@Override
	public boolean isField(byte attribute) {
		return (attribute & ATTRIBUTE) == ATTRIBUTE;
	}

	@Override
	public boolean isProtected(byte attribute) {
		return (attribute & PROTECTED) == PROTECTED;
	}

	@Override
	public boolean isIntensified(byte attribute) {
		return (attribute & INTENSIFIED) == INTENSIFIED;
	}

	@Override
	public boolean isHidden(byte attribute) {
		return (attribute & HIDDEN) == HIDDEN;
	}

	@Override
	public int getRightAdjustment(byte attribute) {
		// Only two codes come back: 2 when bit 0x02 is set, else 0; for example 0xC2 gives 2 and
		// 0xC0 gives 0.
		if ((attribute & ADJUST_RIGHT_BLANK_PADDING) == ADJUST_RIGHT_BLANK_PADDING) {
			return 2;
		} else {
			return 0;
		}
	}

	@Override
	public int getDataType(byte attribute) {
		// Protection and hidden state override the numeric bit, so 0xF0 gives 0 while 0xD0 gives
		// 2.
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
		return (attribute & NUMERIC) == NUMERIC;
	}

}
