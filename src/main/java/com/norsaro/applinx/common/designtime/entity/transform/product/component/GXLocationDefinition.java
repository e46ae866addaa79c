package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXICopyable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Represents the location of a control according to the matching component
 */
@XStreamAlias("LocationDefinition")
public class GXLocationDefinition implements GXICopyable, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Location type options
	 */
	// fixed position
	public static final int ORIGINAL = 0;
	// before matching component
	public static final int BEFORE = 1;
	// after matching component
	public static final int AFTER = 2;
	// custom position
	public static final int CUSTOM = 3;

	/**
	 * Indicates whether the location is relative to original position of control on screen.
	 */
	@XStreamAlias("isRelativeToOriginal")
	private boolean m_isRelativeToOriginal;

	/**
	 * Location type. AFTER, BEFORE, CUSTOM or ORIGINAL
	 */
	@XStreamAlias("loactionType")
	private int m_loactionType;

	/**
	 * Custom row. In text syntax. actually defines variable.row later on
	 */
	@XStreamAlias("customRow")
	private String m_customRow;

	/**
	 * Custom column. In text syntax. actually defines variable.column later on
	 */
	@XStreamAlias("customColumn")
	private String m_customColumn;

	/**
	 * Indicates whether the row should be taken from top of screen. Relevant for CUSTOM type only
	 */
	@XStreamAlias("isRelativeToTop")
	private boolean m_isRelativeToTop = true;

	/**
	 * Named pattern hit, whose location is taken into account. Relevant for BEFORE, AFTER or ORIGINAL types only
	 */
	@XStreamAlias("variable")
	private String m_variable;

	/**
	 * Construct a plain uninitialized component
	 * 
	 * @param isRelativeToOriginal
	 *            whether the location is relative to original location of control
	 */
	public GXLocationDefinition(boolean isRelativeToOriginal) {
		// Runs while the location type still holds its default ORIGINAL, so passing false here
		// turns the type into BEFORE at construction.
		setRelativeToOriginal(isRelativeToOriginal);
	}

	public void setVariable(String variable) {
		m_variable = variable;
		// Custom row and column are derived from the variable only while neither has been set, so
		// explicit custom values survive a later change of variable.
		if (m_customRow == null && m_customColumn == null) {
			setCustomByVariable(m_variable);
		}
	}

	public void setCustomByVariable(String variable) {
		// For a variable "header" this yields the variable expressions for "header.row" and
		// "header.column".
		m_customRow = GXPatternHit.asVariable(variable + ".row");
		m_customColumn = GXPatternHit.asVariable(variable + ".column");
	}

	public String getVariable() {
		return m_variable;
	}

	// for CUSTOM
	public String getCustomColumn() {
		return m_customColumn;
	}

	public void setCustomColumn(String customColumn) {
		m_customColumn = customColumn;
	}

	public String getCustomRow() {
		return m_customRow;
	}

	public void setCustomRow(String customRow) {
		m_customRow = customRow;
	}

	public boolean isRelativeToOriginal() {
		return m_isRelativeToOriginal;
	}

	public final void setRelativeToOriginal(boolean isRelativeToOriginal) {
		m_isRelativeToOriginal = isRelativeToOriginal;
		// artificially fix the location type when location is to be relative
		// to original position
		if (m_isRelativeToOriginal && m_loactionType == BEFORE) {
			m_loactionType = ORIGINAL;
		} else if (!m_isRelativeToOriginal && m_loactionType == ORIGINAL) {
			m_loactionType = BEFORE;
		}
	}

	public boolean isRelativeToTop() {
		return m_isRelativeToTop;
	}

	public void setRelativeToTop(boolean isRelativeToTop) {
		m_isRelativeToTop = isRelativeToTop;
	}

	public int getLoactionType() {
		return m_loactionType;
	}

	public void setLoactionType(int loactionType) {
		m_loactionType = loactionType;
	}

	public void copyInto(Object target) {
		// A null target is ignored, but a target of any other class fails the cast.
		if (target == null)
			return;
		GXLocationDefinition targetLocationDefinition = (GXLocationDefinition) target;
		targetLocationDefinition.setCustomColumn(getCustomColumn());
		targetLocationDefinition.setCustomRow(getCustomRow());
		targetLocationDefinition.setLoactionType(getLoactionType());
		targetLocationDefinition.setRelativeToTop(isRelativeToTop());
		// Called after the custom row and column are copied, so it never overwrites them unless
		// both are null in the source.
		targetLocationDefinition.setVariable(getVariable());
		// Comes last because it may rewrite the location type copied above.
		targetLocationDefinition.setRelativeToOriginal(isRelativeToOriginal());

	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		String compName = getVariable() == null ? "component" : getVariable();
		switch (m_loactionType) {
		case ORIGINAL:
			sb.append("Original position of " + compName);
			break;
		case BEFORE:
			sb.append("Before " + compName);
			break;
		case AFTER:
			sb.append("After " + compName);
			break;
		case CUSTOM:
			sb.append("Row: " + m_customRow);
			if (!m_isRelativeToTop) {
				sb.append("(from bottom of screen)");
			}
			sb.append(", Column: " + m_customColumn);
			break;
		default:
			break;
		}
		return sb.toString();
	}

	/**
	 * Process the definition against a pattern hit in to yield a position object
	 * 
	 * @param hit
	 *            the hit to take the positions from, if necessary
	 * @return the position object, or null when no position can be derived
	 */
	public GXScreenPosition process(GXPatternHit hit) {
		return process(hit, null);
	}

	/**
	 * Process the definition against a pattern hit in to yield a position object
	 * 
	 * @param hit
	 *            the hit to take the positions from, if necessary
	 * @param formattedText
	 *            the text placed before the hit, used for the BEFORE type
	 * @return the position object, or null when no position can be derived
	 */
	public GXScreenPosition process(GXPatternHit hit, String formattedText) {
		switch (m_loactionType) {
		case BEFORE:
			// Steps back past the formatted text plus one separating cell. For text of length 5
			// the position moves by -6.
			GXScreenPosition position = hit.getRowPart().getPosition();

			int length = formattedText == null ? 0 : formattedText.length();
			if (position.canMoveBy(-(length + 1))) {
				return position.moveBy(-(length + 1));
			}

			// When the step back would leave the allowed range, the start of the previous row part
			// on screen is used, or null if there is none.
			GXIScreenRowPart rowPart = hit.getContext().getPreviousRowPartOnScreen(hit.getRowPart());
			if (rowPart == null) {
				return null;
			}
			return rowPart.getPosition();
		case AFTER:
			position = hit.getRowPart().getPosition();
			// Moves past the hit's length and then one more cell. If only the length cannot be
			// applied, the single step is still tried from the start.
			length = hit.getRowPart().getLength();
			if (position.canMoveBy(length)) {
				position = position.moveBy(length);
			}
			if (position.canMoveBy(1)) {
				return position.moveBy(1);
			}

			return null;
		case CUSTOM:
			int row = hit.evaluateNumber(m_customRow);
			int col = hit.evaluateNumber(m_customColumn);

			if (!m_isRelativeToTop) {
				int height = hit.getContext().getScreenSize().getHeight();
				// Counts rows from the bottom. On a 24 row screen a row of 1 becomes 24 and a row
				// of 3 becomes 22.
				row = height - row + 1;
			}
			GXScreenPosition reply = null;
			try {
				reply = hit.getContext().newPosition(row, col);
			} catch (IllegalArgumentException ex) {
				throw new IllegalArgumentException("Error evaluating row \"" + m_customRow + "\", or column \""
						+ m_customColumn + "\", " + ex.getMessage());
			}

			return reply;
		case ORIGINAL:
		default:
			if (m_variable != null && m_variable.equals("title")){
				// use the title position when set, otherwise fall back to the hit position
				row = hit.evaluateNumber(GXPatternHit.asVariable("title.row"));
				col =  hit.evaluateNumber(GXPatternHit.asVariable("title.column"));
				// A zero row or column means no title position was evaluated, so the hit position
				// is used instead.
				if (col == 0 || row == 0)
					return hit.getPosition();
				else
					return hit.getContext().newPosition(row, col);
			} else {
				return hit.getPosition();
			}
			
		}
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
		if (!(obj instanceof GXLocationDefinition)) {
			return false;
		}
		GXLocationDefinition other = (GXLocationDefinition) obj;
		// hashCode is not overridden here, so equal instances may still hash differently.
		return new EqualsBuilder().append(isRelativeToOriginal(), other.isRelativeToOriginal()).append(
				getLoactionType(), other.getLoactionType()).append(getCustomRow(), other.getCustomRow()).append(
				getCustomColumn(), other.getCustomColumn()).append(isRelativeToTop(), other.isRelativeToTop()).append(
				getVariable(), other.getVariable()).isEquals();
	}

}
