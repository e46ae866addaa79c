/*
 * Stores the screen-content options that XStream reads and writes as child elements of a
 * screenContent element, one element per field under the name given in its alias. There is no
 * logic: each getter returns its field and each setter overwrites it without checks, so any
 * string, including null, can be stored as the chars value. Instances made with new start with
 * cleanup turned on: padding removal, trimming and both-sides removal are true, with an underscore
 * as the padding character. Applying chars or trim to all fields, returning content and splitting
 * by color start false.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class the represents the screen content business level configuration.
 *
 */
@XStreamAlias("screenContent")
public class GXScreenContentConfiguration implements GXIApplicationConfigPart {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("removePaddingChars")
    private boolean             m_removePaddingChars = true;
    /**
     * Kept as a String rather than a char, so more than one character can be stored; the default
     * is a single underscore.
     */
    @XStreamAlias("chars")
    private String              m_chars = "_";
    @XStreamAlias("applyCharsToAllFields")
    private boolean             m_applyCharsToAllFields;
    @XStreamAlias("removeCharsFromBothSides")
    private boolean             m_removeCharsFromBothSides = true;
    @XStreamAlias("trim")
    private boolean             m_trim = true;
    /**
     * Explicitly false, which matches the Java default; applyTrimToTypeBoth and
     * removeTrimFromBothSides below start true.
     */
    @XStreamAlias("applyTrimToAllFields")
    private boolean             m_applyTrimToAllFields = false;
    @XStreamAlias("applyTrimToTypeBoth")
    private boolean             m_applyTrimToTypeBoth = true;
    @XStreamAlias("removeTrimFromBothSides")
    private boolean             m_removeTrimFromBothSides = true;
    /**
     * This flag and splitFieldsByColor have no initializer and so start false.
     */
    @XStreamAlias("returnContent")
    private boolean             m_returnContent;
    @XStreamAlias("splitFieldsByColor")
    private boolean             m_splitFieldsByColor;

    public boolean isRemovePaddingChars() {
        return m_removePaddingChars;
    }

    public void setRemovePaddingChars(boolean removePaddingChars) {
        this.m_removePaddingChars = removePaddingChars;
    }

    public String getChars() {
        return m_chars;
    }

    public void setChars(String chars) {
        this.m_chars = chars;
    }

    public boolean isApplyCharsToAllFields() {
        return m_applyCharsToAllFields;
    }

    public void setApplyCharsToAllFields(boolean applyCharsToAllFields) {
        this.m_applyCharsToAllFields = applyCharsToAllFields;
    }

    public boolean isRemoveCharsFromBothSides() {
        return m_removeCharsFromBothSides;
    }

    public void setRemoveCharsFromBothSides(boolean removeCharsFromBothSides) {
        this.m_removeCharsFromBothSides = removeCharsFromBothSides;
    }

    public boolean isTrim() {
        return m_trim;
    }

    public void setTrim(boolean trim) {
        this.m_trim = trim;
    }

    public boolean isApplyTrimToAllFields() {
        return m_applyTrimToAllFields;
    }

    public void setApplyTrimToAllFields(boolean applyTrimToAllFields) {
        this.m_applyTrimToAllFields = applyTrimToAllFields;
    }

    public boolean isApplyTrimToTypeBoth() {
        return m_applyTrimToTypeBoth;
    }

    public void setApplyTrimToTypeBoth(boolean applyTrimToTypeBoth) {
        this.m_applyTrimToTypeBoth = applyTrimToTypeBoth;
    }

    public boolean isRemoveTrimFromBothSides() {
        return m_removeTrimFromBothSides;
    }

    public void setRemoveTrimFromBothSides(boolean removeTrimFromBothSides) {
        this.m_removeTrimFromBothSides = removeTrimFromBothSides;
    }

    public boolean isReturnContent() {
        return m_returnContent;
    }

    public void setReturnContent(boolean returnContent) {
        this.m_returnContent = returnContent;
    }

    /**
     * @return true if fields should be split according to the field color attribute.
     */
    public boolean isSplitFieldsByColor() {
        return m_splitFieldsByColor;
    }

    /**
     * @param splitFieldsByColor the splitFieldsByColor to set
     */
    public void setSplitFieldsByColor(boolean splitFieldsByColor) {
        this.m_splitFieldsByColor = splitFieldsByColor;
    }
}
