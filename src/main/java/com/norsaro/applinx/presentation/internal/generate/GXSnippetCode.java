package com.norsaro.applinx.presentation.internal.generate;

import java.io.Serializable;

public class GXSnippetCode implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_strCode;

    private String m_strLanguage;

    /**
     * Constructer.
     * @param lang The language of the code block.
     * @param value The code text.
     */
    public GXSnippetCode(String lang, String value)
    {
        super();
        m_strLanguage = lang;
        m_strCode = value;
    }
    /**
     * @return Returns the m_strCode.
     */
    public String getCode()
    {
        return m_strCode;
    }
    /**
     * @param value The m_strCode to set.
     */
    public void setValue(String value)
    {
        m_strCode = value;
    }
    
    public String getLanguage()
    {
        return m_strLanguage;
    }

}
