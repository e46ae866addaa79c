package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

import com.norsaro.applinx.presentation.internal.GXIRenderKit;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRenderKit;

/**
 * Render kit for custom JSP tags.
 */
 public class GXJspRenderKit extends GXHtmlRenderKit {
	/**
	 * Shared by all callers; instance() always returns this one object.
	 */
	private static final GXJspRenderKit instance = new GXJspRenderKit();
/**
 * Get the JSP render kit instance.
 */
public static GXIRenderKit instance() {
	return instance;
}
/**
 * Name of the attribute the kit uses for css classes in generated JSP tags, instead of the base
 * kit's name.
 */
protected String getCssClassName() {
	return GXJspConstants.CSS_CLASS;
}
}
