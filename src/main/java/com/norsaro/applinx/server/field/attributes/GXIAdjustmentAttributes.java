/*
 * Declares one query turning an attribute byte into a right-adjustment code.
 */
package com.norsaro.applinx.server.field.attributes;

public interface GXIAdjustmentAttributes {
    int getRightAdjustment(byte attribute);
}
