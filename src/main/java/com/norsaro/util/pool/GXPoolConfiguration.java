package com.norsaro.util.pool;

/**
 * The parameters of an object pool: whether it is enabled, its sizes, how long a client waits
 * in the queue, how long an idle object lives and the delay between creating two objects.
 * Times are in milliseconds. A pool whose maximum size is zero or less has no size limit
 * (it is flexible).
 */
public class GXPoolConfiguration
{
	private boolean m_enabled = false;
	private int m_minSize = 0;
	private int m_maxSize = 0;
	private int m_minReady = 0;
	private int m_maxReady = 0;
	private long m_queueTimeout = 0;
	private long m_objectExpirationTime = 0;
	private long m_delayBetweenObjectInit = 0;

	public boolean isEnabled()
	{
		return m_enabled;
	}

	public void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
	}

	public int getMinSize()
	{
		return m_minSize;
	}

	public void setMinSize(int minSize)
	{
		m_minSize = minSize;
	}

	public int getMaxSize()
	{
		return m_maxSize;
	}

	public void setMaxSize(int maxSize)
	{
		m_maxSize = maxSize;
	}

	/** True when the pool has no size limit. */
	public boolean isFlexible()
	{
		return m_maxSize <= 0;
	}

	public int getMinReady()
	{
		return m_minReady;
	}

	public void setMinReady(int minReady)
	{
		m_minReady = minReady;
	}

	public int getMaxReady()
	{
		return m_maxReady;
	}

	public void setMaxReady(int maxReady)
	{
		m_maxReady = maxReady;
	}

	public long getQueueTimeout()
	{
		return m_queueTimeout;
	}

	public void setQueueTimeout(long queueTimeout)
	{
		m_queueTimeout = queueTimeout;
	}

	/** How long an unused object lives; 0 means it never expires. */
	public long getObjectExpirationTime()
	{
		return m_objectExpirationTime;
	}

	public void setObjectExpirationTime(long objectExpirationTime)
	{
		m_objectExpirationTime = objectExpirationTime;
	}

	public long getDelayBetweenObjectInit()
	{
		return m_delayBetweenObjectInit;
	}

	public void setDelayBetweenObjectInit(long delayBetweenObjectInit)
	{
		m_delayBetweenObjectInit = delayBetweenObjectInit;
	}
}
