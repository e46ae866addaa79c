/*
 * Reads JVM system properties once, at class load, and answers platform questions from the cached
 * values. It covers the operating system family, the JVM specification version and the data-model
 * width. It also loads native libraries on Windows only and picks a few UI sizes by platform.
 */
package com.norsaro.util;

/**
 * GXEnvironmentUtils.java
 * Wraper on the java.lang.System class
 */
public class GXEnvironmentUtils
{
	private static final String ARCHITECTURE = System.getProperty("sun.arch.data.model");
	/**
	 * Declared before isWindowsOS and isLinuxOS, so it is already set when their static
	 * initializers read it.
	 */
	private static final String OS_NAME = System.getProperty("os.name").toLowerCase();
	private static final String JAVA_VENDOR = System.getProperty("java.vendor").toLowerCase();
	private static final String JDK_VERSION = System.getProperty("java.specification.version");
	
	private static float jdkSpecifcationVersion;

	private static boolean isWindowsOS = isWindowsOS(OS_NAME);
	
	private static boolean isLinuxOS = isLinuxOS(OS_NAME);

	private static String architecture;

	static
	{
		// A missing java.specification.version falls back to 1.1. A value such as "1.8" parses to
		// 1.8f.
		jdkSpecifcationVersion = JDK_VERSION != null ? Float.valueOf(JDK_VERSION).floatValue() : 1.1f;
		architecture = ARCHITECTURE;
	}

	public static float getVMSpecificationVersion()
	{
		return jdkSpecifcationVersion;
	}

	/**
	 * Check if the platform is Windows of any kind.
	 */
	public static boolean isWindowsOS()
	{
		return isWindowsOS;
	}
	
	public static boolean isWindowsOS(String os)
	{
		if(os == null)
		{
			return false;
		}
		return(os.toLowerCase().indexOf("windows") >= 0);
	}
	
	public static boolean isLinuxOS(){
		return isLinuxOS;
	}
	
	public static boolean isLinuxOS(String os){
		if(os == null)
		{
			return false;
		}
		return(os.toLowerCase().contains("linux"));
	}

	public static void loadWindowsLibrary(String libraryName) throws Exception
	{
		try
		{
			// The platform check's exception is caught just below and rethrown with the "Library
			// was not loaded: " prefix.
			if(!isWindowsOS())
			{
				throw new Exception("Microsoft Windows platform required");
			}
			System.loadLibrary(libraryName);
		}
		catch(Exception e)
		{
			{
				throw new Exception("Library was not loaded: " + e.getMessage());
			}
		}
	}
	
	public static String getArch()
	{
		return architecture;
	}
	
	public static int getDropDownHeight()
	{
		// The drop-down height is 16 on Windows and 22 on any other platform.
		if(isWindowsOS())
		{
			return 16;
		}
		return 22;
	}
	
	/**
	 * @return true for any Windows platform
	 */
	public static boolean isLeftHandedScrollbarSupported()
	{
		return isWindowsOS;
	}
	
	public static boolean is32JDK()
	{
		// The property is vendor specific; when absent ARCHITECTURE is null and this returns false.
		return "32".equals(ARCHITECTURE);
	}
	
	public static boolean is64JDK()
	{
		return "64".equals(ARCHITECTURE);
	}
}
