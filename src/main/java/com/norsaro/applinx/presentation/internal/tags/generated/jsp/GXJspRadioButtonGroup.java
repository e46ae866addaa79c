package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRadioButtonGroup;
import com.norsaro.applinx.presentation.tags.html.GXHtmlGenericTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * generates the html of radioButtonGroup tag.
 */
public class GXJspRadioButtonGroup extends GXHtmlRadioButtonGroup implements GXIGeneratedTag {
/**
 * @param tagId java.lang.String
 */
public GXJspRadioButtonGroup(String tagId) {
	super(tagId);
}

/**
 * Builds one gx:radioButton child per item, in item order, with the item text as inner text and
 * the item value as the value attribute; with no items no children are added.
 */
private void addChildren() {

	for(int i=0; i<getItems().getCount() ; i++) {
		GXHtmlGenericTag radioButtonTag = GXHtmlTagFactory.instance().newGenericTag(GXJspConstants.TAG_PREFIX + GXJspConstants.RADIO_BUTTON);
		String currentValue = getItems().getValue(i);
		radioButtonTag.setInnerText(getItems().getText(i));
		radioButtonTag.setAttribute("value", currentValue);
		// Children are appended, never cleared, so a second renderInto duplicates them.
		getChildren().add(radioButtonTag);
	}
}

public void renderInto(StringBuffer result) {
	// Generate children. 
	addChildren();
	// Render the tag.
	GXJspRenderKit.instance().renderTag(this, result);
}

public void initialize() {
	// First call the base class's initialize.
	super.initialize();
	// Set tag name with 'gx' preffix.
	setTagName(GXJspConstants.TAG_PREFIX + GXJspConstants.RADIO_BUTTON_LIST);
}
public void recycle() {}
}
