package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Encapsulates the attributes that are defined for an AS400 unprotected field.
 */
public class GXAS400UnprotectedFieldData extends GXUnprotectedFieldData implements GXISkipWhenFullSupport, GXIDataTypeSupport, GXIAdjustmentSupport {
	private static final long serialVersionUID = 1L;
	/**
	 * The data type of the IBM field.
	 */
	private int m_dataType = 0;
	/**
	 * The adjustment of the IBM field.
	 */
	private int m_adjustment = 0;
	/**
	 * Indicates if the field should be skipped when filled to capacity.
	 */
	private boolean m_skipWhenFull = false;
	
	/**
	 * Set when the field should be submitted once it is filled to capacity; it has no Javadoc,
	 * unlike the fields above.
	 */
	private boolean m_submitWhenFull = false;
	/**
	 * Gets the adjustment of the IBM field.
	 * @return the adjustment
	 */
	public int getAdjustment(){
		return m_adjustment;
	}
	/**
	 * Sets the adjustment of the IBM field.
	 * @param adjustment the adjustment to set
	 */
	public void setAdjustment(int adjustment) {
		m_adjustment = adjustment;
	}
	/**
	 * Gets the datatype of the IBM field.
	 * @return the datatype
	 */
	public int getDataType() {
		return m_dataType;
	}
	/**
	 * Sets the datatype of the IBM field.
	 * @param type the datatype to set
	 */
	public void setDataType(int type) {
		m_dataType = type;
	}
	/**
	 * Indicates whether the field should be skipped when filled to capacity.
	 * @return true if the field should be skipped when full or false if not
	 */
	public boolean isSkipWhenFull() {
		return m_skipWhenFull;
	}
	/**
	 * Sets whether the field should be skipped when filled to capacity.
	 * @param isJump true if the field should be skipped when full or false if not
	 */
	public void setSkipWhenFull(boolean isJump) {
		m_skipWhenFull = isJump;
	}
	
	public boolean isSubmitWhenFull() {
		return m_submitWhenFull;
	}
	
	public void setSubmitWhenFull(boolean isAutoEnter) {
		m_submitWhenFull = isAutoEnter;
	}
	
	/**
	 * Only adjustment and data type are listed, so the two full-field flags and the superclass
	 * attributes never appear in this text.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("adjustment=");
		buffer.append(m_adjustment);
		buffer.append(", dataType=");
		buffer.append(m_dataType);
		return buffer.toString();
	}

	/**
	 * Compares the inherited attributes first, then both full-field flags, the adjustment and the
	 * data type; hashCode is not overridden here.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof GXAS400UnprotectedFieldData))
			return false;
		
		GXAS400UnprotectedFieldData other = (GXAS400UnprotectedFieldData)obj;
		
		return super.equals(obj) 
			&& m_skipWhenFull == other.m_skipWhenFull 
			&& m_submitWhenFull == other.m_submitWhenFull
			&& m_adjustment == other.m_adjustment
			&& m_dataType == other.m_dataType;
	}
	
	/**
	 * Must read in exactly the order writeExternal writes: superclass data, data type, adjustment,
	 * skip flag, submit flag. Reordering either method breaks every stream written before the
	 * change.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_dataType = in.readInt();
		m_adjustment = in.readInt();
		m_skipWhenFull = in.readBoolean();
		m_submitWhenFull = in.readBoolean();
	}

	/**
	 * The superclass block comes first so that readExternal can restore it before the four values
	 * of this class.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeInt(m_dataType);
		out.writeInt(m_adjustment);
		out.writeBoolean(m_skipWhenFull);
		out.writeBoolean(m_submitWhenFull);
	}
}
