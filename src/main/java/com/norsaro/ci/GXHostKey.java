/*
 * Wraps a HostKey_Element received from the server and hands the host key's caption, action,
 * position and cursor values straight through to it. It also works out the screen span that the
 * key and its caption cover together. The getters and setters all read or write the wrapped
 * element, so they need an instance built with the element-taking constructor.
 */
package com.norsaro.ci;

import com.norsaro.applinx.common.ci_interfaces.GXIHostKeyInterface;
import com.norsaro.applinx.common.message.session.response_element.HostKey_Element;

import java.io.Serializable;

public class GXHostKey implements GXIHostKeyInterface, Serializable{
	private static final long serialVersionUID = 1L;
	private HostKey_Element m_hostKey;
	
	public GXHostKey () {
	}
	
	public GXHostKey (HostKey_Element hostKey) {
		m_hostKey = hostKey;
	}

	public String getCaption() {
		return m_hostKey.getCaption();
	}
	
	public String getAction() {
		return m_hostKey.getAction();
	}
	
	public int getDataSource() {
		return m_hostKey.getDataSource();
	}

	public int getPosition() {
		return m_hostKey.getPosition();
	}
	
	public void setPosition(int position) {
		m_hostKey.setPosition(position);
	}

	public void setCaptionPosition(int position) {
		m_hostKey.setCaptionPosition(position);
	}

	
	public int getLength() {
		return m_hostKey.getLength();
	}

	
	public int getCursorColumn() {
		return m_hostKey.getCursorColumn();
	}

	
	public int getCursorRow() {
		return m_hostKey.getCursorRow();
	}

	
	public int getCaptionPosition() {
		return m_hostKey.getCaptionPosition();
	}

	
	public int getCaptionLength() {
		return m_hostKey.getCaptionLength();
	}
	
	/**
	 * A caption position of zero or below is treated as the old format, where no separate caption
	 * location is given.
	 */
	public boolean isOldFormat() {
		return getCaptionPosition() <= 0;
	}
	
	/**
	 * The span starts at whichever comes first on the screen, the key or its caption.
	 */
	public int getStartPosition()
	{
		return Math.min(getPosition(), getCaptionPosition());
	}
	
	/**
	 * This measures from the earliest start to the furthest end of the key and its caption. For
	 * example, position 10 and length 5 with caption position 3 and caption length 4 give a start
	 * of 3 and an end of max(15, 7) = 15, so the length is 12.
	 */
	public int getEntireLength()
	{
		return (Math.max(getPosition() + getLength(), getCaptionPosition() + getCaptionLength()) - getStartPosition());
	}
	
}
