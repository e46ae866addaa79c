/*
 * Extends the base unprotected field data with an adjustment and a skip-when-full flag, exposed
 * through the two support interfaces. Unlike the mainframe variant it holds no data type, and its
 * serialized form puts the int before the boolean.
 */
package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXUnisysUnprotectedFieldData extends GXUnprotectedFieldData
                                  implements GXISkipWhenFullSupport, GXIAdjustmentSupport {
    
    private static final long serialVersionUID = 1L;
    
    private int     m_adjustment    = 0;
    private boolean m_skipWhenFull  = false;
    
    @Override
    public boolean isSkipWhenFull() {
        return m_skipWhenFull;
    }

    @Override
    public void setSkipWhenFull(boolean isJump) {
        m_skipWhenFull = isJump;
    }
    
    @Override
    public int getAdjustment() {
        return m_adjustment;
    }

    @Override
    public void setAdjustment(int adjustment) {
        m_adjustment = adjustment;
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists only the two added values, separated by a comma; the base class's data is not
        // included.
        final StringBuffer buffer = new StringBuffer();
        buffer.append("adjustment=");
        buffer.append(m_adjustment);
        buffer.append(", skipWhenFull=");
        buffer.append(m_skipWhenFull);
        
        return buffer.toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GXUnisysUnprotectedFieldData))
            return false;
        
        final GXUnisysUnprotectedFieldData other = (GXUnisysUnprotectedFieldData)obj;
        
        // Combines base equality with both added values; because of the instanceof check, an
        // instance of another unprotected data subclass never compares equal here.
        return super.equals(obj) && 
               m_skipWhenFull == other.m_skipWhenFull &&
               m_adjustment == other.m_adjustment;
    }
    
    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException,
                                                          ClassNotFoundException {
        super.readExternal(in);
        // The adjustment is read before the flag to mirror writeExternal, and both follow the base
        // class's data in the stream.
        m_adjustment = in.readInt();
        m_skipWhenFull = in.readBoolean();
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeInt(m_adjustment);
        out.writeBoolean(m_skipWhenFull);
    }
}
