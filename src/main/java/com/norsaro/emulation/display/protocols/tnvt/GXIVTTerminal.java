package com.norsaro.emulation.display.protocols.tnvt;

public interface GXIVTTerminal {
    /**
     * Mode number passed to isModeOn to check the DECRLM mode.
     */
    static final int MODE_DECRLM = 29;

    /**
     * Checks if the Mode is ON.
     *
     * @param number The Mode to check.
     *
     * @return The check state.
     */
    boolean isModeOn(int number);
}
