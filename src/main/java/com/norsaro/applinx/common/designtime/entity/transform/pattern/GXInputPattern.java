/*
 * Restricts field matching to unprotected row parts, and to parts of exactly the configured length
 * when byLength is set, then defers to GXFieldPattern. The hit's row part is the input field
 * itself, and its variable is stored under the key input.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * A pattern which matches input fields, that is unprotected fields.
 */
@XStreamAlias("InputPattern")
public class GXInputPattern extends GXFieldPattern {
	/**
	 * Constructor.
	 */
	public GXInputPattern() {
		super();
	}

	/**
	 * Constructor.
	 */
	public GXInputPattern(int length) {
		super(length);
	}

	@Override
	public GXPatternHit process(GXTransformContext context,
			GXIScreenRowPart rowPart) {
		// Example: with byLength set and a length of 8, a six-character field is rejected. With
		// byLength clear, a field of any length passes.
		boolean appropriateLength = (!isByLength() || rowPart.getLength() == getLength());
		if (!rowPart.isProtected() && appropriateLength) {
			return super.process(context, rowPart);
		}
		return null;
	}

	@Override
	protected String getVariableAttributeKey() {
		return "input";
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXInputPattern)) {
			return false;
		}

		GXInputPattern other = (GXInputPattern) obj;

		return new EqualsBuilder().appendSuper(super.equals(obj)).append(
				this.isByLength(), other.isByLength()).append(
				this.getLength(), other.getLength()).isEquals();

	}

	@Override
	protected GXIScreenRowPart transformFieldRowPart(GXIScreenRowPart rowPart,
			GXIScreenRowPart hit) {

		return rowPart;
	}

}
