/*
 * Collects screen-content retrieval options from a client request's variable map into nullable
 * wrapper fields, where null means the option was never given. The request constructor reads a
 * fixed list of keys in order and turns enumerated text values into one or more flags through the
 * same setters that callers use, so a later setter call overwrites whatever the request supplied.
 * Getters mostly return the stored wrapper as is, but a few derive a value: the delimiter and the
 * two stream/header getters supply defaults, and the numeric-fields getter inverts another flag.
 * hashCode and toString are built with commons-lang builders over the same fields.
 */
package com.norsaro.applinx.common.runtime.message.request;

import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.baseobject.GXVariable;

import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Holds content-retrieval options as nullable wrappers: null means "not set", distinct from an
 * explicit false.
 */
public class GXContentRetrievalSettings implements GXIContentRetrievalSettings {
    private static final long serialVersionUID = 1L;

    /**
     * Powers of two, so they can be OR-ed together as flags. They are not referenced in this
     * class.
     */
    public static final int FIELDS_NONE = 0;
    /**
     * Combining flags gives distinct sums, e.g. FIELDS_INPUT | FIELDS_OUTPUT is 3 and adding
     * FIELDS_DEFERRED makes 7, while FIELDS_NONE (0) leaves any mask unchanged.
     */
    public static final int FIELDS_INPUT = 1;
    public static final int FIELDS_OUTPUT = 2;
    public static final int FIELDS_DEFERRED = 4;

    /**
     * Direction codes stored in the direction fields. Only screenDirection is set from a request
     * here.
     */
    public static final int LTR = 10;
    public static final int RTL = 11;

    /**
     * Language text is kept exactly as received, with no check of its form.
     */
    private String m_translationLanguage;
    private Boolean m_fetchHiddenContent;
    private Boolean m_logicalEncoding;
    private Boolean m_removePaddingChars;
    private Boolean m_applyCharsToAllFields;
    private Boolean m_removeCharsFromBothSides;
    private Boolean m_trim;
    private Boolean m_applyTrimToAllFields;
    private Boolean m_applyTrimToTypeBoth;
    private Boolean m_removeTrimFromBothSides;
    /**
     * No request key feeds this flag, splitFieldsByColor or charactersToRemove, so they stay null
     * unless a setter is called.
     */
    private Boolean m_returnContent;
    private Boolean m_splitFieldsByColor;

    private Boolean m_applyTransformations;
    private Boolean m_returnAttributePositions;
    private Boolean m_returnFields;
    
    private String m_ndtDelimiter;
    private Boolean m_ndtHeadersUsed;
    private Boolean m_ndtStream;

    /**
     * Held by reference, so whoever passes the array in can still change it afterwards.
     */
    private char[] m_charactersToRemove;

    /**
     * Only screenDirection is filled from the request, with LTR (10) or RTL (11); the setters
     * accept any Integer, including values outside those two codes.
     */
    private Integer m_screenDirection;
    private Integer m_typingDirection;
    private Integer m_tabDirection;
    
    /**
     * Stored and returned only; no method here acts on it, and it is left out of hashCode.
     */
    private Boolean m_throwExceptionOnInvalidInput;

    /**
     * Leaves every field null, so each Boolean getter returns null, the delimiter getter returns
     * "," and the two natural-data-transfer flag getters return false.
     */
    public GXContentRetrievalSettings() {
        super();
    }

