/*
 * Holds a data type code and a skip-when-full flag for an unprotected field, on top of the state
 * kept by GXUnprotectedFieldData. equals requires superclass equality and then matches both
 * values, and externalization writes them after the superclass state.
 */
package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXBS2000UnprotectedFieldData extends GXUnprotectedFieldData implements GXISkipWhenFullSupport, GXIDataTypeSupport {
	private static final long serialVersionUID = 1L;
	private int m_dataType = 0;
	private boolean m_skipWhenFull = false;
	
	public boolean isSkipWhenFull() {
		return m_skipWhenFull;
	}
	
	public void setSkipWhenFull(boolean isJump) {
		m_skipWhenFull = isJump;
	}

	public int getDataType() {
		return m_dataType;
	}
	
	public void setDataType(int type) {
		m_dataType = type;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof GXBS2000UnprotectedFieldData))
			return false;
		
		GXBS2000UnprotectedFieldData other = (GXBS2000UnprotectedFieldData)obj;
		
		return super.equals(obj) 
			&& m_skipWhenFull == other.m_skipWhenFull 
			&& m_dataType == other.m_dataType;
	}

	/**
	 * Reads must mirror writeExternal exactly: superclass state, then the int type, then the
	 * boolean flag; reordering either side misreads the stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_dataType = in.readInt();
		m_skipWhenFull = in.readBoolean();
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_dataType);
		out.writeBoolean(m_skipWhenFull);
	}
}
