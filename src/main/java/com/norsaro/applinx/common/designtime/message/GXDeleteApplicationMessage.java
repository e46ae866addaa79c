/*
 * Requests deletion of an application, given its context, with two independent flags that choose
 * whether the host and the files are deleted as well.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;

import java.io.Serializable;

public class GXDeleteApplicationMessage implements Serializable
{
	private static final long serialVersionUID = 1L;

	private GXIApplicationContext m_application;
	private boolean					 	m_deleteHost;
	private boolean					 	m_deletefiles;
	
	/**
	 * No setters exist, so the context and both flags keep the values passed here.
	 */
	public GXDeleteApplicationMessage(GXIApplicationContext application, boolean deleteHost, boolean deletefiles)
	{
		m_application = application;
		m_deleteHost = deleteHost;
		m_deletefiles = deletefiles;
	}
	
	public GXIApplicationContext getApplication()
	{
		return m_application;
	}

	public boolean isDeleteHost()
	{
		return m_deleteHost;
	}

	public boolean isDeletefiles() {
		return m_deletefiles;
	}
	
}
