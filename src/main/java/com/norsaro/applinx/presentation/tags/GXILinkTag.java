package com.norsaro.applinx.presentation.tags;

/**
 * A clickable tag with text, an OnClick handler and a target.
 */
public interface GXILinkTag extends GXIClickableTag
	{

	/**
	 * 
	 * Gets the OnClick handler.
	 */
	public String getOnClick();

	/**
	 * 
	 * Sets the OnClick handler.
	 */
	public void setOnClick(String onClick);

	/**
	 * 
	 * Gets the target.
	 */
	public String getTarget();

	/**
	 * 
	 * Sets the target.
	 */
	public void setTarget(String target);

	public String getText();

	public void setText(String text);
	}
