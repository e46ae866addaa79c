package com.norsaro.emulation.natux.codepage;

import com.norsaro.emulation.codepage.GXTITranslator;

/**
 * Sami variant. No charset of the platform holds the Sami letters, so the bytes follow the
 * published Latin/Sami set (ISO-IR-197): ISO 8859-1 with the Sami letters in the positions of
 * the table below.
 */
public class GXTCPNatuxSami extends GXTCPNatux implements GXTITranslator
    {
    /** Bytes 0xA0 to 0xFF; the lower half is that of ISO 8859-1. */
    private static final char[] HIGH_HALF = new char[96];
    private static final String SAMI_BYTES =
        "\u00a1\u00a2\u00a3\u00a4\u00a5\u00a6\u00a8\u00aa\u00ac\u00ae\u00af"
        + "\u00b1\u00b2\u00b3\u00b5\u00b8\u00b9\u00ba\u00bc\u00bd\u00be\u00bf";
    private static final String SAMI_CHARS =
        "\u010c\u010d\u0110\u0111\u01e4\u01e5\u01e6\u01e7\u01e8\u01e9\u014a"
        + "\u014b\u0160\u0161\u0166\u0167\u017d\u017e\u01b7\u0292\u01ee\u01ef";

    static
        {
        for ( int i = 0; i < HIGH_HALF.length; i++ )
            {
            HIGH_HALF[ i ] = (char)( 0xA0 + i );
            }
        for ( int i = 0; i < SAMI_BYTES.length(); i++ )
            {
            HIGH_HALF[ SAMI_BYTES.charAt( i ) - 0xA0 ] = SAMI_CHARS.charAt( i );
            }
        }

    public GXTCPNatuxSami()
        {
        super( 59 );
        }

    /* (non-Javadoc)
     * @see com.norsaro.emulation.codepage.GXTTranslator#SBCS2Unicode(byte[])
     */
    public String SBCS2Unicode( byte[] sbcs )
        {
        char[] chars = new char[ sbcs.length ];
        for ( int i = 0; i < sbcs.length; i++ )
            {
            int b = sbcs[ i ] & 0xff;
            chars[ i ] = ( b >= 0xA0 ) ? HIGH_HALF[ b - 0xA0 ] : (char)b;
            }
        return new String( chars );
        }

    /* (non-Javadoc)
     * @see com.norsaro.emulation.codepage.GXTTranslator#Unicode2SBCS(java.lang.String)
     */
    public byte[] Unicode2SBCS( String uni )
        {
        byte[] bytes = new byte[ uni.length() ];
        for ( int i = 0; i < bytes.length; i++ )
            {
            char c = uni.charAt( i );
            int sami = SAMI_CHARS.indexOf( c );
            if ( sami >= 0 )
                {
                bytes[ i ] = (byte)SAMI_BYTES.charAt( sami );
                }
            else if ( ( c < 0x100 ) && ( SAMI_BYTES.indexOf( c ) < 0 ) )
                {
                bytes[ i ] = (byte)c;
                }
            else
                {
                // Characters the set lacks are sent as '?', as the charset encoders do.
                bytes[ i ] = (byte)'?';
                }
            }
        return bytes;
        }
    }
