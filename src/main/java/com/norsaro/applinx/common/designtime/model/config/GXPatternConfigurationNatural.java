/*
 * Pattern that reports the NATURAL type and name regardless of the values stored through the
 * inherited setters.
 */
package com.norsaro.applinx.common.designtime.model.config;

public class GXPatternConfigurationNatural extends  GXPatternConfiguration {
	
	private static final long serialVersionUID = 1L;

	@Override
	public GXPatternType getType() {
		return GXPatternType.NATURAL;
	}
	
	@Override
	public String getPatternName() {
		return "NATURAL";
	}

}
