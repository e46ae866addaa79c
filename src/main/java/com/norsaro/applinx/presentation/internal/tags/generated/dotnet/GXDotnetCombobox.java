/*
 * Combobox for dot net output that adds runat=server and renders through the dot net render kit.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlCombobox;

/**
 * Implementation of GXIComboboxTag.
 * The objects should be created by the factory.
 */
public class GXDotnetCombobox extends GXHtmlCombobox implements GXIGeneratedTag {

	public GXDotnetCombobox(String id) {
		super(id);
	}

	@Override
	public void renderInto(StringBuffer sb) {
		// addChildren from the HTML parent runs just before the tag is written, so any children it
		// builds are part of the output.
		addChildren();
		GXDotnetRenderKit.instance().renderTag(this, sb);
	}

	@Override
	public void initialize() {
		super.initialize();
		setAttribute(GXDotnetConstants.RUNAT, GXDotnetConstants.SERVER);
	}

	public void recycle() {
		//do nothing
	}

}
