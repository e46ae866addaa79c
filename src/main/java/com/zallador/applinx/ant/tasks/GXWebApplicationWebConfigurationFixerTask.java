/*
 * Ant task that fixes a web configuration file, choosing the fixer from the webFile path: the Java
 * fixer when the path contains "web.xml", otherwise the .NET fixer, each given webFile and
 * applinxHome before fixConfigFile runs.
 */
package com.zallador.applinx.ant.tasks;

import org.apache.tools.ant.Task;

public class GXWebApplicationWebConfigurationFixerTask extends Task{
  private static final String JSP_CONFIG_FILE_NAME = "web.xml";
  
  private String m_webFile;
  private String m_applinxHome;
  

  public void execute() {
	  // A substring match, so a path such as "conf/web.xml.bak" also takes the Java branch.
	  boolean isJSP = getWebFile().indexOf(JSP_CONFIG_FILE_NAME) >= 0;
	  GXWebApplicationAbstractWebConfigurationFixer fixer = null;
	  if (isJSP)
	  {
		  fixer = new GXWebApplicationJavaWebConfigurationFixer(getWebFile(), getApplinxHome());
	  }else{
		  // we've got a .net app
		  fixer = new GXWebApplicationDotNetWebConfigurationFixer(getWebFile(), getApplinxHome());
	  }
	  fixer.fixConfigFile();
  }
  
  
public String getWebFile() {
	return m_webFile;
}
public void setWebFile(String webFile) {
	this.m_webFile = webFile;
}
public String getApplinxHome() {
	return m_applinxHome;
}
public void setApplinxHome(String applinxHome) {
	this.m_applinxHome = applinxHome;
}

}
