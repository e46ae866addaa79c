package com.norsaro.applinx.presentation.tags;

/**
 * A tag with checked state. Separate checked and unchecked post values determine what is submitted
 * in each state.
 */
public interface GXICheckboxTag extends GXITag
	{

	public boolean isChecked();

	public void setChecked(boolean isChecked);

	/**
	 * Gets the http post value (e.g. "on") for a checked checkbox.
	 */
	public String getCheckedValue();

	/**
	 * Sets the checked value. 
	 */
	public void setCheckedValue(String checkedValue);

	/**
	 * Gets the http post value (e.g. "off") for an unchecked checkbox.
	 */
	public String getUncheckedValue();

	/**
	 * Sets the unchecked value. 
	 */
	public void setUncheckedValue(String uncheckedValue);

	public String getCaption();

	public void setCaption(String caption);
	}
