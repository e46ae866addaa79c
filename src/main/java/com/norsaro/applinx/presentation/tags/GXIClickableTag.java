package com.norsaro.applinx.presentation.tags;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;

/**
 * A base type for tags that react to clicks using the linked host screen.
 */
public interface GXIClickableTag extends GXITag
	{

	/**
	 * 
	 * Handles a click event on this tag.
	 */
	public void handleEvent(GXIClickEvent e, GXIScreen linkedHostScreen);
	}
