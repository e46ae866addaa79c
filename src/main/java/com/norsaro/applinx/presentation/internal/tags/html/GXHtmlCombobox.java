/*
 * Renders a select element whose options come from a text/value list. getItems creates the list
 * lazily; setItems and copyFrom can replace it with another list instance. At render time
 * addChildren turns each item into an option child, marking those whose value equals the selected
 * value, and the render kit writes the tag with them. setId copies the id into the name attribute
 * as well.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.tags.GXIComboboxTag;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlGenericTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;
import com.norsaro.util.collections.GXTextValueList;

/**
 * Html implementation for the GXIComboboxTag interface.
 *
 */
public class GXHtmlCombobox extends GXHtmlTag implements GXIComboboxTag {

	/**
	 * Created on first access; copyFrom stores the source tag's list reference instead of copying
	 * its entries.
	 */
	private GXTextValueList items;
	/**
	 * Matched against item values when options are built, and also returned as the tag's content.
	 */
	private String selectedValue;

    /**
     * Creates a new instance.
     */
	public GXHtmlCombobox(String tagId) {
		super(tagId);
	}
	
	@Override
	public GXTextValueList getItems() {
		// Lazy creation means getItems never returns null, so addChildren can loop without a
		// check.
		if (items == null) {
			items = new GXTextValueList();			
		}
		return items;
	}
	
	@Override
	public int getLength() {
		return super.getLength();
	}

	@Override
	public void setLength(int length) {
		super.setLength(length);
	}

	@Override
	public String getSelectedValue() {
		return selectedValue;
	}

	@Override
	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}
	/**
	 * Initializes this instance to the empty values.
	 */
	@Override
	public void initialize() {
		super.initialize();
		if (items != null) {
			// An existing list is reset through its own initialize instead of being dropped.
			items.initialize();
		}
		selectedValue = null;
		// The tag name is set after the base reset, so the tag renders as a select.
		this.setTagName(GXHtmlConstants.SELECT);
	}

	@Override
	public void setId(String id) {
		super.setId(id);
		// A form submits a select's choice under its name, so setting the name equal to the id
		// sends the value under the same key.
		setAttribute(GXHtmlConstants.NAME, id);
	}

	@Override
	public void renderInto(StringBuffer result) {
		//I will generate the select values.
		addChildren();
		// Options are built just before writing, so they reflect the items and selection at render
		// time.
		GXHtmlRenderKit.instance().renderTag(this, result);
	}

	/**
	 * Adds all of the children options to this combobox
	 */
	protected void addChildren() {
		
		for (int i = 0; i < getItems().getCount(); i++) {
			
			GXHtmlGenericTag tag = GXHtmlTagFactory.instance().newGenericTag(GXHtmlConstants.OPTION);
			String currentValue = getItems().getValue(i);
			tag.setInnerText(getItems().getText(i));
			tag.setAttribute(GXHtmlConstants.VALUE, currentValue);
			// Matching uses exact equals on the value, not the text; a null selection marks no
			// option, and every item with an equal value is marked.
			if ( getSelectedValue()!=null && getSelectedValue().equals(currentValue)) {
				tag.setAttribute(GXHtmlConstants.SELECTED, GXHtmlConstants.TRUE);
			}
			getChildren().add(tag);			
		}		
	}

	@Override
	public void setItems(GXTextValueList values) {
		this.items = values;
	}

	@Override
	public String getContent() {
		return getSelectedValue();	
	}

	@Override
	public void copyFrom(GXITag tag) {
    	super.copyFrom(tag);
    	
    	if (tag instanceof GXHtmlCombobox) {
    		GXHtmlCombobox cmbTag = (GXHtmlCombobox) tag;
    		// Both tags then refer to the same item list.
    		this.setItems(cmbTag.getItems());
    		this.setSelectedValue(cmbTag.getSelectedValue());
    	}
	}
	
	public double getBorderWidth() {
		// A constant 1, whatever attributes the tag carries.
		return 1;
	}
}
