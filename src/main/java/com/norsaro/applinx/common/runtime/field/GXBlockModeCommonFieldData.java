package com.norsaro.applinx.common.runtime.field;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Encapsulates the common attributes that are defined for a field in a block mode model.
 */
public class GXBlockModeCommonFieldData extends GXCommonFieldData {
	private static final long serialVersionUID = 1L;

	/**
	 * The field name is misspelled as "intesified"; it keeps that spelling in equals and in the
	 * serialized order.
	 */
	private boolean m_hidden = false;
	private boolean m_intesified = false;
	private boolean m_reversedVideo = false;

	/**
	 * Indicates whether the field is hidden.
	 * @return true if the field is hidden or false if not
	 */
	public boolean isHidden() {
		return m_hidden;
	}

	/**
	 * Sets whether the field is hidden.
	 * @param hidden true if the field is hidden or false if not
	 */
	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}

	/**
	 * Indicates whether the field is highlighted.
	 * @return true if the field is highlighted or false if not
	 */
	public boolean isIntensified() {
		return m_intesified;
	}

	/**
	 * Sets whether the field is highlighted.
	 * @param isHighIntesified true if the field is highlighted or false if not
	 */
	public void setIntensified(boolean isHighIntesified) {
		m_intesified = isHighIntesified;
	}

	/**
	 * Indicates whether the field's colors are reversed.
	 * @return true if the field's colors are reversed
	 */
	public boolean isReversedVideo() {
		return m_reversedVideo;
	}

	/**
	 * Sets whether the field's colors are reversed.
	 * @param isReversedVideo true if the field's colors are reversed or false if not
	 */
	public void setReversedVideo(boolean isReversedVideo) {
		m_reversedVideo = isReversedVideo;
	}

	/**
	 * Adds only the flags that are set, so with none set the output is the same as the common
	 * field data.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		if (m_hidden)
			buffer.append(", hidden");
		if (m_intesified)
			buffer.append(", intensified");
		if (m_reversedVideo)
			buffer.append(", reversed video");
		return buffer.toString();
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof GXBlockModeCommonFieldData))
			return false;

		GXBlockModeCommonFieldData other = (GXBlockModeCommonFieldData)obj;

		return super.equals(obj) 
			&& m_hidden == other.m_hidden
			&& m_intesified == other.m_intesified 
			&& m_reversedVideo == other.m_reversedVideo;
	}

	/**
	 * The three flags follow the inherited block in a fixed order: hidden, intensified, reversed
	 * video.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_hidden = in.readBoolean();
		m_intesified = in.readBoolean();
		m_reversedVideo = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(m_hidden);
		out.writeBoolean(m_intesified);
		out.writeBoolean(m_reversedVideo);
	}
}
