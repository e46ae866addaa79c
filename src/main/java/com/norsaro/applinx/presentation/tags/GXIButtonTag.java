/*
 * Declares a clickable tag that carries a caption and an onclick handler string.
 */
package com.norsaro.applinx.presentation.tags;

public interface GXIButtonTag extends GXIClickableTag
	{

	public String getCaption();

	public void setCaption(String caption);

	public String getOnClick();

	public void setOnClick(String onClick);
	
	}
