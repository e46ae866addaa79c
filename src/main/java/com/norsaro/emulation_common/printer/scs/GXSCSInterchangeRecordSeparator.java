/*
 * Describes the one-byte interchange record separator command 0x1E, which is not ignored and has a
 * fixed size of 1.
 */
package com.norsaro.emulation_common.printer.scs;

public class GXSCSInterchangeRecordSeparator extends GXAbstractSCS {
    public GXSCSInterchangeRecordSeparator() {
        is_ignored = false;
        hexaValues = new Short[]{new Short((short) 0x1E)};
        size = 1;
        name = "Interchange Record Separator";
        type = GX_TYPE_INTERCHANGE_RECORD_SEPARATOR;
    }
}
