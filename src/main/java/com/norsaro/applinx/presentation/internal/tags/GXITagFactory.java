/*
 * Declares the creation method for each tag kind the presentation layer builds, and recycle, which
 * hands a finished tag back to the factory.
 */
package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonTag;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.applinx.presentation.tags.GXImageTag;

/**
 *
 * This factory provides the methods for creating new tags.
 */
public interface GXITagFactory
{
	GXILabelTag newLabel(String id);
	GXILabelTag newStaticLabel(String id);
	GXITextFieldTag   newTextField(String id);
	GXITableTag newTable();
	GXITableRowTag newTableRow();
	GXITableCellTag newTableCell();
	/**
	 * Table headers are created as cell tags, so callers handle headers and cells through the same
	 * interface.
	 */
	GXITableCellTag newTableHeader();
	GXIButtonTag newButton();
	GXILinkTag newLink(String originalId);
	GXIComboboxTag newCombobox(String originalId);
	GXIRadioButtonGroupTag newRadioButtonGroup(String id);
	/**
	 * A radio button needs both the original id and its own value, unlike the other controls,
	 * which take at most an id.
	 */
	GXIRadioButtonTag newRadioButton(String originalId, String value);
	GXICheckboxTag newCheckbox(String originalId);
	GXImageTag newImage();

	/** Tells the factory which tag is unneeded now and can be recycled. */
	void recycle(GXITag tag);
}
