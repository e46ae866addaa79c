/*
 * Mutable snapshot of a host presentation space: row and column counts, a cursor value and a
 * character buffer. Parallel byte arrays hold field attributes, extended attributes, extended
 * colours and the raw host data. Arrays are stored and returned as the same references, so a
 * change made through any holder is seen by all. The constructor leaves m_isDisplayChanged false
 * until setDisplayChanged is called.
 */
package com.norsaro.emulation.display;

import com.norsaro.emulation.GXSeqObject;

public class GXHostScreen implements GXIHostScreen{
    private int m_cursorPosition;
    private GXSeqObject m_seqObject;
    private int m_rows;
    private int m_cols;
    private char[] m_screenBuffer;
    private byte[] m_fieldAttrBuffer;
    private byte[] m_eabBuffer;
    private byte[] m_eabColorBuffer;
    private byte[] m_originalHostBuffer;
    /**
     * Not a constructor argument; it must be set explicitly after building the snapshot.
     */
    private boolean m_isDisplayChanged;

    /**
     * Buffer sizes are not checked against rows and cols, and any array may be null.
     */
    public GXHostScreen(GXSeqObject seqObject, int rows, int cols, int cursorPosition, char[] screenBuffer,
                         byte[] originalHostBuffer, byte[] fieldAttrBuffer, byte[] eabBuffer, byte[] eabColorBuffer) {
        this.m_seqObject = seqObject;
        this.m_rows = rows;
        this.m_cols = cols;
        this.m_cursorPosition = cursorPosition;
        this.m_screenBuffer = screenBuffer;
        this.m_fieldAttrBuffer = fieldAttrBuffer;
        this.m_eabBuffer = eabBuffer;
        this.m_eabColorBuffer = eabColorBuffer;
        this.m_originalHostBuffer = originalHostBuffer;
    }

    public GXSeqObject getSequentialObject() {
        return m_seqObject;
    }

    public int getRowCount() {
        return m_rows;
    }

    public int getColumnCount() {
        return m_cols;
    }

    /**
     * The cursor is kept as a single int, unlike the GXPosition used by GXHostField.
     */
    public int getCursorPosition() {
        return m_cursorPosition;
    }

    /**
     * Returns the internal array itself, so writing to it changes this snapshot.
     */
    public char[] getScreenBuffer() {
        return m_screenBuffer;
    }

    public byte[] getOriginalHostBuffer() {
        return m_originalHostBuffer;
    }

    public byte[] getFieldAttrBuffer() {
        return m_fieldAttrBuffer;
    }

    public byte[] getEAB() {
        return m_eabBuffer;
    }

    public byte[] getEabColor() {
        return m_eabColorBuffer;
    }

    public boolean getDisplayChanged() {
        return m_isDisplayChanged;
    }

    //Field Setter
    public void setSequentialObject(GXSeqObject seq) {
        m_seqObject = seq;
    }

    public void setRowCount(int rows) {
        this.m_rows = rows;
    }

    public void setColumnCount(int cols) {
        this.m_cols = cols;
    }

    public void setCursorPosition(int cursorPos) {
        this.m_cursorPosition = cursorPos;
    }

    public void setScreenBuffer(char[] screenBuffer) {
        this.m_screenBuffer = screenBuffer;
    }


    public void setOriginalHostBuffer(byte[] originalHostBuffer) {
        this.m_originalHostBuffer = originalHostBuffer;
    }

    public void setFieldAttrBuffer(byte[] fieldAttr) {
        this.m_fieldAttrBuffer = fieldAttr;
    }

    public void setEAB(byte[] eab) {
        this.m_eabBuffer = eab;
    }

    public void setEabColor(byte[] eabColor) {
        this.m_eabColorBuffer = eabColor;
    }

    /**
     * The only way this flag changes.
     */
    public void setDisplayChanged(boolean isDisplayChanged) {
        this.m_isDisplayChanged = isDisplayChanged;
    }
}
