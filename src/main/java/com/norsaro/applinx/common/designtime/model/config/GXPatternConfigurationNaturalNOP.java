/*
 * Marks a pattern configuration as the NATURAL_NOP type and supplies the display name shown for
 * it.
 */
package com.norsaro.applinx.common.designtime.model.config;

public class GXPatternConfigurationNaturalNOP extends GXPatternConfiguration {

	private static final long serialVersionUID = 1L;

	@Override
	public GXPatternType getType() {
		return GXPatternType.NATURAL_NOP;
	}

	@Override
	public String getPatternName() {
		return "NATURAL NO P";
	}

}
