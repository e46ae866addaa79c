/*
 * Answers fixed values whatever attribute byte is passed: never a field, always protected, never
 * intensified or hidden, so no bit in the byte is ever examined.
 */
package com.norsaro.applinx.server.field.attributes;

public class GXBlankFieldAttributes implements GXIFieldAttributes{
    @Override
    public boolean isField(byte attribute) {
        return false;
    }

    @Override
    public boolean isProtected(byte attribute) {
        return true;     //Blank fields can contain only protected signs
    }

    @Override
    public boolean isIntensified(byte attribute) {
        return false;
    }

    @Override
    public boolean isHidden(byte attribute) {
        return false;
    }
}
