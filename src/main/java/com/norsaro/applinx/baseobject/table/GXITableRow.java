package com.norsaro.applinx.baseobject.table;

public interface GXITableRow
{
	/**
	 * 
	 * @return all table cell objects kept by this row
	 */
	public GXITableCell[] getItems();
	
	/**
	 * 
	 * @return all table cell objects contents kept by this row
	 */
	public String[] getItemsContents();
		
	/**
	 * get the GXITableCell object kept in the specified location   
	 * @param colIndex
	 * @return GXITableCell
	 */
	public GXITableCell getItem(int colIndex);
	
	/**
	 * get the GXITableCell object kept in the specified location   
	 * @param colName
	 * @return GXITableCell
	 */
	public GXITableCell getItem(String colName);

	/**
	 * 
	 * @param colIndex
	 * @param cell
	 */
	public void setItem(int colIndex, GXITableCell cell);
	
	/**
	 * 
	 * @param colName
	 * @param cell
	 */
	public void setItem(String colName, GXITableCell cell);

	/**
	 * return the calculated/evaluated contents of the cell in the specified location
	 * @param colIndex
	 */
	public String getItemContent(int colIndex);
	
	/**
	 * return the calculated/evaluated contents of the cell in the specified location
	 * @param colName
	 */
	public String getItemContent(String colName);
	
	/**
	 * 
	 * @param colIndex
	 * @param cellContent
	 */
	public void setItemContent(int colIndex, String cellContent);

	/**
	 * 
	 * @param colName
	 * @param cellContent
	 */
	public void setItemContent(String colName, String cellContent);
	
	/**
	 * This is the key string stored on the row, which row lookup by key uses.
	 */
	public String getPrimaryKey();
	
	/**
	 * This removes the cell at the given column index from this row.
	 */
	public void removeItem(int colIndex);
	public void removeItem(String colName);
}
