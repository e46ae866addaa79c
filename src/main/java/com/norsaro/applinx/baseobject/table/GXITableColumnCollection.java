/*
 * Table columns reachable by position or name; callers read column j's type to build cell j.
 */
package com.norsaro.applinx.baseobject.table;

public interface GXITableColumnCollection
{
	public GXITableColumn[] getColumns();
	public int getColumnCount();
	public GXITableColumn getColumn(int index);
	public GXITableColumn getColumn(String name);
	public void addColumn(GXITableColumn col);
	public void removeColumn(int index);
	public void removeColumn(String colName);
}
