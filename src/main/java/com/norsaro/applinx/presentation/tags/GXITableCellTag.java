/*
 * Declares a table cell tag that has text and can be marked as a header.
 */
package com.norsaro.applinx.presentation.tags;

public interface GXITableCellTag extends GXITag
	{
	public void setIsHeader(boolean isHeader);

	public String getText();

	public void setText(String text);
	}
