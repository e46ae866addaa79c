/*
 * Matches a single field, optionally only when leading text is found, and builds a hit around it.
 * process runs the inherited leading-text matching first. It then asks subclasses for the hit's
 * row part through transformFieldRowPart and for the variable name through
 * getVariableAttributeKey; both return null here. The length and byLength settings are stored here
 * and applied by GXInputPattern.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A pattern which holds information about a field and the leading
 * textual pattern by which this field is located.
 * 
 */
@XStreamAlias("FieldPattern")
public class GXFieldPattern extends GXLeadingTextPattern {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("byLength")
	private boolean m_byLength = false;
	@XStreamAlias("length")
	private int m_length = 8;

	public GXFieldPattern(int length) {
		this();
		m_length = length;
	}

	public GXFieldPattern() {
		super();
	}

	@Override
	public GXPatternHit process(GXTransformContext context,
			GXIScreenRowPart rowPart) {

		// The leading-text match runs even when it is not required. A match found anyway still
		// adds its regions and variables to the reply.
		GXPatternHit leadingHit = super.process(context, rowPart);
		boolean appropriateLeadingText = (!isByLeadingText() || leadingHit != null);

		if (appropriateLeadingText) {
			GXPatternHit reply = new GXPatternHit(context,
					transformFieldRowPart(rowPart,
							(leadingHit == null) ? null : leadingHit
									.getRowPart()));
			// The field's own region is hidden on every reply built here. The leading text's
			// regions and variables are merged only when it matched.
			reply.addRegionToHide(rowPart.getPosition(), rowPart.getLength());
			reply.setVariableAttributes(getVariableAttributeKey(), rowPart);
			if (leadingHit != null) {
				reply.addRegionsToHide(leadingHit.getRegionsToHide());
				reply.copyAllVariablesFrom(leadingHit);
			}
			return (reply.isValid()) ? reply : null;
		}
		return null;
	}

	protected String getVariableAttributeKey() {
		return null;
	}

	protected GXIScreenRowPart transformFieldRowPart(GXIScreenRowPart rowPart,
			GXIScreenRowPart screenRowPart) {
		return null;
	}

	public boolean isByLength() {
		return m_byLength;
	}

	public void setByLength(boolean byLength) {
		this.m_byLength = byLength;
	}

	public int getLength() {
		return m_length;
	}

	public void setLength(int length) {
		m_length = length;
	}

	public void copyInto(Object target) {
		super.copyInto(target);
		GXFieldPattern targetPattern = (GXFieldPattern) target;
		targetPattern.setLength(getLength());
		targetPattern.setByLength(isByLength());
	}
}
