/*
 * Names a source and a target by GUID for copying a screen image from one to the other; both
 * strings are fixed at construction.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXCopyScreenImageRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String m_fromGuid;
	private String m_toGuid;

	public GXCopyScreenImageRequest(String fromGuid, String toGuid)
	{
		m_fromGuid = fromGuid;
		m_toGuid = toGuid;
	}

	public String getFromGuid()
	{
		return m_fromGuid;
	}

	public String getToGuid()
	{
		return m_toGuid;
	}
}
