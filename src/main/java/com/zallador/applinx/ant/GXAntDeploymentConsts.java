/*
 * Central string constants for packaging and deploying through Ant: language and package-type
 * values, Ant target and property names, command-line options, archive suffixes and folder names.
 * Command-line entries carry the Ant -D prefix or an option name, while the plain entries are the
 * bare names. Path constants are built with File.separator, so their values differ between Windows
 * and Unix-like systems.
 */
package com.zallador.applinx.ant;

import java.io.File;

/**
 * <p>
 * a class to aid avoiding strings. 
 * all the strings used are defined here and should be used instead of the
 * regular string
 * </p>
 * 
 *
 */

public class GXAntDeploymentConsts {

    /**
     * Values:
     */
    public static final String VB2_0 = "VB 2.0";
    /**
     * Together with VB2_0 these are the language values; the .NET ones include their version in
     * the text, JSP does not.
     */
    public static final String JSP = "JSP";
    public static final String CS2_0 = "C# 2.0";
    
	/**
	 * Package type values, kept as plain lower-case text.
	 */
	public static final String PACKAGE_TYPE_EXISTING = "existing";
	public static final String PACKAGE_TYPE_NEW = "new";
	
	/**
	 * Ant Parameters
	 */
	public static final String LANG = "selected-language";
	/**
	 * Built from LANG, so the property name and its -D command-line form cannot drift apart; an
	 * argument is this plus =value.
	 */
	public static final String PARAM_SELECTED_LANG = "-D" + LANG;
	public static final String MAKE = "run-make";
	public static final String UPGRADE_INSTANT = "upgrade-instant";	
	public static final String JDK = "applinx-jdk";
	public static final String NEW_PATH = "new-path";
	public static final String TOMCAT = "tomcat_home";
	public static final String DESTINATION = "destination";    
	public static final String PACKAGE_DESTINATION = "dest";
    public static final String UPGRADE_DESTINATION = "upgrade-destination";
	public static final String SOURCE = "source";
	public static final String START_TOMCAT = "start-tomcat";
	public static final String STOP_TOMCAT = "stop-tomcat";
	/**
	 * Ant's own command-line options, with no -D prefix because they do not define properties.
	 */
	public static final String PARAM_LOGGER = "-logger";
	public static final String PARAM_BUILDFILE = "-buildfile"; 
	/**
	 * Property definitions for the Ant command line; each needs =value appended, e.g.
	 * PARAM_WEB_APP_NAME followed by =myapp.
	 */
	public static final String PARAM_APPLINX_HOME = "-Dapplinx-home";
	public static final String PARAM_IIS_TOOLS_PATH = "-Diis_tools_path";
	public static final String PARAM_IIS_REG_BATCH  = "-Diis_reg_batch";
	public static final String PARAM_IIS_REM_BATCH  = "-Diis_rem_batch";
	public static final String PARAM_EAR_APP_XML  = "-Dear-app-xml";
	public static final String PARAM_WINDOWS_OS  = "-Dwindows";
	public static final String PARAM_TOMCAT_REGISTER_TEMPLATE  = "-Dtomcat-register-template";	
	public static final String PARAM_TOMCAT_START_BAT  = "-Dtomcat_start_bat";
	public static final String PARAM_TOMCAT_START_SH  = "-Dtomcat_start_sh";
	public static final String PARAM_TOMCAT_STOP_BAT  = "-Dtomcat_stop_bat";
	public static final String PARAM_TOMCAT_STOP_SH  = "-Dtomcat_stop_sh";
	public static final String PARAM_LAUNCH_BROWSER = "-Dlaunch-browser";
	public static final String PARAM_WEB_APP_NAME = "-Dweb-app-name";
	public static final String PARAM_APPLICATION_NAME = "-Dapplication-name";
	public static final String PARAM_APPLICATION_TYPE = "-Dapplication-type";	
	public static final String PARAM_PROJECT_FILE_NAME = "-Dproject-file-name";	
	public static final String PARAM_UPGRADE_APPLICATION_TEMP_LOCATION = "-Dapplication_temp_location";	
	public static final String PARAM_UPGRADE_PROJECT_FILE = "-Dupdate-project-file";	
	public static final String PARAM_TOMCAT_SERVICE ="-Dtomcat_service";
	public static final String PARAM_WAR_SAVES_SOURCE ="-Dwar-saves-source";
    public static final String PARAM_SELECTED_TEMPLATE ="-Dselected-template";
    public static final String PARAM_PORT ="-Dport";
    
