/*
 * Pairs one field's text with its two address bytes. isValid returns false and logs an error when
 * either byte is missing.
 */
package com.norsaro.emulation.trace;

import com.norsaro.util.GXLog;

public class GXTReplayerSendFieldData{

    private String m_data;
    /**
     * Boxed Byte, so a missing address byte can be null, which isValid checks.
     */
    private Byte m_firstAddressByte;
    private Byte m_secondAddressByte;


    public GXTReplayerSendFieldData(Byte firstAddressByte, Byte secondAddressByte, String data) {
        this.m_firstAddressByte = firstAddressByte;
        this.m_secondAddressByte = secondAddressByte;
        this.m_data = data;
    }

    public String getData(){
        return m_data;
    }

    public Byte getFirstAddressByte(){
        return m_firstAddressByte;
    }

    public Byte getSecondAddressByte(){
        return m_secondAddressByte;
    }

    public boolean isValid() {
        if (m_firstAddressByte == null || m_secondAddressByte == null) {
            GXLog.error(this, "Invalid field address");
            return false;
        }
        return true;
    }

}
