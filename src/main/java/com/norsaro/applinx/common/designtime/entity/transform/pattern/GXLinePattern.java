package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXRegexUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Detects a horizontal line built from repeated text on a protected row, optionally split by a
 * title, e.g. "----- Totals -----".
 */
@XStreamAlias("LinePattern")
public class GXLinePattern implements GXIPattern {

	private static final long serialVersionUID = 1L;
    	
    /**
     * Basic format used to determine a line position on the screen based on repeating characters.
     * Element 0: the line regular expression
     * Element 1: the optional title regular expression
     */
	private static final String FULL_REGEX = "({0}{1})";
	
    /**
     * Basic format used to determine a line position on the screen based on repeating characters.
     * Element 0: contains repeating characters
     * Element 1: minimum occurrences
     */
	private static final String LINE_REGEX = "(?:{0})'{'{1},'}'";  // braces quoted for MessageFormat
	
    /**
     * Basic format used to determine the title text on screen following the line break
     * Element 0: contains the line regular expression
     */
	private static final String TITLE_REGEX = "\\s*(.*?)\\s*{0}";  // Surrounding spaces are not part of the title
	
	/**
	 * Groups used in parsing the matcher object for the various elements in the regular expression.
	 */
	private static final int GROUP_ALL_LINE = 1;   // If advanced: includes the regular expression supplied by user 
	/**
	 * Group 1 is the wrapping group added in process, group 2 is FULL_REGEX's group and group 3 is
	 * the title; this holds only in non-advanced mode.
	 */
	private static final int GROUP_TITLE = 3;
	
	@XStreamAlias ("isAdvanced")	
    private boolean m_isAdvanced = false;
	@XStreamAlias ("containsTitle")
    private boolean m_containsTitle = false;
	@XStreamAlias ("repeatingText")
    private String m_repeatingText   = "-"; // Repeating character
	@XStreamAlias ("minimumOccurences")
    private int m_minimumOccurences  = 5;   // Minimum number of repetitions before the text is considered a line
	@XStreamAlias ("textAsRegularExpression")
    private String m_textAsRegularExpression;  // Pattern as a regular expression (calculated from other attributes)
	@XStreamAlias("freeText")
	private GXTextualPattern m_freeText; 
	
	/*
	 * Calculates the regular expression text for this pattern.
	 * If advanced, the regular expression entered by the user is used.
	 * Otherwise it matches the repeating text at least the minimum number of times,
	 * optionally followed by a title and another line.
	 */
	private String asRegularExpression() {
		if (m_isAdvanced) {
			// In advanced mode the free text must be set, and the repeating text, minimum count
			// and title flag are ignored.
			return m_freeText.getTextAsRegularExpression();  // defining the regular expression in advanced mode
		}
		
		// The repeating text is escaped so characters such as "*" or "." match literally.
		String line = MessageFormat.format(LINE_REGEX, 
			           GXRegexUtil.formatForPattern(m_repeatingText), // use literal to identify line
			           String.valueOf(m_minimumOccurences));
		String title = containsTitle() ? MessageFormat.format(TITLE_REGEX, line) : "";
		
		return MessageFormat.format(FULL_REGEX, line, title);
	}
	
