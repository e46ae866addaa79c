package com.norsaro.applinx.presentation.tags;

/**
 * A tag that only displays caption text.
 */
public interface GXILabelTag extends GXITag
	{

	/**
	 * 
	 * Gets the text shown as caption.
	 */
	public String getText();

	/**
	 * 
	 * Sets the text shown as caption.
	 */
	public void setText(String text);
	}
