/*
 * Pattern hit for an input field with a hint list. It holds the actions and display values in two
 * parallel lists, which GXInputWithHintsPattern fills with one pair per hint.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;

import java.util.ArrayList;
import java.util.List;

public class GXInputWithHintsPatternHit extends GXPatternHit {
	private List<String> m_actions = new ArrayList<String>();
	private List<String> m_displayValues = new ArrayList<String>();

	public GXInputWithHintsPatternHit(GXTransformContext context,
			GXIScreenRowPart rowPart) {
		super(context, rowPart);
	}

	/**
	 * Starts from an input hit's context, row part, hidden regions and variables, so the hint hit
	 * carries everything the field match found.
	 */
	public GXInputWithHintsPatternHit(GXPatternHit inputHit) {
		this(inputHit.getContext(), inputHit.getRowPart());
		this.addRegionsToHide(inputHit.getRegionsToHide());
		this.copyAllVariablesFrom(inputHit);
	}

	public List<String> getHintsActions() {
		return m_actions;
	}

	public List<String> getHintsDisplayValues() {
		return m_displayValues;
	}

	public void addAction(String action) {
		m_actions.add(action);
	}

	public void addDisplayValue(String displayValue) {
		m_displayValues.add(displayValue);
	}

	/**
	 * On top of the base checks, at least one hint must have been recorded.
	 */
	public boolean isValid() {
		return (super.isValid() && m_displayValues.size() > 0 
				&& m_actions.size() > 0);
	}
}
