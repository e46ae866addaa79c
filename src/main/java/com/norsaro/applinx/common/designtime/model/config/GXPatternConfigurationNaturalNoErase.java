/*
 * Marks a pattern configuration as the NATURAL_NO_ERASE type and supplies the display name shown
 * for it.
 */
package com.norsaro.applinx.common.designtime.model.config;

public class GXPatternConfigurationNaturalNoErase extends GXPatternConfiguration {

	private static final long serialVersionUID = 1L;

	@Override
	public GXPatternType getType() {
		return GXPatternType.NATURAL_NO_ERASE;
	}

	@Override
	public String getPatternName() {
		return "NATURAL NO ERASE";
	}

}
