/*
 * Tests whether a row holds a cell of a named column.
 */
package com.norsaro.applinx.baseobject.table;

/**
 * @see GXTableColumn
 */
public interface GXIColumnIdentifier
{
	public boolean isCell(GXITableRow row);
	public String getColumnName();
}
