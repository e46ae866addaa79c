package com.zallador.applinx.ant;

/**
 This is a service class for the loading of resources required by the manager module of Automation Studio.
 Always use the static instance of this class from {@link GXWebApplicationManagerResourceLoader#instance}.
 *
 */
public class GXWebApplicationManagerResourceLoader extends GXAntResourceLoader {
	
	/**
	 * IIS virtual directory creation file names
	 */
	private static final String IIS_REG_BATCH = "__create_vd.bat";	
	/**
	 * The batch and vbs files come in pairs; only the removal pair has getters in this class.
	 */
	private static final String IIS_REG_VBS = "__create_vd.vbs";

	
	/**
	 * IIS virtual directory removal file names
	 */
	private static final String IIS_REMOVE_BATCH = "__remove_vd.bat";
	/**
	 * Each getter below copies one named resource to a temp file through createTempFromResource
	 * and returns that path.
	 */
	private static final String IIS_REMOVE_VBS = "__remove_vd.vbs";

	/**
	 * Tomcat application template file name
	 */
	private static final String TOMCAT_REG_TEMPLATE = "__tomcat_app.xml";
	
	 /**
     * Deploy files
     */
    private static final String APPLICATION_XML = "application.xml";
    
    /**
     * Resource names must match the files bundled with the loader, or createTempFromResource finds
     * nothing.
     */
    private static final String GXWAM_TASKS = "GXWamTasks.jar";
	
    /**
     * .net configuration fixer stylesheet file name
     */
    private static final String DOTNER_CONFIG_XSL_FIXER = "fixDotnetConfig.xsl";

	/**
	 * This class does not save state, so there is one instance of it for all staff.
	 * To get the instance always use {@link GXWebApplicationManagerResourceLoader#instance}.
	 */
	private static GXWebApplicationManagerResourceLoader m_instance = new GXWebApplicationManagerResourceLoader();

	/**
	 * Creates new instance of this resource loader.
	 */
	private GXWebApplicationManagerResourceLoader() {		
	}

	/**
	 * Gets instance of this loading service.
	 * 
	 * @return instance of loading service
	 */
	public static GXWebApplicationManagerResourceLoader instance() {
		// The instance is created eagerly when the class loads, so it is ready without locking.
		return m_instance; // service has no state, so can work as one per/vm
	}

	/**
	 * Every call copies to a new temp file; the caller is the one that deletes it.
	 */
	public String createTempJar() {
        return createTempFromResource(GXWAM_TASKS);
    }
	
	public String createTempEarApp() {
        return createTempFromResource(APPLICATION_XML);
    }

	public String createTempIisRemoveBatch() {
		return createTempFromResource(IIS_REMOVE_BATCH);
	}
	public String createTempIisRemoveVbs() {
		return createTempFromResource(IIS_REMOVE_VBS);
	}
	public String createTempTomcatRegTemplate() {
		return createTempFromResource(TOMCAT_REG_TEMPLATE);
	}

	public String createTempDotnetConfigXslFixer() {
		return createTempFromResource(DOTNER_CONFIG_XSL_FIXER);
	}
}
