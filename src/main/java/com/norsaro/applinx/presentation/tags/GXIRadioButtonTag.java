package com.norsaro.applinx.presentation.tags;

/**
 * A single radio button. Buttons sharing a name form one choice, and only the checked one posts
 * its value.
 */
public interface GXIRadioButtonTag extends GXITag
	{

	public String getName();

	public void setName(String name);

	public boolean isChecked();

	public void setChecked(boolean isChecked);

	/**
	 * Gets the http post value (e.g. "on") for a checked radiobutton.
	 */
	public String getCheckedValue();

	/**
	 * Sets the checked value.
	 */
	public void setCheckedValue(String checkedValue);

	public String getCaption();

	public void setCaption(String caption);
	}
