/*
 * Single-callback interface taking a GXRenderEvent; the renderer factory registers its transforms
 * through it.
 */
package com.norsaro.applinx.presentation.event;

public interface GXICompletionListener {
	public void onComplete(GXRenderEvent event);
	
}
