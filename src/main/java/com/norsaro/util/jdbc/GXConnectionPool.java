package com.norsaro.util.jdbc;

import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Class for pooling database connections. Connections are created
 * through the JDBC DriverManager and kept in a pool to be reused.
 * @see java.sql.Connection
 */
public final class GXConnectionPool
{
	/**
	 * Vector of connections
	 */
	private final Vector connections;
	/**
	 * Database URL
	 */
	private final String url;
	/**
	 * User login
	 */
	private final String user;
	/**
	 * User password
	 */
	private final String password;
	/**
	 *  Default pool size
	 */
	private final static int POOL_SIZE = 10;
	/**
	 * The reaper thread cleaning up the pool of connections
	 */
	private final ConnectionReaper m_reaper;
	/**
	 * SQL statement used for checking validity of open connection
	 */
	private String m_validationSQL;

	/**
	 * Create a new pool of connections
	 * @param driverClass
	 *            Java class name of JDBC driver
	 * @param url
	 *            URL for JDBC connection
	 * @param user
	 *            connection user
	 * @param password
	 *            connection password
	 */
	protected GXConnectionPool(String driverClass, String url, String user, String password) throws GXGeneralException
	{
		this.url = url;
		this.user = user;
		this.password = password;
		//Load JDBC driver
		try
		{
			// Any failure to load or register the driver is rethrown as GXGeneralException with
			// the cause attached.
			DriverManager.registerDriver((Driver) Class.forName(driverClass).newInstance());
		}
		catch (Exception ex)
		{
			throw new GXGeneralException(ex.getMessage(), ex);
		}
		//Create pool of connections
		connections = new Vector(POOL_SIZE);
		// A daemon thread, so an idle reaper never keeps the JVM running.
		m_reaper = new ConnectionReaper();
		m_reaper.setDaemon(true);
		m_reaper.start();

	}

	/**
	 * Helper thread for cleaning up pool of connections.
	 */
	private class ConnectionReaper extends Thread
	{
		private final static long DELAY = 300000; // 5 minutes

		public ConnectionReaper()
		{
		}

		@Override
		public void run()
		{
			try
			{
				while (true)
				{
					// Interrupting the sleep, as closeConnections does, ends the loop and the
					// thread.
					sleep(DELAY);
					reapConnections();
				}
			} catch (Exception e)
			{
				return;
			}
		}

	}

	private static final long USE_TIMEOUT = 120000; // 2 minutes

	private static final long CONNECTION_TIMEOUT = 1800000; // 30 minutes

	/**
	 * Leased connections untouched for over two minutes are dropped from the pool without being
	 * closed; idle ones over thirty minutes old are closed.
	 */
	public synchronized void reapConnections()
	{
		long stale = System.currentTimeMillis() - USE_TIMEOUT;
		// Iterates a copy because removeConnection changes the live vector.
		Vector theConnections = (Vector) connections.clone();
		for (int i = 0; i < theConnections.size(); i++)
		{
			GXConnectionWrapper conn = (GXConnectionWrapper) theConnections.elementAt(i);
			if (conn.inUse())
			{
				if (stale > conn.getLastUse())
				{
					removeConnection(conn, false);
				}
			}
			else
			{
				// The timestamp is set at lease time, so a connection never leased has timestamp 0
				// and is closed on the first reaper pass.
				if ((System.currentTimeMillis() - conn.getLastUse() > CONNECTION_TIMEOUT))
				{
					removeConnection(conn, true);
				}
			}
		}
	}

	public synchronized void closeConnections()
	{
		Vector theConnections = (Vector) connections.clone();
		for (int i = 0; i < theConnections.size(); i++)
		{
			GXConnectionWrapper conn = (GXConnectionWrapper) theConnections.elementAt(i);
			try
			{
				removeConnection(conn, true);
			} catch (Exception ex)
			{
			} //Remove silently. And continue
		}
		// Stops the reaper after every connection has been removed.
		m_reaper.interrupt();
	}

	/**
	 * @param conn the connection to remove
	 * @param close true if the connection should also be closed
	 */
	private synchronized void removeConnection(GXConnectionWrapper conn, boolean close)
	{
		connections.removeElement(conn);
		if (close)
		{
			try
			{
				GXLog.info(this,"Removing connection from pool. " + connections.size()+" connections left.");
				conn.destroy();
			} catch (Exception ex)
			{
				GXLog.exception(this,ex);
			}
		}
		// Wakes any thread waiting on this pool's monitor after a removal.
		notifyAll(); //in case anybody is waiting for a connection
	}

	public String getValidationSQL()
	{
		return m_validationSQL;
	}

	public void setValidationSQL(String validateSQL)
	{
		m_validationSQL = validateSQL;
	}

	/**
	 * Check if there are any idle available connections. Otherwise add a new
	 * connection to pool
	 * @return an idle connection
	 */
	public synchronized GXConnectionWrapper getConnection() throws SQLException
	{
		Vector theConnections = (Vector) connections.clone();
		for (int i = 0; i < theConnections.size(); i++)
		{
			GXConnectionWrapper c = (GXConnectionWrapper) theConnections.elementAt(i);
			if (c.lease())
			{
				if (c.validate())
				{
					return c;
				}
				else
				{
					removeConnection(c, true);
				}
			}
		}

		//If got this far, then there are no more
		//connections in the pool so make a new one.
		Connection conn = DriverManager.getConnection(url, user, password);
		GXConnectionWrapper c = new GXConnectionWrapper(conn, this);
		// Leased before it is added to the pool so no other caller can take it.
		c.lease();
		connections.addElement(c);
		GXLog.info(this, "Adding connection to pool. " + connections.size() + " connections currently in pool.");
		return c;
	}

	/**
	 * Clears the in-use flag; the connection stays open in the pool, unless it was already
	 * dropped from the pool, in which case it is closed.
	 */
	public synchronized void returnConnection(GXConnectionWrapper conn)
	{
		conn.expireLease();
		if (!connections.contains(conn))
		{
			try
			{
				conn.destroy();
			} catch (Exception ex)
			{
				GXLog.exception(this,ex);
			}
		}
	}

	/**
	 * Create a new pool
	 * @param urlPrefix
	 *            Connection URL prefix. E.g.
	 *            jdbc:microsoft:sqlserver://server:1433;user=foo;
	 * @param driver
	 *            Java class name of JDBC driver. E.g.
	 *            com.microsoft.jdbc.sqlserver.SQLServerDriver
	 * @param dsn
	 *            Database identifier. E.g. databaseName=foo
	 * @param user
	 *            Connection user name
	 * @param password
	 *            Connection password
	 * @return GXConnectionPool
	 */
	public static GXConnectionPool createNewPool(String urlPrefix, String driver, String dsn, String user, String password) throws GXGeneralException
	{
		// The URL is plain concatenation, e.g. "jdbc:...;" plus "databaseName=foo".
		return new GXConnectionPool(driver, urlPrefix + dsn, user, password);
	}
}
