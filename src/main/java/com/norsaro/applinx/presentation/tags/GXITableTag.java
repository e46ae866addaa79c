/*
 * Declares a table tag that exposes a header row and a typed list of rows.
 */
package com.norsaro.applinx.presentation.tags;

public interface GXITableTag extends GXITag
	{
	public GXITableRowTag getHeaders();

	public GXTableRowList getRows();
	}
