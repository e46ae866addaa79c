/*
 * Abstract base for identifiers defined by a piece of text. It adds the text, a case-sensitivity
 * flag and an empty flag to the identifier base. setText keeps the empty flag in line with the
 * text. getIdentifierType builds a display label from the empty flag, the match flag inherited
 * from the base and the text. equals compares the base state together with all three fields.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.util.GXStringUtil;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * TextualIdentifier Identifier.
 * 
 * 
 */
public abstract class GXTextualIdentifier extends GXIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;
    private String m_text;
    private boolean m_empty;
    private boolean m_caseSensitive;

    public GXTextualIdentifier(String text) {
        setText(text);
    }

    public boolean isCaseSensitive() {
        return m_caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.m_caseSensitive = caseSensitive;
    }

    public boolean isEmpty() {
        return m_empty;
    }

    /**
     * This setter can change the flag on its own, so text and flag can disagree after a direct
     * call; setText brings them back in line.
     */
    public void setEmpty(boolean empty) {
        this.m_empty = empty;
    }

    public String getText() {
        return m_text;
    }

    /**
     * Setting the text must be aligned the empty flag.
     * 
     * @param text
     */
    public void setText(String text) {
        // When GXStringUtil reports the text empty after trimming, the text is stored as "" and
        // flagged empty. Otherwise the text is kept as given, untrimmed, and the flag is cleared.
        if (GXStringUtil.isStringEmptyWithTrim(text)) {
            this.m_text = "";
            setEmpty(true);
        } else {
            this.m_text = text;
            setEmpty(false);
        }
    }

    @Override
    public String getIdentifierType() {
        // For example, an empty identifier gives "Empty" when it matches and "Not empty"
        // otherwise. Text ABC gives "ABC" in quotes when it matches and Text is not "ABC" when it
        // does not.
        if (isEmpty())
            return isMatch() ? "Empty" : "Not empty";

        StringBuffer sb = new StringBuffer();

        if (!isMatch())
            sb.append("Text is not ");

        sb.append("\"").append(m_text).append("\"");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXTextualIdentifier)) {
            return false;
        }

        GXTextualIdentifier other = (GXTextualIdentifier) obj;
        // Identifiers are equal only when the base state, the text, the case sensitivity and the
        // empty flag all match.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(getText(), other.getText()).append(isCaseSensitive(), other.isCaseSensitive()).append(isEmpty(), other.isEmpty()).isEquals();
    }

}
