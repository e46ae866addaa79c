package com.norsaro.util;

/**
 *
 * Multi-character wildcard file templates string matcher
 *
 **/
public class GXWildcardTemplate 
{
  private String m_template;
  
  // Shortcuts
  boolean m_isFixedSize = true;
  int m_minSize;
  
  
  
  public GXWildcardTemplate(String template)
  {
  	m_template = template;
  	int len = m_template.length();
  	for (int i = 0; i < len; i++)
  	{
  		if (m_template.charAt(i) == '*')
  			m_isFixedSize = false;
  		else
  			m_minSize++;
  	}
  }
  
  /**
   * Quickly rejects strings that can never match.
   * @param str the string to be matched
   */
  private boolean quickReject (String str)
  {
    if (str == null)
    	return true;
    if (m_isFixedSize && m_minSize != str.length())
    	return true;
    if (m_minSize > str.length())
    	return true;
    return false;
  }

  /**
   * isMatch
   *
   *    matches the string against the template, where '*' matches any
   *    sequence of characters and '?' matches a single character.
   *
   * @param str the string to be matched
   **/
  public boolean isMatch(String str)
  {
  	if (quickReject(str))
  		return false;
  	String wild = m_template;
  	
    int cp = 0, mp = 0;
    int wPtr = 0, sPtr = 0;

    if ((str == null) || (wild == null) || (wild.length() <= 0))
      {
        return false;
      }

    /* match format of wild and string */
    while (isMore(str, sPtr) && isMore(wild, wPtr) && (wild.charAt(wPtr) != '*'))
      {
        if ((wild.charAt(wPtr) != str.charAt(sPtr)) && (wild.charAt(wPtr) != '?'))
          {
            /* no match */
            return false;
          }

        wPtr++;
        sPtr++;
      }

    /* loop until the end of the string */
    while (isMore(str, sPtr))
      {
        if (isMore(wild, wPtr) && (wild.charAt(wPtr) == '*'))
          {
            wPtr++; /* increment pointer */

            if (!isMore(wild, wPtr)) /* last char is '*' */
              {
                return true;
              }

            mp = wPtr; /* pointer in format, next char of '*' */
            cp = sPtr + 1; /* pointer in string, next char */
          }
        else if (isMore(wild, wPtr) && ((wild.charAt(wPtr) == str.charAt(sPtr)) || (wild.charAt(wPtr) == '?')))
          {
            wPtr++;
            sPtr++;
          }
        else
          {
            wPtr = mp;
            sPtr = cp++;
          }
      }

    /* reach end of string, return if match */
    while (isMore(wild, wPtr) && (wild.charAt(wPtr) == '*'))
      {
        wPtr++;
      }
    return (!isMore(wild, wPtr));
  }

 
  private static boolean isMore(String s, int p)
  {
    return (s.length() > p);
  }
}
