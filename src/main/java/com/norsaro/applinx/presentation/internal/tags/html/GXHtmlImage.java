/*
 * Renders an image tag as an img element. It reports no text content, and a click event becomes
 * its onclick script.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXImageTag;

/**
 * Image tag implementation for html content.
 */
public class GXHtmlImage extends GXHtmlTag implements GXImageTag {



	@Override
	public String getContent() {
		// Null, since an image holds no text value to report.
		return null;
	}

	@Override
	public void initialize() {
		super.initialize();
		setTagName(GXHtmlConstants.IMAGE);
	}

	@Override
	public void handleEvent(GXIClickEvent event, GXIScreen screen) {
		// Overwrites any earlier onclick with the command built from the event and screen.
		setAttribute(GXHtmlConstants.ONCLICK, GXTagUtil.getJsCommandFromEvent(event, screen));
	}


}
