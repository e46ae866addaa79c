/*
 * Returns the descriptor of an application after an import; it is set once through the constructor
 * and read back with the single getter.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;

import java.io.Serializable;

public class GXImportApplicationResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private GXApplicationDescriptor m_appDescriptor;
	
	/**
	 * The reference is stored as given, with no null check, so this response and the caller hold
	 * the same descriptor object.
	 */
	public GXImportApplicationResponse(GXApplicationDescriptor applicationDescriptor) {
		m_appDescriptor = applicationDescriptor;
	}
	
	/**
	 * Gets the descriptor of the imported application.
	 * @return m_appDescriptor field value.
	 */
	public GXApplicationDescriptor getAppDescriptor() {
		return m_appDescriptor;
	}
}
