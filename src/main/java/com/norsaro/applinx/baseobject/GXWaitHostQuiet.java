package com.norsaro.applinx.baseobject;

/**
 * Wait until the host is quiet: no screen update arrived for the flicker time. By default the wait
 * also lasts until the keyboard (system) is unlocked.
 */
public class GXWaitHostQuiet extends GXAbstractWaitCondition {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;

    private boolean m_waitForSystemUnlock = true;

    public GXWaitHostQuiet(long timeout, long flicker) {
        super(timeout, flicker);
    }

    public GXWaitHostQuiet(long timeout, long flicker, boolean waitForSystemUnlock) {
        super(timeout, flicker);
        m_waitForSystemUnlock = waitForSystemUnlock;
    }

    /**
     * @return whether a locked screen is waited on until it unlocks, rather than returned
     */
    public boolean isWaitForSystemUnlock() {
        return m_waitForSystemUnlock;
    }

    public void setWaitForSystemUnlock(boolean waitForSystemUnlock) {
        m_waitForSystemUnlock = waitForSystemUnlock;
    }
}
