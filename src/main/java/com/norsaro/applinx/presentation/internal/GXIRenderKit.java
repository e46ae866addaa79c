/*
 * Contract for writing a tag into a StringBuffer: its opening and closing parts, the whole tag,
 * all attributes or a single named one.
 */
package com.norsaro.applinx.presentation.internal;

import com.norsaro.applinx.presentation.tags.GXITag;

public interface GXIRenderKit {

	void renderOpenTag(GXITag tag, StringBuffer sb, boolean emptyHtmlNode);
	
	void renderTag(GXITag tag, StringBuffer sb);

	void renderCloseTag(GXITag tag, StringBuffer sb);
	
	void renderAttributes(GXITag tag, StringBuffer sb);
	
	void renderAttribute(GXITag tag, String attributeName, StringBuffer sb);
}
