package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

/**
 * interface for host key.
 */
public interface GXIHostKey {

    // CHECKSTYLE:OFF
    /**
     * get display text.
     *
     * @return display text.
     */
    java.lang.String getDisplayText();

    /**
     * get caption, for example "enter"
     *
     * @return caption like "enter".
     */
    java.lang.String getCaption();


    /**
     *  get action to perform, for example "[ENTER]"
     *
     * @return action like "[ENTER]"
     */
    java.lang.String getAction();


    /**
     * get display position
     *
     * @return display position
     */
    GXPosition getDisplayPosition();

// CHECKSTYLE:ON

}
