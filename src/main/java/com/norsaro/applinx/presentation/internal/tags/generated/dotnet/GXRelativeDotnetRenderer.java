/*
 * Relative-layout page renderer that builds its tags with the dot net tag factory and marks the
 * wrapping tag as a server control.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.generated.GXRelativePageRenderer;
import com.norsaro.applinx.presentation.tags.GXITag;

/**
 * A registered renderer for the Relative tags Dotnet rendering support. 
 */
public class GXRelativeDotnetRenderer extends GXRelativePageRenderer {

	public GXRelativeDotnetRenderer(GXIScreen theScreen, GXRenderConfig theConfig, int renderingType) {
		super(theScreen, theConfig, renderingType);
	}

	@Override
	protected GXITagFactory getTagFactory() {
		return GXDotnetTagFactory.instance();
	}

	protected GXITag getWrappingTag() {
		// renderScreenModel in the relative renderer calls this several times while it adds
		// tables, sets the style and renders, so runat=server is set again on each call before
		// m_wrappingTag is returned.
		GXITag tag = super.getWrappingTag();
		tag.setAttribute(GXDotnetConstants.RUNAT, GXDotnetConstants.SERVER);
		return m_wrappingTag;
	}
}
