/*
 * Stores a fixed pair of row and column offsets with no setters, which XStream maps to a Gap
 * element with Row and Column names. Equality and hash use both numbers in order, so (1, 0) and
 * (0, 1) are different gaps.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The distance from one occurrence of a list field to the next, in rows and columns.
 */
@XStreamAlias(value = "Gap")
public class GXGap
{
	@XStreamAlias(value = "Row")
	private int m_row;

	@XStreamAlias(value = "Column")
	private int m_column;

	public GXGap(int row, int column)
	{
		m_row = row;
		m_column = column;
	}

	public int getRow()
	{
		return m_row;
	}

	public int getColumn()
	{
		return m_column;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) return true;
		if (!(obj instanceof GXGap)) return false;
		GXGap other = (GXGap) obj;
		return new EqualsBuilder().append(m_row, other.m_row).append(m_column, other.m_column).isEquals();
	}

	@Override
	public int hashCode()
	{
		return new HashCodeBuilder().append(m_row).append(m_column).toHashCode();
	}

	@Override
	public String toString()
	{
		// Example: a gap of row 2 and column 5 prints as (2, 5).
		return "(" + m_row + ", " + m_column + ")";
	}
}
