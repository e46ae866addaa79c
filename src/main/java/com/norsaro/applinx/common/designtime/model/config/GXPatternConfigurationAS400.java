/*
 * Pattern whose type and name are fixed, so setType and setPatternName do not change what these
 * getters return.
 */
package com.norsaro.applinx.common.designtime.model.config;

public class GXPatternConfigurationAS400 extends GXPatternConfiguration {
	
	private static final long serialVersionUID = 1L;

	@Override
	public GXPatternType getType() {
		return GXPatternType.AS400;
	}
	
	@Override
	public String getPatternName() {
		return "AS/400";
	}

}
