package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

/** A simple implementation of a criteria that knows how to
 * transform itself in an JDBC SQL clause.
 *
 * It can compare a column to a value or to another column.
 * @see com.norsaro.util.jdbc.GXColumn
 */
public class GXCriteria implements GXICriteriable, GXIQueryPart
{
	//***********************************************
	//Basic compare operators int values
	
	public static final int COMPARE_OPERATOR_EQUALS = 0;
	public static final int COMPARE_OPERATOR_NOT_EQUALS = 1;
	public static final int COMPARE_OPERATOR_GREATER_THAN = 2;
	public static final int COMPARE_OPERATOR_LESS_THAN = 3;
	public static final int COMPARE_OPERATOR_GRATER_THAN_OR_EQUALS = 4;
	public static final int COMPARE_OPERATOR_LEST_THAN_OR_EQUALS = 5;
	
	//***********************************************
	
	private static final String[] OPERATORS_TOKENS;
	static
	{
		OPERATORS_TOKENS = new String[6];
		OPERATORS_TOKENS[COMPARE_OPERATOR_EQUALS] = " = ";
		OPERATORS_TOKENS[COMPARE_OPERATOR_NOT_EQUALS] = " <> ";
		OPERATORS_TOKENS[COMPARE_OPERATOR_GREATER_THAN] = " > ";
		OPERATORS_TOKENS[COMPARE_OPERATOR_LESS_THAN] = " < ";
		OPERATORS_TOKENS[COMPARE_OPERATOR_GRATER_THAN_OR_EQUALS]= " >= ";
		OPERATORS_TOKENS[COMPARE_OPERATOR_LEST_THAN_OR_EQUALS] = " <= ";
	}
	
	private static final GXCriteria[] EMPTY_CRITERIA_ARRAY = new GXCriteria[0];
	
	private GXColumn m_col;
	private Object m_comparableValue;
	private int m_compareOperator;
	private GXColumn m_joinColumn;
	
	/** Constructor
	 * @see GXCriteria#COMPARE_OPERATOR_GRATER_THAN_OR_EQUALS
	 * @see GXCriteria#COMPARE_OPERATOR_EQUALS
	 * @see GXCriteria#COMPARE_OPERATOR_GREATER_THAN
	 * @see GXCriteria#COMPARE_OPERATOR_LEST_THAN_OR_EQUALS
	 * @see GXCriteria#COMPARE_OPERATOR_LESS_THAN
	 * @see GXCriteria#COMPARE_OPERATOR_NOT_EQUALS
	 */
	protected GXCriteria()
	{
	}

	public void setColumn(GXColumn col)
	{
		m_col = col;
	}

	public void setCompareOperator(int compareOperator)
	{
		m_compareOperator = compareOperator;
	}

	public void setCompareToValue(Object value)
	{
		m_comparableValue = value;
	}

	public void setCompareToColumn(GXColumn compareToField)
	{
		m_joinColumn = compareToField;
	}


	/** Implementation of GXICriteriable interface.
	 * Converts this object into a string format for composing a
	 * JDBC query.
	 * @return the JDBC clause that corresponds to this object (String)
	 * @see com.norsaro.util.jdbc.GXICriteriable
	 * @see com.norsaro.util.jdbc.GXIQueryPart
	 */
	@Override
	public String getSQLClause()
	{
		StringBuffer buf = GXObjectPoolingUtil.instance().newStringBuffer();
		buf.append(m_col.getOwnerTable().getName()).append('.').append(m_col.getName());
		// A null value with no join column gives IS NULL for EQUALS and IS NOT NULL for any other
		// operator, e.g. "T.c IS NULL ".
		if(m_joinColumn == null && m_comparableValue == null)//if this is a comparison to null
		{
			if(m_compareOperator == COMPARE_OPERATOR_EQUALS)
				buf.append(" IS NULL ");
			else
				buf.append(" IS NOT NULL ");
		}
		else if(m_joinColumn == null)
		{
			// The value is rendered through the column's own datatype, so strings are quoted and
			// dates are formatted.
			buf.append(OPERATORS_TOKENS[m_compareOperator]).append(m_col.getSQLValue(m_comparableValue));
		}
		else
		{
			buf.append(OPERATORS_TOKENS[m_compareOperator]).append(m_joinColumn.getOwnerTable().getName()).append('.').append(m_joinColumn.getName());
		}
		String sqlClause = buf.toString();
		// The buffer is recycled only after the string has been taken from it.
		GXObjectPoolingUtil.instance().recycleObject(buf);
		return sqlClause;
	}
	
	/** Recycles this object, resetting it to its default state.
	 * @see com.norsaro.util.GXObjectPoolingUtil
	 */
	@Override
	public void recycle()
	{
		m_col = null;
		m_comparableValue = null;
		// Resets to EQUALS because 0 is the default operator.
		m_compareOperator = COMPARE_OPERATOR_EQUALS;
		m_joinColumn = null;
	}
}
