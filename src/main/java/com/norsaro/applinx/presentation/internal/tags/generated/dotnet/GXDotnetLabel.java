/*
 * Label for dot net output that carries runat=server and renders through the dot net render kit.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlLabel;

/**
 * Implementation of GXILabelTag.
 */
public class GXDotnetLabel extends GXHtmlLabel implements GXIGeneratedTag {

	public GXDotnetLabel(String text) {
		super(text);
		// The text goes to the parent and is also set as inner text, placing it between the open
		// and close tags.
		setInnerText(text);
	}

	@Override
	public void initialize() {
		super.initialize();
		setAttribute(GXDotnetConstants.RUNAT, GXDotnetConstants.SERVER);
	}

	@Override
	public void renderInto(StringBuffer sb) {
		GXDotnetRenderKit.instance().renderTag(this, sb);
	}

	public void recycle() {
		//do nothing
	}

}