	public GXPatternHit process(GXTransformContext context, GXIScreenRowPart rowPart) {
		if (rowPart.isProtected() == false) {
			return null;  // Line pattern only valid on protected rows
		}
		
		if (m_textAsRegularExpression == null) { // Not loaded properly
			GXLog.warning(this, "Transformation cannot identify text patterns since it was not loaded correctly.\nDelete the transformation from the DB and recreate it.\n");
			return null;
		}
					
		// The extra outer group makes group 1 the whole match in both modes, so advanced
		// expressions can add groups without shifting it.
		Pattern pattern = Pattern.compile("(" + m_textAsRegularExpression + ")");
		String text = rowPart.getContent();
		Matcher matcher = pattern.matcher(text);
		if (matcher.find() == false || isTitleValid(matcher) == false) {
			return null;
		}
		GXIScreenRowPart hitPart = null;
		// The hit covers only the matched span; the whole row part is reused only when the match
		// spans it exactly.
		int lineStart = matcher.start(1);
		int lineEnd   = matcher.end(1);
		if (lineStart == 0 && lineEnd == rowPart.getLength()) {
			hitPart = rowPart;      		
		}
		else {
			hitPart = new GXScreenRowPart(rowPart, lineStart, lineEnd);
		}
		
		GXPatternHit reply = new GXPatternHit(context, hitPart);
		reply.addRegionToHide(hitPart.getPosition(), hitPart.getLength());
		reply.setVariableAttributes("line", matcher.group(1), hitPart.getPosition(), hitPart.getLength());
		// Group 3 is read only in non-advanced mode, since a user's expression may number its
		// groups differently.
		if (m_isAdvanced == false && containsTitle()) {
			String caption = matcher.group(GROUP_TITLE);
			int titleStart = matcher.start(GROUP_TITLE);
			int titleEnd = matcher.end(GROUP_TITLE);
			GXIScreenRowPart titlePart = new GXScreenRowPart(rowPart, titleStart, titleEnd);
			reply.setVariableAttributes("title", caption, titlePart.getPosition(), titlePart.getLength());
		}
		return reply.isValid() ? reply : null;
	}
	
	/*
	 * Determines if the title in the matcher is valid.
	 */
	private boolean isTitleValid(Matcher matcher) {
		if (m_isAdvanced || containsTitle() == false) {
			return true;
		}
		if (matcher.group(GROUP_TITLE) == null) {
			return false;
		}
		// A title made only of spaces is rejected, so a plain line does not pass as a titled line.
		return matcher.group(GROUP_TITLE).trim().equals("") == false;
	}
	
	public boolean containsTitle() {
		return m_containsTitle;
	}
	
	public void setContainsTitle(boolean containsTitle) {
		this.m_containsTitle = containsTitle;
	}
	
	public GXTextualPattern getFreeText() {
		return m_freeText;
	}
		
	public void setFreeText(GXTextualPattern freeText) {
		this.m_freeText = freeText;
	}
	
	public boolean isAdvanced() {
		return m_isAdvanced;
	}
	
	public void setAdvanced(boolean isAdvanced) {
		this.m_isAdvanced = isAdvanced;
	}

	public int getMinimumOccurences() {
		return m_minimumOccurences;
	}
	
	public void setMinimumOccurences(int minimumOccurences) {
		this.m_minimumOccurences = minimumOccurences;
	} 
	
	public String getRepeatingText() {
		return m_repeatingText;
	}
	
	public void setRepeatingText(String repeatingText) {
		this.m_repeatingText = repeatingText;
	}
	
	public void setTextAsRegularExpression() {
		m_textAsRegularExpression = asRegularExpression();
	}
	
	public String getTextAsRegularExpression() {
		return m_textAsRegularExpression;
	}
	
	public void copyInto(Object target) {
		GXLinePattern targetPattern = (GXLinePattern) target;
		targetPattern.setContainsTitle(containsTitle());
		targetPattern.setMinimumOccurences(getMinimumOccurences());
		targetPattern.setAdvanced(isAdvanced());
		targetPattern.setRepeatingText(getRepeatingText());
		if (m_freeText != null) {
			GXTextualPattern tgtFreeText = targetPattern.getFreeText();
			if (tgtFreeText == null) {
				tgtFreeText = new GXTextualPattern();
				targetPattern.setFreeText(tgtFreeText);
			}
			m_freeText.copyInto(tgtFreeText);
		}
		else {
			targetPattern.setFreeText(null);
		}
		// The expression is recomputed from the copied settings, not copied over, so it reflects
		// the target's state.
		targetPattern.setTextAsRegularExpression();
	}
	
	public void validatePattern() throws PatternSyntaxException {
		Pattern.compile("(" + m_textAsRegularExpression + ")");
	}

	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof GXLinePattern)) {return false;}
		GXLinePattern other = (GXLinePattern) obj;
		return new EqualsBuilder().
			append(isAdvanced(), other.isAdvanced()).
			append(containsTitle(), other.containsTitle()).
			append(getRepeatingText(), other.getRepeatingText()).
			append(getMinimumOccurences(), other.getMinimumOccurences()).
			append(getTextAsRegularExpression(), other.getTextAsRegularExpression()).
			append(getFreeText(), other.getFreeText()).
			isEquals();
	}
}
