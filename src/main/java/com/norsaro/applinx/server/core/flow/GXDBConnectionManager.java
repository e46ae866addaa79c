/*
 * Keeps live GXDBConnection objects in a Hashtable keyed by connection id. createConnection builds
 * a connection and hands it to registerConnection, which rejects blank or duplicate ids, connects,
 * and only then stores it. getConnection looks an id up and throws rather than returning null.
 * unregisterConnection closes and drops one entry, and closeAll does that for every key,
 * swallowing errors.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.common.flow.GXFlowDBObject;

import java.util.Enumeration;
import java.util.Hashtable;

public class GXDBConnectionManager
{
    private Hashtable m_connectionTable;
    
    public GXDBConnectionManager()
    {
        m_connectionTable = new Hashtable();
    }
    
    /**
     * The connection's own id is the key, and the instance must not be connected yet, since
     * connect() throws if it already is.
     */
    public void registerConnection(GXDBConnection connection)throws Exception
    {
        String guid = connection.getConnectionId();
        if(guid == null || guid.trim().length() == 0)
            throw new Exception("DataBase connection id is invalid.");
        // Checked before connect(), so a duplicate id never opens a database connection.
        if(m_connectionTable.get(guid) != null)
            throw new Exception("DataBase connection with the specified id " + guid + " already exists.");
        
        // If connect throws, the put below is skipped and the id stays free for another attempt.
        connection.connect();
        m_connectionTable.put(guid,connection);
    }
    
    public GXDBConnection createConnection(GXFlowDBObject dbObject,String userid,
                                           String password,String connectionId,boolean autocommit)throws Exception
    {
        GXDBConnection connection = new GXDBConnection(dbObject,userid,password,connectionId,autocommit);
        registerConnection(connection);
        return connection;
    }

    public GXDBConnection getConnection(String guid)throws Exception
    {
        GXDBConnection retVal = null;
        
        // Only the emptiness test trims; the lookup uses the id exactly as given, so " a" and "a"
        // are different keys.
        if(guid == null || guid.trim().length() == 0)
            throw new Exception("DataBase connection id is invalid.");
        retVal = (GXDBConnection)m_connectionTable.get(guid);
        if(retVal == null)
            throw new Exception("DataBase connection with the specified id " + guid + " does not exist.");            
        return retVal;
    }
    
    /**
     * Null or unknown ids are ignored. The entry is removed even when close throws, since close
     * still closes the connection.
     */
    public void unregisterConnection(String guid)throws Exception
    {
        if(guid != null)
        {
        	GXDBConnection connection = (GXDBConnection)m_connectionTable.get(guid);
        	if (connection != null)
        	{
        		try
        		{
        			connection.close();
        		}
        		finally
        		{
        			m_connectionTable.remove(guid);
        		}
        	}
        }
    }
    
    public void closeAll()
    {
        if(m_connectionTable != null)
        {
            Enumeration guids = m_connectionTable.keys();
            if(guids != null)
            {
                String guid;
                while(guids.hasMoreElements())
                {
                    guid = (String)guids.nextElement();
                    try
                    {
                        unregisterConnection(guid);
                    }
                    catch(Exception ex)
                    {
                        // at shutdown there is no caller to tell; the other connections are still closed
                    }
                }
            }
        }
    }
    
}
