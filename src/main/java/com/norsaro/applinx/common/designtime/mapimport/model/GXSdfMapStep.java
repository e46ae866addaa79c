/*
 * Holds one navigation step of an imported screen map, which XStream reads and writes as a MapStep
 * element: the keys sent, the cursor position, the target screen name and a list of input fields.
 * The input-field list is created lazily, and every accessor that touches it calls initInputFields
 * first. The cursor falls back to (1, 1) when none was set.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("MapStep")
public class GXSdfMapStep {
	/**
	 * getCursor stores this one instance in each step that has no cursor, so all such steps hold
	 * the same GXSdfPosition object.
	 */
	private static final GXSdfPosition DEFAULT_CURSOR_POSITION = new GXSdfPosition(1, 1);

	@XStreamAlias("SendKeys")
	private String m_keys;

	@XStreamAlias("CursorPos")
	private GXSdfPosition m_cursor;

	@XStreamAlias("TargetScreen")
	private String m_targetScreenName;

	@XStreamImplicit(itemFieldName = "InputField")
	private List<GXSdfMapStepInputField> m_inputFields;

	public void initInputFields() {
		// The list can still be null here, for example when the step was filled by setters only;
		// creating it on demand lets getInputFields and addInputField work without a separate
		// setup call.
		if (m_inputFields == null) {
			m_inputFields = new ArrayList<GXSdfMapStepInputField>();
		}
	}

	public String getKeys() {
		return m_keys;
	}

	public String getTargetScreenName() {
		return m_targetScreenName;
	}

	public List<GXSdfMapStepInputField> getInputFields() {
		initInputFields();
		return m_inputFields;
	}

	public void addInputField(GXSdfMapStepInputField inputField) {
		initInputFields();
		m_inputFields.add(inputField);
	}

	public void setKeys(String keys) {
		m_keys = keys;
	}

	public void setTargetScreenName(String targetScreenName) {
		m_targetScreenName = targetScreenName;
	}

	public void setCursor(GXSdfPosition cursor) {
		m_cursor = cursor;
	}

	public GXSdfPosition getCursor() {
		if (m_cursor == null) {
			// The default is written into the field, so later calls and any copy of this step see
			// (1, 1) rather than null.
			m_cursor = DEFAULT_CURSOR_POSITION;
		}
		return m_cursor;
	}

	@Override
	public String toString() {
		// Null keys print as an empty string, but an unset target prints as "null"; keys "ENTER"
		// with target "MENU" give "ENTER -> [MENU]".
		String keys = getKeys() != null ? getKeys() : "";
		return keys + " -> [" + getTargetScreenName() + "]";
	}
}
