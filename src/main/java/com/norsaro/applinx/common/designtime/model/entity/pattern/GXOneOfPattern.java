package com.norsaro.applinx.common.designtime.model.entity.pattern;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A pattern that matches when any one of the patterns of its pattern entity matches; it has no
 * settings beyond those of GXPattern.
 */
@XStreamAlias("OneOfPattern")
public class GXOneOfPattern extends GXPattern {

	private static final long serialVersionUID = 1L;

	protected GXPattern createPatternType() {
		return new GXOneOfPattern();
	}
}
