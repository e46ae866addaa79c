/*
 * Routes each screen row part to one of two field patterns by protection: protected parts go to an
 * output pattern, all other parts go to an input pattern. Both child patterns are created lazily
 * from GXFieldPatternFactory. When a child is assigned, it takes this pattern's leading-text flag,
 * length and leading textual pattern.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldPatternFactory;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.regex.PatternSyntaxException;

/**
 * A both pattern hold two possible patterns, one for changeable and one for
 * protected
 */
@XStreamAlias("BothPattern")
public class GXBothPattern extends GXFieldPattern {

	/**
	 * Both children are transient, so they are not serialized with this pattern. After
	 * deserialization they are null, and the getters build them again from the factory.
	 */
	protected transient GXFieldPattern m_inputPattern;
	protected transient GXFieldPattern m_outputPattern;

	public GXFieldPattern getInputPattern() {
		if (m_inputPattern == null) {
			setInputPattern(GXFieldPatternFactory.getInstance()
					.createFieldPattern(GXAbstractFieldMapping.GXProtection.UNPROTECTED));
		}
		return m_inputPattern;
	}

	/**
	 * The flag and length are copied as values at the time of the call, so later changes to this
	 * pattern do not reach a child that is already set. A null argument fails on the first setter
	 * call.
	 */
	public void setInputPattern(GXFieldPattern inputPattern) {
		m_inputPattern = inputPattern;
		m_inputPattern.setByLeadingText(isByLeadingText());
		m_inputPattern.setLength(getLength());
		m_inputPattern.setLeadingTextualPattern(getLeadingTextualPattern());
	}

	public GXFieldPattern getOutputPattern() {
		if (m_outputPattern == null) {
			setOutputPattern(GXFieldPatternFactory.getInstance()
					.createFieldPattern(GXAbstractFieldMapping.GXProtection.PROTECTED));
		}
		return m_outputPattern;
	}

	public void setOutputPattern(GXFieldPattern outputPattern) {
		m_outputPattern = outputPattern;
		m_outputPattern.setByLeadingText(isByLeadingText());
		m_outputPattern.setLength(getLength());
		m_outputPattern.setLeadingTextualPattern(getLeadingTextualPattern());
	}

	@Override
	public GXPatternHit process(GXTransformContext context,
			GXIScreenRowPart rowPart) {
		// Protection is checked on every call, so one pattern handles both kinds of part. The
		// matching itself is left entirely to the chosen child.
		if (rowPart.isProtected()) {
			return getOutputPattern().process(context, rowPart);
		}
		return getInputPattern().process(context, rowPart);
	}

	@Override
	protected String getVariableAttributeKey() {
		return null;
	}

	@Override
	protected GXIScreenRowPart transformFieldRowPart(GXIScreenRowPart rowPart,
			GXIScreenRowPart screenRowPart) {
		return null;
	}

	@Override
	public void validatePattern() throws PatternSyntaxException {
	}
}
