/*
 * Holds VT key mappings as two parallel arrays, names and byte values, stored and returned by
 * reference with no checks.
 */
package com.norsaro.emulation.display.protocols.tnvt;

import com.norsaro.emulation.display.GXDisplayHostConfig;

public class GXVTDisplayHostConfig extends GXDisplayHostConfig implements GXIVTDisplayHostConfig {
    private String[] m_keysMappingsNames;
    /**
     * Both arrays stay null until their setters run; nothing here keeps their lengths in step.
     */
    private byte[][] m_keysMappingsValues;

    public GXVTDisplayHostConfig() {
    }

    public void setKeysMappingsNames(String[] keysMappingsNames) {
        m_keysMappingsNames = keysMappingsNames;
    }

    public String[] getKeysMappingsNames() {
        return m_keysMappingsNames;
    }

    public void setKeysMappingsValues(byte[][] keysMappingsValues) {
        m_keysMappingsValues = keysMappingsValues;
    }
    public byte[][] getKeysMappingsValues() {
        return m_keysMappingsValues;
    }
}
