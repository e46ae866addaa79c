/*
 * Declares one query deriving a DBCS type code from two attribute bytes.
 */
package com.norsaro.applinx.server.field.attributes;

public interface GXIDbcsAttributes {
    int getDbcsType(byte screenAttribute, byte sbcsAttribute);
}
