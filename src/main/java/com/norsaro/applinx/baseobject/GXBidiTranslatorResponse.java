package com.norsaro.applinx.baseobject;

import java.io.Serializable;
import java.util.Map;

/**
 * Bidi translation response bean: maps each requested visual string to its logical translation.
 */
public class GXBidiTranslatorResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> m_glossary;

	public Map<String, String> getGlossary() {
		return m_glossary;
	}

	public void setGlossary(Map<String, String> glossary) {
		m_glossary = glossary;
	}

	/**
	 * Returns the translation of the given string, or the string itself when it was not translated.
	 */
	public String translate(String content) {
		String translated = m_glossary == null ? null : m_glossary.get(content);
		return translated == null ? content : translated;
	}
}
