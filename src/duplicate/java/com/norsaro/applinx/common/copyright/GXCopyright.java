package com.norsaro.applinx.common.copyright;

import com.norsaro.util.version.GXVersion;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Copyright utility class
 */
public class GXCopyright {
	private static Properties prp;

	static{
		try {
			InputStream in = GXCopyright.class.getResourceAsStream("copyright.properties");
			prp = new Properties();
			try {
				prp.load(in);
			} finally {
				// Closing in finally releases the stream even when load throws.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @return ready to use string holding a copyright message
	 */
	public static String getCopyright(){
		return MessageFormat.format( 
				prp.getProperty("APX_COPYRIGHT"), //$NON-NLS-1$
				GXVersion.current().getYear()
			);
	}
	
}
