package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

import java.util.Vector;

/**
 * Class representing a select using the Select Sql statement.
 */
public class GXSelectRecords implements GXIQueryPart
{
	/** Select. */
	public final static String SELECT = "SELECT";
	/** From. */
	public final static String FROM = "FROM";
	/** Where. */
	public final static String WHERE = "WHERE";
	/** Order By. */
	public final static String ORDER_BY = "ORDER BY";
	/** Ascending. */
	public final static String ASC = "ASC";
	/** Descending. */
	public final static String DESC = "DESC";
	/** Order By in Ascending order.*/
	public final static int ORDER_BY_ASC = 0;
	/** Order By in Descending order.*/
	public final static int ORDER_BY_DESC = 1;

	private Vector m_fromTables = GXObjectPoolingUtil.instance().newVector();
	private Vector m_columns = GXObjectPoolingUtil.instance().newVector();
	private GXICriteriable m_criteria;
	private Vector m_orderBy;

	/**
	 * Creates new instance of this class.
	 */
	protected GXSelectRecords()
	{
	}

	/**
	 * Adds a from table to this select.
	 * @param table is the table to add.
	 */
	public void addFromTable(GXTableDefinition table)
	{
		m_fromTables.addElement(table);
	}

	/**
	 * Adds a column to this select.
	 * @param col is the column to add.
	 */
	public void addColumn(GXColumn col)
	{
		m_columns.addElement(col);
	}

	/**
	 * Sets the where criteria for this select.
	 * @param criteria is the criteria to set.
	 */
	public void setCriteria(GXICriteriable criteria)
	{
		m_criteria = criteria;
	}

	/**
	 * Adds an order by to this select.
	 * @param col is the column to add.
	 * @param orderBy is the ordering by ASC/DESC.
	 */
	public void addOrderBy(GXColumn col, int orderBy)
	{
		if (m_orderBy == null)
		{
			m_orderBy = GXObjectPoolingUtil.instance().newVector();
		}
		m_orderBy.addElement(new GXOrderBy(col, orderBy));
	}

	/**
	 * Gets the SQL statement for this clause.
	 * @return is the select sql statement.
	 */
	public String getSQL()
	{
		StringBuffer buf = GXObjectPoolingUtil.instance().newStringBuffer();
		buf.append(SELECT).append(' ');
		GXColumn col;
		for(int i=0;i<m_columns.size();i++)
		{
			col = (GXColumn)m_columns.elementAt(i);
			// Columns are qualified by owner table name to avoid ambiguity when several tables are
			// listed in FROM.
			buf.append(col.getOwnerTable().getName()).append('.').append(col.getName());
			if (i<m_columns.size()-1)
			{
				buf.append(',').append(' ');
			}
		}
		// No column or table check is made; an empty list yields invalid SQL such as "SELECT  FROM
		// ".
		buf.append(' ').append(FROM).append(' ');
		GXTableDefinition table;
		for(int i=0;i<m_fromTables.size();i++)
		{
			table = (GXTableDefinition)m_fromTables.elementAt(i);
			buf.append(table.getName()); 
			if (i<m_fromTables.size()-1)
			{
				buf.append(',').append(' ');
			}
		}
		if (m_criteria != null)
		{
			buf.append(' ').append(WHERE).append(' ').append(m_criteria.getSQLClause());
		}
		if (m_orderBy != null)
		{
			buf.append(' ').append(ORDER_BY).append(' ');
			GXOrderBy orderBy;
			for(int i=0;i<m_orderBy.size();i++)
			{
				orderBy = (GXOrderBy)m_orderBy.elementAt(i);
				// Order-by columns are written without a table prefix, unlike the select list.
				buf.append(orderBy.col.getName());
				buf.append(' ');
				// An order type other than ORDER_BY_ASC or ORDER_BY_DESC adds no direction,
				// leaving the database default.
				switch (orderBy.orderByType)
				{
				case ORDER_BY_ASC:
					buf.append(ASC);
					break;
				case ORDER_BY_DESC:
					buf.append(DESC);
					break;
				}
				if (i<m_orderBy.size()-1)
				{
					buf.append(',').append(' ');
				}
			}
		}
		String sql = buf.toString();
		// The SQL string is taken before the buffer returns to the pool.
		GXObjectPoolingUtil.instance().recycleObject(buf);

		return sql;
	}

	/**
	 * Structure to hold the order by extra parameter to <code>GXColumn</code>.
	 */
	private static class GXOrderBy
	{
		private GXColumn col;
		private int orderByType;
		/**
		 * Class constructor.
		 * @param col is the column on this order by.
		 * @param orderByType is the type used ORDER_BY_ASC or ORDER_BY_DESC.
		 */
		public GXOrderBy(GXColumn col, int orderByType)
		{
			this.col = col;
			this.orderByType = orderByType;
		}
	}

	/**
	 * Clears this select for reuse.
	 */
	public void recycle() {
		this.m_fromTables.removeAllElements();
		this.m_columns.removeAllElements();
		this.m_criteria = null;
		// The order-by vector goes back to the pool and is nulled so a reused select starts with
		// no ordering; the criteria object itself is not recycled here.
		GXObjectPoolingUtil.instance().recycleObject(m_orderBy);
		this.m_orderBy = null;
	}
}
