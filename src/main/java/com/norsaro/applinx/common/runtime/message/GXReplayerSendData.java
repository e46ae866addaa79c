/*
 * Holds one recorded send for replay: the field collection, cursor, send-key action and the time
 * it was made. All values come from the constructor, and only the fields can be replaced later,
 * through setFields.
 */
package com.norsaro.applinx.common.runtime.message;

import com.norsaro.applinx.baseobject.GXCursor;
import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.common.runtime.GXISendData;

import java.io.Serializable;
import java.util.Date;

public class GXReplayerSendData implements GXISendData, Serializable {
	private static final long serialVersionUID = 1L;
	private GXIFieldCollection m_fields;
	private GXCursor m_cursor;
	private String m_strSendKey;
	/**
	 * Final, so the timestamp cannot be replaced; the Date passed in is stored as is.
	 */
	private final Date m_timeStamp;

	public GXReplayerSendData(GXIFieldCollection fields, GXCursor cursor, String strSendKey, final Date date) {
		m_fields = fields;
		m_cursor = cursor;
		m_strSendKey = strSendKey;
		m_timeStamp = date;
	}

	public GXCursor getCursor() {
		return m_cursor;
	}

	public GXIFieldCollection getFields() {
		return m_fields;
	}

	public String getSendKeyAction() {
		return m_strSendKey;
	}
	
	public Date getTimeStamp()
	{
		return m_timeStamp;
	}

	/**
	 * Takes the concrete collection type, while the field holds the interface type.
	 */
	public void setFields(GXFieldCollection fields)
	{
		m_fields = fields;
	}
	
}
