package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

/**
 * Wait until the cursor is at the given position (or inside the given rectangle).
 */
public class GXWaitForCursor extends GXAbstractWaitCursor {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Waits on a single position; the lower right position stays null.
     */
    public GXWaitForCursor(GXPosition position, long timeout, long flicker) {
        super(position, null, timeout, flicker);
    }

    /**
     * Waits on the rectangle between the two corners.
     */
    public GXWaitForCursor(GXPosition upperLeft, GXPosition lowerRight, long timeout, long flicker) {
        super(upperLeft, lowerRight, timeout, flicker);
    }
}
