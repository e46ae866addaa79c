package com.norsaro.applinx.common;

import java.io.File;

import com.norsaro.util.version.GXVersion;

/**
 * Constants shared by the server, the designer and the client base objects: the default
 * folders below the server's home directory, the product's name and port, and helpers for
 * server URLs ("applinx://host:port") and full field names ("folder/name").
 */
public class GXConsts
{
	/** Placeholder in the default paths, replaced by the name of the application. */
	private static final String APPLICATION_NAME = "<application-name>";

	/** The folder of an application's files, relative to the home directory, ending with a separator. */
	public static final String HOST_APPLICATION_DEFAULT_PATH = "host-applications" + File.separator + APPLICATION_NAME
			+ File.separator;

	/** The folder that holds an application's repository file, relative to the home directory. */
	public static final String GXZ_DEFAULT_PATH = HOST_APPLICATION_DEFAULT_PATH + "db";

	/** The folder of an application's trace (recording) files, ending with a separator. */
	public static final String TRACE_FILES_DEFAULT_PATH = HOST_APPLICATION_DEFAULT_PATH + "recordings" + File.separator;

	/** The path of an application's inner database, without the database file suffix. */
	public static final String INNER_DB_FULL_PATH = HOST_APPLICATION_DEFAULT_PATH + "db" + File.separator
			+ APPLICATION_NAME;

	/** The templates folder, relative to the home directory, ending with a separator. */
	public static final String TEMPLATES = "templates" + File.separator;

	/** The suffix of a template's thumbnail image. */
	public static final String SUFFIX = ".jpg";

	/** The printlet jar, relative to the home directory. */
	public static final String PRINTLET_JAR = File.separator + "lib" + File.separator + "gxprintlet.jar";

	/** The binary client jar, relative to the home directory. */
	public static final String BINARY_EXECUTER = File.separator + "lib" + File.separator + "gxbinaryclient.jar";

	/** The host screen model whose size is taken from the configured rows and columns. */
	public static final String HOST_SCREEN_MODEL_0_REAL_VALUE = "0";

	/** Width of the MAX-RECORDS field of the RPC conversation header. */
	public static final int RPC_CONVERSATION_HEADER_LENGTH_OF_MAX_RECORDS = 4;

	/** Divider of the folder path in a full name. */
	private static final char NAME_DIVIDER = '/';

	private static final String URL_PROTOCOL_SEPARATOR = "://";

	public static String getProductName()
	{
		return GXVersion.getProductName();
	}

	/** The name the server administration shows for the product. */
	public static String getAdminName()
	{
		return GXVersion.getProductName();
	}

	public static int getAdminDefaultPort()
	{
		return GXVersion.getProductDefaultPort();
	}

	/** False: this is the Java implementation. */
	public static boolean isDotnet()
	{
		return false;
	}

	public static boolean isFlowPathSupported()
	{
		return true;
	}

	public static boolean isBusinessActivitySupported()
	{
		return true;
	}

	/** True when the database features (a bit mask) hold every feature, i.e. the database is up to date. */
	public static boolean isDatabaseSynchronized(int dbFeatures)
	{
		return dbFeatures == -1;
	}

	/** True for a name that holds a folder path before the name itself. */
	public static boolean isFullName(String name)
	{
		return name != null && name.indexOf(NAME_DIVIDER) >= 0;
	}

	/** The name without its folder path. */
	public static String getShortName(String fullName)
	{
		if (fullName == null)
			return null;
		return fullName.substring(fullName.lastIndexOf(NAME_DIVIDER) + 1);
	}

	/** The host of a server URL such as "applinx://host:port". */
	public static String getHostFromUrl(String url)
	{
		String address = getAddress(url);
		int colon = address.lastIndexOf(':');
		return colon < 0 ? address : address.substring(0, colon);
	}

	/** The port of a server URL such as "applinx://host:port", or null when it gives none. */
	public static String getPortFromUrl(String url)
	{
		String address = getAddress(url);
		int colon = address.lastIndexOf(':');
		return colon < 0 || colon == address.length() - 1 ? null : address.substring(colon + 1);
	}

	private static String getAddress(String url)
	{
		int start = url.indexOf(URL_PROTOCOL_SEPARATOR);
		String address = start < 0 ? url : url.substring(start + URL_PROTOCOL_SEPARATOR.length());
		int slash = address.indexOf('/');
		return slash < 0 ? address : address.substring(0, slash);
	}
}
