package com.norsaro.applinx.common.designtime.model;

/**
 * A common interface for entities that can supply an application context.
 */
public interface GXIApplicationProvider {

	/**
	 * Gets the application context wrapper of this element.
	 * @return The application context wrapper.
	 */
	public GXICoreApplication getApplication();

}
