package com.norsaro.applinx.common.copyright;

import com.norsaro.applinx.common.version.GXVersion;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Utility class to obtain the product copyright.
 * Simply call GXCopyright.getCopyright()
 * to get the copyright text for the current version year.
 */
public class GXCopyright {
    
	/**
	 * copyright properties;
	 */
	private static Properties prp;
	
	static {
		// A load failure only prints the trace, so getCopyright then formats a null pattern when
		// the property is absent.
		try {
			InputStream in = GXCopyright.class.getResourceAsStream("copyright.properties");
			prp = new Properties();
			try {
				prp.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    /**
     * Returns the product copyright text, formatted with the current version year.
     * @return String value containing the copyright text.
     */
    public static String getCopyright() {
    	
        // The pattern's {0} placeholder receives the current version year.
        return MessageFormat.
			format(prp.getProperty("APX_COPYRIGHT"),//$NON-NLS-1$ 
				new Object[] {
					GXVersion.current().getYear()
				} );
    }
}
