package com.norsaro.applinx.common.runtime.field;

import com.norsaro.util.GXArraysForJdk1_1;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Encapsulates the common attributes that are defined for a field in a presentation model.
 */
public abstract class GXCommonFieldData implements Externalizable {
	private static final long serialVersionUID = 1L;
	
	private int m_foregroundColor = 0;
	private int m_backgroundColor = 0;
	/**
	 * Both alternating arrays may stay null. They are serialized, but equals and toString ignore
	 * them.
	 */
	private int[] m_alternatingForegroundColor = null;
	private int[] m_alternatingBackgroundColor = null;
	/**
	 * The getter returns this array itself, not a copy, and the setter stores the caller's array,
	 * so changes on either side are shared.
	 */
	private GXIField[] m_subFields = null;
	private boolean m_underlined = false;
	private boolean m_blinking = false;
	
	/**
	 * Gets the foreground color of the field.
	 * @return the foreground color
	 */
	public int getForegroundColor() {
		return m_foregroundColor;
	}
	
	/**
	 * Sets the foreground color of the field.
	 * @param foregroundColor the foreground color to set
	 */
	public void setForegroundColor(int foregroundColor) {
		m_foregroundColor = foregroundColor;
	}
	
	/**
	 * Gets the background color of the field.
	 * @return the background color
	 */
	public int getBackgroundColor() {
		return m_backgroundColor;
	}
	
	/**
	 * Sets the background color of the field.
	 * @param backgroundColor the background color to set
	 */
	public void setBackgroundColor(int backgroundColor) {
		m_backgroundColor = backgroundColor;
	}

	/**
	 * Gets an array of alternating foreground colors of the field.
	 * @return an array of foreground colors
	 */
	public int[] getAlternatingForegroundColor() {
		return m_alternatingForegroundColor;
	}

	/**
	 * Sets an array of alternating foreground colors of the field.
	 * @param alternatingForegroundColor the foreground colors to set
	 */
	public void setAlternatingForegroundColor(int[] alternatingForegroundColor) {
		m_alternatingForegroundColor = alternatingForegroundColor;
	}

	/**
	 * Gets an array of alternating background colors of the field.
	 * @return an array of background colors
	 */
	public int[] getAlternatingBackgroundColor() {
		return m_alternatingBackgroundColor;
	}

	/**
	 * Sets an array of alternating background colors of the field.
	 * @param alternatingBackgroundColor the background colors to set
	 */
	public void setAlternatingBackgroundColor(int[] alternatingBackgroundColor) {
		m_alternatingBackgroundColor = alternatingBackgroundColor;
	}

	/**
	 * Gets a collection of form field objects representing fields that compose the field as single compound field.
	 * @return an array of form field objects representing fields that compose the field as single compound field
	 */
	public GXIField[] getSubFields() {
		return m_subFields;
	}
	
	/**
	 * Sets a collection of form field objects representing fields that compose the field as single compound field.
	 * @param fields an array of form field objects representing fields that compose the field as single compound field
	 */
	public void setSubFields(GXIField[] fields) {
		m_subFields = fields;
	}

	/**
	 * Indicates whether the field is underlined.
	 * @return true if the field is underlined or false if not
	 */
	public boolean isUnderlined() {
		return m_underlined;
	}

	/**
	 * Sets whether the field is underlined.
	 * @param isUnderlined true if the field is underlined or false if not
	 */
	public void setUnderlined(boolean isUnderlined) {
		m_underlined = isUnderlined;
	}

	/**
	 * Indicates whether the field is blinking.
	 * @return true if the field is blinking or false if not
	 */
	public boolean isBlinking() {
		return m_blinking;
	}
	
	/**
	 * Sets whether the field is blinking.
	 * @param isBlinking true if the field is blinking or false if not
	 */
	public void setBlinking(boolean isBlinking) {
		m_blinking = isBlinking;
	}

	/**
	 * The background colour is printed only when it is non-zero, while the foreground colour is
	 * always printed.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("forecolor=");
		buffer.append(m_foregroundColor);
		if (m_backgroundColor != 0) {
			buffer.append(", backcolor=");
			buffer.append(m_backgroundColor);
		}
		if (m_underlined)
			buffer.append(", underlined");
		if (m_blinking)
			buffer.append(", blink");
		return buffer.toString();
	}

	/**
	 * The sub-fields are compared with the project's array helper, and the alternating colour
	 * arrays are not compared. Subclasses extend this result with their own fields through
	 * super.equals.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof GXCommonFieldData))
			return false;
		
		GXCommonFieldData other = (GXCommonFieldData)obj;
		
		return m_blinking == other.m_blinking
			&& m_underlined == other.m_underlined
			&& m_backgroundColor == other.m_backgroundColor
			&& m_foregroundColor == other.m_foregroundColor
			&& GXArraysForJdk1_1.equals(m_subFields, other.m_subFields);
	}
	
	/**
	 * Reads the arrays back through the plain stream readObject and casts them, so a null written
	 * out comes back as null. The order must match writeExternal exactly, since every subclass
	 * stream starts with this block.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_foregroundColor = in.readInt();
		m_backgroundColor = in.readInt();
		m_alternatingForegroundColor = (int[])in.readObject();
		m_alternatingBackgroundColor = (int[])in.readObject();
		m_subFields = (GXIField[])in.readObject();
		m_underlined = in.readBoolean();
		m_blinking = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(m_foregroundColor);
		out.writeInt(m_backgroundColor);
		out.writeObject(m_alternatingForegroundColor);
		out.writeObject(m_alternatingBackgroundColor);
		out.writeObject(m_subFields);
		out.writeBoolean(m_underlined);
		out.writeBoolean(m_blinking);
	}
}
