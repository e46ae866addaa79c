/*
 * Declares basic queries on one attribute byte: field marker, protection, intensity and hidden
 * state.
 */
package com.norsaro.applinx.server.field.attributes;

public interface GXIFieldAttributes {
    boolean isField(byte attribute);
    boolean isProtected(byte attribute);
    boolean isIntensified(byte attribute);
    boolean isHidden(byte attribute);
}
