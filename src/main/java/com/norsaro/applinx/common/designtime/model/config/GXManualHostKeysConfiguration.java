/*
 * Describes one manually defined host key for XStream persistence: a caption, an action string and
 * a row and column position.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("manualHostKeys")
public class GXManualHostKeysConfiguration implements GXIApplicationConfigPart {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Caption and action start as empty strings rather than null.
	 */
	@XStreamAlias("caption")
	private String m_caption = "";
	
	@XStreamAlias("action")
	private String m_action = "";
	
	/**
	 * Row and column start at 0, and the setters accept any int, including negatives, without
	 * checks.
	 */
	@XStreamAlias("row")
	private int m_row = 0;
	
	@XStreamAlias("column")
	private int m_column = 0;
	
	public String getCaption() {
		return m_caption;
	}
	
	public void setCaption(String caption) {
		m_caption = caption;
	}
	
	public String getAction() {
		return m_action;
	}
	
	public void setAction(String action) {
		m_action = action;
	}
	
	public int getRow() {
		return m_row;
	}
	
	public void setRow(int row) {
		m_row = row;
	}

	public int getColumn() {
		return m_column;
	}
	
	public void setColumn(int column) {
		m_column = column;
	}
}
