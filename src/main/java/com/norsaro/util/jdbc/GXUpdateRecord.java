/*
 * Assembles a SQL UPDATE statement from a target table, parallel lists of columns and values, and
 * an optional WHERE criteria object. The lists and the StringBuffer come from a shared object
 * pool, and recycle returns the lists to it. setTable and at least one addValue must come before
 * getSQL, because m_table and m_values are used there without null checks.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

import java.util.Vector;

public class GXUpdateRecord implements GXIQueryPart {


	public static final String UPDATE = "UPDATE";
    public static final String SET = "SET";
    public static final String WHERE = "WHERE";

    private GXTableDefinition m_table;
    private Vector			  m_cols;
    private Vector			  m_values;
    private GXICriteriable	  m_criteria;

    protected GXUpdateRecord() {

	}
    
	public void setTable(GXTableDefinition table) {
		m_table = table;
	}
	
	/**
	 * Columns and values are stored at the same index, so getColumnAt(i) and getValueAt(i) always
	 * belong together.
	 */
	public void addValue(GXColumn col, Object value) {

		if(m_cols == null) {
			m_cols = GXObjectPoolingUtil.instance().newVector();
		}
		if(m_values == null) {
			m_values = GXObjectPoolingUtil.instance().newVector();
		}
		m_cols.addElement(col);
		m_values.addElement(value);
	}
	
	public void setCriteria(GXICriteriable criteria) {
		m_criteria = criteria;
	}
	
	public GXICriteriable getCriteria() {
		return m_criteria;
	}
	
	/**
	 * With two values and a criteria object, this produces "UPDATE T SET a = v1, b = v2 WHERE
	 * clause". Each value is rendered by its own column's getSQLValue, and the commas go only
	 * between pairs.
	 */
	public String getSQL() {
		StringBuffer buf = GXObjectPoolingUtil.instance().newStringBuffer();
		
		 buf.append(UPDATE).append(' ')
		    .append(m_table.getName())
		    .append(' ')
		    .append(SET);
		 
		 for (int i = 0; i < m_values.size(); i++) {
			GXColumn col = (GXColumn) m_cols.elementAt(i);
			Object value = m_values.elementAt(i);
			String colSQLValue = col.getSQLValue(value); 
			buf.append(' ')
			   .append(col.getName())
			   .append(' ')
			   .append('=')
			   .append(' ')
			   .append(colSQLValue);
			
			if(i < m_values.size() -1 ) {
				buf.append(',');
			}
		}
		 
		 if(m_criteria != null) {
			 buf.append(' ')
			    .append(WHERE)
			    .append(' ')
			    .append(m_criteria.getSQLClause());
		 }
		 
		 String sql = buf.toString();
		 // The buffer goes back to the pool only after toString has copied its contents.
		 GXObjectPoolingUtil.instance().recycleObject(buf);
		 return sql;
	}



	@Override
	public void recycle() {
		// m_criteria is cleared here but not recycled.
		m_table = null;
		m_criteria = null;
		GXObjectPoolingUtil.instance().recycleObject(m_cols);
		// Nulled after recycling, so addValue would take new vectors from the pool and
		// getColumnCount would return 0.
		m_cols = null;
		GXObjectPoolingUtil.instance().recycleObject(m_values);
		m_values = null;
	}

	public int getColumnCount() {
		return m_cols != null ? m_cols.size() : 0;
	}
	
	public GXColumn getColumnAt(int index) {
		return (GXColumn)m_cols.elementAt(index);
	}

	public Object getValueAt(int index) {
		return m_values.elementAt(index);
	}
	

}
