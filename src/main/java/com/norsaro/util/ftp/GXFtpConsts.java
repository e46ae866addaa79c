/*
 * String key names for FTP request fields; validBasicReq puts SERVER, USER and PASSWORD into its
 * "must be set" messages.
 */
package com.norsaro.util.ftp;

public class GXFtpConsts {
    public static final String SERVER = "SERVER";
	public static final String USER = "USER";
	public static final String PASSWORD = "PASSWORD";
	public static final String LOCAL_FILE = "LOCAL_FILE";
	public static final String REMOTE_FILE = "REMOTE_FILE";
	public static final String ADDITIONAL = "ADDITIONAL";
	public static final String MODE = "MODE";
	public static final String DATA = "DATA";

}