    /*
     * Creates GXContentRetrievalSettings from the client request's variables.
     * If some variable is not defined (null), the corresponding field is not
     * set (leaving null). Unknown values of the enumerated variables throw
     * IllegalArgumentException.
     */
    public GXContentRetrievalSettings(
        GXAbstractRequest clientRequest) {
        // Reused for each lookup; each block reassigns it before testing it, so a value from an
        // earlier key never leaks into a later block.
        GXVariable var;

        // Every request variable is optional. A missing one leaves its field null, and the others
        // are still read.
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.content.displayHiddenFields");
        // The cast above fails with ClassCastException if the map holds some other type under this
        // key.
        if (var != null) {
            // Boolean.valueOf(String) yields true only for "true", ignoring case. Any other text,
            // including "", gives false.
            m_fetchHiddenContent =
                Boolean.valueOf(var.getValue());
        }

        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.content.encoding.logical");
        if (var != null) {
            // Same rule as hidden content: only "true" in any case gives true, so "yes" or "1"
            // stores false rather than null.
            m_logicalEncoding =
                Boolean.valueOf(var.getValue());
        }

        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.localizer.translation_language");
        if (var != null) {
            // Stored even when empty, so "" counts as set and differs from null.
            m_translationLanguage = var.getValue();
        }

        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.content.remove_underline");
        // A variable whose value is null throws NullPointerException at the equals call, unlike
        // the Boolean keys, where Boolean.valueOf(null) gives false.
        if (var != null) {
            // Values are matched case-sensitively. "none" sets only removePaddingChars, leaving
            // applyCharsToAllFields as it was (null when first built).
            if (var.getValue().equals("all")) {
                // "all" ends with applyCharsToAllFields true and removePaddingChars true; "input"
                // gives false and true.
                setApplyCharsToAllFields(Boolean.TRUE);
                setRemovePaddingChars(Boolean.TRUE);
            } else if (var.getValue().equals("input")) {
                setApplyCharsToAllFields(Boolean.FALSE);
                setRemovePaddingChars(Boolean.TRUE);
            } else if (var.getValue().equals("none")) {
                setRemovePaddingChars(Boolean.FALSE);
            } else {
                // An unknown value aborts construction; fields read before it are lost with the
                // object.
                throw new IllegalArgumentException(
                    "Unknown remove-character-from value: "
                        + var.getValue());
            }
        }

        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.content.remove_underline.sides");
        if (var != null) {
            // "numeric" stores false here, which isRemoveCharsFromBothSidesInNumericFields turns
            // into true.
            if (var.getValue().equals("all")) {
                // "all" stores true, so isRemoveCharsFromBothSidesInNumericFields returns false;
                // "numeric" stores false and that getter returns true.
                setRemoveCharsFromBothSides(Boolean.TRUE);
            } else if (var.getValue().equals("numeric")) {
                setRemoveCharsFromBothSides(Boolean.FALSE);
            } else {
                throw new IllegalArgumentException(
                    "Unknown remove-character-both-sides-from value: "
                        + var.getValue());
            }
        }

        // Maps text to the LTR (10) or RTL (11) codes. Typing and tab direction are never set from
        // the request.
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.direction");
        if (var != null) {
            // Matching is case-sensitive, so "ltr" or "Rtl" reaches the exception branch.
            if (var.getValue().equals("LTR")) {
                m_screenDirection = LTR;
            } else if (var.getValue().equals("RTL")) {
                m_screenDirection = RTL;
            } else {
                throw new IllegalArgumentException(
                    "Unknown screen-direction value: "
                        + var.getValue());
            }
        }

        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.content.trim.fields");
        // One variable drives three flags. "all" = trim all fields; "input_both" = trim type-both
        // only; "input_only" = trim with neither flag; "none" = all false.
        if (var != null) {
            // Worked table of the three flags (trim, allFields, typeBoth): all = T,T,F; input_both
            // = T,F,T; input_only = T,F,F; none = F,F,F.
            if (var.getValue().equals("all")) {
                setTrim(Boolean.TRUE);
                setApplyTrimToAllFields(Boolean.TRUE);
                setApplyTrimToTypeBoth(Boolean.FALSE);
            } else if (var.getValue().equals("input_both")) {
                setTrim(Boolean.TRUE);
                setApplyTrimToAllFields(Boolean.FALSE);
                setApplyTrimToTypeBoth(Boolean.TRUE);
            } else if (var.getValue().equals("input_only")) {
                setTrim(Boolean.TRUE);
                setApplyTrimToAllFields(Boolean.FALSE);
                setApplyTrimToTypeBoth(Boolean.FALSE);
            } else if (var.getValue().equals("none")) {
                setTrim(Boolean.FALSE);
                setApplyTrimToAllFields(Boolean.FALSE);
                setApplyTrimToTypeBoth(Boolean.FALSE);
            } else {
                throw new IllegalArgumentException(
                    "Unknown trim-from value: "
                        + var.getValue());
            }
        }

        // Chooses whether trimming is done on both sides or by field direction. Any other value
        // throws.
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.content.trim");
        if (var != null) {
            // "bothSides" stores true, "fieldDirection" stores false; the match is case-sensitive.
            if (var.getValue().equals("bothSides")) {
                setRemoveTrimFromBothSides(Boolean.TRUE);
            } else if (var.getValue().equals("fieldDirection")) {
                setRemoveTrimFromBothSides(Boolean.FALSE);
            } else {
                throw new IllegalArgumentException(
                    "Unknown trim-side value: "
                        + var.getValue());
            }
        }

        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.apply.transformations");
        // Each of the next Boolean keys follows the valueOf rule: absent leaves null, anything but
        // "true" gives false.
        if (var != null) {
            m_applyTransformations = Boolean.valueOf(var.getValue());
        }
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.return.attributePositions");
        if (var != null) {
            m_returnAttributePositions = Boolean.valueOf(var.getValue());
        }
        // These keys use a different package prefix from the ones above. Lookups need the exact
        // string.
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.zallador.applinx.return.fields");
        // Read through its own key string, so a request using the norsaro prefix for return.fields
        // leaves this null.
        if (var != null) {
            m_returnFields = Boolean.valueOf(var.getValue());
        }
        // Stored as given, with no check. Null falls back to "," in
        // getNaturalDataTransferDelimiter.
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.zallador.applinx.ndt.delimiter");
        if (var != null) {
            // An empty value is kept, so the delimiter getter then returns "" instead of the ","
            // default.
            m_ndtDelimiter = var.getValue();
        }
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.zallador.applinx.ndt.headers.used");
        if (var != null) {
            // Left null when absent, so isNaturalDataTransferHeadersUsed falls back to false.
            m_ndtHeadersUsed = Boolean.valueOf(var.getValue());
        }
        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.zallador.applinx.ndt.stream");
        if (var != null) {
            // Likewise defaults to false in isNaturalDataTransferStream when the key is absent.
            m_ndtStream = Boolean.valueOf(var.getValue());
        }

        var =
            (GXVariable) clientRequest.getVariables().get(
                "com.norsaro.applinx.screen.content.invalidInputThrowsException");
        if (var != null) {
            // The last key read; if an earlier enumerated key was invalid, construction threw
            // before reaching here.
            m_throwExceptionOnInvalidInput = Boolean.valueOf(var.getValue());
        }

    }

