/*
 * Holds the connection settings of a named database and turns them into a connection pool on
 * demand. init must run before getConnection, because the pool is only built there.
 * getSelectMetadata calls init itself, borrows a connection, runs the query with its parameters
 * replaced by NULL and returns the result's column names. Objects are identified by a guid, which
 * is generated on first read when none was set, and equals compares only that guid.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.model.db.GXDbPathUtil;
import com.norsaro.applinx.common.runtime.GXIGeneralRuntimeEntity;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.flow.GXFreeTextUtil;
import com.norsaro.util.jdbc.GXConnectionPool;
import com.norsaro.util.jdbc.GXConnectionWrapper;

import java.io.File;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class GXFlowDBObject implements GXIGeneralRuntimeEntity
{
    /**
     * Identity used by equals; it may stay null until getGuid assigns one.
     */
    private String m_guid;
    private String m_name;
    private String m_dsnName;
    private String m_driver;
    private String m_urlPrefix;
    private String m_urlAdditionalParams;
    private String m_username;
    private String m_password;
    /**
     * Null until init builds it, then shared by every caller of getConnection.
     */
    private GXConnectionPool m_pool;

    public GXFlowDBObject(String id,String name)
    {
    	setId(id);
    	setName(name);
    }
    
    public final void setId(String id)
    {
        m_guid = id;
    }

    public String getGuid()
    {
    	// A null id, including one passed to the constructor, is replaced by a newly generated
    	// guid on first read, and that value is kept for later calls.
    	if (m_guid == null){
    		m_guid = new GXGuidGen().toString();
    	}
        return m_guid;
    }
    
    public final void setName(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public void setDsnName(String dsnName)
    {
        m_dsnName = dsnName;
    }

    public String getDsnName()
    {
        return m_dsnName;
    }
    
    public void setDriver(String driver)
    {
        m_driver = driver;
    }

    public String getDriver()
    {
        return m_driver;
    }

    public void setUrlPrefix(String prefix)
    {
        m_urlPrefix = prefix;
    }

    public String getUrlPrefix()
    {
        return m_urlPrefix;
    }

    public void setUrlAdditionalParams(String params)
    {
        m_urlAdditionalParams = params;
    }

    public String getUrlAdditionalParams()
    {
        return m_urlAdditionalParams;
    }

    public void setUsername(String username)
    {
        m_username = username;
    }

    public String getUsername()
    {
        return m_username;
    }

    public void setPassword(String password)
    {
        m_password = password;
    }

    public String getPassword()
    {
        return m_password;
    } 

    public String toString()
    {
        return m_name;
    }
    
    public synchronized void init() throws GXGeneralException
    {
    	// init is synchronized and guarded by this null check, so repeated or concurrent calls
    	// build the pool only once.
    	if (m_pool == null)
        {
    		// The DSN is resolved relative to the directory in the com.norsaro.gxhome system
    		// property.
    		String dsn = GXDbPathUtil.fixDbNameToAbsolutePath(m_urlPrefix, m_dsnName, new File(GXSystem.getProperty("com.norsaro.gxhome")));
    		// Null credentials are passed to the pool as empty strings.
    		String username = (m_username != null) ? m_username : "";
    		String password = (m_password != null) ? m_password : "";
           
            m_pool = GXConnectionPool.createNewPool(
        		m_urlPrefix,
    			m_driver,
    			dsn,
            	username,
            	password);        	
        }
    }
    
    public boolean equals(Object obj)
    {
        boolean retVal = false;

        // Compares guids only, so two objects with different names or settings are equal when
        // their guids match; reading the guid may assign one to either object.
        if ((obj != null) && (obj instanceof GXFlowDBObject))
        {
        	GXFlowDBObject dbObj = (GXFlowDBObject)obj;
            retVal = this.getGuid().equals(dbObj.getGuid());
        }

        return retVal;
    }
    
    public GXConnectionWrapper getConnection() throws GXGeneralException
    {
       	try
       	{
       		// Any failure is rethrown as GXGeneralException with the original as its cause,
       		// including the NullPointerException raised when init has not yet built the pool.
       		return m_pool.getConnection();
       	}
       	catch(Exception e)
       	{
    		throw new GXGeneralException("The connections pool was not initialized.\nError: " + e.getMessage(), e);
       	}    	
    }
    
    public synchronized void close()
    {
    	if(m_pool != null)
    	{
    		m_pool.closeConnections();
    	}  
    }   
    
    public String[] getSelectMetadata(String a_statement) throws SQLException, GXGeneralException
    {
    	String statement = a_statement;
    	GXFreeTextUtil util = GXFreeTextUtil.instance();
    	// Returns null when the statement is null.
    	if (statement != null)
    	{
    		// Each parameter name the parser returns is replaced in its $(name) form; for example,
    		// if it returns custId, WHERE id = $(custId) becomes WHERE id = NULL.
    		String[] paramnames = util.parseFreeTextAsString(statement);    	
    		
    		// parameters are replaced by NULL so the query can run just for its metadata
    		if (paramnames != null)
    		{
                for (int i = 0; i < paramnames.length; i++)
                {
                    statement = GXStringUtil.replaceAll(statement, "$("+paramnames[i]+")", "NULL");
                }            	
    		}
        
    		GXConnectionWrapper conn = null;
    		Statement command = null;
    		ResultSet rs = null;
    		try
    		{
    		    this.init();
    		    conn = this.getConnection();    
    		    command = conn.createStatement();
                rs = command.executeQuery(statement);
                rs.next();
                ResultSetMetaData metaData = rs.getMetaData();
                // Throws when duplicate column names cannot be told apart by table, and is true
                // when they can, which turns on the table prefixes below.
                boolean multipleTables = checkMultipleTables(metaData); 
                String[] names = new String[metaData.getColumnCount()];
                for (int i=0; i<names.length; i++)
                {
                    String colName = metaData.getColumnName(i+1);
                    String tableName = metaData.getTableName(i+1);
                    //tableName may be null, depending on the driver
                    tableName = (multipleTables && (tableName != null) && (tableName.trim().length() > 0)) ? tableName+"." : "";
                    // For example, a result with ID from ORDERS and ID from CUSTOMERS yields
                    // ORDERS.ID and CUSTOMERS.ID, while a result with no repeated names keeps
                    // every name bare, such as ID and NAME.
                    colName = tableName + colName;
                    names[i] = colName;
                }
                return names;
    		}
    		finally
    		{
    			// Resources are closed in the reverse order of opening, and a failed close is
    			// ignored so it cannot replace the returned names or the query's own exception.
    			if (rs != null)
    			{
    				try
    				{
    					rs.close();
    				}
    				catch (SQLException e)
    				{
    					
    				}
    			}
    			if (command != null)
    			{
    				try
    				{
    					command.close();
    				}
    				catch (SQLException e)
    				{
    					
    				}
    			}
    			if (conn != null)
    			{
    				try
    				{
    					conn.close();
    				}
    				catch (SQLException e)
    				{
    					
    				}
    			}
    		}
    	}
    	else
    	{
    		return null;
    	}
    }
    
    private boolean checkMultipleTables(ResultSetMetaData metaData) throws SQLException, GXGeneralException
    {
        boolean retVal = false;
        // The pair check runs only when some column name repeats; otherwise the method returns
        // false.
        if ((metaData.getColumnCount() > 0) && (checkMultipleColumns(metaData)))
        {
            // Compares the tables of every pair of columns sharing a name; a null or empty table
            // name counts as no table.
            for (int i=1; i<=metaData.getColumnCount(); i++)
            {
                for (int j=i+1; j<=metaData.getColumnCount(); j++)
                {
                    if (metaData.getColumnName(i).equals(metaData.getColumnName(j)))
                    {
                        //tableName may be null if it's something like
                        //  SELECT CONCAT(first, last) FROM employee
                        String tableName = metaData.getTableName(i);
                        String otherTable = metaData.getTableName(j);
                        tableName = ((tableName != null) && (tableName.trim().length() > 0)) ? tableName : "";
                        otherTable = ((otherTable != null) && (otherTable.trim().length() > 0)) ? otherTable : "";
                        // Two same-named columns from the same table, or both without a table,
                        // cannot be told apart even with a prefix, so the query is rejected; an
                        // example is SELECT a.ID, a.ID FROM ORDERS a.
                        if (tableName.equals(otherTable))
                        {
                            throw new GXGeneralException("The SQL query result contains a few columns with the same name.",null);
                        }
                        retVal = true;
                    }
                }
            }
            if (!retVal)
            {
                throw new GXGeneralException("The SQL query result contains a few columns with the same name.",null);
            }
        }
        return retVal;
    }
    
    private boolean checkMultipleColumns(ResultSetMetaData metaData) throws SQLException
    {
        boolean retVal = false;
        // Returns true as soon as any column name occurs at least twice; for columns ID, NAME, ID,
        // the first ID matches the third.
        for (int i=1; i<=metaData.getColumnCount(); i++)
        {
            String colName = metaData.getColumnName(i);
            if (checkColumnName(metaData, colName, i))
            {
                retVal = true;
                break;
            }
        }
        return retVal;
    }
    
    private boolean checkColumnName(ResultSetMetaData metaData, String colName, int colIndex) throws SQLException
    {
        boolean retVal = false;
        // Compares the name with every other column and skips only its own index, so a name is
        // never matched against itself.
        for (int i=1; i<=metaData.getColumnCount(); i++)
        {
            if ((i != colIndex) && (colName.equals(metaData.getColumnName(i))))
            {
                retVal = true;
                break;
            }
        }
        return retVal;
    }
}
