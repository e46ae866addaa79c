/*
 * Declares a tag that holds a list of text and value items, plus a selected value kept as a
 * string.
 */
package com.norsaro.applinx.presentation.tags;

import com.norsaro.util.collections.GXTextValueList;

public interface GXIComboboxTag extends GXITag
	{
	public abstract GXTextValueList getItems();

	public abstract void setItems(GXTextValueList items);

	public abstract String getSelectedValue();

	public abstract void setSelectedValue(String selectedValue);
	}
