package com.norsaro.applinx.server.core.program;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.norsaro.core_tech.server.legacytype.GXStructureLegacyTypeSchema;
import com.norsaro.util.mappings.GXElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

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

    /** 20U takes 8 bytes: the value is written over all of them and read back from all of them. */
    @Test
    public void eightBytesHoldTheWholeValue() throws Exception
    {
        byte[] bytes = write(20, Long.valueOf(1));
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0, 1}, bytes);

        GXBinaryUnsignedLegacyTypeRPG type = new GXBinaryUnsignedLegacyTypeRPG(1, "U1", "COUNT", "COUNT", "", null, 20, 0);
        GXElement read = (GXElement) type.getElement(null, null, new ByteArrayInputStream(new byte[] {0, 0, 0, 1, 0, 0, 0, 0}), null, "PGM")
                .get(0);
        assertEquals("4294967296", String.valueOf(read.getValue()));
    }

    /** 3U holds 0 to 255 in 1 byte: 200 is written and read back as 200. */
    @Test
    public void upperHalfOfOneByte() throws Exception
    {
        assertArrayEquals(new byte[] {(byte) 0xc8}, write(3, Integer.valueOf(200)));

        GXBinaryUnsignedLegacyTypeRPG type = new GXBinaryUnsignedLegacyTypeRPG(1, "U1", "COUNT", "COUNT", "", null, 3, 0);
        GXElement read = (GXElement) type.getElement(null, null, new ByteArrayInputStream(new byte[] {(byte) 0xc8}), null, "PGM")
                .get(0);
        assertEquals("200", String.valueOf(read.getValue()));
    }

    /** A 5U output of 40000 comes back as 40000. */
    @Test
    public void upperHalfOfTwoBytesIsRead() throws Exception
    {
        GXBinaryUnsignedLegacyTypeRPG type = new GXBinaryUnsignedLegacyTypeRPG(1, "U1", "COUNT", "COUNT", "", null, 5, 0);
        GXElement read = (GXElement) type.getElement(null, null, new ByteArrayInputStream(new byte[] {(byte) 0x9c, 0x40}), null, "PGM")
                .get(0);
        assertEquals("40000", String.valueOf(read.getValue()));
    }

    /** 5U holds 0 to 65535 in 2 bytes. */
    @Test
    public void upperHalfOfTwoBytesIsWritten() throws Exception
    {
        assertArrayEquals(new byte[] {(byte) 0x9c, 0x40}, write(5, Integer.valueOf(40000)));
    }

    /** 10U holds 0 to 4294967295 in 4 bytes. */
    @Test
    public void upperHalfOfFourBytesIsWritten() throws Exception
    {
        assertArrayEquals(new byte[] {(byte) 0xb2, (byte) 0xd0, 0x5e, 0x00}, write(10, Long.valueOf(3000000000L)));
    }

    /** An output structure not exposed to the caller still takes its bytes, so the next output reads its own. */
    @Test
    public void hiddenStructureKeepsItsBytes() throws Exception
    {
        GXStructureLegacyTypeSchema hidden = new GXStructureLegacyTypeSchema(1, "S1", "IN", "IN", false);
        hidden.addChild(new GXBinaryUnsignedLegacyTypeRPG(2, "U2", "A", "A", "", null, 5, 0));
        hidden.setIsExpose(false);
        GXBinaryUnsignedLegacyTypeRPG next = new GXBinaryUnsignedLegacyTypeRPG(3, "U3", "B", "B", "", null, 5, 0);
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[] {0, 1, (byte) 0x9c, 0x40});
        assertEquals(0, hidden.getElement(null, null, in, null, "PGM").size());
        Vector read = next.getElement(null, null, in, null, "PGM");
        assertEquals("40000", String.valueOf(((GXElement) read.get(0)).getValue()));
    }
}
