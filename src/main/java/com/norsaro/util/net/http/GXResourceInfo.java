package com.norsaro.util.net.http;

import java.io.File;

/**
 * A resource served over HTTP as kept in the cache: its name, file, content, the time it was
 * last modified and the time the cache last checked it (milliseconds).
 */
public class GXResourceInfo
{
	private String m_name;
	private File m_file;
	private byte[] m_bytes;
	private long m_lastModified;
	private long m_lastChecked;

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public File getFile()
	{
		return m_file;
	}

	public void setFile(File file)
	{
		m_file = file;
	}

	public byte[] getBytes()
	{
		return m_bytes;
	}

	public void setBytes(byte[] bytes)
	{
		m_bytes = bytes;
	}

	public long getLastModified()
	{
		return m_lastModified;
	}

	public void setLastModified(long lastModified)
	{
		m_lastModified = lastModified;
	}

	public long getLastChecked()
	{
		return m_lastChecked;
	}

	public void setLastChecked(long lastChecked)
	{
		m_lastChecked = lastChecked;
	}
}
