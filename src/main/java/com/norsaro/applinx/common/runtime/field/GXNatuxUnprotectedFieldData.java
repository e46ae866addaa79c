/*
 * Extends the base unprotected field data with a data type and an adjustment for NATUX fields;
 * unlike the mainframe and Unisys variants, it has no skip-when-full flag. Equality and
 * externalization call the base class first and then handle the two ints.
 */
package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * NATUX-specific, unprotected field metadata.
 */
public class GXNatuxUnprotectedFieldData extends GXUnprotectedFieldData implements GXIDataTypeSupport, GXIAdjustmentSupport {
    private static final long serialVersionUID = 1L;

    /**
     * These are values meant for m_dataType through setDataType; the setter does not check that a
     * value is one of them.
     */
    public static final int DATA_TYPE_ALPHANUMERIC = 0;
    public static final int DATA_TYPE_NUMERIC = 2;

    private int m_dataType = 0;
    private int m_adjustment = 0;

    @Override
    public int getDataType() {
        return m_dataType;
    }

    @Override
    public void setDataType(int type) {
        m_dataType = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GXNatuxUnprotectedFieldData))
            return false;

        GXNatuxUnprotectedFieldData other = (GXNatuxUnprotectedFieldData)obj;

        // Both ints must match, in addition to the base fields compared by super.equals.
        return super.equals(obj) &&
               m_dataType == other.m_dataType &&
               m_adjustment == other.m_adjustment;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // Reads the two ints after the base class's data, in the same order that writeExternal
        // writes them.
        m_dataType = in.readInt();
        
        m_adjustment = in.readInt();
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        out.writeInt(m_dataType);
        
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
