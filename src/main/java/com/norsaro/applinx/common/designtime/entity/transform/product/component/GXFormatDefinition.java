/*
 * Text clean-up used during product processing. Text can be trimmed at either end, and then listed
 * characters are removed from its start and end. The constructor sets the flags and character list
 * together, copyInto copies them as a group, and toString renders the same settings as a readable
 * summary.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This class represents a format used for product processing
 */
@XStreamAlias("FormatDefinition")
public class GXFormatDefinition implements GXICopyable, Serializable {

	private static final long serialVersionUID = 1L;

    @XStreamAlias("isLeftTrim")
    private boolean m_isLeftTrim;
    @XStreamAlias("isRightTrim")
    private boolean m_isRightTrim;
    /**
     * These characters are removed only at the ends of the text, never from the middle.
     */
    @XStreamAlias("charsToClear")
    private String m_charsToClear;
    @XStreamAlias("isClearFromPrefix")
    private boolean m_isClearFromPrefix;
    @XStreamAlias("isClearFromSuffix")
    private boolean m_isClearFromSuffix;

	/**
	 * The defaults enable every step: trim both ends and clear "._-" from both ends.
	 */
	public GXFormatDefinition() {
		setLeftTrim(true);
		setRightTrim(true);
		setClearFromPrefix(true);
		setClearFromSuffix(true);
		setCharsToClear("._-");
	}

	/**
	 * Trimming runs before clearing so padding does not shield the characters to clear; for
	 * example, " -ab- " becomes "-ab-" after trimming and "ab" after clearing.
	 */
	public String applyFormat(final String a_input) {
		String input = a_input;
		if (m_isRightTrim) {
			input = GXStringUtil.rtrim(input);
		}
		if (m_isLeftTrim) {
			input = GXStringUtil.ltrim(input);
		}
		// Chars to clear
		if (m_charsToClear != null && m_charsToClear.length() > 0) {
			// Reached only with a non-null, non-empty list, which isRemoveChar relies on.
			input = removeChars(input);
		}
		return input;
	}

	private boolean isRemoveChar(final char a_ch) {
		return m_charsToClear.indexOf(a_ch) >= 0;
	}

	/**
	 * Moves a start index forward and an end index backward past listed characters, then returns
	 * the span between them. With the defaults, "--ab." gives start 2 and end 3, so the result is
	 * "ab".
	 */
	private String removeChars(final String a_str) {

		// An empty string is returned as is, since charAt(0) below would throw on it.
		if (a_str.length() == 0) {
			return a_str;
		}

		int start = 0;
		int end = a_str.length() - 1;

		char curr = a_str.charAt(start);

		// The start < end guard keeps the prefix pass from consuming the last character, so with
		// only prefix clearing "..." becomes ".".
		while (m_isClearFromPrefix && start < end && isRemoveChar(curr)) {
			start++;
			curr = a_str.charAt(start);
		}

		curr = a_str.charAt(end);
		// The suffix pass may empty the string: for "..." the prefix pass stops at 2, this loop
		// lowers end to 1 and breaks, and substring(2, 2) returns "".
		while (m_isClearFromSuffix && end >= start && isRemoveChar(curr)) {
			end--;
			// Everything was cleared
			if (end < start) {
				break;
			}
			curr = a_str.charAt(end);
		}
		return a_str.substring(start, end + 1);
	}

	public String getCharsToClear() {
		return m_charsToClear;
	}

	/**
	 * The setters are final, so the constructor's calls to them cannot reach a subclass override.
	 */
	public final void setCharsToClear(final String a_charsToClear) {
		m_charsToClear = a_charsToClear;
	}

	public boolean isClearFromPrefix() {
		return m_isClearFromPrefix;
	}

	public final void setClearFromPrefix(final boolean a_isClearFromPrefix) {
		m_isClearFromPrefix = a_isClearFromPrefix;
	}

	public boolean isClearFromSuffix() {
		return m_isClearFromSuffix;
	}

	public final void setClearFromSuffix(final boolean a_isClearFromSuffix) {
		m_isClearFromSuffix = a_isClearFromSuffix;
	}

	public boolean isLeftTrim() {
		return m_isLeftTrim;
	}

	public final void setLeftTrim(final boolean a_isLeftTrim) {
		m_isLeftTrim = a_isLeftTrim;
	}

	public boolean isRightTrim() {
		return m_isRightTrim;
	}

	public final void setRightTrim(final boolean a_isRightTrim) {
		m_isRightTrim = a_isRightTrim;
	}

	public void copyInto(final Object a_target) {
		final GXFormatDefinition targetDefinition = (GXFormatDefinition) a_target;
		targetDefinition.setLeftTrim(isLeftTrim());
		targetDefinition.setRightTrim(isRightTrim());
		targetDefinition.setCharsToClear(getCharsToClear());
		targetDefinition.setClearFromPrefix(isClearFromPrefix());
		targetDefinition.setClearFromSuffix(isClearFromSuffix());
	}

	/**
	 * With the defaults this gives Trim (left, right), Remove characters "._-" (from prefix and
	 * suffix); with neither trimming nor removal it gives none.
	 */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		// Trim
		final boolean isTrim = m_isLeftTrim || m_isRightTrim;
		if (isTrim) {
			sb.append("Trim (");
			if (m_isLeftTrim) {
				sb.append("left");
			}
			if (m_isLeftTrim && m_isRightTrim) {
				sb.append(", ");
			}
			if (m_isRightTrim) {
				sb.append("right");
			}
			sb.append("), ");
		}
		// Remove chars
		final boolean isRemove = (m_charsToClear != null && m_charsToClear.length() > 0)
				&& (m_isClearFromPrefix || m_isClearFromSuffix);
		if (isRemove) {
			sb.append("Remove characters \"").append(m_charsToClear).append("\" (from ");

			if (m_isClearFromPrefix) {
				sb.append("prefix");
			}
			if (m_isClearFromPrefix && m_isClearFromSuffix) {
				sb.append(" and ");
			}
			if (m_isClearFromSuffix) {
				sb.append("suffix");
			}
			sb.append(")");
		}
		if (!isTrim && !isRemove) {
			sb.append("none");
		}
		return sb.toString();
	}
}
