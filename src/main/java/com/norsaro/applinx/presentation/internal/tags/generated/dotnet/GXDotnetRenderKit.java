/*
 * Single shared instance of the HTML render kit, used by the dot net tag classes here to write a
 * whole tag, or its open and close tags, into the output buffer.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.presentation.internal.GXIRenderKit;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRenderKit;

/**
 * Class for rendering the dot net tags.
 * 
 * @see com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRenderKit
 */
public class GXDotnetRenderKit extends GXHtmlRenderKit {

	private static final GXDotnetRenderKit instance = new GXDotnetRenderKit();

	public static GXIRenderKit instance() {
		return instance;
	}

}
