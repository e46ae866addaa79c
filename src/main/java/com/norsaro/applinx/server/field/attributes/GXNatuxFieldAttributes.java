package com.norsaro.applinx.server.field.attributes;

public class GXNatuxFieldAttributes implements GXIFieldAttributes {
    /**
     * Both top bits must be set; 0x80 or 0x40 alone is not a field.
     */
    private final static byte ATTRIBUTE = (byte)0xC0;	//Every field must be marked by 0xC0

    private final static byte INTENSIFIED = (byte)0x08; //not reliable (can be inherited)
    private final static byte HIDDEN = (byte)0x0C;		//not reliable (can be inherited)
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
        // Needs both 0x04 and 0x08, so 0x08 alone means intensified, not hidden.
        return (attribute & HIDDEN) == HIDDEN;
    }
}
