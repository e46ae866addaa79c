/*
 * Holds RPC connection pool settings as plain mutable fields that XStream maps to XML elements,
 * each with a getter and setter that store and return the value unchanged. No checks are made: any
 * int is accepted, including negatives or a minimum above the maximum, and unset fields keep
 * Java's zero or false. equals and hashCode read the same five fields, so an instance used as a
 * hash key stays findable only while those fields are left unchanged.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * RPC connection pool settings persisted through XStream under the "rpc" element.
 */
@XStreamAlias("rpc")
public class GXRPCConfiguration implements GXIApplicationConfigPart
{
	private static final long serialVersionUID = 1L;

	/**
	 * XStream reads and writes each field under its alias rather than its Java name, so a field
	 * can be renamed freely, but changing an alias changes the XML format and stops files already
	 * written from mapping to that field.
	 */
	@XStreamAlias("minimumConnectionsNumber")
	private int m_minimumConnectionsNumber;
	
	@XStreamAlias("maximumConnectionsNumber")
	private int m_maximumConnectionsNumber;
	
	/**
	 * The field and its accessors use the shortened "MinAvailable" form while the XML alias spells
	 * out "minimum".
	 */
	@XStreamAlias("minimumAvailableConnectionsNumber")
	private int m_minAvailableConnectionsNumber;

	@XStreamAlias("connectionLifetime")
	private int m_connectionLifetime;
	
	@XStreamAlias("restartReturnedConnection")
	private boolean m_restartReturnedConnection;

	@XStreamAlias("useConnectionPool")
	private boolean m_useConnectionPool;
	
	@XStreamAlias("acquisitionRetryDelay")
	private int m_acquisitionRetryDelay;
	
	@XStreamAlias("increment")
	private int m_increment;
	
	@XStreamAlias("acquisitionRetryAttempts")
	private int m_acquisitionRetryAttempts;
	
	@XStreamAlias("waitForAvailableConnectionTimeout")
	private int m_waitForAvailableConnectionTimeout;
	
	public int getConnectionLifetime()
	{
		return m_connectionLifetime;
	}
	public void setConnectionLifetime(int connectionLifetime)
	{
		this.m_connectionLifetime = connectionLifetime;
	}
	
	public int getMaximumConnectionsNumber()
	{
		return m_maximumConnectionsNumber;
	}
	public void setMaximumConnectionsNumber(int maximumConnectionsNumber)
	{
		this.m_maximumConnectionsNumber = maximumConnectionsNumber;
	}
	
	public int getMinAvailableConnectionsNumber()
	{
		return m_minAvailableConnectionsNumber;
	}
	public void setMinAvailableConnectionsNumber(int minAvailableConnectionsNumber)
	{
		this.m_minAvailableConnectionsNumber = minAvailableConnectionsNumber;
	}
	
	public int getMinimumConnectionsNumber()
	{
		return m_minimumConnectionsNumber;
	}
	public void setMinimumConnectionsNumber(int minimumConnectionsNumber)
	{
		this.m_minimumConnectionsNumber = minimumConnectionsNumber;
	}
	
	public boolean isRestartReturnedConnection()
	{
		return m_restartReturnedConnection;
	}
	public void setRestartReturnedConnection(boolean restartReturnedConnection)
	{
		this.m_restartReturnedConnection = restartReturnedConnection;
	}
	
	public boolean isUseConnectionPool()
	{
		return m_useConnectionPool;
	}
	public void setUseConnectionPool(boolean useConnectionPool)
	{
		this.m_useConnectionPool = useConnectionPool;
	}

	/**
	 * Equality compares only the connection counts and the two flags; lifetime, retry delay, retry
	 * attempts, increment and wait timeout are ignored, so configurations differing only in those
	 * count as equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// The instanceof check also returns false for null.
		if (!(obj instanceof GXRPCConfiguration))
			return false;
		// Reached only with a non-null instance, since the instanceof test above has already
		// filtered out null and other types.
		if (obj == this)
			return true;
		GXRPCConfiguration rhs = (GXRPCConfiguration) obj;
		// Compares primitives directly, so no null handling is needed.
		return this.m_maximumConnectionsNumber == rhs.m_maximumConnectionsNumber
			&& this.m_minimumConnectionsNumber == rhs.m_minimumConnectionsNumber
			&& this.m_minAvailableConnectionsNumber == rhs.m_minAvailableConnectionsNumber
			&& this.m_restartReturnedConnection == rhs.m_restartReturnedConnection
			&& this.m_useConnectionPool == rhs.m_useConnectionPool;
	}
	@Override
	public int hashCode()
	{
		// Folds the five fields from equals with the usual multiply-by-31 pattern, letting int
		// overflow wrap silently; for example max 10, min 2, min available 1, restart true, pool
		// false gives 10, 312, 9673, 299864 and finally 9295784.
		int result = m_maximumConnectionsNumber;
		result = 31 * result + m_minimumConnectionsNumber;
		result = 31 * result + m_minAvailableConnectionsNumber;
		// Each flag contributes 1 for true and 0 for false, so two configurations that differ only
		// in a flag get different hashes.
		result = 31 * result + (m_restartReturnedConnection ? 1 : 0);
		result = 31 * result + (m_useConnectionPool ? 1 : 0);
		return result;
	}
	/**
	 * Retry attempts, retry delay, increment and wait timeout are exposed under method names that
	 * differ from their field names and XML aliases.
	 */
	public int getRPCConnectionPoolAcquisitionRetryAttempts()
	{
		return m_acquisitionRetryAttempts;
	}
	public void setRPCConnectionPoolAcquisitionRetryAttempts(int acquisitionRetryAttempts)
	{
		this.m_acquisitionRetryAttempts = acquisitionRetryAttempts;
	}
	public int getRPCConnectionPoolAcquisitionRetryDelay()
	{
		return m_acquisitionRetryDelay;
	}
	public void setRPCConnectionPoolAcquisitionRetryDelay(int acquisitionRetryDelay)
	{
		m_acquisitionRetryDelay = acquisitionRetryDelay;
	}
	public int getRPCConnectionPoolIncrement()
	{
		return m_increment;
	}
	public void setRPCConnectionPoolIncrement(int connectionPoolIncrement)
	{
		this.m_increment = connectionPoolIncrement;
	}
	public int getWaitForAvailableConnectionTimeout()
	{
		return m_waitForAvailableConnectionTimeout;
	}
	public void setWaitForAvailableConnectionTimeout(int checkoutConnectionTimeout)
	{
		this.m_waitForAvailableConnectionTimeout = checkoutConnectionTimeout;
	}


}
