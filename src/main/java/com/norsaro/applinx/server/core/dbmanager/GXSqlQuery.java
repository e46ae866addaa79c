/*
 * Fills a SQL template whose %KEY% markers are replaced by values stored with setParam, then runs
 * it through a JDBC Statement. Values are kept as strings; a %'KEY'% marker wraps its value in
 * single quotes and doubles any inside it, while a missing, empty or "NULL" value becomes an
 * unquoted NULL. querySelect leaves its Statement open for the returned ResultSet until
 * closeQueryStatement or the next select, while queryExecute closes its own. Failures are logged
 * and reported as a null result or -1 rather than thrown.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.util.GXLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

public class GXSqlQuery 
{
	public static final int TYPE_UPDATE = 0;
	public static final int TYPE_SELECT = 1;
	
	String 		m_queryTemplate 	= null;
	/**
	 * Maps marker name to its escaped string value; resetParams clears it so one query object can
	 * be run again with new values.
	 */
	private final 	Hashtable   m_paramTable 		= new Hashtable();
	private Statement m_queryStatement = null;
	
	public GXSqlQuery(String i_queryTemplate)
	{
		m_queryTemplate = i_queryTemplate;
	}	
	
	public void setParam(String i_key, int i_value)
	{
		setParam(i_key, String.valueOf(i_value));
	}
	
	public void setParam(String i_key, long i_value)
	{
		setParam(i_key, String.valueOf(i_value));
	}
	
	public void setParam(String i_key, double i_value)
	{
		setParam(i_key, String.valueOf(i_value));
	}
	
	/**
	 * A literal % in a value is stored as &#37 so parseQuery does not take it as a marker; it is
	 * turned back into % after every marker is replaced.
	 */
	public void setParam(String i_key , String i_value)
	{
		// A null value is stored as "NULL", which parseQuery emits as bare NULL even for a quoted
		// marker.
		if(i_value == null) i_value ="NULL";
		String formattedValue = "";

		for(int charIndex = 0; charIndex < i_value.length(); charIndex++)
		{
			char ch = i_value.charAt(charIndex);
			if(ch == '%')
			{
				formattedValue = formattedValue + "&#37";
			} 
			else 
			{
				formattedValue = formattedValue + ch;
			} 
		}
		
		m_paramTable.put(i_key,formattedValue);
	}

	private String parseQuery() throws Exception  
	{
		String query = parseQuery(m_queryTemplate);
		GXLog.debug(this, query);
		return query;
	}
	
	/**
	 * Replaces each &#37 with %, recursing until none remain; "a&#37b&#37" becomes "a%b%".
	 */
	private String convertStringToPercentSymbol(String i_string)
	{
		int index = i_string.indexOf("&#37" , 0);
		if(index >= 0)
		{
			i_string = i_string.substring(0, index) + "%" + i_string.substring(index + 4,i_string.length());
			return convertStringToPercentSymbol(i_string);
		}		
		
	    return i_string;
	}
	
	/**
	 * Substitutes the leftmost marker, then recurses on the whole string; inserted values cannot
	 * be rescanned as markers because their % signs are still escaped. Template "x = %N%" with N
	 * set to 5 gives "x = 5".
	 */
	private String parseQuery(String i_query)  throws Exception  
	{
		int firstIndex , secondIndex;
		firstIndex = secondIndex = - 1;

		
		firstIndex = i_query.indexOf("%");
		
		if(firstIndex < 0) return convertStringToPercentSymbol(i_query);

		
		secondIndex = i_query.indexOf("%" , firstIndex + 1); 

		// A lone % or an empty marker "%%" is rejected.
		if((secondIndex < 0) ||  (secondIndex == (firstIndex + 1))) 
			throw new Exception("There is one % in query String : " + i_query);
		
		String key = i_query.substring( firstIndex + 1,secondIndex);
		boolean quoted = false;
		

		// For %'NAME'% with value O'Brien the result is 'O''Brien'.
		if(key.startsWith("'"))
		{
			if(! key.endsWith("'"))
			{
				throw new Exception("Error: invalid quoted " + key + " in query: " + i_query); 
			}

			key = key.substring(1,key.length() - 1);
			quoted = true;
		}
		

		
		Object valueObject = m_paramTable.get(key);
		
		String value = null;

		if( (valueObject == null) || valueObject.equals("NULL") || valueObject.equals("") )
		{
			value = "NULL"; 
		} 
		else
		{
			value  = valueObject.toString();
			
			if(quoted)
			{
				if(value.indexOf('\'')  >= 0)
				{
					String newValue = "";
					for(int idx = 0; idx < value.length(); idx++)
					{
						char ch =  value.charAt(idx); 
						if(ch == '\'') {
							newValue = newValue + "''";
						} else {
							newValue = newValue + ch;
						}
					}
					value = "'" + newValue + "'"; 
				} else {
					value = "'" + value + "'";
				}
			}
		}
		
		i_query = i_query.substring(0, firstIndex) + value  + i_query.substring(secondIndex + 1, i_query.length()); 
		return parseQuery(i_query);
	}

	/**
	 * Closes any statement left by an earlier select before keeping the new one.
	 */
	private void setQueryStatment(Statement queryStatement)
	{
		closeQueryStatement();
		m_queryStatement = queryStatement;
	}
	
	public void closeQueryStatement()
	{
		if(m_queryStatement != null)
		{
			try
			{
				m_queryStatement.close();	
			} catch(Throwable e) {   	}
		}
		
		m_queryStatement = null;
	}

	/**
	 * The statement is kept rather than closed because closing a JDBC Statement also closes its
	 * ResultSet; on failure null is returned and the statement closed.
	 */
	public ResultSet querySelect(GXApplDbConn i_applConn) 
	{
		 
		Statement st 	= null;
		ResultSet rs 	= null;
		Connection conn = null;
		try
		{
			conn = i_applConn.getConnection();
						
			st = conn.createStatement();
			
			rs =  st.executeQuery(parseQuery());
			 
			setQueryStatment(st);
			
		} catch (Throwable e) {
			GXLog.exception(this, e, e.getMessage());
			if(st != null)
			{
				try
				{
					st.close();
				} catch(Throwable e2) { /* ignore */  }
			}
			rs = null;
		}
		
		return rs;
	}
	
	/**
	 * Returns the JDBC update count, or -1 after any failure; the statement is always closed.
	 */
	public int queryExecute(GXApplDbConn i_applConn)
	{
		Statement st = null;
		Connection conn = null;
		int updatedRecords = -1;
		
		try 
		{
			conn = i_applConn.getConnection();
			st = conn.createStatement();
			String query = parseQuery();
			
			updatedRecords = st.executeUpdate(query);
			
		} catch (Throwable e) {
			
			GXLog.exception(this, e, e.getMessage());
			// The read-only exception is thrown and then caught and logged by the handler, so callers
			// only see -1.
			try
			{
				if(i_applConn.getConnection().isReadOnly())
				{
					throw new GXDBManagerException("The database is read-only" , e);
				}
			} catch(Throwable e1) {
				GXLog.exception(this, e1, e1.getMessage());
			}
			updatedRecords = -1;
		} finally {
			if(st != null)
			{
				try
				{
					st.close();
				} catch(Throwable e) { /* ignore */  }
				st = null;
				
			}
		}
		
		return updatedRecords;
		
	}		
	
	public void resetParams()
	{
		m_paramTable.clear();
	}

	/**
	 * Renders the filled-in SQL for error logs, which also logs it at debug level; a malformed
	 * template gives a message instead of throwing.
	 */
	public String toString()
	{
		try 
		{
			return parseQuery();
		} catch (Exception e) {
			return "Not Valid Query:" + m_queryTemplate + " details: " + e.getMessage();
		}
	}
	
	
	/**
	 * Only doubles single quotes and adds no surrounding quotes: "it's" becomes "it''s".
	 */
	public static String normalizeQuery(String i_param) {
		 
		String newParam = "";
		
		if(i_param.indexOf('\'') >= 0) {
			for(int idx = 0; idx < i_param.length(); idx++) {
			    char ch = i_param.charAt(idx);
			    if(ch == '\'') {
			    	newParam = newParam + "''";
			    } else {
			    	newParam = newParam + ch;
			    }
			 } 
			i_param = newParam;
		} 
		 
		return i_param;
	}
}
