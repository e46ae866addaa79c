package com.norsaro.applinx.baseobject;

/**
 * Wait until the screen with the given name appears.
 */
public class GXWaitForScreen extends GXAbstractWaitScreen {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    public GXWaitForScreen(String screenName, long timeout, long flicker) {
        super(screenName, timeout, flicker);
    }
}
