/*
 * Tag factory for dot net rendering, shared through a single instance. Labels, text fields,
 * tables, comboboxes, radio button groups and checkboxes come back as the dot net classes that add
 * runat=server. Static labels, table rows and cells, buttons and links are delegated to the HTML
 * tag factory, and images are created as HTML images.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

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
 * The DotNetTagFactory is used for adding the "non-standard" attributes to the HTML tags to support server side rendering of the tags.
 */
public class GXDotnetTagFactory implements GXITagFactory {

	private static final GXDotnetTagFactory instance = new GXDotnetTagFactory();

	public static GXDotnetTagFactory instance() {
		return instance;
	}

	/**
	 * Returns a GXDotnetLabel, which carries runat=server; this is the label GXPageRenderer uses
	 * for application fields.
	 */
	public synchronized GXILabelTag newLabel(String text) {
		return new GXDotnetLabel(text);
	}

	@Override
	public GXILabelTag newStaticLabel(String text) {
		// A plain HTML label rather than a GXDotnetLabel. GXPageRenderer uses it for host fields
		// while dynamic host field labels are enabled.
		return GXHtmlTagFactory.instance().newLabel(text);
	}

	public synchronized GXITextFieldTag newTextField(String id) {
		return new GXDotnetTextField(id);
	}

	public GXITableTag newTable() {
		// Only the table itself is a dot net class; the rows and cells inside it come from the
		// HTML factory.
		return new GXDotnetTable();
	}

	public GXITableRowTag newTableRow() {
		return GXHtmlTagFactory.instance().newTableRow();
	}

	public GXITableCellTag newTableCell() {
		return GXHtmlTagFactory.instance().newTableCell();
	}

	public GXITableCellTag newTableHeader() {
		// Headers are made as ordinary table cells; no separate header cell type is produced.
		return newTableCell();
	}

	public GXIButtonTag newButton() {
		return GXHtmlTagFactory.instance().newButton();
	}

	public GXILinkTag newLink(String name) {
		return GXHtmlTagFactory.instance().newLink(name);
	}

	public GXIComboboxTag newCombobox(String id) {
		return new GXDotnetCombobox(id);
	}

	public GXIRadioButtonGroupTag newRadioButtonGroup(String id) {
		return new GXDotnetRadioButtonGroup(id);
	}

	public GXIRadioButtonTag newRadioButton(String name, String value) {
		return null;
	}

	public GXICheckboxTag newCheckbox(String id) {
		return new GXDotnetCheckbox(id);
	}

	public void recycle(GXITag tag) {
		//do nothing
	}

	public GXImageTag newImage() {
		// Creates an HTML image directly rather than going through the HTML tag factory.
		return new GXHtmlImage();
	}

}
