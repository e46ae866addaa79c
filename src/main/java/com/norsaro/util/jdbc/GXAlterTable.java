/*
 * Holds a target table and two column lists, one for columns to alter and one for columns to add;
 * each list is created on its first add, and each getter copies its list into a new array.
 */
package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

import java.util.Vector;

public class GXAlterTable
{
	/**
	 * Both getters return this when their list was never created, so callers get a zero-length
	 * array rather than null.
	 */
	private static final GXColumn[] EMPTY_COLUMN_ARRAY = new GXColumn[]{};
	
	private GXTableDefinition m_table;
	private Vector m_alterColumns;
	private Vector m_addColumns;
	
	public void setTable(GXTableDefinition table)
	{
		m_table = table;
	}
	public void addAlterColumn(GXColumn col)
	{
		if(m_alterColumns == null)
			m_alterColumns = GXObjectPoolingUtil.instance().newVector();
		m_alterColumns.addElement(col);
	}
	public void addAddColumn(GXColumn col)
	{
		if(m_addColumns == null)
			m_addColumns = GXObjectPoolingUtil.instance().newVector();
		m_addColumns.addElement(col);
	}
	public GXColumn[] getAlterColumns()
	{
		GXColumn[] cols = null;
		if(m_alterColumns != null)
		{
			// A fresh array is made on each call, so later adds do not change arrays already
			// handed out.
			cols = new GXColumn[m_alterColumns.size()];
			m_alterColumns.copyInto(cols);
		}
		else
			cols = EMPTY_COLUMN_ARRAY;
		return cols;
	}
	public GXColumn[] getAddColumns()
	{
		GXColumn[] cols = null;
		if(m_addColumns != null)
		{
			cols = new GXColumn[m_addColumns.size()];
			m_addColumns.copyInto(cols);
		}
		else
			cols = EMPTY_COLUMN_ARRAY;
		return cols;
	}
}
