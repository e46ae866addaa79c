/*
 * Base for visitors that collect one screen attribute over every field in an area, keeping a
 * single value while the fields agree.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenAttributeTypeOption;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

abstract public class GXFieldVisitor<T> implements GXIFieldVisitor {

	@Override
	public GXScreenAttributeTypeOption<T> getResult() {
		return m_result;
	}

	protected GXScreenAttributeTypeOption<T> m_result = null;

	/**
	 * The first value is stored, and an equal later value keeps it. A different value clears the
	 * result to null and sets the abort flag, so a mixed area yields no value. Example: true,
	 * true, false ends with null and shouldAbort true.
	 */
	public void setResult(GXScreenAttributeTypeOption<T> result) {
		if (m_result != null && !m_result.equals(result)) {
			m_result = null;
			m_shouldAbort = true;
		} else
			m_result = result;
	}

	@Override
	public boolean shouldAbort() {
		return m_shouldAbort;
	}

	protected boolean m_shouldAbort = false;

	@Override
	abstract public void visit(GXIField field, GXScreenRectangle intersectedArea);

	public abstract GXTextAndAttributesDefinition.GXScreenAttributeType getType();
}
