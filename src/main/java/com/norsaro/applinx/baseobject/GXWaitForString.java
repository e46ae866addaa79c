package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

/**
 * Wait until the string appears at the given position (or inside the given rectangle).
 */
public class GXWaitForString extends GXAbstractWaitString {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Looks for the string starting at the given position; the area ends where the string does.
     */
    public GXWaitForString(String string, GXPosition position, boolean isCaseSensitive, long timeout, long flicker) {
        super(string, isCaseSensitive, position, null, timeout, flicker);
    }

    /**
     * Looks for the string anywhere in the rectangle between the two corners.
     */
    public GXWaitForString(String string, GXPosition upperLeft, GXPosition lowerRight, boolean isCaseSensitive, long timeout, long flicker) {
        super(string, isCaseSensitive, upperLeft, lowerRight, timeout, flicker);
    }
}
