package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXRegexUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A textual pattern finds configured text inside a protected row part and turns the first match
 * into a pattern hit.
 */
@XStreamAlias(value = "TextualPattern")
public class GXTextualPattern implements GXIPattern {

    private static final long serialVersionUID = 1L;

    public static enum GXSearchMethod {

        /**
         * contains a string, that text should be found anywhere within text.
         */
        CONTAINS_TEXT {

            @Override
            public String toString() {

                return "Contains text";
            }

            @Override
            public String toRegularExpression(String text) {

                return "(" + GXRegexUtil.formatForPattern(text) + ")";
            }

        },

        /**
         * exact phrase, for example word has to be found with beginning of text and end of text or spaces or punctuation
         * marks before and after this text.
         */
        EXACT_PHRASE {

            @Override
            public String toString() {

                return "Exact phrase";
            }

            @Override
            public String toRegularExpression(String text) {

                // Requires two non-word characters, or a row edge, on each side of the text (one
                // space separates words within a phrase); group 1 holds only the text, so the
                // separators are not part of the hit.
                return "(?:\\W\\W|^\\W|^)(" + GXRegexUtil.formatForPattern(text) + ")(?:\\W\\W|\\W$|$)";
            }

        },

        /**
         * contains word, word boundaries are start or end of line or white spaces or punctuation marks before and after this
         * word.
         */
        CONTAINS_WORD {

            @Override
            public String toString() {

                return "Contains word";
            }

            @Override
            public String toRegularExpression(String text) {

                // Uses \b word boundaries, so "AB" matches in "AB CD" and not in "ABC".
                return "\\b(" + GXRegexUtil.formatForPattern(text) + ")\\b";
            }

        },

        /**
         * contains text interpreted as Java regular expression.
         */
        REGULAR_EXPRESSION {

            @Override
            public String toString() {

                return "Regular expression";
            }

            @Override
            public String toRegularExpression(String text) {

                // User expressions without any parenthesis are wrapped so that group 1 exists; an
                // expression that already has one is used as is and must define group 1 itself, or
                // matcher.start(1) fails.
                if (text.indexOf("(") == -1) {
                    return "(" + text + ")";
                } 
                
                    return text;
                
            }

        };

        /**
         * Converts the search method's type into regular expression so we can use Pattern and Matcher
         * classes
         * 
         * @return regular expression equivalent to the search methods type.
         */
        public abstract String toRegularExpression(String text);

        /**
         * Every search method puts the text in capture group 1, so both the start and the end of
         * the hit come from that group.
         */
        public int startIndexToCapture() {
            return 1;
        }

        public int endIndexToCapture() {
            return 1;
        }

    }

    @XStreamAlias("text")
    private String m_text;

    @XStreamAlias("textAsRegularExpression")
    private String m_textAsRegularExpression;

    @XStreamAlias("caseSensitive")
    private boolean m_caseSensitive;

    @XStreamAlias("method")
    private GXSearchMethod m_method;

    @XStreamAlias("regularExpression")
    private boolean m_regularExpression;

    /**
     * Creates a new empty textual pattern.
     */
    public GXTextualPattern() {

        // A new pattern starts empty, case-insensitive and in "contains text" mode.
        m_text = "";
        m_caseSensitive = false;
        m_method = GXSearchMethod.CONTAINS_TEXT;
        m_textAsRegularExpression = "";
        m_regularExpression = false;
    }

    private String asRegularExpression() {

        return getSearchMethod().toRegularExpression(m_text);
    }

