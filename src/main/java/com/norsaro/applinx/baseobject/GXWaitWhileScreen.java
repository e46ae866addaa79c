package com.norsaro.applinx.baseobject;

/**
 * Wait while the screen with the given name is shown.
 */
public class GXWaitWhileScreen extends GXAbstractWaitScreen {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    public GXWaitWhileScreen(String screenName, long timeout, long flicker) {
        super(screenName, timeout, flicker);
    }
}
