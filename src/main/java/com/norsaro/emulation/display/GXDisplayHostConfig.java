/*
 * Adds the field mark symbol and a status line switch to the base host configuration; they stay
 * null and false until set.
 */
package com.norsaro.emulation.display;

import com.norsaro.emulation.GXHostConfig;

public class GXDisplayHostConfig extends GXHostConfig implements GXIDisplayHostConfig{
    private String m_fieldMarkSymbol;
    private boolean m_allowStatusLine;

    public String getFieldMarkSymbol() {
        return m_fieldMarkSymbol;
    }

    public void setFieldMarkSymbol(String fieldMarkSymbol) {
        m_fieldMarkSymbol = fieldMarkSymbol;
    }

    public boolean isAllowStatusLine() {
        return m_allowStatusLine;
    }

    public void setAllowStatusLine(boolean m_allowStatusLine) {
        this.m_allowStatusLine = m_allowStatusLine;
    }
}
