package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlCombobox;

/**
 * generates the html of combobox tag.
 */
public class GXJspCombobox extends GXHtmlCombobox implements GXIGeneratedTag {
/**
 * @param tagId java.lang.String
 */
public GXJspCombobox(String tagId) {
	super(tagId);
}

/**
 * Children are added on every call, so rendering the same instance twice lists its items twice.
 */
public void renderInto(StringBuffer result) {
	// remove name attribute.
	removeAttribute("name");		
	// generate children. 
	addChildren();
	// render the tag.
	GXJspRenderKit.instance().renderTag(this, result);
}

public void initialize() {
	// First call the base class's initialize.
	super.initialize();
	// Set tag name with 'gx' preffix.
	setTagName("gx:" + getTagName());
}

public void recycle(){}

}