    /**
     * try to find its text inside a row and set the variable attributes for the text.
     * 
     * @return a hit containing all relevant infomation
     */
    public GXPatternHit process(GXTransformContext context, GXIScreenRowPart rowPart) {

        Matcher matcher = null;
        int textStart, textEnd;
        GXIScreenRowPart part;
        GXPatternHit hit;

        // Only protected (read-only) row parts are searched; input fields never produce a textual
        // hit.
        if (!rowPart.isProtected()) {
            return null;
        }

        // A null compiled expression means the stored pattern was not loaded correctly, so it
        // cannot match.
        if (getTextAsRegularExpression() == null) {
            GXLog.warning(this, "Transformation cannot identify text patterns since it was not loaded correctly.\nDelete the transformation from the DB and recreate it.\n");
            return null;
        }

        String regExpStr = getTextAsRegularExpression();
        // The pattern is compiled again on every call, with CASE_INSENSITIVE unless case
        // sensitivity is set.
        Pattern pattern = !m_caseSensitive ? Pattern.compile(regExpStr, Pattern.CASE_INSENSITIVE) : Pattern.compile(regExpStr);

        matcher = pattern.matcher(rowPart.getContent());

        if (matcher.find() == false) {
            return null;
        }

        part = null;
        // Only the first match in the row part is used; later occurrences are ignored.
        textStart = matcher.start(getSearchMethod().startIndexToCapture());
        textEnd = matcher.end(getSearchMethod().endIndexToCapture());

        // A group that took no part in the match gives -1; an empty match at the end of the row
        // part is rejected too.
        if ((textEnd == -1) || (textStart == -1) || ((textEnd == rowPart.getLength()) && (textStart == textEnd))) {
            return null;
        }

        // When the match covers the whole row part, that part is reused; otherwise a sub-part from
        // textStart to textEnd is made.
        if ((textStart == 0) && (textEnd == rowPart.getLength())) {
            part = rowPart;
        } else {
            part = new GXScreenRowPart(rowPart, textStart, textEnd);
        }

        hit = new GXPatternHit(context, part);
        // The matched text is hidden from the screen and exposed under the variable name "text".
        hit.addRegionToHide(part.getPosition(), part.getLength());

        hit.setVariableAttributes("text", part);

        return (hit.isValid() ? hit : null);
    }

    public boolean isCaseSensitive() {

        return m_caseSensitive;
    }

    public void setCaseSensitive(boolean isCaseSensitive) {

        this.m_caseSensitive = isCaseSensitive;
    }

    /**
     * When no method was stored, falls back on the regularExpression flag and saves the result for
     * later calls.
     */
    public GXSearchMethod getSearchMethod() {

        if (m_method == null) {
            if (m_regularExpression) {
                setSearchMethod(GXSearchMethod.REGULAR_EXPRESSION);
            } else {
                setSearchMethod(GXSearchMethod.CONTAINS_TEXT);
            }
        }
        return m_method;
    }

    public void setSearchMethod(GXSearchMethod method) {

        this.m_method = method;
    }

    public String getText() {

        return m_text;
    }

    public void setText(String text) {

        this.m_text = text;
    }

    public void setTextAsRegularExpression() {
        m_textAsRegularExpression = asRegularExpression();
    }

    public void setTextAsRegularExpression(String s) {
        m_textAsRegularExpression = s;
    }

    /**
     * When the stored expression still equals the raw text, it has not been derived yet, so it is
     * rebuilt from the search method. For example, text "ABC" with CONTAINS_TEXT gives "(ABC)".
     */
    public String getTextAsRegularExpression() {
        if (m_text.equals(m_textAsRegularExpression)) {
            setTextAsRegularExpression();
        }
        return m_textAsRegularExpression;
    }

    /**
     * Copy the pattern values into the passed object.
     */
    public void copyInto(Object target) {

        GXTextualPattern targetPattern = (GXTextualPattern) target;
        targetPattern.setText(this.getText());
        targetPattern.setCaseSensitive(this.isCaseSensitive());
        targetPattern.setSearchMethod(this.getSearchMethod());
        // The target's expression is derived from the copied text and method, not copied from this
        // pattern.
        targetPattern.setTextAsRegularExpression();
    }

    /**
     * Throws PatternSyntaxException when the stored expression cannot compile, with the same flags
     * that process uses.
     */
    public void validatePattern() throws PatternSyntaxException {

        String regExpStr = m_textAsRegularExpression;

        if (m_caseSensitive) {
            Pattern.compile(regExpStr);
        } else {
            Pattern.compile(regExpStr, Pattern.CASE_INSENSITIVE);
        }

    }

    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXTextualPattern)) {
            return false;
        }
        GXTextualPattern pattern = (GXTextualPattern) obj;
        return new EqualsBuilder().append(this.getText(), pattern.getText()).append(this.getTextAsRegularExpression(), pattern.getTextAsRegularExpression()).append(this.getSearchMethod(), pattern.getSearchMethod()).append(
                this.isCaseSensitive(), pattern.isCaseSensitive()).isEquals();

    }

    public int hashCode() {

        // The derived expression is left out of the hash because it follows from text and method.
        return new HashCodeBuilder().append(getText()).append(getSearchMethod()).append(isCaseSensitive()).toHashCode();

    }

}
