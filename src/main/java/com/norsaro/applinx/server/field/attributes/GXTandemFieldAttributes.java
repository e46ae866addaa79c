package com.norsaro.applinx.server.field.attributes;

public class GXTandemFieldAttributes implements GXIFieldAttributes {
    /**
     * Both top bits must be set; 0x80 or 0x40 alone is not a field.
     */
    private final static byte ATTRIBUTE = (byte)0xC0;	//Every field must be marked by 0xC0

    private final static byte INTENSIFIED = (byte)0x08; //not reliable (can be inherited)
    /**
     * A single 0x04 bit hides a field here, so hidden and intensified can be set independently.
     */
    private final static byte HIDDEN = (byte)0x04;		//not reliable (can be inherited)
    private final static byte PROTECTED = (byte)0x20;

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
}
