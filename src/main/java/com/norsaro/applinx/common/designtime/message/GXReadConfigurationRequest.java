/*
 * Request to read a configuration file, adding a batch configuration id to the file message it
 * inherits.
 */
package com.norsaro.applinx.common.designtime.message;

public class GXReadConfigurationRequest extends GXFileMessage {
	
	private static final long serialVersionUID = 1L;
	
	private String m_batchConfigurationId;
	
	public GXReadConfigurationRequest(String fileLocation, String batchConfigurationId) {
		// The location is kept by the superclass through setFileName; only the id is stored in
		// this class.
		setFileName(fileLocation);
		m_batchConfigurationId = batchConfigurationId;
	}
	
	public String getBatchConfigurationId() {
		return m_batchConfigurationId;
	}

}
