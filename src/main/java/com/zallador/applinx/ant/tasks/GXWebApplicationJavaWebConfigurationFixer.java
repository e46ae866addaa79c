package com.zallador.applinx.ant.tasks;

import java.io.File;

/**
 * 
 * In case of Java web.xml file fix, we need to replace the existing web.xml definitions.<br />
 * {@link #getNewWebFileName} and {@link #insertRequiredCode()} are the implementation of the this class to the 
 * {@link GXWebApplicationAbstractWebConfigurationFixer} interface.
 *
 */
public class GXWebApplicationJavaWebConfigurationFixer extends GXWebApplicationAbstractWebConfigurationFixer {
	
	/**
	 * Ends with a separator, and getNewWebFileName adds another, giving a doubled separator that
	 * file paths usually accept.
	 */
	private static final String JSP_CONFIG_PATH_LOCAL_APPLINX_SERVER = "new jsp"+File.separator+"new_application"+File.separator+"WEB-INF"+File.separator;
	private static final String JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER = "WEB-INF"; 
	private static final String JSP_CONFIG_FILE_NAME = "web.xml";
	
	/**
	 * Creates the instance of this configurator. The given configuration {@link File} 
	 * is processed by {@link #fixConfigFile()}. 
	 *  
	 * @param originalWebFile Original web.xml or web.config to process
	 * @param applinxHome The root folder of ApplinX framework
	 */
	public GXWebApplicationJavaWebConfigurationFixer(String originalWebFile, String applinxHome) {
		super(originalWebFile, applinxHome);
	}

	/* (non-Javadoc)
	 * @see com.zallador.applinx.ant.tasks.GXWebApplicationAbstractWebConfigurationFixer#getNewWebFileName()
	 */
	protected String getNewWebFileName() {
		String tempDir = System.getProperty("java.io.tmpdir");
		if (!(tempDir.endsWith("/")) && (!(tempDir.endsWith("\\")))) {
			tempDir+=System.getProperty("file.separator");
		}
		String configPath;
		// Same temp-directory test as the .NET fixer: a home under the temp directory selects the
		// remote layout.
		if (m_applinxHome.contains(tempDir)) {
			configPath = JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER;
		} else {
			configPath = JSP_CONFIG_PATH_LOCAL_APPLINX_SERVER;
		}
		return m_applinxHome+File.separator+configPath+File.separator+JSP_CONFIG_FILE_NAME;
	}

	/* (non-Javadoc)
	 * @see com.zallador.applinx.ant.tasks.GXWebApplicationAbstractWebConfigurationFixer#insertRequiredCode()
	 */
	protected void insertRequiredCode() {
		String requiredCode = getRequiredCode();
		// The template lines replace the old section entirely; m_textToUpdate is collected but not
		// used here.
		appendLineToNewConfigFile(requiredCode);
	}

}
