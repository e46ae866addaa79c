/*
 * Builds a VT host screen from the shared buffers through the generic base class.
 */
package com.norsaro.emulation.display.protocols.tnvt;

import com.norsaro.emulation.GXSeqObject;
import com.norsaro.emulation.display.GXHostScreen;

public class GXVTHostScreen extends GXHostScreen {
    /**
     * Passes cursor position and all buffers straight to the base constructor; no VT-specific
     * state is kept.
     */
    public GXVTHostScreen(GXSeqObject seqObject, int rows, int cols, int cursorPosition, char[] screenBuffer, byte[] originalHostBuffer, byte[] fieldAttrBuffer, byte[] eabBuffer, byte[] eabColorBuffer, int language, int screenDirection) {
        super(seqObject, rows, cols, cursorPosition, screenBuffer, originalHostBuffer, fieldAttrBuffer, eabBuffer, eabColorBuffer);
    }
}
