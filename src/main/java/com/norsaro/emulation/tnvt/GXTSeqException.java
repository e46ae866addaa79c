/*
 * Checked exception for sequence handling that carries one of three kind codes, read back through
 * id().
 */
package com.norsaro.emulation.tnvt;

public class GXTSeqException extends Exception
{
    public static final int CANCELLED           = 1;
    public static final int INVALID             = 2;
    public static final int UNKNOWN_FINAL_CHAR  = 3;

    private int type;

    GXTSeqException(final int type) {
		super("ApplinX VT Sequence Exception");
		this.type = type;
	}

    public int id(){ return type; }
}
