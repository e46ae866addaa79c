/*
 * Mirrors GXJspRenderer except for its base class, the relative page renderer. It supplies the
 * same singleton JSP tag factory and a lazily built gx:div wrapping tag, held in the inherited
 * m_wrappingTag field.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.generated.GXRelativePageRenderer;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * responsible to render the JSP page - with relative tag coordinates.
 */
public class GXRelativeJspRenderer extends GXRelativePageRenderer {
/**
 * @param screen com.norsaro.applinx.baseobject.GXIScreen
 */
public GXRelativeJspRenderer(GXIScreen screen, GXRenderConfig config, int renderingType) {
	super(screen, config, renderingType);
}

protected GXITagFactory getTagFactory() {
	return GXJspTagFactory.instance();
}

protected GXITag getWrappingTag() {
	// Only the first call creates the tag. Later calls return that same instance, so its id stays
	// WRAPPING_TAG_ID.
	if (m_wrappingTag == null) {
		// A plain generic HTML tag is used here rather than one from the JSP factory.
		m_wrappingTag = GXHtmlTagFactory.instance().newGenericTag(GXJspConstants.WRAPPING_TAG_NAME);
		m_wrappingTag.setId(WRAPPING_TAG_ID);
	}
	return m_wrappingTag;
}
}
