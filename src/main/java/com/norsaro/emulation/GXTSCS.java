package com.norsaro.emulation;

import com.norsaro.emulation.printer.GXISCS;

/**
 * One SCS element of a print job: the raw bytes of the control sequence as received from the
 * host, and the position in the print data (the number of printable characters before it) where
 * it takes effect.
 */
public class GXTSCS implements GXISCS {

    private int m_position = 0;
    private byte[] m_data = new byte[0];

    public GXTSCS() {
    }

    public int getPosition() {
        return m_position;
    }

    public void setPosition(int position) {
        m_position = position;
    }

    public byte[] getData() {
        return m_data;
    }

    public void setData(byte[] data) {
        m_data = data;
    }
}
