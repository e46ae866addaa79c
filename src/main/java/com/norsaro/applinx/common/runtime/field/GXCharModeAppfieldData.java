/*
 * Adds an int data type code to the general field data, starting at DATA_TYPE_ALPHANUMERIC (0),
 * while the constructors hand every other value to GXAppfieldData. equals needs superclass
 * equality plus a matching type, and the type travels as one int after the superclass state.
 */
package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Encapsulates all the common attributes that are defined for a character mode field.
 */
public class GXCharModeAppfieldData extends GXAppfieldData {
	private static final long serialVersionUID = 1L;
	public static final int DATA_TYPE_ALPHANUMERIC = 0;
	public static final int DATA_TYPE_NUMERIC = 2;

	private int m_dataType = DATA_TYPE_ALPHANUMERIC;

	public GXCharModeAppfieldData() {
	}

	/**
	 * The third argument becomes the superclass's deferred-protection flag, which is transient,
	 * never written by writeExternal and not compared by equals.
	 */
	public GXCharModeAppfieldData(String guid, String name, boolean canBeBothProtectedUnprotected, boolean isSensitive) {
		super(guid, name, canBeBothProtectedUnprotected, isSensitive);
	}

	public int getDataType() {
		return m_dataType;
	}

	public void setDataType(int type) {
		m_dataType = type;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof GXCharModeAppfieldData))
			return false;
		
		GXCharModeAppfieldData other = (GXCharModeAppfieldData)obj;
		
		return super.equals(obj) && m_dataType == other.m_dataType;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_dataType);
	}

	/**
	 * Must read the int last, matching the order used in writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_dataType = in.readInt();
	}
}
