/*
 * Text field for dot net output that adds runat=server and writes its tag through the dot net
 * render kit, followed by a line break.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.presentation.internal.GXRenderConstants;
import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTextField;

/**
 * Render a text field tag for dot net
 */
public class GXDotnetTextField extends GXHtmlTextField implements GXIGeneratedTag {

	public GXDotnetTextField(String id) {
		super(id);
	}

	@Override
	public void initialize() {
		super.initialize();
		setAttribute(GXDotnetConstants.RUNAT, GXDotnetConstants.SERVER);
	}

	@Override
	public void renderInto(StringBuffer sb) {
		// The text is read before the pre-render attributes are built, and after the open tag is
		// written it is set back on the field, except for password fields.
		String text = getText();
		buildPreRenderAttributes();
		GXDotnetRenderKit.instance().renderOpenTag(this, sb, true);
		if (!isPassword()) {
			setText(text);
		}
		sb.append(GXRenderConstants.NEW_LINE);
	}

	public void setId(String id) {
		// The id is stored directly as the id attribute.
		setAttribute("id", id);
	}

	public void recycle() {
		//do nothing
	}

}
