package com.norsaro.applinx.server.core.program;

import static org.junit.Assert.assertArrayEquals;

import com.norsaro.util.mappings.GXElement;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * An unsigned RPG integer parameter writing its value for a program call, as the program's
 * arguments are written: the value of the parameter's element in the bytes of its width.
 */
public class GXBinaryUnsignedLegacyTypeRPGTest
{
    /** The bytes written for the value of an unsigned RPG integer of the given digits. */
    private static byte[] write(int digits, Object value) throws Exception
    {
        GXBinaryUnsignedLegacyTypeRPG type = new GXBinaryUnsignedLegacyTypeRPG(1, "U1", "COUNT", "COUNT", "", null, digits, 0);
        GXElement element = type.createElement();
        element.setValue(value);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        type.writeBytes(null, null, element, out, null);
        return out.toByteArray();
    }

    /** 5U holds 0 to 65535 in 2 bytes. */
    @Test
    public void upperHalfOfTwoBytesIsWritten() throws Exception
    {
        assertArrayEquals(new byte[] {(byte) 0x9c, 0x40}, write(5, Integer.valueOf(40000)));
    }
}
