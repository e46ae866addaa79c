package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

/**
 * This class represents an SQL delete command baseed on the table delete
 * data.
 *
 */
public class GXDeleteRecord implements GXIQueryPart {

	public static final String DELETE_FROM = "DELETE FROM";

	public static final String WHERE = "WHERE";

	private GXTableDefinition m_table;
	
	private GXICriteriable m_criteria;
	
	/**
	 * Creates an empty delete command.
	 */
	protected GXDeleteRecord(){
	}

	public void setTable(GXTableDefinition table){
		m_table = table;
	}
	
	public void setCriteria(GXICriteriable criteria){
		m_criteria = criteria;
	}

	/**
	 * This returns the SQL string of this DELETE statement.
	 */
	public String getSQL() {
		StringBuffer buf = GXObjectPoolingUtil.instance().newStringBuffer();
		// Without criteria the statement has no WHERE and deletes every row of the table.
		buf.append(DELETE_FROM).append(' ').append(m_table.getName());
		if(m_criteria != null){
			buf.append(' ').append(WHERE).append(' ').append(m_criteria.getSQLClause());
		}
		String sql = buf.toString();
	  GXObjectPoolingUtil.instance().recycleObject(buf);
		return sql;
	}

  /**
   * Recycles the content.
   */
  @Override
  public void recycle(){
  	m_table = null;
  	m_criteria = null;
  }
  
}
