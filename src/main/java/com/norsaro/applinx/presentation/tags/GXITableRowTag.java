/*
 * Declares a table row tag that exposes its cells as a typed cell list.
 */
package com.norsaro.applinx.presentation.tags;

public interface GXITableRowTag extends GXITag
	{
	public GXTableCellList getCells();
	}
