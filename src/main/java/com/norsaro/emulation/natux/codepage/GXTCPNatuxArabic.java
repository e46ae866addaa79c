package com.norsaro.emulation.natux.codepage;

import com.norsaro.emulation.codepage.GXTITranslator;

/**
 * Arabic variant, fixed to language index 1 of the base translator.
 */
public class GXTCPNatuxArabic extends GXTCPNatux implements GXTITranslator 
    {
	public GXTCPNatuxArabic()
    {
    super( 1 );
    }
    
	/* (non-Javadoc)
	 * @see com.norsaro.emulation.codepage.GXTTranslator#SBCS2Unicode(byte[])
	 * 
	 * Special handling for the arabic characters: every 0xDC byte is replaced
	 * with 0xE0 (in place) before decoding.
	 */
	public String SBCS2Unicode( byte[] sbcs )
	    {
		// The caller's array is modified in place, so every 0xDC byte is gone from it after this
		// call returns.
		for ( int i = 0; i < sbcs.length; i++ )
		    {
			// The mask compares the byte as unsigned, because Java bytes are signed.
			if ( ( sbcs[ i ] & 0xff ) == 0xDC )
				{
				sbcs[ i ] = (byte)0xE0;
				}
			}

		return super.SBCS2Unicode( sbcs );
        	    
		}
    }
