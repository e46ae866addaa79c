package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlImage;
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
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * responsible to create JSP custom tags (tags with JSP back-end).
 */
public class GXJspTagFactory implements GXITagFactory {
	// Single instance of the tag factory.
	private static final GXJspTagFactory instance = new GXJspTagFactory();
/**
 * @return the JSP tag factory instance
 */
public static GXJspTagFactory instance() {
	return instance;
}
/**
 * Each call returns a new tag; the factory itself keeps no shared mutable state.
 */
public synchronized GXILabelTag newLabel(String text) {
	// Create Jsp label.
	return new GXJspLabel(text);
}

/**
 * Static labels bypass the JSP prefix and render as plain HTML labels.
 */
public GXILabelTag newStaticLabel(String text) {
	// Create a plain HTML label.
	return GXHtmlTagFactory.instance().newLabel(text);
}

public synchronized GXITextFieldTag newTextField(String tagId) {
	// Create Jsp text field.
	return new GXJspTextField(tagId);
}

public GXITableTag newTable() {
	// Create Jsp table.
	return new GXJspTable();
}

/**
 * Rows, cells, buttons, links and images are not JSP specific and come from the HTML factory.
 */
public GXITableRowTag newTableRow() {
	// Return Html table row.
	return GXHtmlTagFactory.instance().newTableRow();
}

public GXITableCellTag newTableCell() {
	// Return Html table cell.
	return GXHtmlTagFactory.instance().newTableCell();
}

public GXIButtonTag newButton() {
	// newButton is currently mapped to an HTML button.
	return GXHtmlTagFactory.instance().newButton();
}

public GXILinkTag newLink(String text) {
	// newLink is currently mapped to an HTML link.
	return GXHtmlTagFactory.instance().newLink(text);
}

public GXIComboboxTag newCombobox(String tagId) {
	// Get a Jsp Combobox.
	return new GXJspCombobox(tagId);
}
public GXIRadioButtonGroupTag newRadioButtonGroup(String tagId) {
	// Get Jsp radiobuttongroup tag.
	return new GXJspRadioButtonGroup(tagId);
}
/**
 * Always returns null; radio buttons are produced as children of GXJspRadioButtonGroup instead.
 */
public GXIRadioButtonTag newRadioButton(String tagName, String tagValue) {
	// No radio button tag is created.
	return null;
}

public GXICheckboxTag newCheckbox(String tagId) {
	return new GXJspCheckbox(tagId);
}

public GXImageTag newImage() {
	return new GXHtmlImage();
}

	/**
	 * Nothing is pooled, so recycling does nothing.
	 */
	public void recycle(GXITag tag) {}

	/**
	 * Headers are plain table cells, the same as newTableCell.
	 */
	public GXITableCellTag newTableHeader() {
		return newTableCell();
	}

	
}
