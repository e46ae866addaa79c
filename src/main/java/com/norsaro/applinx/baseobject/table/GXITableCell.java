package com.norsaro.applinx.baseobject.table;

/**
 * A cell wraps a cellable and shows its content as text.
 */
public interface GXITableCell
{
	/**
	 * returns the calculated or evaluated (calculated for calculated
	 * cellable objects) contents of this cell.
	 * the object held by the cell might be calculated 
	 */
	public String getContent();
	
	public void setContent(String content);	
}
