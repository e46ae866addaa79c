/*
 * Product definition that turns a pattern hit into rectangle transform data, with no style of its
 * own.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.transform.product.GXRectangleTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias(value = "RectangleDefinition") public class GXRectangleDefinition extends GXProductDefinition {

	private static final long serialVersionUID = 1L;

	public GXRectangleDefinition() {
		super(null);
	}

	@Override protected GXITransformData processOne(final GXPatternHit a_patternHit) {
		// Built from the hit's own position and its regions to hide; the inherited location
		// definition is not consulted, and a result is produced for every hit.
		return new GXRectangleTransformData(a_patternHit.getPosition(), a_patternHit.getRegionsToHide());
	}

	@Override public boolean equals(final Object a_obj) {
		if (a_obj == null) {
			return false;
		}
		if (a_obj == this) {
			return true;
		}
		if (!(a_obj instanceof GXRectangleDefinition)) {
			return false;
		}
		// Adds only the type check to the inherited comparison, since this class has no fields of
		// its own; hashCode is inherited.
		return new EqualsBuilder().appendSuper(super.equals(a_obj)).isEquals();
	}
}
