package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

import java.util.Vector;

/**
 * Encapsulates a set of criterias to a single criteria.
 *
 */
public class GXLogicalOperator implements GXICriteriable, GXIQueryPart {

	public static final int TYPE_AND = 0;

	public static final int TYPE_OR = 1;

	public static final String TYPE_AND_STRING = "AND";

	public static final String TYPE_OR_STRING = "OR";

	private Vector m_criterias;

	private int m_type;

	protected GXLogicalOperator() {
	}

	/**
	 * Adds an criteria to the operator.
	 */
	public void addCriteria(GXICriteriable criteria) {
		if (m_criterias == null) {
			m_criterias = GXObjectPoolingUtil.instance().newVector();
		}
		m_criterias.addElement(criteria);
	}

	/**
	 * Sets the logical operator type to be used: TYPE_AND, TYPE_OR
	 */
	public void setType(int type) {
		m_type = type;
	}

	/**
	 * Gets the operator type: TYPE_AND, TYPE_OR
	 */
	public int getType() {
		return m_type;
	}

	/**
	 * Gets the operator type as a string for the sql.
	 */
	public String getTypeAsString() {
		// Any type value other than TYPE_AND is written as OR.
		return (m_type == TYPE_AND ? TYPE_AND_STRING : TYPE_OR_STRING);
	}

	/**
	 * Gets the clause string (normally WHERE clause) for the sql.
	 */
	@Override
	public String getSQLClause() {
		StringBuffer buf = GXObjectPoolingUtil.instance().newStringBuffer();
		// With no criteria the clause is the empty string; otherwise the parts are wrapped in
		// parentheses, for example (A = 1 AND B = 2).
		if (m_criterias != null) {
			buf.append('(');
			for (int i = 0; i < m_criterias.size(); i++) {
				GXICriteriable criteria = (GXICriteriable) m_criterias.elementAt(i);
				buf.append(criteria.getSQLClause());
				if (i < m_criterias.size() - 1) {
					buf.append(' ').append(getTypeAsString()).append(' ');
				}
			}
			buf.append(')');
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
    GXObjectPoolingUtil.instance().recycleObject(m_criterias);
    m_criterias = null;
    // Resets to AND so a pooled operator starts from the default type.
    m_type = TYPE_AND;
	}

}
