/*
 * Matches a date typed into one or more consecutive unprotected fields, with protected separator
 * text between them and optional leading text before them. process walks the fields, the input
 * patterns and the separators in order and builds a GXDatePatternHit with one date input per
 * field. setNumberOfInputs resizes both arrays together and keeps one separator fewer than the
 * number of inputs. copyInto and equals cover the count and both arrays.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * A date pattern which can hold multiple inputs of different patterns
 */
@XStreamAlias("DatePattern")
public class GXDatePattern extends GXLeadingTextPattern {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("numberOfInputs")
	private int m_numberOfInputs = 1;
	@XStreamAlias("inputPatterns")
	private String[] m_inputPatterns = new String[1];
	@XStreamAlias("separators")
	private String[] m_separators;

	public GXDatePattern() {
		super();
		setLeadingTextualPattern(new GXTextualPattern());
		getLeadingTextualPattern().setText("Date.*");
		m_inputPatterns[0] = "dd/MM/yyyy";
	}

	@Override
	public GXPatternHit process(GXTransformContext context,
			GXIScreenRowPart rowPart) {
		// A date can start only on an unprotected part, and the loop below repeats this check for
		// every input field.
		if (rowPart.isProtected()) {
			return null;
		}
		GXDatePatternHit reply = new GXDatePatternHit(context,
				getNumberOfInputs(), rowPart);
		reply.setVariableAttributes("input", rowPart);
		GXPatternHit leadingHit = null;
		// When leading text is required, a miss rejects the whole date. A hit supplies its row
		// part as the text variable and adds its hidden regions.
		if (isByLeadingText()) {
			leadingHit = super.process(context, rowPart);
			if (leadingHit == null) {
				return null;
			}
			reply.setVariableAttributes("text", leadingHit.getRowPart());
			reply.addRegionsToHide(leadingHit.getRegionsToHide());
		}

		GXIScreenRowPart currPart = rowPart;
		// Example: three inputs with separators / and / need the parts field, /, field, /, field
		// in a row within the region. A missing part, wrong protection or separator mismatch (case
		// is ignored) returns null.
		for (int i = 0; i < getNumberOfInputs(); i++) {
			if (currPart == null || currPart.isProtected()) {
				return null;
			}
			// Unprotected parts must be GXIField instances here; any other type fails the cast.
			GXIField field = (GXIField) currPart;
			reply.setDateInputAt(field, getPatternAt(i), i);
			if (i < getNumberOfInputs() - 1) {
				currPart = context.getNextRowPartInRegion(currPart);
				if (currPart == null || !currPart.isProtected()) {
					return null;
				}
				String seperator = getSeparatorAt(i);
				if (!currPart.getContent().equalsIgnoreCase(seperator)) {
					return null;
				}
				currPart = context.getNextRowPartInRegion(currPart);
			}
		}
		// Only the first input field's region is added at this point, on top of any leading-text
		// regions added above.
		reply.addRegionToHide(rowPart.getPosition(), rowPart.getLength());
		return reply.isValid() ? reply : null;
	}

	public int getNumberOfInputs() {
		return m_numberOfInputs;
	}

	/**
	 * numberOfInputs must be at least 1, since the separator array gets numberOfInputs - 1 slots.
	 * Entries are kept up to the smaller count, and new slots start null. Example: shrinking from
	 * 3 to 2 keeps patterns 0 and 1 and separator 0.
	 */
	public void setNumberOfInputs(int numberOfInputs) {
		if (m_numberOfInputs != numberOfInputs) {
			// create new arrays, and copy existing values
			String[] newInputPatterns = new String[numberOfInputs];
			String[] newSeparators = new String[numberOfInputs - 1];
			int count = Math.min(m_numberOfInputs, numberOfInputs);
			for (int i = 0; i < count; i++) {
				newInputPatterns[i] = m_inputPatterns[i];
				if (i > 0) {
					newSeparators[i - 1] = m_separators[i - 1];
				}
			}
			// set new value
			m_inputPatterns = newInputPatterns;
			m_separators = newSeparators;
			m_numberOfInputs = numberOfInputs;
		}
	}

	public String getPatternAt(int index) {
		return m_inputPatterns[index];
	}

	public String getSeparatorAt(int index) {
		return m_separators[index];
	}

	public void setPatternAt(String pattern, int index) {
		m_inputPatterns[index] = pattern;
	}

	public void setSeparatorAt(String separator, int index) {
		m_separators[index] = separator;
	}

	public String[] getInputPatterns() {
		return m_inputPatterns;
	}

	/**
	 * Does not change the input count. process reads indexes up to getNumberOfInputs, so this
	 * array and the separators array must be at least that long, and one shorter respectively.
	 */
	public void setInputPatterns(String[] inputPatterns) {
		this.m_inputPatterns = inputPatterns;
	}

	public String[] getSeparators() {
		return m_separators;
	}

	public void setSeparators(String[] separators) {
		this.m_separators = separators;
	}

	/**
	 * Gives the target its own copies of both arrays, and a null array becomes an empty one. The
	 * count field is set directly so that the copied arrays are not resized.
	 */
	public void copyInto(Object target) {
		super.copyInto(target);
		GXDatePattern targetPattern = (GXDatePattern) target;
		int inputPatternsCount = (m_inputPatterns == null) ? 0
				: m_inputPatterns.length;
		int separatorsCount = (m_separators == null) ? 0 : m_separators.length;

		String[] newInputPatterns = new String[inputPatternsCount];
		String[] newSeperators = new String[separatorsCount];

		if (m_inputPatterns != null)
			System.arraycopy(m_inputPatterns, 0, newInputPatterns, 0,
					inputPatternsCount);

		if (m_separators != null)
			System.arraycopy(m_separators, 0, newSeperators, 0,
					separatorsCount);

		targetPattern.setSeparators(newSeperators);
		targetPattern.setInputPatterns(newInputPatterns);
		targetPattern.m_numberOfInputs = m_numberOfInputs;
	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXDatePattern)) {
			return false;
		}

		GXDatePattern other = (GXDatePattern) obj;

		// EqualsBuilder compares the arrays element by element, so distinct arrays with equal
		// contents count as equal.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(
				this.getNumberOfInputs(), other.getNumberOfInputs()).append(
				this.getInputPatterns(), other.getInputPatterns()).append(
				this.getSeparators(), other.getSeparators()).isEquals();

	}
}
