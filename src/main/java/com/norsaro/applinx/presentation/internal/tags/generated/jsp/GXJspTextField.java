package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.GXRenderConstants;
import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTextField;

/**
 * generates the html of textField tag.
 */
public class GXJspTextField extends GXHtmlTextField implements GXIGeneratedTag {
/**
 * @param tagId java.lang.String
 */
public GXJspTextField(String tagId) {
	super(tagId);
}

public void initialize()
{
	super.initialize();
	// Set tag name with 'gx' preffix.
	setTagName("gx:input");
}

/**
 * Attributes must be built before the open tag is rendered or they are missing from the output.
 */
public void renderInto(StringBuffer result) {
	String text = getText();
	// Build all the attributes which needs to be rendered.
	buildPreRenderAttributes();
	// Render open tag.
	GXJspRenderKit.instance().renderOpenTag(this, result, true);
	if (!isPassword()) {
		setText(text);
	}
	result.append(GXRenderConstants.NEW_LINE);
}

public void setId(String id) {
	// The id is stored only as an attribute, so getAttribute("id") returns it.
	setAttribute("id", id);
}

public void recycle(){}

}
