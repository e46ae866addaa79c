/*
 * Declares a data type code query and a numeric flag query on an attribute byte.
 */
package com.norsaro.applinx.server.field.attributes;

public interface GXIDataTypeAttributes {
    int getDataType (byte attribute);
    boolean isNumeric (byte attribute1);
}
