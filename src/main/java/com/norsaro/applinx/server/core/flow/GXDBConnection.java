/*
 * Wraps one JDBC connection whose URL, driver and default credentials come from a GXFlowDBObject,
 * with optional credential overrides and an id. The constructor only stores settings and fixes the
 * id. connect() must run once before getConnection() returns anything but null. When autocommit is
 * off, commit() and rollback() pass through to JDBC and close() commits pending work first; with
 * autocommit on, commit() and rollback() throw.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.flow.GXFlowDBObject;
import com.norsaro.util.GXGuidGen;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;

public class GXDBConnection 
{

    private GXFlowDBObject m_dbObject;
    private String m_userid;
    private String m_password;
    private String m_connectionGuid;
    private boolean m_autoCommit;
    private Connection m_connection;
    
    public GXDBConnection(GXFlowDBObject dbObject,String userid,
                          String password,String connectionId,
                          boolean autocommit)throws Exception
    {
        m_dbObject = dbObject;
        m_userid = userid;
        m_password = password;
        m_autoCommit = autocommit; 
    	// A null or blank id is replaced by a new GXGuidGen value; any other id is kept untrimmed,
    	// so " a" and "a" stay distinct ids.
    	if ((connectionId == null) || (connectionId.trim().length() == 0))
    		m_connectionGuid = (new GXGuidGen()).toString(); //generate connectionId if not already exists
    	else
    		m_connectionGuid = connectionId;
    }

    public void connect()throws Exception
    {
        // m_connection is assigned only in this method and never cleared, so each instance
        // connects at most once, even after close().
        if(m_connection != null)
            throw new Exception("Already connected.");
        if(m_dbObject == null)
            throw new Exception("DataBase connection is not initialized.");
        
        // Prefix and DSN name are joined with no separator added.
        String dsn = m_dbObject.getUrlPrefix() + m_dbObject.getDsnName();
        String driver = m_dbObject.getDriver();
        // Each credential comes from the constructor if non-null, else from the DB object, else is
        // empty; an empty constructor value still wins over the DB object's value.
        String username = 
            (m_userid != null)?m_userid:(m_dbObject.getUsername() != null)?m_dbObject.getUsername():"";
        String password = 
            (m_password != null)?m_password:(m_dbObject.getPassword() != null)?m_dbObject.getPassword():"";
        // Every call loads the driver class by name and registers a new instance of it with
        // DriverManager before asking for the connection.
        DriverManager.registerDriver((Driver)Class.forName(driver).newInstance());
        m_connection = DriverManager.getConnection(dsn,username,password);
        // JDBC connections start in autocommit mode, so only the off case needs a call.
        if(!m_autoCommit)
            m_connection.setAutoCommit(false);
    }

	public String getConnectionId()
	{
		return m_connectionGuid;
	}
    
    public Connection getConnection()
    {
        return m_connection;
    }
    
    /**
     * With autocommit off, closing commits pending work first. A failure goes to the caller; the
     * connection is still closed when the commit fails.
     */
    public void close()throws Exception
    {
        if(m_connection != null)
        {
            try
            {
                if(!m_autoCommit)
                    m_connection.commit();
            }
            finally
            {
                m_connection.close();    
            }
        }
    }
    
    public void rollback()throws Exception
    {
        if(m_connection != null)
        {
            if(m_autoCommit)
                throw new Exception("Transactions support was not defined.");
            m_connection.rollback();
        }
        else
            throw new Exception("Connection is not initialized.");
    }

    public void commit()throws Exception
    {
        if(m_connection != null)
        {
            if(m_autoCommit)
                throw new Exception("Transactions support was not defined.");
            m_connection.commit();
        }
        else
            throw new Exception("Connection is not initialized.");
    }    

    

}
