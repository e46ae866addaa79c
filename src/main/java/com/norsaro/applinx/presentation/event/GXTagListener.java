/*
 * Adapter base for render tag listeners: every callback here has an empty body, so a subclass
 * overrides only the tag kinds it cares about and inherits no-ops for the rest. Each callback
 * receives the render event, which carries the screen tag model and host screen, together with the
 * newly reported tag. The class is abstract, so it is used only through subclasses.
 */
package com.norsaro.applinx.presentation.event;

import com.norsaro.applinx.presentation.internal.tags.event.GXITagListener;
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

public abstract class GXTagListener implements GXITagListener {
	
	public void onNewTextField(GXRenderEvent event,GXITextFieldTag textField){}
	public void onNewLabel(GXRenderEvent event,GXILabelTag label){}
	public void onNewLink(GXRenderEvent event,GXILinkTag link){}
	public void onNewButton(GXRenderEvent event,GXIButtonTag button){}
	public void onNewCombobox(GXRenderEvent event,GXIComboboxTag combobox){}
	public void onNewCheckbox(GXRenderEvent event,GXICheckboxTag checkbox){}
	public void onNewRadioButtonGroup(GXRenderEvent event,GXIRadioButtonGroupTag radioGroup){}

	/**
	 * Tables, their rows and their cells each get a separate callback.
	 */
	public void onNewTable(GXRenderEvent event, GXITableTag table) {}
    public void onNewTableRow(GXRenderEvent event, GXITableRowTag tableRow) {}
    public void onNewTableCell(GXRenderEvent event, GXITableCellTag tableCell) {}
}
