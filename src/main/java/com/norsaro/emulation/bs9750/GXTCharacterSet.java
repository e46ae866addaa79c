package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;

/**
 * Provides character set conversion functions.
 * Most of the methods are serviced by corresponding codepage object.
 */
public class GXTCharacterSet implements GXT9750Constants 
{
    private GXTSession session;
    private GXTCodePage currentCodePage;
    private int currentCharsetCode;

    /**
     * Default constructor.
     * @param session
     */
    public GXTCharacterSet(GXTSession session)
    {
        this.session = session;
    }

    /**
     * Gets current character set code.
     * @return Current character set code.
     */
    public int getCharacterSet()
    {
        return currentCharsetCode;
    }

    /**
     * Sets current character set using specified code.
     * @param cs Code of character set.
     */
    public void setCharacterSet(int cs)
    {
        currentCharsetCode = cs;
        currentCodePage = session.createCodePage(cs);
    }

    /**
     * Converts single byte to unicode character.
     * @param b Single byte.
     * @return Unicode character.
     */
    public char toUnicode(short b)
    {
        if (currentCodePage == null)
        {
            return (char)b;
        }
        else
        {
            return (char)currentCodePage.SBCS2Unicode(b);
        }
    }

    /**
     * Converts unicode character to single byte.
     * @param c Unicode character.
     * @return Single byte.
     */
    public short toSingleByte(char c)
    {
        if (currentCodePage == null)
        {
            // Filter out any special characters (> 255)
            if (c < 256)
            {
                return (short)c;
            }
            else
            {
                char[] chars = new char[1];
                chars[0] = c;
                byte b = new String(chars).getBytes()[0]; 
                return (short)b;
            }
        }
        else
        {
            return currentCodePage.Unicode2SBCS((short)c);
        }
    }
}
