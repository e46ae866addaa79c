/*
 * String codes "0", "1" and "2" naming three kinds of FTP server.
 */
package com.norsaro.util.ftp;

public class GXFtpTypes {
    public static final String SIMPLE = "0";
	public static final String MAIN_FRAME = "1";
	public static final String AS400 = "2";
}