    public static final String PARAM_SERVER_PORT ="-Dserver-port";
    public static final String PARAM_SERVER_ADDRESS ="-Dserver-name";
    public static final String PARAM_IS_LOCALHOST ="-Dis-localhost";
    
    /**
     * WINDOWS_OS is lower case, so matching it against the os.name value needs a lower-cased or
     * case-insensitive comparison.
     */
    public static final String OS_PROPERTY = "os.name";
    public static final String WINDOWS_OS = "windows";
    
	
	//ANT_PARAMETERS 
	public static final String WAR = "war-name";
	public static final String EAR = "ear-name";
	/**
	 * Suffixes include the leading dot, so a name plus suffix needs nothing in between.
	 */
	public static final String EAR_SUF = ".ear";
	public static final String WAR_SUF = ".war";
	public static final String ZIP_EXT = ".zip";
	
	public static final String DEFAULT_MENU_NAME = "default_menu_name";
	
	public static final String CREATE_ANT_COMMAND = "create";
	public static final String CREATE_SOURCE = "create-source";
	public static final String COPY_MISSING_FILES = "copy_missing_files";
	
	/**
	 * Directories and sub-Directories names:
	 */
    public static final String WEB_INF_FOLDER = "WEB-INF";
    public static final String CLASSES_FOLDER = "classes";
    public static final String WEB_APPS_FOLDER = "webapps";
    public static final String WEB_APPS_FOLDER_IIS = "wwwroot";
    public static final String TEMPLATES_FOLDER = "templates";
    public static final String JAVA_FOLDER = "java";
    public static final String COMMON_FOLDER = "common";
   
	/**
	 * Application types appear both in an underscored identifier form and in readable display
	 * forms.
	 */
	public static final String APPLICATION_TYPE_EMULATION_TEMPLATE = "emulation_template";
    public static final String EMULATION_TEMPLATE_TYPE2 = "Emulation Template";
    public static final String HTML_EMULATION_TYPE1 = "HTML Emulation";
	public static final String APPLICATION_TYPE_NEW_APPLICATION = "new_application";
    public static final String NEW_APPLICATION = "New Application";

    /**
     * Starts and ends with File.separator, e.g. /applinx-web/WEB-INF/ on Unix-like systems, so
     * appending lib gives the library folder with no extra separator.
     */
    public static final String APPLINX_WEB_WEB_INF_PATH=File.separator+"applinx-web"+File.separator+"WEB-INF"+File.separator;
    public static final String WEBAPP_LIB_DIR = APPLINX_WEB_WEB_INF_PATH +"lib";
    
    public static final String ZIP_FOLDER_NAME = "ToDeployZip";
    /**
     * Leading and trailing separators, so APPLINX_WEB_CSS_PATH ends in applinx-web followed by a
     * separator and css.
     */
    public static final String APPLINX_WEB_FOLDER = File.separator + "applinx-web" + File.separator ;
    public static final String APPLINX_WEB_CSS_PATH = APPLINX_WEB_FOLDER +"css";
    public static final String CONFIG_FOLDER = File.separator +"config"+File.separator;
    public static final String LIB_FOLDER = File.separator +"lib"+File.separator;
    /**
     * Composed from LIB_FOLDER, giving /shared/lib/ on Unix-like systems.
     */
    public static final String SHARED_LIB_PATH = File.separator +"shared"+LIB_FOLDER;
    public static final String WORK_TEMP_FOLDER ="work-temp";
    public static final String WEB_APP_TEMP_FOLDER ="web-app-temp";
    public static final String NEW_JSP_FOLDER = "new jsp";
	public static final String CSS_FOLDER = "css";
	/**
	 * Unlike CONFIG_FOLDER and LIB_FOLDER, this has a leading separator only.
	 */
	public static final String LOG_FOLDER = File.separator+"log";

	/**
	 * A trailing separator only, so a file or folder name can follow directly.
	 */
	public static final String CS_FOLDER = "cs"+File.separator;
	public static final String VB_FOLDER = "vb"+File.separator;
	public static final String CS_LANG = "C#";
	public static final String VB_LANG = "VB";
	/**
	 * Two levels, dotnet 2.0 then web, each followed by a separator; the first segment contains a
	 * space.
	 */
	public static final String DOTNET_2_WEBPath = "dotnet 2.0"+File.separator+"web"+File.separator;
	public static final String DOTNET_FOLDER = "dotnet"+File.separator;	
}
