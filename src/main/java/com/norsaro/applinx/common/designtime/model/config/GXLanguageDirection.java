/*
 * Holds three right-to-left flags for screen, tab and typing direction, persisted by XStream, with
 * a copy method. All flags start false.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("LanguageDir")
public class GXLanguageDirection implements Serializable {

	protected static final long serialVersionUID = 1L;
	@XStreamAlias("isTabDirectionRTL")
	private boolean m_isTabDirectionRTL = false;
	@XStreamAlias("isScreenDirectionRTL")
	private boolean m_isScreenDirectionRTL = false;
	@XStreamAlias("isTypingDirectionRTL")
	private boolean m_isTypingDirectionRTL = false;

	public GXLanguageDirection() {

	}

	/**
	 * Arguments run tab, screen, typing, unlike the screen-first order used in deepClone; swapping
	 * two arguments would silently mix the directions.
	 */
	public GXLanguageDirection(boolean isTabDirectionRTL, boolean isScreenDirectionRTL, boolean isTypingDirectionRTL) {
		super();
		this.m_isTabDirectionRTL = isTabDirectionRTL;
		this.m_isScreenDirectionRTL = isScreenDirectionRTL;
		this.m_isTypingDirectionRTL = isTypingDirectionRTL;
	}

	/**
	 * Builds a new instance through the no-argument constructor and copies each flag; because
	 * every field is a boolean, later changes to either object do not reach the other.
	 */
	public GXLanguageDirection deepClone() {

		GXLanguageDirection response = new GXLanguageDirection();

		response.setScreenDirectionRTL(this.m_isScreenDirectionRTL);
		response.setTabDirectionRTL(this.m_isTabDirectionRTL);
		response.setTypingDirectionRTL(this.m_isTypingDirectionRTL);
		return response;
	}

	public boolean isTabDirectionRTL() {
		return m_isTabDirectionRTL;
	}

	public void setTabDirectionRTL(boolean isTabDirectionRTL) {
		this.m_isTabDirectionRTL = isTabDirectionRTL;
	}

	public boolean isScreenDirectionRTL() {
		return m_isScreenDirectionRTL;
	}

	public void setScreenDirectionRTL(boolean isScreenDirectionRTL) {
		this.m_isScreenDirectionRTL = isScreenDirectionRTL;
	}

	public boolean isTypingDirectionRTL() {
		return m_isTypingDirectionRTL;
	}

	public void setTypingDirectionRTL(boolean isTypingDirectionRTL) {
		this.m_isTypingDirectionRTL = isTypingDirectionRTL;
	}

}
