/*
 * A session request that also carries the client base object, so code in the same process can
 * reach it directly.
 */
package com.norsaro.applinx.common.runtime.message;

import com.norsaro.applinx.baseobject.GXIClientBaseObject;

public class GXSessionRequestLocalMessage extends GXSessionRequestMessage {
	private static final long serialVersionUID = 1L;
	private GXIClientBaseObject m_bo = null;
	
	public GXSessionRequestLocalMessage(String action, Object requestData, GXIClientBaseObject bo) {
		super(action, requestData);
		m_bo = bo;
	}

	/**
	 * The user ID is the base object's session ID; a null base object raises NullPointerException
	 * here.
	 */
	public String getUserID()
	{
		return m_bo.getSessionID();
	}
	
	public GXIClientBaseObject getBaseObject()
	{
		return m_bo;
	}
	
}
