/*
 * Describes one value entered during a map step: a text placed at a start position, optionally
 * tied to a global variable name, and read and written by XStream as an InputField element. The
 * two query methods apply GXStringUtil checks to the variable name and to the text.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("InputField")
public class GXSdfMapStepInputField {

	@XStreamAlias("StartPos")
	private GXSdfPosition m_startPosition;

	@XStreamAlias("Text")
	private String m_text;

	@XStreamAlias("GlobalVariableName")
	private String m_globalVariableName;

	public GXSdfPosition getStartPosition() {
		return m_startPosition;
	}

	public String getText() {
		return m_text;
	}

	public void setStartPosition(GXSdfPosition startPosition) {
		m_startPosition = startPosition;
	}

	public void setText(String text) {
		m_text = text;
	}

	public void setGlobalVariableName(String globalVariableName) {
		m_globalVariableName = globalVariableName;
	}

	public String getGlobalVariableName() {
		return m_globalVariableName;
	}

	public boolean isGlobalVariableUsed() {
		// Negates GXStringUtil.isStringEmptyWithTrim, which is a different check from the
		// isStringEmpty call that isTextEmpty applies to the text.
		return !GXStringUtil.isStringEmptyWithTrim(m_globalVariableName);
	}

	public boolean isTextEmpty() {
		return GXStringUtil.isStringEmpty(m_text);
	}

	@Override
	public String toString() {
		// A start position must be set before calling this, because its toString is called
		// directly; a null text prints as "null" inside the quotes.
		return new StringBuilder().append("\"").append(getText()).append("\"").append(" -> ").append(getStartPosition().toString()).toString();
	}
}
