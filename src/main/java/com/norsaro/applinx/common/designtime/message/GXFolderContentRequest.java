package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXFolderContentRequest implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Plain int fields default to 0 and false until the setters are called.
	 */
	private int m_intFolderId;
	private int m_intContentType;
	private boolean m_isRecursive;
	
	/**
	 * @return the contentType
	 */
	public int getContentType()
	{
		return m_intContentType;
	}

	/**
	 * @param contentType 
	 */
	public void setContentType(int contentType)
	{
		m_intContentType=contentType;
	}

	/**
	 * @return the folderId
	 */
	public int getFolderId()
	{
		return m_intFolderId;
	}

	/**
	 * @param folderId
	 */
	public void setFolderId(int folderId)
	{
		m_intFolderId = folderId;
	}

	/**
	 * @return true for recursion
	 */
	public boolean isRecursive()
	{
		return m_isRecursive;
	}

	/**
	 *   Init for recursion  
	 * @param isRecursive
	 */
	public void setRecursive(boolean isRecursive)
	{
		this.m_isRecursive = isRecursive;
	}
	
}
