package com.norsaro.applinx.server.codeparser;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * This class wraps RE (org.apache.regexp package) functionality with:
 *
 * 1. Exception of type 'GXRegexpSyntaxException' with a descriptive error
 * message 2. Static method to parse a given source for regexp. It will
 * translate the given source to regexp form, instead of for example unescaped
 * parantheses will be escaped.
 */
@Deprecated
public class GXRegexp
{

    /**
     * Any character in this list is escaped with a backslash by getTextForRegexp.
     */
    private static final String META_CHARS = "+*/?{}()[]$.^|\\";
    /**
     * These constants are passed straight to RE.setMatchFlags.
     */
    public static final int MATCH_NORMAL = 0;
    public static final int MATCH_CASEINDEPENDENT = 1;
    public static final int MATCH_MULTILINE = 2;
    protected RE m_regexp = null;

    /**
     * Translates the given string to regexp, escaping characters that needed.
     * Spaces are replaced by \s.
     *
     * @param text - incomming text
     *
     *
     * @return regexp out of the text.
     */
    public static String getTextForRegexp(String text)
    {
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < text.length(); i++)
        {
            if (META_CHARS.indexOf(text.charAt(i)) >= 0)
            {
                result.append('\\');
                result.append(text.charAt(i));
            }
            else if (text.charAt(i) == ' ')
            {
                result.append("\\s");
            }
            else
            {
                result.append(text.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Creates new GXRegexp object for the given expression.
     *
     * @param pattern - regexp format pattern
     */
    public GXRegexp(String pattern)
    {
        try
        {
            m_regexp = new RE(pattern);

        }
        catch (RESyntaxException ex)
        {
            throw new GXRegexpSyntaxException(ex.getMessage());
        }
    }

    /**
     * Sees if the GXRegexp matches the given string.
     *
     * @see RE#match
     */
    public boolean match(String matchAgainst)
    {

        return m_regexp.match(matchAgainst);
    }

    /**
     * Sees if the GXRegexp matches part of a string starting at index.
     *
     * @see RE#match
     */
    public boolean match(String matchAgainst, int startAt)
    {
        return m_regexp.match(matchAgainst, startAt);
    }

    /**
     * Returns a string for a parenthesized subexpression. Subexpressions are
     * numbered beginning at 1; whole match is 0.
     *
     * @see RE#getParen
     */
    public String getSubexp(int which)
    {
        return m_regexp.getParen(which);
    }

    /**
     * Returns index of beginning of a paren pair.
     *
     * @see RE#getParenStart
     */
    public int getSubexpStart(int which)
    {
        return m_regexp.getParenStart(which);
    }

    /**
     * Returns index of end of a paren pair.
     *
     * @see RE#getParenEnd
     */
    public int getSubexpEnd(int which)
    {
        return m_regexp.getParenEnd(which);
    }

    /**
     * Returns length of a parenthesized subexpression.
     *
     * @see RE#getParenLength
     */
    public int getSubexpLength(int which)
    {
        return m_regexp.getParenLength(which);
    }

    /**
     * Returns number of parenthesized subexpressions.
     *
     * @see RE#getParenCount
     */
    public int getSubexpCount()
    {
        return m_regexp.getParenCount();
    }

    /**
     * Matches for this GXRegexp.
     *
     * @see RE#setMatchFlags
     */
    public void setMatchFlags(int matchFlags)
    {
        m_regexp.setMatchFlags(matchFlags);
    }

    /**
     * Returns current match flag mask.
     *
     * @see RE#getMatchFlags
     */
    public int getMatchFlags()
    {
        return m_regexp.getMatchFlags();
    }
}
