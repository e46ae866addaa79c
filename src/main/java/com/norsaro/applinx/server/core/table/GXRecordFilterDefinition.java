/*
 * Base for record filters: it holds a filter name and the columns the filter applies to, leaves
 * building the runtime rows filter to subclasses, and writes itself back to an XML element. The
 * XML form keeps only the name and each column's id, in list order.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.table.GXIRowsFilter;
import com.norsaro.core_tech.entities.element.FilterColumn_Element;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;

import java.util.List;

public abstract class GXRecordFilterDefinition 
{
		private String m_name;
		private List<GXTableColumnDefinition> m_columns;

		public GXRecordFilterDefinition(String name,List<GXTableColumnDefinition> columns) 
		{
				m_name = name;
				// Stores the caller's list reference, so later changes to that list show up in
				// getColumns and toXmlElement.
				m_columns = columns;
		}
		
		public String getName()
		{
			return m_name;
		}
		
		public List<GXTableColumnDefinition> getColumns()
		{
			return m_columns;
		}
		
		public abstract GXIRowsFilter getRuntimeFilter();
		
		public RecordFilter_Element toXmlElement()
		{
				RecordFilter_Element filterElement = new RecordFilter_Element();
				filterElement.setName(m_name);
				
				FilterColumn_Element tmpFilterColumnElement;
				for (int i = 0; i < m_columns.size(); i++) 
				{
					tmpFilterColumnElement = new FilterColumn_Element();
					tmpFilterColumnElement.setId(m_columns.get(i).getId());
					filterElement.addFilterColumn(tmpFilterColumnElement);
				}
				return filterElement;
		}

}
