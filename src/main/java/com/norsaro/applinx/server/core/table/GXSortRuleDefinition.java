/*
 * Pairs one table column with a sort direction and writes the pair to an XML element as the column
 * id and the raw direction value.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.core_tech.entities.element.SortRule_Element;

public class GXSortRuleDefinition 
{

		public static int SORT_ASCENDING = 0;
		public static int SORT_DESCENDING = 1;

		private GXTableColumnDefinition m_column;
		private int m_direction;
		
		
		public GXSortRuleDefinition(GXTableColumnDefinition column,int direction)
		{
				m_column = column;
				m_direction = direction;
		}
		
		public SortRule_Element toXmlElement()
		{
				SortRule_Element rule = new SortRule_Element();
				rule.setColumnId(m_column.getId());
				rule.setSortType(m_direction);
				return rule;
		}

	
		public GXTableColumnDefinition getColumn()
		{
			return m_column;
		}
		
		
		/**
		 * Only 0 counts as ascending; 1 or any other stored value reads as not ascending, since
		 * the constructor does not check the range.
		 */
		public boolean isAscending()
		{
			return m_direction==SORT_ASCENDING;
		}
		
		
		
}
