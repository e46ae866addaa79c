/*
 * Matches an input field whose next row part on the screen lists allowed values as hints. process
 * first matches the field as a GXInputPattern. It then builds a regular expression from the
 * configurable prefix, suffix, separator and delimiter characters, finds the hint list in the next
 * part's text and splits it into actions and display values. getHint and getCompleteRegExp build
 * the expression, and validatePattern uses them to compile it ahead of time.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXLocationDefinition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXRegexUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias("InputWithHintsPattern")
public class GXInputWithHintsPattern extends GXInputPattern {
	private static final long serialVersionUID = 1L;

	private static final int WHOLE_LINE = 0;

	/**
	 * After MessageFormat substitution this reads: the prefix, optional spaces, one hint, then at
	 * least {3} more hints each preceded by a separator character, then the suffix. The quoted
	 * braces become literal quantifier braces.
	 */
	private static final String FULL_REGEX = "{0}\\s*{1}(?:\\s*[{2}]\\s*{1})'{'{3},'}'\\s*{4}";

	/**
	 * A single capture group: the action is a lazy run of characters that are not separators,
	 * prefixes or suffixes.
	 */
	private static final String HINT_WITHOUT_VALUE_REGEX = "([^{0}{1}{2}]+?)";
	/**
	 * Group 2 is the action text. Group 3 is the optional delimiter-and-value pair, and group 4 is
	 * the value after the delimiter.
	 */
	private static final String HINT_WITH_VALUE_REGEX = "((\\s*[^{0}{1}{2}{3}]++)\\s*([{0}]\\s*([^{0}{1}{2}{3}]++))?)";

	/**
	 * Group indexes into the hint expressions: group 1 of the values-only form, and groups 2 and 4
	 * of the form with display values.
	 */
	private static final int ACTION_GROUP_NO_HINTS = 1;
	private static final int ACTION_GROUP_WITH_HINTS = 2;
	private static final int DISPLAY_VALUE_GROUP = 4;
	private static final int DEFAULT_LENGTH = 1;

	@XStreamAlias("prefixChars")
	private char[] m_prefixChars = { '(', '[', '{', '<' };
	@XStreamAlias("suffixChars")
	private char[] m_suffixChars = { ')', ']', '}', '>' };
	@XStreamAlias("separatorChars")
	private char[] m_separatorChars = { '.', ',', '|', '/' };
	@XStreamAlias("delimiterChars")
	private char[] m_delimiterChars = { '=', '-', ':', '/' };
	@XStreamAlias("onlyValues")
	private boolean m_onlyValues = false;
	@XStreamAlias("minimumNumberOfValues")
	private int m_minimumNumberOfValues = 1;

	/**
	 * Construct a new pattern.
	 */
	public GXInputWithHintsPattern() {
		// The field length is fixed at 1 and the relative-text location is set to BEFORE.
		super(DEFAULT_LENGTH);
		GXLocationDefinition locationDefinition = new GXLocationDefinition(
				false);
		locationDefinition.setLoactionType(GXLocationDefinition.BEFORE);
		setTextRelativeToInput(locationDefinition);
	}

	public GXPatternHit process(GXTransformContext context,
			GXIScreenRowPart rowPart) {
		GXPatternHit inputHit = super.process(context, rowPart);

		if (inputHit == null) {
			return null;
		}

		GXInputWithHintsPatternHit inputWithHintsHit = new GXInputWithHintsPatternHit(
				inputHit);

		// search the next row part for the list hint
		GXIScreenRowPart nextPartToSearch = context
				.getNextRowPartOnScreen(rowPart);

		if (nextPartToSearch == null) {
			return null;
		}

		String hint = getHint();
		// The expression is rebuilt and compiled on each call from the current characters.
		String completeReqExp = getCompleteRegExp(hint);

		String textToSearch = nextPartToSearch.getContent();
		Pattern pattern = Pattern.compile(completeReqExp);
		Matcher matcher = pattern.matcher(textToSearch);

		boolean foundhints = false;
		String displayValue = "";
		if (matcher.find()) {
			// calculate hint region
			int hintsLength = matcher.end(WHOLE_LINE);

			pattern = Pattern.compile(hint);
			int hintsStart = matcher.start(WHOLE_LINE);
			int hintsEnd = Math.min(hintsLength, textToSearch.length());

			textToSearch = textToSearch.substring(hintsStart, hintsEnd);
			// Each find over the trimmed list text yields one hint. With the default characters,
			// the text (A=Add,D=Delete) gives actions A and D with display values Add and Delete.
			matcher = pattern.matcher(textToSearch.trim());
			while (matcher.find()) {
				foundhints = true;
				int actionGroup = (m_onlyValues) ? ACTION_GROUP_NO_HINTS
						: ACTION_GROUP_WITH_HINTS;
				inputWithHintsHit.addAction(matcher.group(actionGroup));
				// The values-only expression has one group, so the short-circuit on m_onlyValues
				// keeps group 4 from being requested there. A hint without a delimiter gets an
				// empty display value.
				displayValue = (m_onlyValues || matcher
						.group(DISPLAY_VALUE_GROUP) == null) ? ""
						: matcher.group(DISPLAY_VALUE_GROUP);
				inputWithHintsHit.addDisplayValue(displayValue);

			}
			if (!foundhints)
				return null;
			// hintsLength is the match's end offset within the part's text. The hidden region
			// therefore runs from the part's start through the end of the hint list, including any
			// text before the match.
			inputWithHintsHit
					.addRegionToHide(nextPartToSearch.getPosition(), hintsLength);
			return inputWithHintsHit.isValid() ? inputWithHintsHit : null;
		}
		return null;
	}

	/**
	 * @return the delimiterChars
	 */
	public String getDelimiterChars() {
		return new String(m_delimiterChars);
	}

	/**
	 * @param delimiterChars
	 *            the delimiterChars to set
	 */
	public void setDelimiterChars(String delimiterChars) {
		// A null string fails here. Each setter stores its own char array and each getter returns
		// a new String, so copyInto and equals work on string copies.
		this.m_delimiterChars = delimiterChars.toCharArray();
	}

	/**
	 * @return the minimumNumberOfValues
	 */
	public int getMinimumNumberOfValues() {
		return m_minimumNumberOfValues;
	}

	/**
	 * @param minimumNumberOfValues
	 *            the minimumNumberOfValues to set
	 */
	public void setMinimumNumberOfValues(int minimumNumberOfValues) {
		// Values below 1 make the quantifier's lower bound negative, which Pattern.compile rejects
		// with a PatternSyntaxException. A value of 1 accepts a single hint; a value of 3 needs at
		// least three.
		this.m_minimumNumberOfValues = minimumNumberOfValues;
	}

	/**
	 * @return the onlyValues
	 */
	public boolean isOnlyValues() {
		return m_onlyValues;
	}

	/**
	 * @param onlyValues
	 *            the onlyValues to set
	 */
	public void setOnlyValues(boolean onlyValues) {
		this.m_onlyValues = onlyValues;
	}

	/**
	 * @return the prefixChars
	 */
	public String getPrefixChars() {
		return new String(m_prefixChars);
	}

	/**
	 * @param prefixChars
	 *            the prefixChars to set
	 */
	public void setPrefixChars(String prefixChars) {
		this.m_prefixChars = prefixChars.toCharArray();
	}

	/**
	 * @return the separatorChars
	 */
	public String getSeparatorChars() {
		return new String(m_separatorChars);
	}

	/**
	 * @param separatorChars
	 *            the separatorChars to set
	 */
	public void setSeparatorChars(String separatorChars) {
		this.m_separatorChars = separatorChars.toCharArray();
	}

	/**
	 * @return the suffixChars
	 */
	public String getSuffixChars() {
		return new String(m_suffixChars);
	}

	/**
	 * @param suffixChars
	 *            the suffixChars to set
	 */
	public void setSuffixChars(String suffixChars) {
		this.m_suffixChars = suffixChars.toCharArray();
	}

	public void copyInto(Object target) {
		super.copyInto(target);
		GXInputWithHintsPattern targetPattern = (GXInputWithHintsPattern) target;
		targetPattern.setPrefixChars(getPrefixChars());
		targetPattern.setSuffixChars(getSuffixChars());
		targetPattern.setSeparatorChars(getSeparatorChars());
		targetPattern.setOnlyValues(isOnlyValues());
		targetPattern.setDelimiterChars(getDelimiterChars());
		targetPattern.setMinimumNumberOfValues(getMinimumNumberOfValues());
	}

	/**
	 * Both forms exclude the prefix, suffix and separator characters from hint text. Only the form
	 * with display values also excludes delimiters, so that it can split a hint at one.
	 */
	private String getHint() {
		if (m_onlyValues) {
			return MessageFormat.format(HINT_WITHOUT_VALUE_REGEX,
					formatText(m_separatorChars), formatText(m_prefixChars),
					formatText(m_suffixChars));
		}
		return MessageFormat.format(HINT_WITH_VALUE_REGEX,
				formatText(m_delimiterChars), formatText(m_separatorChars),
				formatText(m_prefixChars), formatText(m_suffixChars));
	}

	/**
	 * Example: a minimumNumberOfValues of 3 gives {2,} after the first hint, so at least three
	 * hints in all. When the formatted prefix or suffix text is empty, it is not wrapped in a
	 * character class, so no bracket character is required on that side.
	 */
	private String getCompleteRegExp(String hint) {
		String min = String.valueOf(m_minimumNumberOfValues - 1);
		String prefix = formatText(m_prefixChars);
		if (!(prefix.equals(""))) {
			prefix = "[" + prefix + "]";
		}
		String suffix = formatText(m_suffixChars);
		if (!(suffix.equals(""))) {
			suffix = "[" + suffix + "]";
		}
		return MessageFormat.format(FULL_REGEX, prefix, hint,
				formatText(m_separatorChars), min, suffix);

	}

	private String formatText(char[] chars) {
		return GXRegexUtil.formatForCharacterSetPattern(chars);
	}

	/**
	 * Compiles the same expression that process builds, so a bad character set is reported here as
	 * a PatternSyntaxException.
	 */
	public void validatePattern() throws PatternSyntaxException {
		super.validatePattern();
		String hint = getHint();
		String completeReqExp = getCompleteRegExp(hint);
		Pattern.compile(completeReqExp);
	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXInputWithHintsPattern)) {
			return false;
		}
		GXInputWithHintsPattern other = (GXInputWithHintsPattern) obj;

		// Character sets are compared as strings, so the same characters in a different order make
		// two patterns unequal.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(
				this.getPrefixChars(), other.getPrefixChars()).append(
				this.getSuffixChars(), other.getSuffixChars()).append(
				this.getSeparatorChars(), other.getSeparatorChars()).append(
				this.getDelimiterChars(), other.getDelimiterChars()).append(
				this.isOnlyValues(), other.isOnlyValues()).append(
				this.getMinimumNumberOfValues(),
				other.getMinimumNumberOfValues()).isEquals();

	}

}
