/*
 * Matches a label text placed relative to an input row part and, when found, reports a hit on the
 * label that also hides the input. process works on a private copy of the configured textual
 * pattern. It picks the row part to search from the location type of getTextRelativeToInput,
 * adjusts the regular expression for that location, and lets the copy do the match. copyInto,
 * validatePattern and equals all work over the same four settings: the by-leading-text flag, case
 * sensitivity, the textual pattern and the location definition.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContextWithTwoRegions;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXLocationDefinition;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Declared abstract, so only subclasses are created; copyInto casts its target to this type, and a
 * target of another type fails with ClassCastException.
 */
@XStreamAlias("LeadingTextPattern")
public abstract class GXLeadingTextPattern implements GXIPattern  {
	private static final long serialVersionUID = 1L;
	private static final String LINE_START = "^";
	/**
	 * Used as a prefix or suffix of zero or more non-word characters, so spaces or punctuation may
	 * sit next to the label.
	 */
	private static final String NON_ALPHANUMERIC_CHARS = "\\W*"; // Ignore non-alphanumeric characters, such as spaces, '.', '(', etc.
	// Default label text
	public static final String LEADING_TEXT_DEFAULT = "<Enter label text here>";
	
    @XStreamAlias("byLeadingText")
    private boolean m_byLeadingText = true; // Default pattern is based on a leading label text
    @XStreamAlias("caseSensitive")
	private boolean m_caseSensitive;
    @XStreamAlias("leadingTextualPattern")
    private GXTextualPattern m_leadingTextualPattern;
	@XStreamAlias("textRelativeToInput")
	private GXLocationDefinition m_textRelativeToInput = new GXLocationDefinition(false);

    /**
     * Create new pattern with default values
     */
    public GXLeadingTextPattern() {
    	// Until the label text is set, a new pattern searches for the placeholder label as an
    	// exact phrase.
    	m_leadingTextualPattern = new GXTextualPattern();
    	m_leadingTextualPattern.setText(GXLeadingTextPattern.LEADING_TEXT_DEFAULT);
    	m_leadingTextualPattern.setSearchMethod(GXTextualPattern.GXSearchMethod.EXACT_PHRASE);
    }
    
	public GXPatternHit process(GXTransformContext context, GXIScreenRowPart rowPart) {
		if (!isByLeadingText()) {
			return null; // Not based on a leading text
		}
		// Initialize a copy of the leading pattern
		GXIScreenRowPart leadingRowPart = null;
		// The search runs on a copy because setTextAsRegularExpression below rewrites the
		// expression, which would otherwise change the configured pattern.
		GXTextualPattern textPattern = new GXTextualPattern();
		getLeadingTextualPattern().copyInto(textPattern);
		// Regular expression of the leading text
		String textAsRegExp = textPattern.getTextAsRegularExpression();
		String additionalCharactersAllowed = GXLeadingTextPattern.NON_ALPHANUMERIC_CHARS;
		int locationType = getTextRelativeToInput().getLoactionType();
		switch (locationType) {
			// The search happens only in a two-region context; in any other context leadingRowPart
			// stays null and process returns null.
			case 0:
				if (context instanceof GXTransformContextWithTwoRegions) {
					// Use the fields region as the limit of the search region
					leadingRowPart = ((GXTransformContextWithTwoRegions) context).getPreviousRowPartInSearchRegionBasedOnFieldsRegion(rowPart, true);
				}
				break;
			// When the context has only one region, this falls back to the previous row part on
			// the screen.
			case 1:
				if (context instanceof GXTransformContextWithTwoRegions) {
					// Use the fields region as the limit of the search region
					leadingRowPart = ((GXTransformContextWithTwoRegions) context).getPreviousRowPartInSearchRegionBasedOnFieldsRegion(rowPart);
				}
				else {
					// Try to use the visible screen size as the limit of the search region
					leadingRowPart = context.getPreviousRowPartOnScreen(rowPart);
				}
				break;
			case 2:
				leadingRowPart = context.getNextRowPartOnScreen(rowPart);
				// Example: a label expression Name becomes ^\W*Name, so a next row part '. Name'
				// fits while 'Full Name' does not, because F is a word character.
				textAsRegExp = GXLeadingTextPattern.LINE_START + additionalCharactersAllowed + textAsRegExp; // Line start ensures text starts from the left
				break;
			case 3:
				// Custom position, evaluated relative to the input
				GXPatternHit inputHit = new GXPatternHit(context, rowPart);
				inputHit.setVariableAttributes("input", rowPart);				
				int row = inputHit.evaluateNumber(getTextRelativeToInput().getCustomRow());
				int col = inputHit.evaluateNumber(getTextRelativeToInput().getCustomColumn());
				GXScreenPosition position = context.newPosition(row, col);
				leadingRowPart = context.getRowPartByPosition(position, false);
				// Non-word characters are allowed on both sides of the label, so Name also fits
				// '(Name)'.
				textAsRegExp = additionalCharactersAllowed + textAsRegExp + additionalCharactersAllowed; // Allow non alphanumeric characters, such as (|)
				break;
			default:
				// Any other location type is logged as an error and gives no hit.
				GXLog.error(this, "Leading text location is not defined correctly!");
				return null;
		}
		
		if (leadingRowPart == null) {
			return null;
		}
		textPattern.setTextAsRegularExpression(textAsRegExp);
		GXPatternHit leadingHit = textPattern.process(context, leadingRowPart);
		if (leadingHit != null) {
			// The reply is anchored on the label's row part. It hides the label's regions and the
			// whole input, and it keeps the variables captured by the label match.
			GXPatternHit reply = new GXPatternHit(context, leadingHit.getRowPart());
			reply.addRegionsToHide(leadingHit.getRegionsToHide());
			reply.addRegionToHide(rowPart.getPosition(), rowPart.getLength()); // Hide input as well
			reply.copyAllVariablesFrom(leadingHit);
			return reply.isValid() ? reply : null; // Return null if not valid
		}
		else {
			return null;
		}
	}

