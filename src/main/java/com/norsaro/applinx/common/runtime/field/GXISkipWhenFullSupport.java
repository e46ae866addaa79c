/*
 * Lets unprotected field data carry a boolean skip-when-full flag.
 */
package com.norsaro.applinx.common.runtime.field;

public interface GXISkipWhenFullSupport {
    public boolean isSkipWhenFull();

    public void setSkipWhenFull(boolean value);
}
