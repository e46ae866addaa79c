package com.zallador.applinx.ant;

import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class GXAntResourceLoader
{
	protected static final String BUILD_XML = "build.xml";
	private static final String RESOURCE_DIR = "resource";
	private static final String COMMON_XML_TASKS = "common-build.xml";
	private static final String COMMON_TASKS_JAR = "commonAntTasks.jar";
	/**
	 * Shared instance; the protected constructor lets subclasses replace the lookup or temp
	 * location.
	 */
	private static GXAntResourceLoader m_instance = new GXAntResourceLoader();
	
	protected GXAntResourceLoader ()
	{
	}
	
	public static GXAntResourceLoader instance()
	{
		return m_instance;
	}
	
	/**
	 * Extract to a temp folder the resource file with the given name.
	 * 
	 * @param src
	 * @return the fully-qualified temporary location for this file.
	 */
	public String createTempFromResource(String src)
	{
		InputStream build = null;
		try
		{
			// Resolved relative to this class's package; a missing resource gives a null stream.
			build = getClass().getResourceAsStream(RESOURCE_DIR + "/" + src);
			
			// The stream is closed here in finally, not by the overload.
			return createTempFromResource(build, src);
		} finally
		{
			if (build != null)
			{
				try
				{
					build.close();
				} 
				catch (IOException e)
				{
					
				}
			}
		}
	}
	
	/**
	 * Copies the given stream to a file with the given name in the temp dir.
	 * 
	 * @return path to the newly created file
	 */
	public String createTempFromResource(InputStream build, String name)
	{
		// Plain concatenation, so the temp dir must end with a separator.
		String tempFileName = getTempDir() + name;
		
			try
			{
				// Overwrites any earlier copy, so repeated runs refresh the file.
				Files.copy(build, Paths.get(tempFileName),StandardCopyOption.REPLACE_EXISTING);
			} 
			catch (IOException e)
			{
				// Copy failures are logged and rethrown, so no path is returned for a file that
				// was not written.
				GXLog.exception(GXAntResourceLoader.class, e, "Couldn't copy file.");
				throw new RuntimeException("Couldn't copy file " + tempFileName, e);
			}	    
		
	
		return tempFileName;
	}

	/**
	 * Returns the temporary directory.
	 * 
	 * @return the temporary directory path
	 */
	public String getTempDir()
	{
		return GXFileUtil.getTempDir();
	}
	
	/**
	 * Creates a temporary build file together with common-build.xml
	 * 
	 * @return path to the newly created build file
	 */
	public String createTempBuildWithDependency()
	{
	    // common-build.xml is copied first so the build file can find it next to it in the temp
	    // dir.
	    createCommonTasksXMLFile();
		  
		return createTempBuild();
	}
	
	/**
	 * Creates a temporary build file from resource/build.xml. 
	 * <br>The file is created on the temp folder on the machine.
	 * @return the output path of the build.xml
	 */
	public String createTempBuild()
	{
		return createTempFromResource(BUILD_XML);
	}
		
	/**
	 * Copies common xml files from resource/ to the temp dir
	 */
	public String createCommonTasksXMLFile()
	{
		return createTempFromResource(COMMON_XML_TASKS);
	}

	/**
	 * Copies Jar files from resource/ to the temp dir
	 */
	public String createCommonTasksJarFile()
	{
		return createTempFromResource(COMMON_TASKS_JAR);
	}
}
