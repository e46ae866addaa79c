/*
 * Declares one callback for each of ten tag kinds, to be told about new tags created during
 * rendering. Each callback receives the GXRenderEvent of the current rendering together with the
 * new tag, typed by its own tag interface, so an implementer can react to that specific kind of
 * tag without casting.
 */
package com.norsaro.applinx.presentation.internal.tags.event;

import com.norsaro.applinx.presentation.event.GXRenderEvent;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.applinx.presentation.tags.GXICheckboxTag;
import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXILabelTag;
import com.norsaro.applinx.presentation.tags.GXILinkTag;
import com.norsaro.applinx.presentation.tags.GXIRadioButtonGroupTag;
import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXITableRowTag;
import com.norsaro.applinx.presentation.tags.GXITableTag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;

/**
 * A tag listener interface is an interface for receiving info about new tags created during rendering.
 */
public interface GXITagListener {
	void onNewTextField(GXRenderEvent event, GXITextFieldTag tag);

	void onNewLabel(GXRenderEvent event, GXILabelTag tag);

	void onNewLink(GXRenderEvent event, GXILinkTag tag);

	void onNewButton(GXRenderEvent event, GXIButtonTag tag);

	void onNewCombobox(GXRenderEvent event, GXIComboboxTag tag);

	void onNewCheckbox(GXRenderEvent event, GXICheckboxTag tag);

	void onNewRadioButtonGroup(GXRenderEvent event, GXIRadioButtonGroupTag tag);

	void onNewTable(GXRenderEvent event, GXITableTag tag);

	/**
	 * Table rows and cells have callbacks of their own, separate from onNewTable, so a listener
	 * that follows table structure has to handle all three.
	 */
	void onNewTableRow(GXRenderEvent event, GXITableRowTag tag);

	void onNewTableCell(GXRenderEvent event, GXITableCellTag tag);
}