    public String getTranslationLanguage() {
        return m_translationLanguage;
    }

    public void setTranslationLanguage(String translationLanguage) {
        m_translationLanguage = translationLanguage;
    }

    /**
     * Returns the wrapper itself; a caller that unboxes it to boolean while it is null gets
     * NullPointerException.
     */
    public Boolean isLogicalEncoding() {
        return m_logicalEncoding;
    }

    public void setLogicalEncoding(Boolean logicalEncoding) {
        m_logicalEncoding = logicalEncoding;
    }

    public Boolean isFetchHiddenContent() {
        return m_fetchHiddenContent;
    }

    public void setFetchHiddenContent(Boolean fetchHiddenContent) {
        m_fetchHiddenContent = fetchHiddenContent;
    }

    public Boolean isSplitFieldsByColor() {
        return m_splitFieldsByColor;
    }

    public void setSplitFieldsByColor(Boolean splitFieldsByColor) {
        m_splitFieldsByColor = splitFieldsByColor;
    }

    /**
     * Returns the stored array itself, so changes by the caller show up in this object.
     */
    public char[] getCharactersToRemove() {
        return m_charactersToRemove;
    }

    public void setCharactersToRemove(char[] charactersToRemove) {
        m_charactersToRemove = charactersToRemove;
    }

    public Integer getScreenDirection() {
        return m_screenDirection;
    }

    /**
     * No range check is made, so any Integer, not only LTR or RTL, is stored as is.
     */
    public void setScreenDirection(Integer screenDirection) {
        m_screenDirection = screenDirection;
    }

    public Integer getTypingDirection() {
        return m_typingDirection;
    }

