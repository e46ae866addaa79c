/*
 * Pattern hit that carries one GXDateInput per date field, each pairing a field with its date
 * pattern. GXDatePattern fills the slots by index while it walks the fields.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.applinx.common.runtime.transform.product.GXDateInput;

public class GXDatePatternHit extends GXPatternHit {
	private GXDateInput[] m_dateInputs;

	public GXDatePatternHit(GXTransformContext context, int numOfInputs,
			GXIScreenRowPart rowPart) {
		super(context, rowPart);
		m_dateInputs = new GXDateInput[numOfInputs];
	}

	public void setDateInputAt(GXIField field, String pattern, int index) {
		m_dateInputs[index] = new GXDateInput(field, pattern);
	}

	public GXDateInput[] getDateInputs() {
		return m_dateInputs;
	}

	/**
	 * Counts array slots, not filled entries, so any hit built for at least one input passes this
	 * extra check.
	 */
	public boolean isValid() {
		return super.isValid() && m_dateInputs.length > 0;
	}

}
