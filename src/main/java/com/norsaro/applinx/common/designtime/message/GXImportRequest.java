package com.norsaro.applinx.common.designtime.message;

/**
 * A message that holds all relevant information related to an import.
 */
public class GXImportRequest extends GXFileMessage {

	private static final long serialVersionUID = 1L;

	private String m_applicationName;
	/**
	 * Defaults to false.
	 */
	private boolean m_replaceApplication;
	private String m_applicationGuid;
	/**
	 * Both overwrite flags default to true, so an import overwrites existing entities unless the
	 * caller turns this off.
	 */
	private boolean m_overwrite = true;
	private boolean m_overwriteInfoSet = true;
	
	/**
	 * Default Constructor.
	 */
	public GXImportRequest() {
		super();
	}
	
	public String getApplicationName() {
		return m_applicationName;
	}
	
	public void setApplicationName(String applicationName) {
		m_applicationName = applicationName;
	}

	public String getApplicationGuid() {
		return m_applicationGuid;
	}

	public void setApplicationGuid(String applicationGuid) {
		m_applicationGuid = applicationGuid;
	}

	public boolean isReplaceApplication() {
		return m_replaceApplication;
	}

	public void setReplaceApplication(boolean replaceApplication) {
		m_replaceApplication = replaceApplication;
	}
	
	/**
	 * Set the overwrite flag for all entities.
	 * 
	 * @param overwrite the overwrite flag
	 */
	public void setOverwrite(boolean overwrite) {
		m_overwrite = overwrite;
	}
	
	/**
	 * Get the overwrite flag for all entities.
	 * 
	 * @return the overwrite flag
	 */
	public boolean isOverwrite() {
		return m_overwrite;
	}

	/**
	 * Set the info set overwrite flag.
	 * 
	 * @param overwrite the overwrite flag
	 */
	public void setOverwriteInfoSet(boolean overwrite) {
		m_overwriteInfoSet = overwrite;
	}
	
	/**
	 * Get the info set overwrite flag.
	 * 
	 * @return the overwrite flag
	 */
	public boolean isOverwriteInfoSet() {
		return m_overwriteInfoSet;
	}

}
