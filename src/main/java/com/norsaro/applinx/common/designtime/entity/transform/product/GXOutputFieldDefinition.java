/*
 * Finds the output text that follows a label on a screen row and wraps it, with the leading text,
 * into output transform data. It runs a regular-expression search over the hit's row part, built
 * from a template whose separator count depends on the label and the field's column. If that
 * search fails it retries with a simpler blanks pattern, then truncates the result to the
 * configured length when a limit is set. The hit's context must be a
 * GXTransformContextWithTwoRegions.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContextWithTwoRegions;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenRowPart;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextualPattern;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.applinx.common.runtime.transform.product.GXOutputTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("OutputFieldDefinition")
public class GXOutputFieldDefinition extends GXProductWithLeadingText {

    /**
     * Placeholder that both templates replace with the number of separating characters required
     * before the text.
     */
    private static final String LENGTH_OF_SEPERATING_BLANKS = "<#Blanks>";

    /**
     * Requires at least N non-word characters, then captures runs of non-space text joined by at
     * most one whitespace each. It stops at two non-word characters, a non-word character at the
     * end of the row, or the end of the row.
     */
    private static final String EXTRACT_TEXT_PATTERN = "\\W" + "{" //$NON-NLS-1$ //$NON-NLS-2$
                                                             + LENGTH_OF_SEPERATING_BLANKS
                                                             + "," + "}" //$NON-NLS-1$ //$NON-NLS-2$
                                                             + "((?:" //$NON-NLS-1$
                                                             + "\\S*" + "\\s??" + "\\S*" + ")*)" //$NON-NLS-1$ //$NON-NLS-2$
                                                             + "(?:" + "\\W\\W" + "|" + "\\W$"
                                                             + "|" + "$" + ")"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Fallback pattern: exactly N whitespace characters, a run of non-space characters, then a
     * captured whitespace run. Both runs are possessive, so they never give characters back.
     */
    private static final String BLANKS              = "\\s" + "{" //$NON-NLS-1$ //$NON-NLS-2$
                                                            + LENGTH_OF_SEPERATING_BLANKS
                                                            + "}" //$NON-NLS-1$
                                                            + "\\S*" //$NON-NLS-1$
                                                            + "+" //$NON-NLS-1$
                                                            + "(\\s++)"; //$NON-NLS-1$

    private static final long serialVersionUID = 1L;

    /**
     * Integer.MAX_VALUE means no limit; only the by-length constructor argument lowers it.
     */
    @XStreamAlias("FieldLength")
    private int               m_fieldLength    = Integer.MAX_VALUE;

    /**
     * The fieldLength argument is ignored unless isByLength is true.
     */
    public GXOutputFieldDefinition (boolean isByLength, int fieldLength) {
        super ("gx_output"); //$NON-NLS-1$
        if (isByLength) {
            m_fieldLength = fieldLength;
        }
    }

    @Override
    protected GXITransformData processOne (GXPatternHit hit) {
        GXTextTransformData leadingTextData = (GXTextTransformData) super.processOne (hit);
        // The label text from the leading-text result decides the separator count used in the
        // search.
        GXIScreenRowPart field = extractOutputFieldFromRow (hit, leadingTextData.getText ());
        if (field == null) {
            return null; // no output text found next to the label
        }
        GXITransformData data = new GXOutputTransformData (getLocation ().process (hit),
                                                           hit.getRegionsToHide (), getStyle (),
                                                           field, leadingTextData);
        return data;
    }

    protected GXIScreenRowPart extractOutputFieldFromRow (GXPatternHit hit, String label) {
        return extractTextFromField ((GXTransformContextWithTwoRegions) hit.getContext (),
                                     hit.getRowPart (), label);
    }

    private GXIScreenRowPart extractTextFromField (GXTransformContextWithTwoRegions transformContext,
                                                   GXIScreenRowPart field,
                                                   String label) {
        GXTextualPattern fieldPattern = new GXTextualPattern ();
        fieldPattern.setSearchMethod (GXTextualPattern.GXSearchMethod.REGULAR_EXPRESSION);
        // The field's column relative to the fields area caps the required separator count, so a
        // field at column 0 of that area needs none.
        int blanks = transformContext.columnPositionRelativeToFieldsArea (field.getPosition ());
        boolean labelEndsWithSeperator = label.matches (".*\\W$");
        // Labels ending in a non-word character, such as "Name:", need 1 separator and others need
        // 2, capped by the column. For example, "Name" at column 5 gives 2, and at column 1 gives
        // 1.
        String numberOfBlanks = String.valueOf (Math.min (labelEndsWithSeperator ? 1 : 2, blanks));
        String pattern = (EXTRACT_TEXT_PATTERN).replace (LENGTH_OF_SEPERATING_BLANKS,
                                                         numberOfBlanks);
        fieldPattern.setText (pattern);
        fieldPattern.setTextAsRegularExpression ();
        GXPatternHit hit = fieldPattern.process (transformContext, field);
        // Runs only when the first search finds nothing, and reuses the same separator count.
        if (hit == null) {
            pattern = (BLANKS).replace (LENGTH_OF_SEPERATING_BLANKS, numberOfBlanks);
            fieldPattern.setText (pattern);
            fieldPattern.setTextAsRegularExpression ();
            hit = fieldPattern.process (transformContext, field);
        }
        // A longer match is passed with 0 and m_fieldLength to a new row part so the result does
        // not exceed the configured length. For example, a limit of 10 turns a 15-character match
        // into a 10-character part.
        if ((hit != null) && (hit.getRowPart ().getLength () > m_fieldLength)) {
            return new GXScreenRowPart (hit.getRowPart (), 0, m_fieldLength);
        }
        return (hit == null) ? null : hit.getRowPart ();
    }

    @Override
    public boolean equals (Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXOutputFieldDefinition)) {
            return false;
        }
        return new EqualsBuilder ().appendSuper (super.equals (obj))
                                   .append (m_fieldLength, ((GXOutputFieldDefinition) obj).m_fieldLength)
                                   .isEquals ();
    }

    @Override
    public int hashCode () {
        // Hashes only the parent state; equal objects still hash alike, because field length is
        // only an extra condition for equality.
        return new HashCodeBuilder ().appendSuper (super.hashCode ()).toHashCode ();
    }

}
