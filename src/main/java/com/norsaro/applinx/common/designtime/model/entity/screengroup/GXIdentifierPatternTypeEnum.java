/*
 * Defines the identifier pattern kinds EMPTY, REGEX and TITLE. Each constant stores a text label,
 * which toString returns, and for all three the label is the same as the constant's name.
 */
package com.norsaro.applinx.common.designtime.model.entity.screengroup;

/**
 * @see GXAbsPatternIdentifier#getIdentifierType
 */
public enum GXIdentifierPatternTypeEnum
{
    EMPTY ("EMPTY"),
    REGEX ("REGEX"),
    TITLE ("TITLE");

    private static final long                  serialVersionUID = 1L;
    private String                             m_type;
    
    GXIdentifierPatternTypeEnum(final String text)
    {
        this.m_type = text;
    }

    /* (non-Java-doc)
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString()
    {
        return this.m_type;
    }
}