    public void setTypingDirection(Integer typingDirection) {
        m_typingDirection = typingDirection;
    }

    public Integer getTabDirection() {
        return m_tabDirection;
    }

    public void setTabDirection(Integer tabDirection) {
        m_tabDirection = tabDirection;
    }


    /**
     * ndtDelimiter, ndtHeadersUsed and throwExceptionOnInvalidInput are not part of the hash. Two
     * objects differing only there hash the same.
     */
    public int hashCode() {
        // A new builder per call, so the result depends only on current field values and the
        // append order below.
        HashCodeBuilder builder = new HashCodeBuilder();

        // The array is hashed by its contents, so two arrays holding the same characters give the
        // same hash; reordering these appends changes every hash value.
        return builder
            .append(m_charactersToRemove)
            .append(m_translationLanguage)
            .append(m_fetchHiddenContent)
            .append(m_removePaddingChars)
            .append(m_removeCharsFromBothSides)
            .append(m_removeTrimFromBothSides)
            .append(m_applyCharsToAllFields)
            .append(m_applyTrimToAllFields)
            .append(m_applyTrimToTypeBoth)
            .append(m_returnContent)
            .append(m_trim)
            .append(m_logicalEncoding)
            .append(m_screenDirection)
            .append(m_tabDirection)
            .append(m_typingDirection)
            .append(m_ndtStream)
            .append(m_applyTransformations)
            .append(m_returnAttributePositions)
            .append(m_returnFields)
            .append(m_splitFieldsByColor)
            .toHashCode();
    }

    public Boolean isApplyTransformations() {
        return m_applyTransformations;
    }

    public void setApplyTransformations(
        Boolean applyTransformations) {
        m_applyTransformations = applyTransformations;
    }

    public Boolean isReturnAttributePositions() {
        return m_returnAttributePositions;
    }

    public void setReturnAttributePositions(
        Boolean returnAttributePositions) {
        m_returnAttributePositions = returnAttributePositions;
    }

    public Boolean isReturnFields() {
        return m_returnFields;
    }

    public void setReturnFields(Boolean returnFields) {
        m_returnFields = returnFields;
    }

    public Boolean isRemovePaddingChars() {
        return m_removePaddingChars;
    }

    public void setRemovePaddingChars(Boolean removePaddingChars) {
        m_removePaddingChars = removePaddingChars;
    }

    public Boolean isApplyCharsToAllFields() {
        return m_applyCharsToAllFields;
    }

    public void setApplyCharsToAllFields(Boolean applyCharsToAllFields) {
        m_applyCharsToAllFields = applyCharsToAllFields;
    }

    public Boolean isRemoveCharsFromBothSides() {
        return m_removeCharsFromBothSides;
    }

    public void setRemoveCharsFromBothSides(
        Boolean removeCharsFromBothSides) {
        m_removeCharsFromBothSides = removeCharsFromBothSides;
    }

    public Boolean isTrim() {
        return m_trim;
    }

    public void setTrim(Boolean trim) {
        m_trim = trim;
    }

    public Boolean isApplyTrimToAllFields() {
        return m_applyTrimToAllFields;
    }

    public void setApplyTrimToAllFields(Boolean applyTrimToAllFields) {
        m_applyTrimToAllFields = applyTrimToAllFields;
    }

    public Boolean isApplyTrimToTypeBoth() {
        return m_applyTrimToTypeBoth;
    }

    public void setApplyTrimToTypeBoth(Boolean applyTrimToTypeBoth) {
        m_applyTrimToTypeBoth = applyTrimToTypeBoth;
    }

    public Boolean isRemoveTrimFromBothSides() {
        return m_removeTrimFromBothSides;
    }

    public void setRemoveTrimFromBothSides(
        Boolean removeTrimFromBothSides) {
        m_removeTrimFromBothSides = removeTrimFromBothSides;
    }

    public Boolean isReturnContent() {
        return m_returnContent;
    }

    public void setReturnContent(Boolean returnContent) {
        m_returnContent = returnContent;
    }

