/*
 * Extends the generic host screen with a 5250 extended field attribute buffer, returned as the
 * same array reference passed in.
 */
package com.norsaro.emulation.display.protocols.tn5250;

import com.norsaro.emulation.GXSeqObject;
import com.norsaro.emulation.display.GXHostScreen;

public class GX5250HostScreen extends GXHostScreen implements GXI5250HostScreen
{
    /**
     * Not handed to the base constructor, so only getExtendedAttrBuffer exposes it.
     */
    private byte[] m_extendedFieldAttributeBuffer;

    public GX5250HostScreen(GXSeqObject seqObject, int rows, int cols, int cursorPosition, char[] screenBuffer, byte[] originalHostBuffer, byte[] fieldAttrBuffer, byte[] eabBuffer, byte[] eabColorBuffer, byte[] extendedFieldAttrBuffer) {
        super(seqObject, rows, cols, cursorPosition, screenBuffer, originalHostBuffer, fieldAttrBuffer, eabBuffer, eabColorBuffer);
        m_extendedFieldAttributeBuffer = extendedFieldAttrBuffer;
    }

    public byte[] getExtendedAttrBuffer() {
        return m_extendedFieldAttributeBuffer;
    }
}
