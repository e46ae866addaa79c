package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlLabel;

/**
 * generates the html of a label tag.
 */
public class GXJspLabel extends GXHtmlLabel implements GXIGeneratedTag{
/**
 * @param text java.lang.String
 */
public GXJspLabel(String text) {
	// The same text is passed to the base class and set again as inner text.
	super(text);
	// Set the inner text of the label.
	setInnerText(text);
}

public void initialize(){
	// Calling super class initialize.
	super.initialize();
	// Set the tag name with custom tag preffix.
	setTagName("gx:span");
}

public void renderInto(StringBuffer result) {
	// Render the label tag.
	GXJspRenderKit.instance().renderTag(this, result);
}

public void recycle(){}
}
