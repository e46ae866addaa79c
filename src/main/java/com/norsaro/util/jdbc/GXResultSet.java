/*
 * Wraps a JDBC ResultSet and copies each row's columns into a cached Vector when next() advances,
 * so the typed getters read the copy rather than the driver. Name-based getters look the 1-based
 * index up in a map built from the metadata and then call the index-based getter. Typed index
 * getters cast the cached Object straight to the requested type and turn any failure, such as a
 * wrong type, a null for a primitive or a bad index, into an SQLException carrying only the
 * message. Before the first next() the cache holds nulls, and close() drops it.
 */
package com.norsaro.util.jdbc;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class GXResultSet
{
	
	private ResultSet m_resultSet ;
	private int m_numOfCols ;
	/**
	 * Maps each column name from getColumnName to its 1-based Integer index; with duplicate names
	 * the later column's index wins, e.g. two columns named ID leave ID mapped to 2.
	 */
	Hashtable m_columnNames ;
	private Vector m_current ;
	/**
	 * Set only when next() returns false; it is never reset.
	 */
	private boolean m_isAfterLast = false ; 

		public GXResultSet(ResultSet originalResultSet) throws SQLException
		{
			m_resultSet = originalResultSet ;
			ResultSetMetaData metaData = m_resultSet.getMetaData();
			m_numOfCols = metaData.getColumnCount();
			m_columnNames = new Hashtable(m_numOfCols);
			readColumnNames(metaData);
			m_current = new Vector(m_numOfCols) ;
			// setSize fills the Vector with nulls so setElementAt in readColumns can write each
			// position; on an empty Vector it would throw ArrayIndexOutOfBoundsException.
			m_current.setSize(m_numOfCols);
		}

		private void readColumnNames(ResultSetMetaData metaData) throws SQLException
		{
			for( int i = 1 ; i <= m_numOfCols ; i++)
				m_columnNames.put(metaData.getColumnName(i),new Integer(i));
		}
		
		public boolean next() throws SQLException
		{
			boolean ret = m_resultSet.next();
			// Columns are copied only on a successful advance; after the last row the cache keeps
			// the final row's values.
			if(ret) readColumns();
			else
				m_isAfterLast = true ;
			return ret ;
		}
		
		private void readColumns() throws SQLException
		{
			// Vector position i holds JDBC column i+1, which is why the getters subtract 1 from
			// columnIndex.
			for(int i = 0 ;i <m_numOfCols ; i++)
				m_current.setElementAt(m_resultSet.getObject(i+1),i) ;
		}

		public boolean isAfterLast(){
			return m_isAfterLast;
		}
		
		public void close()throws SQLException
		{
			m_resultSet.close();
			// Typed getters called after close find a null cache and report it as an SQLException.
			m_current = null; 
		}

		public String getXmlClob(int columnIndex) throws SQLException
		{
			try{
				// Same cast as getString: the value must already be a String, so a driver that
				// returns a Clob object makes this throw SQLException.
				return (String)m_current.elementAt(columnIndex - 1);
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}

		public String getString(int columnIndex) throws SQLException
		{
			try{
				return (String)m_current.elementAt(columnIndex - 1);
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}

		public String getString(String columnName) throws SQLException
		{
			// A name missing from the map raises SQLException with the text from columnNotFound;
			// names are matched exactly as getColumnName reported them, since Hashtable lookup is
			// case-sensitive.
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getString(columnIndex.intValue());
		}

		public boolean getBoolean(int columnIndex) throws SQLException
		{
			try{
				// Returns false only when the stored Integer equals 0; any other number gives
				// true.
				return !((Integer)m_current.elementAt(columnIndex - 1)).equals(new Integer(0)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public boolean getBoolean(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex== null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getBoolean(columnIndex.intValue());
		}
		
		public byte getByte(int columnIndex) throws SQLException
		{
			try{
				// Only an Integer is accepted; byteValue keeps the low 8 bits, so 300 becomes 44.
				return ((Integer)m_current.elementAt(columnIndex - 1)).byteValue() ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public byte getByte(String columnName) throws SQLException
		{
    		Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getByte(columnIndex.intValue());
		}
		
		public short getShort(int columnIndex) throws SQLException
		{
			try{
				// shortValue keeps the low 16 bits, so 70000 becomes 4464.
				return ((Integer)m_current.elementAt(columnIndex - 1)).shortValue() ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public short getShort(String columnName) throws SQLException
		{
    		Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getShort(columnIndex.intValue());
		}
		
		public int getInt(int columnIndex) throws SQLException
		{
			try{
				// The cached value must be an Integer; a null is unboxed, throws
				// NullPointerException, and surfaces as SQLException.
				return ((Integer)m_current.elementAt(columnIndex - 1)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public int getInt(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getInt(columnIndex.intValue());
		}
		
		public long getLong(int columnIndex) throws SQLException
		{
			try{
				// Requires a Long exactly; an Integer value fails the cast rather than widening.
				return ((Long)m_current.elementAt(columnIndex - 1)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public long getLong(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getLong(columnIndex.intValue());
		}

		public float getFloat(int columnIndex) throws SQLException
		{
			try{
				return ((Float)m_current.elementAt(columnIndex - 1)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public float getFloat(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex== null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getFloat(columnIndex.intValue());
		}
		
		public double getDouble(int columnIndex) throws SQLException
		{
			try{
				return ((Double)m_current.elementAt(columnIndex - 1)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public double getDouble(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getDouble(columnIndex.intValue());
		}
		
		public Date getDate(int columnIndex) throws SQLException
		{
			try{
				// The value must be a java.sql.Date; a Timestamp value fails this cast.
				return ((Date)m_current.elementAt(columnIndex - 1)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public Date getDate(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getDate(columnIndex.intValue());
		}

		public Time getTime(int columnIndex) throws SQLException
		{
			try{
				return ((Time)m_current.elementAt(columnIndex - 1)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}
		
		public Time getTime(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getTime(columnIndex.intValue());
		}

		public Timestamp getTimestamp(int columnIndex) throws SQLException
		{
			try{
				return ((Timestamp)m_current.elementAt(columnIndex - 1)) ;
			}catch(Throwable e){
				throw new SQLException(e.getMessage());
			}
		}

		public Timestamp getTimestamp(String columnName) throws SQLException
		{
			Integer columnIndex = (Integer)m_columnNames.get(columnName);
			if(columnIndex == null )
				throw new SQLException(columnNotFound(columnName));
			else
				return getTimestamp(columnIndex.intValue());
		}

		private String columnNotFound(String columnName){
			return "Column '" + columnName + "' does not exist in query";
		}

		/**
		 * Warnings, cursor name, metadata and findColumn go to the live ResultSet, not the cached
		 * row.
		 */
		public SQLWarning  getWarnings() throws SQLException 
		{
			return m_resultSet.getWarnings();
		} 

		public void clearWarnings() throws SQLException 
		{
			m_resultSet.clearWarnings();
		}
		
		public String getCursorName() throws SQLException 
		{
			return m_resultSet.getCursorName();
		}

		public ResultSetMetaData getMetaData() throws SQLException
		{
			return m_resultSet.getMetaData();
		}
		
		public Object getObject(int columnIndex) throws SQLException
		{
			// Unlike the typed getters this does not wrap errors; a bad index throws
			// ArrayIndexOutOfBoundsException directly.
			return m_current.elementAt(columnIndex - 1);			
		}

		public int findColumn(String columnName) throws SQLException 
		{
			return m_resultSet.findColumn(columnName);
		}

}
