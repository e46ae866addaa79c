/*
 * Declares the options that control how content is retrieved: translation language, logical
 * encoding, hidden content, character removal and trimming, screen, typing and tab directions,
 * transformations, returned fields and attribute positions, and natural data transfer. Most
 * getters return boxed Boolean or Integer, so an implementation may return null. The two natural
 * data transfer flags return primitive boolean.
 */
package com.norsaro.applinx.common.runtime.message.request;

public interface GXIContentRetrievalSettings {

    public String getTranslationLanguage();

    public Boolean isLogicalEncoding();

    public Boolean isFetchHiddenContent();

    public char[] getCharactersToRemove();

    public Boolean isRemovePaddingChars();

    public Boolean isApplyCharsToAllFields();

    public Boolean isRemoveCharsFromBothSides();

    public Boolean isTrim();

    public Boolean isApplyTrimToAllFields();

    public Boolean isApplyTrimToTypeBoth();

    public Boolean isRemoveTrimFromBothSides();

    public Boolean isReturnContent();

    public Integer getScreenDirection();

    public Integer getTypingDirection();

    public Integer getTabDirection();

    public Boolean isApplyTransformations();

    public Boolean isReturnAttributePositions();

    public Boolean isReturnFields();

    /**
     * Every object already has hashCode, so declaring it here places no new requirement on
     * implementations.
     */
    public int hashCode();

    public String getNaturalDataTransferDelimiter();

    public boolean isNaturalDataTransferHeadersUsed();

    public boolean isNaturalDataTransferStream();

    public Boolean isRemoveCharsFromBothSidesInNumericFields();

    public Boolean isSplitFieldsByColor();

    public Boolean isThrowExceptionOnInvalidInput();
}
