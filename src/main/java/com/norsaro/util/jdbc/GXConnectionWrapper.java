package com.norsaro.util.jdbc;

import com.norsaro.util.GXLog;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/** Class for database connections management. This utility is a connection pooling
 * library, providing connection management for applications that want to use connection pooling.
 * This class implements a wrapper class to a JDBC conection.
 * 
 * Removing a connection from the pool may result in catching an SQL exception,
 * which can be ignored or not. More exactly an SQLException can be thrown while
 * closing a java.sql.PreparedStatement, if the statement is already closed.
 *
 * @see java.sql.Connection
 * @see java.sql.PreparedStatement
 * @see com.norsaro.util.jdbc.GXConnectionPool
 */
public class GXConnectionWrapper
{
	private GXConnectionPool m_pool;
	private Connection m_conn;
	private boolean m_inuse;
	private long m_timestamp;
	private PreparedStatement m_validationStatement;
	
	/**
	 * The pool's validation SQL takes precedence over the product default; if neither gives a
	 * statement, validate always returns false.
	 */
	protected GXConnectionWrapper(Connection conn, GXConnectionPool pool)
	{
		this.m_conn = conn;
		this.m_pool = pool;
		this.m_inuse = false;
		this.m_timestamp = 0;
		try
		{
			String validationString;
			if (m_pool != null && m_pool.getValidationSQL() != null)
			{
				validationString = m_pool.getValidationSQL();
			}
			else
			{
				validationString = GXSQLUtil.instance().getValidationSql(this);
			}
			if (validationString != null)
			{
				m_validationStatement = conn.prepareStatement(validationString);
			}
			else
			{
				GXLog.warning(this,"The validation statement is not initialized");
			}
		}
		catch (SQLException ex)
		{
			m_validationStatement = null;
			// Warnings are logged only for pooled connections; a null pool stays silent.
			if (m_pool != null)
			{
				String message = ex.getMessage() != null ? ex.getMessage() : ex.toString();
				GXLog.warning(this,"Error creating validation string. " + message);
			}
		}
	}

	/**
	 * Marks the connection in use and stamps the lease time; returns false if it is already
	 * leased.
	 */
	public synchronized boolean lease()
	{
		if (m_inuse)
		{
			return false;
		}
		else
		{
			m_inuse = true;
			m_timestamp = System.currentTimeMillis();
			return true;
		}
	}

	/**
	 * Validates the db connection, commonly by using a validation query.
	 * @return true if the validation query could be executed
	 */
	public boolean validate()
	{
		// With no validation statement, every connection counts as invalid and getConnection
		// replaces it.
		if (m_validationStatement == null)
			return false;
		ResultSet rs = null;
		try
		{
			rs = m_validationStatement.executeQuery();
			return true;
		}
		catch (SQLException ex)
		{
			if (m_pool != null)
			{
				String message = ex.getMessage() != null ? ex.getMessage() : ex.toString();
				GXLog.warning(this, "Error validating DB connection. " + message);
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					// Drains the result set before closing it.
					while (rs.next())
					{
					}
					rs.close();
				}
				catch (SQLException ex) 
                {
                }
			}
		}
		return false;
	}

	public boolean inUse()
	{
		return m_inuse;
	}

	public long getLastUse()
	{
		return m_timestamp;
	}

	/**
	 * Closes the validation statement first, ignoring its errors, then the real connection.
	 */
	public void destroy() throws SQLException
	{
		if (m_validationStatement != null)
		{
			try
			{
				m_validationStatement.close();
			}
			catch (SQLException ex)
			{
			}
			m_validationStatement = null;
		}
		m_conn.close();
	}

	/**
	 * Returns the connection to the pool without closing it; this needs a non-null pool.
	 */
	public void close() throws SQLException
	{
		m_pool.returnConnection(this);
	}

	protected void expireLease()
	{
		m_inuse = false;
	}
	
	public Connection getConnection()
	{
		return m_conn;
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException
	{
		return m_conn.prepareStatement(sql);
	}

	public CallableStatement prepareCall(String sql) throws SQLException
	{
		return m_conn.prepareCall(sql);
	}

	public Statement createStatement() throws SQLException
	{
		return m_conn.createStatement();
	}

	public String nativeSQL(String sql) throws SQLException
	{
		return m_conn.nativeSQL(sql);
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException
	{
		m_conn.setAutoCommit(autoCommit);
	}

	public boolean getAutoCommit() throws SQLException
	{
		return m_conn.getAutoCommit();
	}

	public void commit() throws SQLException
	{
		m_conn.commit();
	}

	public void rollback() throws SQLException
	{
		m_conn.rollback();
	}

	public boolean isClosed() throws SQLException
	{
		return m_conn.isClosed();
	}

	public DatabaseMetaData getMetaData() throws SQLException
	{
		return m_conn.getMetaData();
	}

	public void setReadOnly(boolean readOnly) throws SQLException
	{
		m_conn.setReadOnly(readOnly);
	}

	public boolean isReadOnly() throws SQLException
	{
		return m_conn.isReadOnly();
	}

	public void setCatalog(String catalog) throws SQLException
	{
		m_conn.setCatalog(catalog);
	}

	public String getCatalog() throws SQLException
	{
		return m_conn.getCatalog();
	}

	public void setTransactionIsolation(int level) throws SQLException
	{
		m_conn.setTransactionIsolation(level);
	}

	public int getTransactionIsolation() throws SQLException
	{
		return m_conn.getTransactionIsolation();
	}

	public SQLWarning getWarnings() throws SQLException
	{
		return m_conn.getWarnings();
	}

	public void clearWarnings() throws SQLException
	{
		m_conn.clearWarnings();
	}

} //End of class GXConnectionWrapper
