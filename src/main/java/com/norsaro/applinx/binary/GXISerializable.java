/*
 * getSchema lists the member names that GXBinarySerializer walks, in stream order.
 */
package com.norsaro.applinx.binary;

public interface GXISerializable
{
    public String[] getSchema();
}
