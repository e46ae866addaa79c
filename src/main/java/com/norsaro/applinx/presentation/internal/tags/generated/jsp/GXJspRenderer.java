/*
 * Renders a screen as a JSP page by giving the base page renderer two hooks: the JSP tag factory
 * and a wrapping tag. The wrapping tag is kept in the inherited m_wrappingTag field.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.generated.GXPageRenderer;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * responsible to render the JSP page.
 */
public class GXJspRenderer extends GXPageRenderer {
/**
 * @param screen com.norsaro.applinx.baseobject.GXIScreen
 */
public GXJspRenderer(GXIScreen screen, GXRenderConfig config, int renderingType) {
	super(screen, config, renderingType);
}

/**
 * Returns the shared singleton, so text fields, labels, tables, checkboxes, comboboxes and radio
 * groups come out as gx-prefixed JSP tags.
 */
protected GXITagFactory getTagFactory() {
	return GXJspTagFactory.instance();
}

protected GXITag getWrappingTag() {
	// The tag is built on the first call and then reused, so every later call returns the same
	// gx:div with the same fixed id.
	if (m_wrappingTag == null) {
		m_wrappingTag = GXHtmlTagFactory.instance().newGenericTag(GXJspConstants.WRAPPING_TAG_NAME);
		m_wrappingTag.setId(WRAPPING_TAG_ID);
	}
	return m_wrappingTag;
}
}
