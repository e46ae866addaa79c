/*
 * Extends the style format with text cleanup for a textual control: optional trimming on either
 * side and removal of a configurable set of characters at the prefix and suffix. applyFormat runs
 * right trim, then left trim, then character removal, and the removal reads the flags and
 * character set held in the fields. A new instance enables every option and clears the characters
 * "._-". copyInto, equals and hashCode cover the inherited style plus all five settings.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * describes the formatting to be applied to a textual control
 */
@XStreamAlias("TextualFormatDefinition")
public class GXTextualFormatDefinition extends GXStyleFormatDefinition {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("isLeftTrim")
	private boolean m_isLeftTrim;

	@XStreamAlias("isRightTrim")
	private boolean m_isRightTrim;

	@XStreamAlias("charsToClear")
	private String m_charsToClear;

	@XStreamAlias("isClearFromPrefix")
	private boolean m_isClearFromPrefix;

	@XStreamAlias("isClearFromSuffix")
	private boolean m_isClearFromSuffix;

	public GXTextualFormatDefinition(String styleClass) {
		super(styleClass);
		setLeftTrim(true);
		setRightTrim(true);
		setClearFromPrefix(true);
		setClearFromSuffix(true);
		setCharsToClear("._-");
	}

	/**
	 * Trimming runs before removal, so spaces exposed once edge characters are dropped stay in the
	 * result; for example, with the defaults, "._ A-" becomes " A".
	 */
	public String applyFormat(String text) {
		String input = text;
		if (m_isRightTrim) {
			input = GXStringUtil.rtrim(input);
		}
		if (m_isLeftTrim) {
			input = GXStringUtil.ltrim(input);
		}

		// A null or empty character set skips removal, which also keeps isRemoveChar from ever
		// reading a null set.
		if (m_charsToClear != null && m_charsToClear.length() > 0) {
			input = removeChars(input);
		}
		return input;
	}

	private boolean isRemoveChar(char ch) {
		return m_charsToClear.indexOf(ch) >= 0;
	}

	/**
	 * Drops the unbroken run of clearable characters at each enabled end by moving start and end.
	 * It then keeps scanning inward, turning further clearable characters into spaces, until it
	 * meets a character that is neither clearable nor a space. Example with set "._": "..  .AB"
	 * drops indices 0 and 1, blanks index 4 and returns "   AB".
	 */
	private String removeChars(String str) {
		// Empty input is returned unchanged before any index is computed.
		if (str.length() == 0) {
			return str;
		}
		int start = 0;
		int end = str.length() - 1;

		boolean shouldRemoveChars = true;
		char[] chars = str.toCharArray();

		if (m_isClearFromPrefix) {
			for (int i = 0; i < chars.length; i++) {
				if (shouldRemoveChars && isRemoveChar(chars[i])) {
					start++;
				} else {
					shouldRemoveChars = false;
					if (isRemoveChar(chars[i])) {
						chars[i] = ' ';
					} else if (chars[i] != ' ') {
						break;
					}
				}
			}
		}
		// Reset so that the suffix pass starts removing again, whatever the prefix pass saw.
		shouldRemoveChars = true;
		if (m_isClearFromSuffix) {
			for (int i = chars.length - 1; i >= 0; i--) {
				if (shouldRemoveChars && isRemoveChar(chars[i])) {
					end--;
				} else {
					shouldRemoveChars = false;
					if (isRemoveChar(chars[i])) {
						chars[i] = ' ';
					} else if (chars[i] != ' ') {
						break;
					}
				}

			}
		}
		StringBuffer reply = new StringBuffer();
		// If every character is clearable and both passes run, start passes end and this loop
		// yields an empty string; for "..", start becomes 2 and end becomes -1.
		for (int i = start; i <= end; i++) {
			reply.append(chars[i]);
		}

		return reply.toString();
	}

	public String getCharsToClear() {
		return m_charsToClear;
	}

	public final void setCharsToClear(String charsToClear) {
		m_charsToClear = charsToClear;
	}

	public boolean isClearFromPrefix() {
		return m_isClearFromPrefix;
	}

	public final void setClearFromPrefix(boolean isClearFromPrefix) {
		m_isClearFromPrefix = isClearFromPrefix;
	}

	public boolean isClearFromSuffix() {
		return m_isClearFromSuffix;
	}

	public final void setClearFromSuffix(boolean isClearFromSuffix) {
		m_isClearFromSuffix = isClearFromSuffix;
	}

	public boolean isLeftTrim() {
		return m_isLeftTrim;
	}

	public final void setLeftTrim(boolean isLeftTrim) {
		m_isLeftTrim = isLeftTrim;
	}

	public boolean isRightTrim() {
		return m_isRightTrim;
	}

	public final void setRightTrim(boolean isRightTrim) {
		m_isRightTrim = isRightTrim;
	}

	public void copyInto(Object target) {
		super.copyInto(target);

		// The cast requires a GXTextualFormatDefinition target, even though the superclass call
		// tolerates other types.
		GXTextualFormatDefinition targetDefinition = (GXTextualFormatDefinition) target;
		targetDefinition.setLeftTrim(isLeftTrim());
		targetDefinition.setRightTrim(isRightTrim());
		targetDefinition.setCharsToClear(getCharsToClear());
		targetDefinition.setClearFromPrefix(isClearFromPrefix());
		targetDefinition.setClearFromSuffix(isClearFromSuffix());
	}

	@Override
	public String toString() {
		// With the defaults and style "s", the result is: Style: s Trim (left, right), Remove
		// characters "._-" (from prefix and suffix).
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());

		boolean isTrim = m_isLeftTrim || m_isRightTrim;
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

		// Removal is reported only when there are characters and at least one side is enabled,
		// while applyFormat itself checks only the character set.
		boolean isRemove = m_charsToClear != null && m_charsToClear.length() > 0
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
			sb.append(')');
		}
		if (!isTrim && !isRemove) {
			sb.append("none");
		}
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXTextualFormatDefinition)) {
			return false;
		}
		GXTextualFormatDefinition other = (GXTextualFormatDefinition) obj;
		// appendSuper folds in the style comparison, so two definitions that differ only in style
		// are unequal.
		return new EqualsBuilder()
				.appendSuper(super.equals(obj))
				.append(isLeftTrim(), other.isLeftTrim())
				.append(isRightTrim(), other.isRightTrim())
				.append(getCharsToClear(), other.getCharsToClear())
				.append(isClearFromPrefix(), other.isClearFromPrefix())
				.append(isClearFromSuffix(), other.isClearFromSuffix()).isEquals();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(isLeftTrim()).append(
				isRightTrim()).append(getCharsToClear()).append(isClearFromPrefix()).append(
				isClearFromSuffix()).toHashCode();
	}

}
