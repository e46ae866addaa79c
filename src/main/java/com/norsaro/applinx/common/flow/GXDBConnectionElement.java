/*
 * Holds the serializable settings of a database connection used by flow nodes: an object GUID, a
 * database name and an auto-commit flag, with a field-by-field copy.
 */
package com.norsaro.applinx.common.flow;

import java.io.Serializable;

public class GXDBConnectionElement implements Serializable
{
	private static final long serialVersionUID = 1L;
	public static final boolean AUTO_COMMIT_TRUE = true;
	public static final boolean AUTO_COMMIT_FALSE = false;
	
	private String m_dbObjectGuid;
	private boolean m_autocommit;
	private String m_dbName;
	public void setDBObjectGuid(String dbObjectGuid)
	{
		m_dbObjectGuid = dbObjectGuid;
	}
	public String getDBObjectGuid()
	{
		return m_dbObjectGuid;
	}
	
	public void setDBName(String dbName)
	{
		m_dbName = dbName;
	}
	public String getDBName()
	{
		return m_dbName;
	}
	
	public boolean getAutoCommit()
	{
		return m_autocommit;
	}
	public void setAutoCommit(boolean autocommit)
	{
		m_autocommit = autocommit;
	}
	public boolean isDefined()
	{
		// A GUID counts as set only when it is non-null, non-empty and not the literal text
		// "null"; both "" and "null" give false.
		return m_dbObjectGuid != null && m_dbObjectGuid.length()>0 && !m_dbObjectGuid.equals("null");
	}

	public GXDBConnectionElement copyDeep()
	{
		GXDBConnectionElement retVal = new GXDBConnectionElement();
		retVal.setDBObjectGuid(m_dbObjectGuid);
		retVal.setAutoCommit(m_autocommit);
		retVal.setDBName(m_dbName);
		return retVal;
	}
}