	public boolean isByLeadingText() {
		return m_byLeadingText;
	}

	public void setByLeadingText(boolean byLeadingText) {
		this.m_byLeadingText = byLeadingText;
	}
		
	public boolean isCaseSensitive() {
		return m_caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.m_caseSensitive = caseSensitive;
	}

	public GXLocationDefinition getTextRelativeToInput() {
		return m_textRelativeToInput;
	}

	public void setTextRelativeToInput (GXLocationDefinition textRelativeToInput) {
		this.m_textRelativeToInput = textRelativeToInput;
	}
	
	public void setLeadingTextualPattern(GXTextualPattern textualPattern) {
		this.m_leadingTextualPattern = textualPattern;
	}
	
	public GXTextualPattern getLeadingTextualPattern() {
		return this.m_leadingTextualPattern;
	}
		
	/**
	 * Values are copied, not shared: the textual pattern gets a fresh copy, and the location
	 * definition is copied into the target's existing object.
	 */
	public void copyInto(Object target) {
		GXLeadingTextPattern targetPattern = (GXLeadingTextPattern) target;
		targetPattern.setByLeadingText(isByLeadingText());
		targetPattern.setCaseSensitive(isCaseSensitive());
		// The leading textual pattern is copied, so later changes on either pattern do not
		// affect the other.
		if (getLeadingTextualPattern() != null) {
			GXTextualPattern leadingCopy = new GXTextualPattern();
			getLeadingTextualPattern().copyInto(leadingCopy);
			targetPattern.setLeadingTextualPattern(leadingCopy);
		}
		else {
			targetPattern.setLeadingTextualPattern(null);
		}
		if (m_textRelativeToInput != null) {
			m_textRelativeToInput.copyInto(targetPattern.getTextRelativeToInput());
		}
		else {
			targetPattern.setTextRelativeToInput(null);
		}
	}
    
    public void validatePattern() throws PatternSyntaxException {
    	// Only the label pattern is checked, and only while the pattern is by leading text.
    	if (m_byLeadingText) {
    		m_leadingTextualPattern.validatePattern();
    	}
    }
    
	/**
	 * Two patterns are equal when all four settings are equal; the textual pattern and the
	 * location definition are compared through their own equals.
	 */
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof GXLeadingTextPattern)) {return false;}
		GXLeadingTextPattern other = (GXLeadingTextPattern) obj;
		return new EqualsBuilder().append(isByLeadingText(), other.isByLeadingText()).
			append(isCaseSensitive(), other.isCaseSensitive()).
			append(getLeadingTextualPattern(), other.getLeadingTextualPattern()).
			append(getTextRelativeToInput(), other.getTextRelativeToInput()).
			isEquals();
	}
}
