/*
 * Stores a language type number and a text direction object, persisted by XStream, and derives a
 * charset from the type.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.util.lang.GXLanguages;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("language")
public class GXLanguageConfigurations implements GXIApplicationConfigPart, Serializable {

	protected static final long serialVersionUID = 1L;
	@XStreamAlias("languageDir")
	private GXLanguageDirection m_languageDir;
	@XStreamAlias("type")
	private int m_type = 9;

	public GXLanguageConfigurations() {

	}

	public GXLanguageConfigurations(boolean isTabDirectionRTL, boolean isScreenDirectionRTL,
			boolean isTypingDirectionRTL, int type) {
		super();
		this.m_languageDir = new GXLanguageDirection(isTabDirectionRTL, isScreenDirectionRTL, isTypingDirectionRTL);
		this.m_type = type;
	}

	public GXLanguageDirection getLanguageDir() {
		// The direction is null after the no-argument constructor or after setLanguageDir(null),
		// so it is created here with all flags false on first access.
		if (m_languageDir == null) {
			m_languageDir = new GXLanguageDirection();
		}
		return m_languageDir;
	}

	public void setLanguageDir(GXLanguageDirection languageDir) {
		this.m_languageDir = languageDir;
	}

	public int getType() {
		return m_type;
	}

	public void setType(int type) {
		this.m_type = type;
	}

	/**
	 * Only the configuration details for the language panel are extracted and
	 * the creation of new bean which has only this field
	 * 
	 * @return a copy holding the language direction and type
	 */
	public GXLanguageConfigurations deepClone() {

		GXLanguageConfigurations response = new GXLanguageConfigurations();

		// Goes through getLanguageDir, so the copy always receives a direction object, even when
		// this one had none yet.
		response.setLanguageDir(this.getLanguageDir().deepClone());

		response.setType(this.m_type);

		return response;
	}

	public String getCharset() {
		// The type serves as an index into the charset table; a type outside its bounds throws
		// ArrayIndexOutOfBoundsException.
		return GXLanguages.CHARSET[getType()];
	}

}
