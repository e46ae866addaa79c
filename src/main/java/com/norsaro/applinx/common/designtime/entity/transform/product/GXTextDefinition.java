/*
 * Product definition that renders a text for a pattern hit. The text template is evaluated against
 * the hit through a textual format, placed by the inherited location definition, and tied to the
 * screen field found at that position. Text and format both have defaults, and readResolve
 * restores them when a deserialized object lacks them.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXTextualFormatDefinition;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias(value = "TextDefinition") public class GXTextDefinition extends GXProductDefinition {

	private static final long serialVersionUID = 1L;

	/**
	 * Template evaluated against each hit; defaults to the hit's text variable.
	 */
	@XStreamAlias(value = "text") private String m_text;

	/**
	 * Supplies both the formatting of the evaluated text and the style of the result.
	 */
	@XStreamAlias(value = "format") private GXTextualFormatDefinition m_format;

	public GXTextDefinition() {
		super("");
		m_text = GXPatternHit.asVariable("text");
		m_format = new GXTextualFormatDefinition("");
	}

	@Override protected GXITransformData processOne(final GXPatternHit a_patternHit) {
		final String newText = a_patternHit.evaluateTextWithFormat(m_text, m_format);
		// The style comes from the format, not from the style passed to the superclass
		// constructor.
		final String style = m_format.getStyle();
		// The location may depend on the evaluated text, so it is computed after the text.
		final GXScreenPosition pos = getLocation().process(a_patternHit, newText);

		// No data is produced when the location gives no position or the text evaluates to null.
		if (pos != null) {
			if (newText != null) {
				int length = a_patternHit.evaluateNumber("$(text.length)");
				// A zero length from the hit falls back to the evaluated text's length; for
				// example, text "ABC" with a zero text.length gives 3.
				length = (length == 0) ? newText.length() : length;
				// The field at that position and length is passed along as the original field the
				// text covers.
				final GXIField originalField = a_patternHit.getContext().getFieldByPosition(pos, length);
				return new GXTextTransformData(pos, a_patternHit.getRegionsToHide(), style,
						newText, originalField);
			}
		}
		return null;
	}

	public GXTextualFormatDefinition getFormat() {
		return m_format;
	}

	public void setFormat(final GXTextualFormatDefinition a_format) {
		m_format = a_format;
	}

	public String getText() {
		return m_text;
	}

	public void setText(final String a_text) {
		m_text = a_text;
	}

	/**
	 * The text is copied by reference. The format's values go into the target's existing format
	 * object, or the target gets null when this format is null.
	 */
	@Override public void copyInto(final Object a_target) {
		super.copyInto(a_target);
		final GXTextDefinition targetTextDefinition = (GXTextDefinition) a_target;
		targetTextDefinition.setText(getText());
		if (m_format != null) {
			m_format.copyInto(targetTextDefinition.getFormat());
		} else {
			targetTextDefinition.setFormat(null);
		}
	}

	@Override public boolean equals(final Object a_obj) {
		if (a_obj == null) {
			return false;
		}
		if (a_obj == this) {
			return true;
		}
		if (!(a_obj instanceof GXTextDefinition)) {
			return false;
		}
		final GXTextDefinition other = (GXTextDefinition) a_obj;
		return new EqualsBuilder().appendSuper(super.equals(a_obj)).append(getText(), other.getText())
				.append(getFormat(), other.getFormat()).isEquals();
	}

	@Override public int hashCode() {
		return new HashCodeBuilder().append(getText()).append(getFormat()).appendSuper(super.hashCode()).toHashCode();
	}

	/**
	 * Called on deserialization; fills in the constructor defaults for text and format when the
	 * stored data left them null, so processOne can use m_format without a null check.
	 */
	@SuppressWarnings("unused") private Object readResolve() {
		if (m_text == null) {
			m_text = GXPatternHit.asVariable("text");
		}
		if (m_format == null) {
			m_format = new GXTextualFormatDefinition("");
		}
		return this;
	}
}
