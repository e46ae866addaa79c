/*
 * Converts between single-byte host codes and chars through a code page that the session creates
 * for a given character-set number. When no code page exists, conversions pass values through.
 * toSingleByte can then also fall back to the platform default encoding.
 */
package com.norsaro.emulation.tn6530;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTSession;

public class GXTCharacterSet implements GXT6530Constants
{
	private GXTSession session;
	private GXTCodePage currentCodePage;
	private int currentCharsetCode;

	public GXTCharacterSet( GXTSession session ) {
		this.session = session;
	}

	public int getCharacterSet() {
		return currentCharsetCode;
	}

	public void setCharacterSet( int cs ) {
		// If the session returns no code page, both conversions use their pass-through branches.
		currentCodePage = session.createCodePage(cs);
	}	

	public char toUnicode( short b )
	{
		if ( currentCodePage == null ) {
			return (char) b;
		}
		return (char) currentCodePage.SBCS2Unicode(b);
	}

	public short toSingleByte( char c )
	{
		if ( currentCodePage == null ) {
			// Without a code page, chars below 256 pass through unchanged.
			if (  c < 256) return ((short)c);
			
			// fall back to the platform default encoding
			char[] c1 = new char[1];
			c1[0] = c;
			// Uses the first byte from the platform default encoding. The byte is sign-extended,
			// so values of 0x80 and above come back negative.
			byte b = (new String(c1)).getBytes()[0];
			return (short) b;
			
		}
		return currentCodePage.Unicode2SBCS((short)c);
	}
}
