/*
 * Host configuration contract adding field mark symbol accessors, implemented by
 * GXDisplayHostConfig.
 */
package com.norsaro.emulation.display;

import com.norsaro.emulation_common.GXIHostConfig;

public interface GXIDisplayHostConfig extends GXIHostConfig {

    public String getFieldMarkSymbol();
    public void setFieldMarkSymbol(String fieldMarkSymbol);
}
