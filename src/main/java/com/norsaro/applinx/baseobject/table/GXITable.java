package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.GXVariables;

import java.io.Serializable;

/**
 * 
 * 
 * Main interface for defining tables. <br>
 * Tables have columns and rows. <br>
 * 
 * the rows are inserted using the screen/macro that was passed in the createTable() 
 * method.
 * 
 *
 */
public interface GXITable extends Serializable
{
	public String getName();
	
	public GXITableColumnCollection getColumns();

	/**
	 * Columns added after createTable do not fill rows that already exist.
	 */
	public void addColumn(GXITableColumn col);
	
	/**
	 * adds a column that has as name the corresponding fieldName
	 * @param fieldName
	 */
	public void addColumn(String fieldName);
	public void addColumns(String[] fieldsNames);

	/**
	 * remove the column at the specified index
	 * @param index
	 */
	public void removeColumn(int index);
	
	/**
	 * remove the column with the specified name
	 * @param fieldName
	 */
	public void removeColumn(String fieldName);

	/**
	 * This returns the live row collection, so filters and sorting act on this table.
	 */
	public GXITableRowCollection getRows();
	
	/**
	 * Initiate a new row.<br>
	 * As the rows are created according to the screen which it represents it's
	 * better to call this method and initial the new row with this collection
	 * and not to initial it directly.<br>
	 * 
	 * @return the new initiated row
	 */
	public GXITableRow getNewRow();
	
	/**
	 * get the fields keys of the table
	 */
	public GXITableColumn[] getPrimaryKey();

	/**
	 * set the fields keys of the table
	 * @param columns the fields keys of the table
	 */
	public void setPrimaryKey(GXITableColumn[] columns);
	/**
	 * Set a single column to be the primary key to the current table
	 * @param col
	 */
	public void setPrimaryKey(GXITableColumn col);
	
	/**
	 * create a table according to a specified screen collection 
	 * so it will host all variable columns
	 * 
	 * @param screens collection of screens which define the fields
	 * and enumerated variables
	 * @param variables collection to host enumerated variables
	 * @throws GXColumnNotFoundException if a column is not found within the screens
	 */
	public void createTable(GXIScreenCollection screens, GXVariables variables) throws GXColumnNotFoundException;
	
	/**
	 * create a table according to a specified screen collection 
	 * and build inner collection for enumerated variables
	 * 
	 * @param screens collection of screens which define the fields
	 * and enumerated variables
	 */
	public void createTable(GXIScreenCollection screens) throws GXColumnNotFoundException;
	
	/**
	 * fill the table rows according to the screen specified
	 * 
	 * @param screen the screen that its fields will fill the table rows
	 */
	public void createTable(GXIScreen screen) throws GXColumnNotFoundException;

	/**
	 * sort the table rows according to alphanumeric values of columns given by 
	 * their names.<br>
	 * @param fieldNames names of columns according to which rows will be sorted
	 * @param isAscending specifies weahter a column will be sorted ascending or descending
	 */
	public void sort(String[] fieldNames, boolean[] isAscending);
	
	/**
	 * sort the table rows according to alphanumeric values of a column given by 
	 * its name.<br>
	 * @param field name of the column according to which rows will be sorted
	 * @param isAscending specifies weahter the column will be sorted ascending or descending
	 */
	public void sort(String field, boolean isAscending);
	
	/**
	 * sort the table rows according to alphanumeric values of specified columns.<br>
	 * @param fieldNames indices of columns according to which rows will be sorted
	 * @param isAscending specifies weahter a column will be sorted ascending or descending
	 */
	public void sort(int[] fieldNames, boolean[] isAscending);

	/**
	 * sort the table rows according to alphanumeric values of a specified column.<br>
	 * @param field index of the column according to which rows will be sorted
	 * @param isAscending specifies weahter the column will be sorted ascending or descending
	 */
	public void sort(int field, boolean isAscending);
}
