/*
 * Supplies the Java web.xml variant of the marker-section fixer. The required section is copied
 * unchanged from a template web.xml under the ApplinX home, with no merging against the existing
 * section.
 */
package com.zallador.applinx.ant.tasks;

import java.io.File;

public class GXWebApplicationJavaWebConfigurationFixer extends GXWebApplicationAbstractWebConfigurationFixer{

	//java
	private final static String JSP_CONFIG_PATH_LOCAL_APPLINX_SERVER = new StringBuilder("new jsp")
	.append(File.separator).append("new_application").append(File.separator)
	.append("WEB-INF").append(File.separator).toString();

	private final static String JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER = "WEB-INF";
	private final static String JSP_CONFIG_FILE_NAME = "web.xml";

	/**
	 * Constructs the fixer
	 * @param originalWebFile - web file to fix
	 * @param applinxHome 
	 */
	public GXWebApplicationJavaWebConfigurationFixer(String originalWebFile, String applinxHome){
		super(originalWebFile,applinxHome);
	}
	 /**
	 * @return the new web file path
	 */
	@Override
	protected String getNewWebFileName(){
		
		// A home inside the temp directory reads web.xml from WEB-INF directly under the home. Any
		// other home reads the template below "new jsp/new_application/WEB-INF".
		String tempDir = System.getProperty("java.io.tmpdir");
		if(!tempDir.endsWith("/") && !tempDir.endsWith("\\")){
			tempDir = tempDir + System.getProperty("file.separator");
		}
		//server is installed under temp dir:
		String configPath = m_applinxHome.contains(tempDir)? JSP_CONFIG_PATH_REMOTE_APPLINX_SERVER
				:JSP_CONFIG_PATH_LOCAL_APPLINX_SERVER;
				
		return m_applinxHome + File.separator + configPath + File.separator + JSP_CONFIG_FILE_NAME;


	}
	
	@Override
	protected void insertRequiredCode(){
		String requiredCode = getRequiredCode();
		// The section captured from the existing file is ignored and only template lines go
		// between the markers, so an unreadable template leaves just an empty line there.
		appendLineToNewConfigFile(requiredCode);	
	}
}
