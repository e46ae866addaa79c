/*
 * Abstract product whose single result is a leading text label. A GXTextDefinition builds that
 * label; by default it shows the hit's text variable at a location not tied to the original.
 * processOne delegates to the label, and copyInto and equals add it to the inherited fields.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias(value = "ProductWithLeadingText") public abstract class GXProductWithLeadingText extends GXProductDefinition {

	private static final long serialVersionUID = 1L;

	@XStreamAlias(value = "leadingLabel") private GXTextDefinition m_leadingLabel;

	public GXProductWithLeadingText(final String a_style) {
		super(a_style);
		m_leadingLabel = new GXTextDefinition();
		m_leadingLabel.setText(GXPatternHit.asVariable("text"));
		// The label is placed independently of the original field's position.
		m_leadingLabel.getLocation().setRelativeToOriginal(false);
	}

	/**
	 * Returns whatever the label's text definition produces, including null, which the inherited
	 * process turns into an empty list.
	 */
	@Override protected GXITransformData processOne(final GXPatternHit a_patternHit) {
		return m_leadingLabel.processOne(a_patternHit);
	}

	public GXTextDefinition getLeadingLabel() {
		return m_leadingLabel;
	}

	public void setLeadingLabel(final GXTextDefinition a_leadingLabel) {
		m_leadingLabel = a_leadingLabel;
	}

	/**
	 * The label's values go into the target's existing label object; a null label here is set as
	 * null on the target.
	 */
	@Override public void copyInto(final Object a_target) {
		super.copyInto(a_target);
		final GXProductWithLeadingText targetProduct = (GXProductWithLeadingText) a_target;
		if (m_leadingLabel != null) {
			m_leadingLabel.copyInto(targetProduct.getLeadingLabel());
		} else {
			targetProduct.setLeadingLabel(null);
		}
	}

	@Override public boolean equals(final Object a_obj) {
		if (a_obj == null) {
			return false;
		}
		if (a_obj == this) {
			return true;
		}
		if (!(a_obj instanceof GXProductWithLeadingText)) {
			return false;
		}
		final GXProductWithLeadingText other = (GXProductWithLeadingText) a_obj;
		// Adds the leading label to the inherited comparison; hashCode is inherited and uses a
		// subset of these fields, so equal objects still hash alike.
		return new EqualsBuilder().appendSuper(super.equals(a_obj)).append(getLeadingLabel(), other.getLeadingLabel())
				.isEquals();
	}
}
