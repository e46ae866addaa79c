package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlCheckbox;

/**
 * Generates the html of a checkbox tag and it's caption.
 */
public class GXJspCheckbox extends GXHtmlCheckbox implements GXIGeneratedTag {
/**
 * @param tagId java.lang.String
 */
public GXJspCheckbox(String tagId) {
	super(tagId);
}

public void initialize() {
	super.initialize();
	// Set tag name.  
	setTagName(GXJspConstants.TAG_PREFIX + GXJspConstants.CHECKBOX);
}
/**
 * Stored as a plain attribute, so the rendered tag carries it as checkedValue and getCheckedValue
 * returns it unchanged.
 */
public void setCheckedValue(String checkedValue) {
	setAttribute(GXJspConstants.CHECKED_VALUE, checkedValue);		
}

public void setUncheckedValue(String uncheckedValue) {
	setAttribute(GXJspConstants.UNCHECKED_VALUE, uncheckedValue);		
}

/**
 * The caption is appended after the tag, not inside it; a null caption adds nothing.
 */
public void renderInto(StringBuffer result) {
	// First render the checkbox into the result string buffer.
	GXJspRenderKit.instance().renderTag(this, result);
	// Render it's caption.
	if(getCaption() != null)
		result.append(getCaption()); 
}

public String getCheckedValue() {
		return getAttribute(GXJspConstants.CHECKED_VALUE);
}

public String getUncheckedValue() {
	return getAttribute(GXJspConstants.UNCHECKED_VALUE);
}

/**
 * Nothing to reset; this tag keeps no state beyond its attributes.
 */
public void recycle() {}
}
