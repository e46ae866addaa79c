/*
 * Stores one in-memory table row as column-to-value entries, converting each value by the column's
 * data type; null values are never stored, so getObject returns null for them.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXObjectUtils;

import java.util.Hashtable;

public class GXMemoryRow {

	private GXMemoryTable m_table ;
	private Hashtable m_cols ;
	
	protected GXMemoryRow(GXMemoryTable table){
		m_table = table ;
		m_cols = GXObjectPoolingUtil.instance().newHashtable();
	}
	
	protected void putColumnValue(GXColumn col , Object value){
		if(value != null) {
			value = GXObjectUtils.instance().getValueAccordingToType(col.getDataType(),value);
			m_cols.put(col,value);
		}
	}
	
	public Object getObject(GXColumn col){
		return m_cols.get(col);
	}
		
}
