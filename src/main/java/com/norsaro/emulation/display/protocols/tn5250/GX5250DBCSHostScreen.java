/*
 * Adds DBCS extended-attribute access to a 5250 screen by pairing the inherited screen state with
 * a separate DBCS language screen built from the same buffers, and forwarding the EAD getters to
 * it.
 */
package com.norsaro.emulation.display.protocols.tn5250;

import com.norsaro.emulation.GXSeqObject;
import com.norsaro.emulation.display.language_support.GXDBCSLanguageHostScreen;
import com.norsaro.emulation.display.language_support.GXIDBCSLanguageHostScreen;

public class GX5250DBCSHostScreen extends GX5250HostScreen implements GXI5250HostScreen, GXIDBCSLanguageHostScreen {
    /**
     * Holds the ead1 and ead2 buffers; this class keeps no other reference to them, so the getters
     * below must go through it.
     */
    private GXDBCSLanguageHostScreen m_DBCSHostScreen;

    public GX5250DBCSHostScreen(GXSeqObject seqObject, int rows, int cols, int cursorPosition, char[] screenBuffer, byte[] originalHostBuffer, byte[] fieldAttrBuffer, byte[] eabBuffer, byte[] eabColorBuffer, byte[] extendedFieldAttrBuffer, byte[] ead1Buffer, byte[] ead2Buffer) {
        super(seqObject, rows, cols, cursorPosition, screenBuffer, originalHostBuffer, fieldAttrBuffer, eabBuffer, eabColorBuffer, extendedFieldAttrBuffer);
        m_DBCSHostScreen = new GXDBCSLanguageHostScreen(seqObject, rows, cols, cursorPosition, screenBuffer, originalHostBuffer, fieldAttrBuffer, eabBuffer, eabColorBuffer, ead1Buffer, ead2Buffer);
    }

    public byte[] getEAD1() {
        return m_DBCSHostScreen.getEAD1();
    }

    public byte[] getEAD2() {
        return m_DBCSHostScreen.getEAD2();
    }
}
