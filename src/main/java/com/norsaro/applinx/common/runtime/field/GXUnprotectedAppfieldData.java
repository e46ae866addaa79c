/*
 * Holds the input mask and a field data type for an unprotected application field, and writes both
 * itself through Externalizable. The public no-argument constructor lets deserialization create an
 * instance before readExternal fills it.
 */
package com.norsaro.applinx.common.runtime.field;

import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Input-mask and data type data of an unprotected application field.
 */
public class GXUnprotectedAppfieldData implements Externalizable {

    private static final long serialVersionUID = 1L;

    /**
     * May be null; equals treats two null masks as equal, and toString prints it as null.
     */
    private String m_inputMask = null;
    private int m_fieldDataType;

    public GXUnprotectedAppfieldData() {
    }

    public GXUnprotectedAppfieldData(String inputMask, int fieldDataType) {
        m_inputMask = inputMask;
        m_fieldDataType = fieldDataType;
    }

    public void setInputMask(String inputMask) {
        m_inputMask = inputMask;
    }

    public String getInputMask() {
        return m_inputMask;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("inputMask=");
        buffer.append(m_inputMask);

        return buffer.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GXUnprotectedAppfieldData))
            return false;

        GXUnprotectedAppfieldData other = (GXUnprotectedAppfieldData)obj;

        // Only the input mask decides equality; m_fieldDataType takes no part, so instances that
        // differ only in data type compare equal.
        return (m_inputMask == null && other.m_inputMask == null) ||
               (m_inputMask != null && m_inputMask.equals(other.m_inputMask));
    }

    public int getFieldDataType() {
        return m_fieldDataType;
    }

    public void setFieldDataType(int fieldDataType) {
        m_fieldDataType = fieldDataType;
    }

    /*
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        // The mask goes first and the data type second; readExternal must read them in this same
        // order.
        GXSerializationUtils.writeString(m_inputMask, out);
        out.writeInt(m_fieldDataType);

    }

    /*
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {

        m_inputMask = GXSerializationUtils.readString(in);
        m_fieldDataType = in.readInt();

    }
}
