/*
 * A table cell built from a string or a cellable that always reports itself protected, whatever
 * content it holds.
 */
package com.norsaro.applinx.baseobject.table;

public class GXVariableTableCell extends GXTableCell
{

	private static final long serialVersionUID = 1L;

	public GXVariableTableCell( String content )
	{
		this( new GXCellable(content));
	}
	
	public boolean isProtected()
	{
		return true;
	}

	public GXVariableTableCell( GXICellable cellable )
	{
		super(cellable);
	}

}
