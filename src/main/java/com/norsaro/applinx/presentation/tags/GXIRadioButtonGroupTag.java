/*
 * Declares a tag for a group of choices, made of a text and value item list, a selected value
 * string and an integer alignment.
 */
package com.norsaro.applinx.presentation.tags;

import com.norsaro.util.collections.GXTextValueList;

public interface GXIRadioButtonGroupTag extends GXITag
	{
	public abstract int getAlignment();

	public abstract void setAlignment(int alignment);

	public abstract GXTextValueList getItems();

	public abstract void setItems(GXTextValueList items);

	public abstract String getSelectedValue();

	public abstract void setSelectedValue(String selectedValue);
	}
