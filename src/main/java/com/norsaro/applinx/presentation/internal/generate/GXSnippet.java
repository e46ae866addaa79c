package com.norsaro.applinx.presentation.internal.generate;

import com.norsaro.util.GXRegexUtil;

import java.io.Serializable;

/**
 * A java code chunk identified by description and
 * SnippetName.
 *
 */
public class GXSnippet implements Serializable
{  
    private static final long serialVersionUID = 1L;
    
    /**
     * Groups 1 to 3 capture name, description and code. The lazy ".*?" stops each group at the
     * nearest next tag, so several snippets in one text match one by one.
     */
    public static final String PATTERN = "(?s)"             // Allow '.' to match special chars like \n
        + getTagPattern("@StartSnippet") + ".*?"            // "... Start Snippet ... "
        + getTagPattern("@SnippetName") + "(.*?)"           // "@SnippetName stuff to extract "        
        + getTagPattern("@SnippetDescription") + "(.*?)"    // "@SnippetDescription stuff to extract "
        + getTagPattern("@SnippetCode") + "(.*?)"           // "@SnippetCode stuff to extract "
        + getTagPattern("@EndSnippet");                     // "End Snippet"

    private String m_strName;

    private String m_strDescription;

    private GXSnippetCode m_sncCode;

    /**
     * Create a snippet store.
     */
    
    public GXSnippet(String strName, String strDescription, GXSnippetCode sncCode)
    {
        super();
        m_strName = strName;
        m_strDescription = strDescription;
        m_sncCode = sncCode;
    }
    
    private static String getTagPattern(String tag) {
        // Start by turning all the standard regex special characters into their non-interpreted equivalants.
        return GXRegexUtil.formatForPattern("/**") 
        // Identifies the start of the tag name
        + "\\s+" 
        //start of the tag. For example: @SnippetCode
        + GXRegexUtil.formatForPattern(tag) 
        //end of the tag name.
        + "\\s+"
        //Finally the rest of the  commented SnippetCode tag - Just quote it as
        //all the characters are integrals to matching.        
        + GXRegexUtil.formatForPattern("*/");
    }
    
    /**
     * @return Returns the m_strDescription.
     */
    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * @param text The m_strDescription to set.
     */
    public void setDescription(String text)
    {
        m_strDescription = text;
    }

    /**
     * @return Returns the m_strName.
     */
    public String getName()
    {
        return m_strName;
    }

    public GXSnippetCode getCode()
    {
        return m_sncCode;
    }
    public void setCode(GXSnippetCode sncCode)
    {
        m_sncCode = sncCode;
    }

}
