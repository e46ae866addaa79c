/*
 * Input transform for a checkbox that holds the strings standing for its checked and unchecked
 * states, next to the field and leading label kept by the superclass. The two values are
 * serialized after the inherited fields.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXCheckboxTransformData extends GXInputTransformData {

	private static final long serialVersionUID = 1L;
	private String m_checkedValue;
	private String m_uncheckedValue;

	public GXCheckboxTransformData() {
	}

	public GXCheckboxTransformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style,
		String checkedValue,
		String uncheckedValue,
		GXIField field,
		GXTextTransformData leadingLabel) {
		// Field and leading label are handed to the input superclass; only the two state values
		// are stored here.
		super(position, regionsToHide, style, field, leadingLabel);
		m_checkedValue = checkedValue;
		m_uncheckedValue = uncheckedValue;
	}

	public String getCheckedValue() {
		return m_checkedValue;
	}

	public String getUncheckedValue() {
		return m_uncheckedValue;
	}

	/**
	 * Reads the checked value and then the unchecked value after the superclass data, mirroring
	 * writeExternal; swapping them would exchange the two states on reload.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_checkedValue = (String) in.readObject();
		m_uncheckedValue = (String) in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(m_checkedValue);
		out.writeObject(m_uncheckedValue);
	}
}
