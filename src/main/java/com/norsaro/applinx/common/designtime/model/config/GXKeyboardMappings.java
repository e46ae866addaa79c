/*
 * Keeps an ordered list of keyboard mappings and resolves a key stroke to its host key through
 * them.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyStroke;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GXKeyboardMappings implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<GXKeyboardMapping> m_keyboardMappings = new ArrayList<GXKeyboardMapping>();

	/**
	 * Only the first mapping whose key equals the stroke is considered; if that one is inactive
	 * the result is null even when a later mapping for the same key is active. No match also
	 * returns null.
	 */
	public String getMappedHostKey(GXKeyStroke key) {

		int index = -1;

		for (int i = 0; i < m_keyboardMappings.size(); i++) {
			if (m_keyboardMappings.get(i).getKey().equals(key)) {
				index = i;
				break;
			}
		}
		if (index != -1 && m_keyboardMappings.get(index).isActive()) {
			return m_keyboardMappings.get(index).getHostKey();
		}
		return null;
	}

	/**
	 * Adds each entry not already present by equals, so repeated entries within the argument are
	 * added once and existing ones keep their position.
	 */
	public void putAll(List<GXKeyboardMapping> hostTypeKeys) {
		for (GXKeyboardMapping keyData : hostTypeKeys) {
			if (!m_keyboardMappings.contains(keyData)) {
				m_keyboardMappings.add(keyData);
			}
		}
	}

	public List<GXKeyboardMapping> getKeyboardMappingsList() {
		return m_keyboardMappings;
	}

	public void setKeyboardMappingsList(List<GXKeyboardMapping> keyboardMappings) {
		this.m_keyboardMappings = keyboardMappings;
	}

	public boolean containsKeyData(GXKeyboardMapping type) {
		for (int i = 0; i < m_keyboardMappings.size(); i++) {
			if (m_keyboardMappings.get(i).equals(type)) {
				return true;
			}
		}
		return false;
	}
}
