package com.norsaro.applinx.baseobject.table;

/**
 * 
 * Interface for defining a table column. A column has a type 
 * which defines its content.<br>
 * this interface also defines constants for column types
 * @see com.norsaro.applinx.baseobject.table.GXTableColumn 
 *
 */
public interface GXITableColumn
{
	/**
	 * constants for the column data type and column type 
	 */
	public static final int GX_TABLE_COLUMN_DATA_TYPE_ALPHANUMERIC = 0;
	/**
	 * Numeric columns are sorted with the numeric comparator; all other columns sort as text.
	 */
	public static final int GX_TABLE_COLUMN_DATA_TYPE_NUMERIC = 1;
	/**
	 * Data type values and column type values share the same numbers; the two kinds of constant
	 * must not be mixed.
	 */
	public static final int GX_TABLE_COLUMN_TYPE_APPFIELD = 0;
	public static final int GX_TABLE_COLUMN_TYPE_VARIABLE = 1;
	/**
	 * Table filling creates no cell for this column type.
	 */
	public static final int GX_TABLE_COLUMN_TYPE_OTHER = -1;
	public int getDataType();
	public void setDataType(int type);
	public int getType();
	public String getName();
	public void setName(String name);
	public String getAppFieldName();
	//fieldname may contain also the screen or macro name along with the field local name 
	public String getAppFieldFullName();
	public void setAppFieldName(String appFieldName);
	public String getVariableName();
	//variable name may contain also the macro name along with the variable name 
	public void setVariableName(String variableFullName);
	public String getCaption();
	public void setCaption(String caption);
	/**
	 * Master tables read only the first screen name, so at least one is needed.
	 */
	public String[] getScreenNames();
	public void setScreenNames(String[] screenNames);
	public void setIsMasterRow(boolean isMaster);
	public boolean isMasterRow();
	public void setIsToCopy(boolean isToCopy);
	public boolean isToCopy();
	/**
	 * The copy count is stored per column.
	 */
	public void setCopyCount(int copyTimes);
	public int getCopyCount();
}
