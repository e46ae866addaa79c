/*
 * Translates a host table XML element into runtime definitions: a column map keyed by column id,
 * record filter definitions and sort rules. translateColumns must run first, because
 * translateFilters and translateSort look up columns by id in the map it returns and drop ids that
 * are absent. Columns are kept or dropped by the invoked object type and the invoking screen's
 * field mappings, and kept columns get consecutive sequence numbers. tableContainsSorting reuses
 * the same translation to ask whether any host table ends up with a sort rule.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.element.ColumnMapping_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.InvokedObject_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.SortRule_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.core_tech.server.GXFieldDefinition;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.util.GXNumericHashtable;

import java.util.ArrayList;
import java.util.List;

public class GXTableMessageBridge {
	
	/**
	 * Builds one rule for each sort rule element whose column survived translateColumns, keeping
	 * element order; the list is empty, never null, when none survive.
	 */
	public static List<GXSortRuleDefinition> translateSort(GXAppl application,HostTable_Element tableElement,GXNumericHashtable columnDefs) {
		int ruleCount = tableElement.getSortRuleCount();
		List<GXSortRuleDefinition> ruleDefs = new ArrayList<GXSortRuleDefinition>(ruleCount);

		SortRule_Element ruleElement;
		for (int i = 0; i < ruleCount; i++) 
		{
			ruleElement = tableElement.getSortRuleAt(i);
			// A column id missing from columnDefs, for example a hidden column, gives no rule.
			if (columnDefs.get(ruleElement.getColumnId()) != null)
				ruleDefs.add(new GXSortRuleDefinition((GXTableColumnDefinition) columnDefs.get(ruleElement.getColumnId()), ruleElement.getSortType()));
		}
		return ruleDefs;
	}

	/**
	 * Adds exactly one entry for each record filter element, so the list length always equals the
	 * element count, even when an entry is null.
	 */
	public static List<GXRecordFilterDefinition> translateFilters(GXAppl application, HostTable_Element tableElement,GXNumericHashtable columnDefs) 
	{
		int filterCount = tableElement.getRecordFilterCount();
		List<GXRecordFilterDefinition> filterDefs = new ArrayList<GXRecordFilterDefinition>(filterCount);
		
		for (int i = 0; i < filterCount; i++)
		{
				filterDefs.add(createFilterInstance(tableElement.getRecordFilterAt(i), columnDefs));
		}
		return filterDefs;
	}

	public static GXNumericHashtable translateColumns(GXAppl application,HostTable_Element tableElement) 
	{
		
		InvokedObject_Element invokedObject = tableElement.getInvokedObject();
		
		// Stays null unless the table is invoked from a screen; then it holds that screen's field
		// mappings, which decide which columns are kept.
		Mappings_Element mappings = null;
		
		// type 3: the table is invoked from a screen
		if (invokedObject.getType() == Core_Element.ATT_Type_SCREEN)
		{
			Screen_Element screen = application.getAppResources().getScreen(tableElement.getInvokedObject().getId());
			mappings = screen.getMappings();
		}
		
		int columnCount = tableElement.getTableColumnCount();
		GXNumericHashtable columnDefs = new GXNumericHashtable(columnCount);
		
		TableColumn_Element columnElement;

		// Counts kept columns only, so sequence numbers stay consecutive: with three columns where
		// the second is dropped, the first gets 0 and the third gets 1.
		int j=0;
		for (int i = 0; i < columnCount; i++) 
		{

			columnElement = tableElement.getTableColumnAt(i);

			// Invoked object types 4 and 9 keep every column; otherwise a column is kept only if
			// the screen mappings contain its mapping field id, so with no screen mappings every
			// column is dropped. For a column element without a mapping, createColumnInstance
			// returns null, and that null is what gets stored under the id.
			if (tableElement.getInvokedObjectType() == 4 || tableElement.getInvokedObjectType() == 9 || (mappings!=null && mappings.getMappingByFieldId(columnElement.getColumnMappingId())!=null)) {
				//hide columns for screens that refer to fields that don't exist on the screen
				columnDefs.put(columnElement.getId(), createColumnInstance(application, columnElement, j));
				j++;
			}
		}
		return columnDefs;
	}
	
	/**
	 * Filter column id -1 maps to the shared primary key column; a column that translateColumns
	 * dropped is left out. An unknown filter type returns null and that null is added to the list.
	 */
	private static GXRecordFilterDefinition createFilterInstance(RecordFilter_Element filterElement,GXNumericHashtable columns) 
	{
		GXRecordFilterDefinition filterDef = null;
		
		int selectedColumnCount = filterElement.getFilterColumnCount();
		List<GXTableColumnDefinition> selectedColumns = new ArrayList<GXTableColumnDefinition>(selectedColumnCount);
		
		// Worked case: filter column ids 5, -1 and 7, where translateColumns dropped 7, give the
		// columns [column 5, PRIMARY_KEY_COLUMN].
		for (int i = 0; i < selectedColumnCount; i++)
		{
			int colID = filterElement.getFilterColumnAt(i).getId();
			if (colID != -1)
			{
				if (columns.get(colID) != null)
					selectedColumns.add((GXTableColumnDefinition) columns.get(colID));
			}
			else selectedColumns.add(GXTableColumnDefinition.PRIMARY_KEY_COLUMN);
		}
		
		// Filter type 0 builds a non-empty filter and type 1 a non-duplicate filter.
		switch (filterElement.getFilterType())
		{
			case 0:
								filterDef = new GXNonEmptyRecordFilterDefinition(filterElement.getName(),selectedColumns);
								break;

			case 1:
								filterDef = new GXNonDuplicateRecordFilterDefinition(filterElement.getName(),selectedColumns);
								break;

		}
		
		return filterDef;
	}

	/**
	 * Returns null when the element has no column mapping. Mapping type 0 builds a field column
	 * whose data type comes from the field entity; any other type builds a variable column whose
	 * data type comes from the element itself.
	 */
	private static GXTableColumnDefinition createColumnInstance(GXAppl application, TableColumn_Element column_element, int sequenceNumber) 
	{
		GXApplicationResource applRes = application.getAppResources();

		GXTableColumnDefinition column;

		column = null;
		ColumnMapping_Element mapping = column_element.getColumnMapping();
		if (mapping!=null) {
			// mapping type 0: the column is based on a field mapping
			if (mapping.getMappingType() == 0) {
				GXScreenDefinition[] screens;
				GXFieldDefinition field = applRes.getRuntimeResource().getFieldEntity(column_element.getColumnMappingId());
				int screenCount = column_element.getColumnMappingMappedScreensMappedScreenCount();
				screens = new GXScreenDefinition[screenCount];
				
				GXFieldTableColumnDefinition fieldColumn;
				for (int i = 0; i < screenCount; i++) {
					// Only the first mapped screen is tested, on every pass: if it matches the
					// screen from GXCommonCoreEntities.getScreenCoreAny(), the loop stops at once
					// and the field column gets null instead of a screen array. With zero mapped
					// screens the loop does not run and an empty array is passed.
					if (column_element.getColumnMappingMappedScreensMappedScreenAt(0).getId() == GXCommonCoreEntities.getScreenCoreAny().getId())
					{
						screens = null;
						break;
					}
					screens[i] = applRes.getRuntimeResource().getScreenEntity(column_element.getColumnMappingMappedScreensMappedScreenAt(i).getId());
				}
				fieldColumn = new GXFieldTableColumnDefinition(column_element.getId(), column_element.getName(), column_element.getDescription(),
						field.getDataType(), column_element.getCaption(), column_element.getIsPrimaryKey(), sequenceNumber, field, screens);
				column = fieldColumn;
			} else {
				// Wraps the mapping's variable name in a new GXVariable that the column holds.
				GXVariable variable = new GXVariable(mapping.getVariableName());
				GXVariableArrayTableColumnDefinition varColumn = new GXVariableArrayTableColumnDefinition(
						column_element.getId(), column_element.getName(),
						column_element.getDescription(), column_element.getCaption(),
						column_element.getIsPrimaryKey(), column_element.getDataType(), sequenceNumber,
						variable);
				column = varColumn;
			}
		}
		return column;
	}

	/**
	 * Returns true at the first host table that keeps at least one sort rule after column
	 * translation. It returns false for null input or when no table does. Each call repeats the
	 * full column translation for every table it checks.
	 */
	public static boolean tableContainsSorting(GXAppl fetchAppl,HostTables_Element hostTables) 
	{
		if (hostTables == null)
			return false;
	
		for (int i = 0; i < hostTables.getHostTableCount(); i++) 
		{
			GXNumericHashtable columnDefs = translateColumns(fetchAppl, hostTables.getHostTableAt(i));
			
			List<GXSortRuleDefinition> translateSort = translateSort(fetchAppl, hostTables.getHostTableAt(i), columnDefs);
			if (translateSort != null && translateSort.size() > 0)
				return true;
		}
		return false;
	}

}
