/*
 * Extends the client screen with print data bytes taken from the runtime screen when it is
 * wrapped. The bytes travel with the screen through externalization: they are written after the
 * superclass's runtime screen and read back in that same order.
 */
package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.baseobject.GXIScreenWithPrintData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXClientScreenWithPrintData extends GXClientScreen implements GXIScreenWithPrintData {
    private static final long serialVersionUID = 1L;
    private byte[] m_printData;

    public GXClientScreenWithPrintData(GXRuntimeScreen screen) {
       super(screen); 
       // Read once at construction and stored for getPrintData.
       m_printData = screen.getPrintData();
    }
    
    /**
     * Constructor for externalization
     */
    public GXClientScreenWithPrintData() {
    }
    
    /**
     * @see com.norsaro.applinx.baseobject.GXIScreenWithPrintData#getPrintData()
     */
    public byte[] getPrintData() {
        return m_printData;
    }  
  
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        m_printData = (byte[])in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException {     
        super.writeExternal(out);
        out.writeObject(m_printData);
    }
}
