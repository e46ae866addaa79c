/*
 * Converts between bytes and Java strings with one charset, chosen when the object is built. A
 * system property, when set, overrides the per-language charset table. Both directions log a fatal
 * message and return null instead of throwing when the JVM does not support the charset.
 */
package com.norsaro.emulation.natux.codepage;

import com.norsaro.emulation.codepage.GXTTranslator;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;
import com.norsaro.util.lang.GXLanguages;

import java.io.UnsupportedEncodingException;

public class GXTCPNatux extends GXTTranslator
    {
    /**
     * Holds a charset name that both conversion directions share; it does not change after the
     * constructor runs.
     */
    private String charset;
    
    public GXTCPNatux ( int language )
        {    
        // When the property is present, its value applies to every language and the language
        // argument is ignored.
        if ( GXSystem.getProperty ("com.zallador.applinx.natux.encoding") != null )
            {
            charset = GXSystem.getProperty ("com.zallador.applinx.natux.encoding");
            }
        else
            {
            // The language is an index into the table, so it must be within the array's bounds or
            // the lookup throws.
            charset = GXLanguages.CHARSET[ language ];
            }
        }


    /* (non-Javadoc)
     * @see com.norsaro.emulation.codepage.GXTTranslator#SBCS2Unicode(byte[])
     */
    public String SBCS2Unicode( byte[] sbcs )
        {
        try 
            {
            return new String ( sbcs, charset );
            } 
        catch ( UnsupportedEncodingException e )
            {
            // Callers get null rather than an exception, so they must check the result.
            GXLog.fatal(this, "Encoding not supported: " + charset );
            return null;
            }
        }

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.codepage.GXTTranslator#Unicode2SBCS(java.lang.String)
	 */
	public byte[] Unicode2SBCS( String uni )
        {
        try 
            {
            return uni.getBytes( charset );
            } 
        catch ( UnsupportedEncodingException e )
            {
            GXLog.fatal(this, "Encoding not supported: " + charset );
            return null;
            }
        }
    }
