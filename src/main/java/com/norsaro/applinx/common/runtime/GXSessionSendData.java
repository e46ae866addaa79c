/*
 * A mutable holder for data to send: a timestamp, a send key, a field collection and a cursor.
 * Each setter stores its argument, and the matching getter returns that same reference.
 */
package com.norsaro.applinx.common.runtime;

import com.norsaro.applinx.baseobject.GXCursor;
import com.norsaro.applinx.baseobject.GXIFieldCollection;

import java.util.Date;

public class GXSessionSendData implements GXISendData
{
    private Date			  m_timeStamp;
    private String			  m_sendKey;
    private GXIFieldCollection m_fieldCollection;
	private GXCursor		  m_cursor;

    public void setTimeStamp(Date timeStamp)
    {
        m_timeStamp = timeStamp;
    }

    public void setSendKey(String sendKey)
    {
        m_sendKey = sendKey;
    }

    public void setFieldCollection(GXIFieldCollection fieldCollection)
    {
        m_fieldCollection = fieldCollection;
    }
    
    /**
     * The arguments are ignored; fields reach this object only through setFieldCollection.
     */
    public void addField(String fieldName, String fieldValue)
    {
    	// Intentionally does nothing.
    }

    public void setCursor(GXCursor cursor)
    {
        m_cursor = cursor;
    }

	public GXCursor getCursor() 
	{
		return m_cursor;
	}

	public GXIFieldCollection getFields() 
	{
		return m_fieldCollection;
	}

	/**
	 * Returns the key stored by setSendKey, or null if none was set.
	 */
	public String getSendKeyAction() 
	{
		return m_sendKey;
	}

	public Date getTimeStamp() 
	{
		return m_timeStamp;
	}

}