    /**
     * Defaults to "," when no delimiter was set. An empty string set explicitly is returned as is.
     */
    public String getNaturalDataTransferDelimiter() {
        // Only null triggers the default; the request constructor stores the raw value, so any
        // given value, even blank, wins.
        if (m_ndtDelimiter != null) {
            return m_ndtDelimiter;
        } else {
            return ",";
        }
    }


    /**
     * Unboxes with a false default, so unlike the Boolean getters this never returns null.
     */
    public boolean isNaturalDataTransferHeadersUsed() {
        if (m_ndtHeadersUsed != null) {
            return m_ndtHeadersUsed;
        } else {
            return false;
        }
    }


    /**
     * Same pattern as the headers flag: null unboxes to the false default, so callers never see
     * null.
     */
    public boolean isNaturalDataTransferStream() {
        if (m_ndtStream != null) {
            return m_ndtStream;
        } else {
            return false;
        }
    }

    /**
     * Derived from removeCharsFromBothSides. For example, remove_underline.sides "numeric" gives
     * true and "all" gives false. It stays null while that flag is unset.
     */
    public Boolean isRemoveCharsFromBothSidesInNumericFields() {
        // Goes through the getter rather than the field, so a subclass overriding
        // isRemoveCharsFromBothSides also changes this result.
        if (isRemoveCharsFromBothSides() == null) {
            return null;
        } else {
            // Unboxes, negates and reboxes; the null check above keeps the unboxing from failing.
            return !isRemoveCharsFromBothSides();
        }
    }
    
    public Boolean isThrowExceptionOnInvalidInput() {
        return m_throwExceptionOnInvalidInput;
    }
    
    public void setThrowExceptionOnInvalidInput(
        Boolean throwExceptionOnInvalidInput) {
        // Like the other setters, it accepts null, which returns the option to unset.
        m_throwExceptionOnInvalidInput=throwExceptionOnInvalidInput;
    }

    /**
     * Lists every field, including the three that hashCode leaves out, so two objects with equal
     * hashes can still print differently.
     */
    public String toString() {
        // Puts each field on its own line using the platform line separator.
        String newline = System.getProperty("line.separator");

        // The separator strings are appended as plain values, not named fields, which makes each
        // name=value pair start on a new line after the builder's class prefix.
        return new ToStringBuilder(this)
            .append(newline)
            .append("charactersToRemove", m_charactersToRemove)
            .append(newline)
            .append("applyCharsToAllFields", m_applyCharsToAllFields)
            .append(newline)
            .append("applyTransformations", m_applyTransformations)
            .append(newline)
            .append("returnAttributePositions", m_returnAttributePositions)
            .append(newline)
            .append("returnFields", m_returnFields)
            .append(newline)
            .append("applyTrimToAllFields", m_applyTrimToAllFields)
            .append(newline)
            .append("applyTrimToTypeBoth", m_applyTrimToTypeBoth)
            .append(newline)
            .append("fetchHiddenContent", m_fetchHiddenContent)
            .append(newline)
            .append("logicalEncoding", m_logicalEncoding)
            .append(newline)
            .append("ndtDelimiter", m_ndtDelimiter)
            .append(newline)
            .append("ndtHeadersUsed", m_ndtHeadersUsed)
            .append(newline)
            .append("ndtStream", m_ndtStream)
            .append(newline)
            .append("removeCharsFromBothSides", m_removeCharsFromBothSides)
            .append(newline)
            .append("removePaddingChars", m_removePaddingChars)
            .append(newline)
            .append("removeTrimFromBothSides", m_removeTrimFromBothSides)
            .append(newline)
            .append("returnContent", m_returnContent)
            .append(newline)
            .append("screenDirection", m_screenDirection)
            .append(newline)
            .append("splitFieldsByColor", m_splitFieldsByColor)
            .append(newline)
            .append("tabDirection", m_tabDirection)
            .append(newline)
            .append("throwExceptionOnInvalidInput", m_throwExceptionOnInvalidInput)
            .append(newline)
            .append("translationLanguage", m_translationLanguage)
            .append(newline)
            .append("trim", m_trim)
            .append(newline)
            .append("typingDirection", m_typingDirection)
            .toString();
    }

}
