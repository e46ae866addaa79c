/*
 * Adds a data type, a skip-when-full flag and an adjustment to the base unprotected field data,
 * and exposes them through the three small support interfaces. Equality and serialization both
 * handle the base class first and then these three values.
 */
package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Mainframe-specific, unprotected field metadata.
 */
public class GXMainframeUnprotectedFieldData
            extends GXUnprotectedFieldData
            implements GXISkipWhenFullSupport, GXIDataTypeSupport, GXIAdjustmentSupport {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to zero until set or read; this class defines no named codes, so callers supply the
     * values.
     */
    private int     m_dataType      = 0;    //mainframe and connect data types
    private boolean m_skipWhenFull  = false;
    private int     m_adjustment    = 0;

    @Override
    public boolean isSkipWhenFull() {
        return m_skipWhenFull;
    }

    @Override
    public void setSkipWhenFull(boolean isJump) {
        m_skipWhenFull = isJump;
    }

    @Override
    public int getDataType() {
        return m_dataType;
    }

    @Override
    public void setDataType(int type) {
        m_dataType = type;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("dataType=");
        buffer.append(m_dataType);

        buffer.append("skipWhenFull=");
        buffer.append(m_skipWhenFull);

        buffer.append("adjustment=");
        buffer.append(m_adjustment);

        return buffer.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GXMainframeUnprotectedFieldData))
            return false;

        GXMainframeUnprotectedFieldData other = (GXMainframeUnprotectedFieldData)obj;

        // The instanceof check above also admits subclasses; super.equals compares the base
        // fields, and then all three added values must match.
        return super.equals(obj) &&
               m_skipWhenFull == other.m_skipWhenFull &&
               m_dataType == other.m_dataType &&
               m_adjustment == other.m_adjustment;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the base data first, then dataType, skipWhenFull and adjustment, mirroring
        // writeExternal; changing either order breaks the reading of streamed data.
        super.readExternal(in);

        m_dataType = in.readInt();

        m_skipWhenFull = in.readBoolean();

        m_adjustment = in.readInt();
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // The order must stay int, boolean, int to match readExternal; the Unisys class writes its
        // values in a different order, so the two formats are not interchangeable.
        out.writeInt(m_dataType);

        out.writeBoolean(m_skipWhenFull);

        out.writeInt(m_adjustment);
    }

    /**
     * @see com.norsaro.applinx.common.runtime.field.GXIAdjustmentSupport#getAdjustment()
     */
    @Override
    public int getAdjustment() {
        return m_adjustment;
    }

    /**
     * @see com.norsaro.applinx.common.runtime.field.GXIAdjustmentSupport#setAdjustment(int)
     */
    @Override
    public void setAdjustment(int adjustment) {
        m_adjustment = adjustment;
    }
}
