/*
 * Abstract definition of a host table, holding column definitions, record filters, sort rules, an
 * invoked object and a lookup path, and turning them into a HostTable_Element for storage. Columns
 * live both in a map keyed by id and in an array ordered by sequence number, and the two are
 * rebuilt together. Subclasses implement execute and use initRuntimeTable to give a runtime table
 * its column schema, primary key and filters, and sortTable to order its rows. Columns must be
 * set, in the constructor or by setColumns, before toXmlElement walks them or initRuntimeTable is
 * called.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.table.GXIRowsFilter;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.baseobject.table.GXITableColumn;
import com.norsaro.applinx.baseobject.table.GXTableColumn;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXPath;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.InvokedObject_Element;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;
import com.norsaro.core_tech.entities.element.SortRule_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.core_tech.server.GXFieldDefinition;
import com.norsaro.core_tech.server.GXGeneralEntity;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXNumericHashtable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public abstract class GXHostTableDefinition extends GXGeneralEntity
{
    /**
     * Column definitions keyed by their id; setColumns replaces the whole map rather than merging
     * into it.
     */
    private GXNumericHashtable m_columns = null;
    /**
     * The same definitions indexed by sequence number, so slot i holds the column whose
     * getSequence() is i; setColumnSequence keeps it in step with m_columns.
     */
    private GXTableColumnDefinition[] m_columnSequence = null;
    private List<GXRecordFilterDefinition> m_filters = null;
    private List<GXSortRuleDefinition> m_sortRules = null;
    private GXGeneralEntity m_invokedObject = null;
    private GXPath m_lookupPath = null;
    
	public GXHostTableDefinition(GXAppl application, int id)
	{
		super(application, id);
	}
    
    /**
     * Columns given here are ordered at once; with null columns both column fields stay null until
     * setColumns is called.
     */
    protected GXHostTableDefinition(GXAppl application, int id, GXNumericHashtable columns, List<GXRecordFilterDefinition> filters,
                                 List<GXSortRuleDefinition> sortRules, GXPath lookupPath)
    {
        super(application, id);
        m_columns = columns;
        m_filters = filters;
        m_sortRules = sortRules;
        m_lookupPath = lookupPath;
        
        if (columns != null)
            setColumnSequence();
    }
    
    protected GXNumericHashtable getColumns()
    {
        return m_columns;
    }

    public GXGeneralEntity getInvokedObject()
    {
        return m_invokedObject;
    }

    public void setInvokedObject(GXGeneralEntity obj)
    {
        m_invokedObject = obj;
    }

    public GXPath getLookupPath()
    {
    	return m_lookupPath;
    }
    
    /**
     * A null list leaves the current columns as they are. Definitions sharing an id overwrite each
     * other in the map, so the map can hold fewer entries than the list, and the sequence array is
     * sized from the map.
     */
    public void setColumns(List<GXTableColumnDefinition> columnDefs)
    {
        if (columnDefs != null)
        {
            m_columns = new GXNumericHashtable(columnDefs.size());
            GXTableColumnDefinition columnDef;
            for (int i = 0; i < columnDefs.size(); i++)
            {
                columnDef = columnDefs.get(i);
                m_columns.put(columnDef.getId(), columnDef);
            }
            
            setColumnSequence();
        }
    }
        
    // Orders the column definitions by their sequence number.
    private void setColumnSequence()
    {
        // Sequence numbers must run from 0 to size-1 with no gaps or repeats: a number at or above
        // the column count throws ArrayIndexOutOfBoundsException, and a repeat leaves some slot
        // null. Three columns with sequences 2, 0, 1 land in slots 2, 0, 1.
        m_columnSequence = new GXTableColumnDefinition[m_columns.size()];

        Enumeration columnDefs = m_columns.elements();
        GXTableColumnDefinition columnDef;
        while (columnDefs.hasMoreElements())
        {
            columnDef = (GXTableColumnDefinition) columnDefs.nextElement();
            m_columnSequence[columnDef.getSequence()] = columnDef;
        }
    }
    
    @Override
    public GXICoreElement toXmlElement()
    {
        HostTable_Element tableElement = new HostTable_Element();
        tableElement.setId(getId());
        tableElement.setDescription(getDescription());
        tableElement.setName(getName());
        // The table must belong to a folder, because that folder's id is written as the parent
        // index.
        tableElement.setParentIndex(getParentFolder().getId());

        // The invoked-object element is attached only when an invoked object is set; otherwise the
        // table element carries none.
        InvokedObject_Element invoked = new InvokedObject_Element();
        if (getInvokedObject() != null)
        {
        	invoked.setCore(getInvokedObject().toXmlElement().getCoreElement());
        	tableElement.setInvokedObject(invoked);
        }
        

        if (m_columns != null)
        {
            // Columns are written in sequence order, not map order.
            for (int i = 0; i < m_columns.size(); i++)
            {
                TableColumn_Element col = m_columnSequence[i].toXmlElement();
                tableElement.addTableColumn(col);
            }
        }

        if (m_filters != null)
        {
            for (int i = 0; i < m_filters.size(); i++)
            {
                RecordFilter_Element filter = m_filters.get(i).toXmlElement();
                tableElement.addRecordFilter(filter);
            }
        }
        
        if (m_sortRules != null)
        {
            for (int i = 0; i < m_sortRules.size(); i++)
            {
                SortRule_Element rule = m_sortRules.get(i).toXmlElement();
                tableElement.addSortRule(rule);
            }
        }
        
        return tableElement;
    }
    
    public abstract GXITable execute(GXTableExecutionContext context) throws GXGeneralException;

    protected void sortTable(GXITable table)
    {
        // With no sort rules the table keeps its current row order.
        if ((m_sortRules == null) || (m_sortRules.size() == 0))
            return;

        // Two parallel arrays with one entry per rule, in list order: rules Name ascending then
        // Date descending give {"Name","Date"} and {true,false}.
        String[] sortColumns = new String[m_sortRules.size()];
        boolean isAscending[] = new boolean[m_sortRules.size()];
        for (int i = 0; i < sortColumns.length; i++)
        {
            sortColumns[i] = m_sortRules.get(i).getColumn().getName();
            isAscending[i] = m_sortRules.get(i).isAscending();
        }        
        table.sort(sortColumns, isAscending);
    }
    
    /**
     * The schema is built first and the filters are attached to the rows afterwards.
     */
    protected void initRuntimeTable(GXITable table)
    {
        buildColumnsSchema(table);
        addFilters(table);
    }
    
    private void buildColumnsSchema(GXITable table)
    {
    	List<GXITableColumn> primaryKeys = new ArrayList<GXITableColumn>();
        for (int i = 0; i < m_columns.size(); i++)
        {
            GXTableColumnDefinition column = m_columnSequence[i];
            GXITableColumn tableColumn = null;
            
            // A field column carries the field's full name and the names of its mapped screens; a
            // variable-array column carries the variable name instead.
            if (column instanceof GXFieldTableColumnDefinition)
            {
            	GXFieldDefinition fieldDef = ((GXFieldTableColumnDefinition)column).getField();            	
                tableColumn = new GXTableColumn(column.getName(), fieldDef.getFullName(),
                		getMappedScreensNamesArray((GXFieldTableColumnDefinition)column),
                		column.getCaption(), column.getDataType());
            }
            else if (column instanceof GXVariableArrayTableColumnDefinition)
            {
            	GXVariableArrayTableColumnDefinition varColumn = (GXVariableArrayTableColumnDefinition) column;
                tableColumn = new GXTableColumn(varColumn.getName(), varColumn.getVariableName(),
                												varColumn.getCaption(), varColumn.getDataType());
            }
            
            table.addColumn(tableColumn);
            
            // Primary-key columns are gathered in sequence order and set once as a single array;
            // when no column is marked, setPrimaryKey is not called.
            if (column.isPrimaryKey())
            	primaryKeys.add(tableColumn);
        }
        
        if (primaryKeys.size() > 0)
        {
        	GXITableColumn[] primaryKeysArray = new GXITableColumn[primaryKeys.size()];
        	primaryKeysArray = primaryKeys.toArray(primaryKeysArray);
        	table.setPrimaryKey(primaryKeysArray);
        }
    }
    
    private void addFilters(GXITable table)
    {
        if (m_filters == null)
            return;

        GXRecordFilterDefinition filterDef;
        GXIRowsFilter rowsFilter;
        for (int i = 0; i < m_filters.size(); i++)
        {
            filterDef = m_filters.get(i);
            // Each definition's runtime filter is requested in list order and added to the rows'
            // filters.
            rowsFilter = filterDef.getRuntimeFilter();
            table.getRows().addFilter(rowsFilter);
        }
    }
    
    protected String[] getMappedScreensNamesArray(GXFieldTableColumnDefinition columnDef)
    {
    	GXScreenDefinition[] screens = columnDef.getScreens();
    	// Returns null when the column has no screens, and an empty array when it has zero
    	// screens.
    	if (screens == null) {return null;}
    	
    	String[] names = new String[screens.length];
    	for (int i=0; i<names.length; i++)
    	{
    		// The names keep the order of the screens array.
    		names[i] = screens[i].getFullName();
    	}
    	return names;
    }
}
