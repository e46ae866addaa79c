package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Encapsulates the common attributes that are defined for a field in a character mode model.
 */
public class GXCharModeCommonFieldData extends GXCommonFieldData {
	private static final long serialVersionUID = 1L;

	// common field
	private boolean m_bold = false;

	/**
	 * Indicates whether the field is bold.
	 * @return true if the field is bold or false if not
	 */
	public boolean isBold() {
		return m_bold;
	}

	/**
	 * Sets whether the field is bold.
	 * @param isBold true if the field is bold or false if not
	 */
	public void setBold(boolean isBold) {
		m_bold = isBold;
	}

	/**
	 * The bold flag is always printed, even when false, unlike the optional flags of the block
	 * mode variant.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append(", bold=");
		buffer.append(m_bold);
		return buffer.toString();
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof GXCharModeCommonFieldData))
			return false;

		GXCharModeCommonFieldData other = (GXCharModeCommonFieldData)obj;

		return super.equals(obj) && m_bold == other.m_bold;
	}

	/**
	 * The bold flag comes after the common colour and style data, and the order must match
	 * writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_bold = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(m_bold);
	}
}
