package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

/**
 * A request to write a batch configuration object to a file on the server.
 */
public class GXWriteConfigurationRequest extends GXFileMessage {

	private static final long serialVersionUID = 1L;

	private Serializable m_configuration;

	/**
	 * The file location goes to the GXFileMessage file name.
	 */
	public GXWriteConfigurationRequest(String fileLocation, Serializable configuration) {
		setFileName(fileLocation);
		m_configuration = configuration;
	}

	public Serializable getConfiguration() {
		return m_configuration;
	}
}
