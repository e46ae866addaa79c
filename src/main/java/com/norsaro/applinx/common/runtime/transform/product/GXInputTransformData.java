/*
 * Input transform built around an editable field and its leading label, both kept by the
 * superclass. It stores no data of its own, so serialization only delegates.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXInputTransformData extends GXTransformDataWithLeadingLabel {

	private static final long serialVersionUID = 1L;
	
	public GXInputTransformData() {
	}
	
	public GXInputTransformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style,
		GXIField field,
		GXTextTransformData leadingLabel) 
	{
		super(position, regionsToHide, style, field, leadingLabel);
	}

	public GXIField getField() {
		// Casts the inherited row part, which the constructor passes up as the field.
		return (GXIField) m_rowPart;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
	}

	/**
	 * Returns -1 against any non-input object and 0 against another input. Input data therefore
	 * ranks before output data, for example, whose compareTo returns 1 in the reverse direction.
	 */
	public int compareTo(Object o) {
		if (!(o instanceof GXInputTransformData)) 
		{
			return -1;
		}
		return 0;
	}
}
