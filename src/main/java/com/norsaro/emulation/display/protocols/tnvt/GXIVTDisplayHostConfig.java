/*
 * Adds key mapping names and their byte sequences to the display host configuration contract.
 */
package com.norsaro.emulation.display.protocols.tnvt;

import com.norsaro.emulation.display.GXIDisplayHostConfig;

public interface GXIVTDisplayHostConfig extends GXIDisplayHostConfig {
    void setKeysMappingsNames(String[] keysMappingsNames);
    String[] getKeysMappingsNames();

    void setKeysMappingsValues(byte[][] keysMappingsValues);
    byte[][] getKeysMappingsValues();
}
