/*
 * Builds an SQL INSERT for one table from column and value pairs kept in the order they were
 * added, turning each value into SQL text with its column's getSQLValue. setTable and at least one
 * addValue call must come before getSQL, which reads both without null checks. recycle returns the
 * pooled vectors and clears all state so the object can be reused.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

import java.util.Vector;

/**
 * This class represents an SQL insert based on the table struct
 * data.
 *
 */
public class GXInsertRecord implements GXIQueryPart {

	public static final String INSERT_INTO = "INSERT INTO";

	public static final String VALUES = "VALUES";

	private GXTableDefinition m_table;

	/**
	 * Parallel to m_values: index i of each vector holds one column and its value.
	 */
	private Vector m_cols;

	private Vector m_values;

	/**
	 * Creates an empty insert command.
	 */
	protected GXInsertRecord(){
	}

	public void setTable(GXTableDefinition table){
		m_table = table;
	}

	/**
	 * Sets a value to the entry for this column.
	 */
	public void addValue(GXColumn col, Object value){
		if(m_cols == null){
			m_cols = GXObjectPoolingUtil.instance().newVector();
		}
		if(m_values == null){
			m_values = GXObjectPoolingUtil.instance().newVector();
		}
		m_cols.addElement(col);
		m_values.addElement(value);
	}

	/**
	 * This returns the SQL string of this INSERT statement.
	 */
	public String getSQL() {
		StringBuffer buf = GXObjectPoolingUtil.instance().newStringBuffer();
		StringBuffer cols = GXObjectPoolingUtil.instance().newStringBuffer();
		StringBuffer colsValues = GXObjectPoolingUtil.instance().newStringBuffer();
		buf.append(INSERT_INTO).append(' ').append(m_table.getName());
		// With columns A and B holding values x and y, this gives "INSERT INTO T(A, B) VALUES(x,
		// y)", where x and y are the text from getSQLValue.
		for(int i = 0; i<m_values.size();i++){
			GXColumn col = (GXColumn)m_cols.elementAt(i);
			Object value = m_values.elementAt(i);
			String colSQLValue = col.getSQLValue(value);
			cols.append(col.getName());
			colsValues.append(colSQLValue);
			if(i < m_values.size() - 1){
				cols.append(',').append(' ');
				colsValues.append(',').append(' ');
			}
		}
		buf.append('(').append(cols).append(')').append(' ').append(VALUES).append('(').append(colsValues).append(')');
		// The string is taken before the three buffers go back to the pool.
		String sql = buf.toString();
	  GXObjectPoolingUtil.instance().recycleObject(buf);
	  GXObjectPoolingUtil.instance().recycleObject(cols);
	  GXObjectPoolingUtil.instance().recycleObject(colsValues);
		return sql;
	}

  /**
   * Recycles the content.
   */
  @Override
  public void recycle(){
  	GXObjectPoolingUtil.instance().recycleObject(m_cols);
  	GXObjectPoolingUtil.instance().recycleObject(m_values);
    // Nulling the fields makes the next addValue take fresh vectors instead of the recycled ones.
    m_cols = null;
    m_values = null;
  	m_table = null;
	}

}
