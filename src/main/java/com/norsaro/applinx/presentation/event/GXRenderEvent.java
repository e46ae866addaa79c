/*
 * Immutable carrier handed to render listeners, pairing a screen tag model with the host screen it
 * belongs to.
 */
package com.norsaro.applinx.presentation.event;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.tags.GXIScreenTagModel;

public class GXRenderEvent {
	private GXIScreenTagModel m_screenTagModel ;
	private GXIScreen m_screen;
	
	/**
	 * The first argument is the tag model and the second the host screen, whatever the parameter
	 * names say.
	 */
	public GXRenderEvent(GXIScreenTagModel screen , GXIScreen hostScreen){
		m_screenTagModel = screen;
		m_screen =  hostScreen;
	}
	
	/**
	 * @return Returns the screen tag model.
	 */
	public GXIScreenTagModel getScreenTagModel() {
		return m_screenTagModel;
	}
	
	public GXIScreen getHostScreen() {
		return m_screen;
	}
	
}
