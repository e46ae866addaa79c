/*
 * Contract of a renderer: tag and completion listeners are registered on it, and render() returns
 * the output as a String; it also exposes the font size and the base object it renders.
 */
package com.norsaro.applinx.presentation.internal;

import com.norsaro.applinx.baseobject.GXIReadOnlyBaseObject;
import com.norsaro.applinx.presentation.event.GXICompletionListener;
import com.norsaro.applinx.presentation.internal.tags.event.GXITagListener;

public interface GXIRenderer {
	/**
	 * Adds the listener to completion tag listener list.
	 * 
	 * 
	 * @param listener
	 */
	void addCompletionListener(GXICompletionListener listener);
	
	void addTagListener(GXITagListener listener);

    String render();

    int getFontSize();
    
    GXIReadOnlyBaseObject getBaseObject();
}
