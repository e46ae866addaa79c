/*
 * Loads a database table into memory and indexes its rows by primary key; load() must run before
 * the row list or lookups hold anything. The constructor picks the columns to read: the key
 * columns, then each column that is neither an array nor a key. With one key column the index maps
 * key value to row; with several it nests Hashtables one level per key column, the last level
 * mapping the final key value to the row.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

public class GXMemoryTable {

	private GXTableDefinition m_metaData ;
	private GXColumn [] m_primaryKeys ;
	private GXColumn [] m_singleCols ;
	private Vector m_rows ;
	private Hashtable m_primaryKeysToRow ;
	
	public GXMemoryTable(GXTableDefinition metadata){
		m_metaData = metadata ;
		init();
	}

	private void init(){
		m_primaryKeys = m_metaData.getPrimaryKeyCols();
		Vector cols = GXObjectPoolingUtil.instance().newVector();
		for(int i = 0; i< m_metaData.getColumnCount();i++){
			GXColumn col = m_metaData.getColumnAt(i);
			if(!col.isArray() && !col.isPrimaryKey())
				cols.addElement(col);
		}
		m_singleCols = new GXColumn[cols.size()];
		cols.copyInto(m_singleCols);
		m_primaryKeysToRow = GXObjectPoolingUtil.instance().newHashtable();
		m_rows = GXObjectPoolingUtil.instance().newVector();
		GXObjectPoolingUtil.instance().recycleObject(cols);		
	}
	
	
	public Vector getAllRows(){
		return m_rows;
	}
	
	/**
	 * Meant for single-column keys; with a composite key the top level holds Hashtables, and the
	 * cast fails.
	 */
	public GXMemoryRow getSingleRowByPrimaryKey(Object value){
		return (GXMemoryRow)m_primaryKeysToRow.get(value);
	}
	
	/**
	 * For keys (A, B), returns the map from each B value to its row under the given A.
	 */
	public Hashtable getMultipleRowsByPrimaryKey(Object value){
		return (Hashtable)m_primaryKeysToRow.get(value);
	}
	
	/** loads the in memory table with values from the database table */
	public void load(GXConnectionPool connectionPool) throws Exception {
		GXConnectionWrapper connection = null ;
		Statement st = null ;
		ResultSet rs = null ;
		GXSelectRecords selectTable = GXQueryObjectsFactory.instance().newSelectRecord();
		selectTable.addFromTable(m_metaData);
		// Keys go first: result positions 1..k hold keys and other columns start at k+1, as the
		// reading loops below assume.
		for(int i = 0 ; i<m_primaryKeys.length ; i++)
			selectTable.addColumn(m_primaryKeys[i]);
		for(int i = 0 ; i<m_singleCols.length ; i++)	
			selectTable.addColumn(m_singleCols[i]);
		String sql = selectTable.getSQL();
		GXQueryObjectsFactory.instance().recycle(selectTable);
		try{
			connection = connectionPool.getConnection();
			st = connection.createStatement();
			rs = st.executeQuery(sql);
			
			int currentRow = 0;
			while(rs.next()){
				GXMemoryRow row = new GXMemoryRow(this);
				m_rows.addElement(row);
				// Each row walks the index from its top level; a duplicate key replaces the
				// earlier entry, though both rows stay in m_rows.
				Hashtable primaryKeysToRowTable = m_primaryKeysToRow;
				for(int i=0;i<m_primaryKeys.length;i++){
					Object value = rs.getObject(i+1);
					row.putColumnValue(m_primaryKeys[i],value) ;
					if(m_primaryKeys.length > 1){
						if(i == m_primaryKeys.length - 1) 
							primaryKeysToRowTable.put(value,row);
						else{
							Hashtable keyTable = (Hashtable)primaryKeysToRowTable.get(value);
							if(keyTable == null){
								keyTable = new Hashtable();
								primaryKeysToRowTable.put(value,keyTable);
							}
							primaryKeysToRowTable = keyTable ;
						}
					}else {
						primaryKeysToRowTable.put(value,row);
					}
				}
				for(int i = 0 ; i < m_singleCols.length ; i++){
					Object value = null ;
					value = rs.getObject(m_primaryKeys.length + i + 1);
					row.putColumnValue(m_singleCols[i] , value);
				}
				currentRow++ ;
			}
		} finally{
			try{ if(rs != null) rs.close() ;} catch(Exception ex){}
			try{ if(st != null) st.close() ;} catch(Exception ex){}
			try{ if(connection != null) connection.close() ;} catch(Exception ex){}
		}
	}
}
