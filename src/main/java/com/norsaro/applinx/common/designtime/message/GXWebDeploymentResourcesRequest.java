/*
 * Bundles, in one serializable value, the inputs a server needs to supply web application
 * resources: the source location, the application type and request kind, the name, template file
 * and language, whether the server is local, the destination and a progress id. The constructor
 * sets every field and there are no setters, so a request does not change after it is built. Each
 * getter returns its field exactly as given, nulls included.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

/**
 * A request for the resources of a web application (a new application, an upgrade or a server
 * deployment), taken from the server home; a local server copies them to the destination itself.
 */
public class GXWebDeploymentResourcesRequest implements Serializable {

	/**
	 * A fixed UID lets Java serialization accept instances across builds as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String m_sourceLocation;

	private String m_applicationType;

	private GXWebDeploymentRequestType m_requestType;

	private String m_applicationName;

	private String m_appTemplateFile;

	private String m_applicationLanguage;

	private boolean m_isLocalServer;

	private String m_destination;

	private long m_progressID;

	public GXWebDeploymentResourcesRequest(String sourceLocation, String applicationType, GXWebDeploymentRequestType requestType,
			String applicationName, String appTemplateFile, String applicationLanguage, boolean isLocalServer, String destination,
			long progressID) {
		m_sourceLocation = sourceLocation;
		m_applicationType = applicationType;
		m_requestType = requestType;
		m_applicationName = applicationName;
		m_appTemplateFile = appTemplateFile;
		m_applicationLanguage = applicationLanguage;
		m_isLocalServer = isLocalServer;
		m_destination = destination;
		m_progressID = progressID;
	}

	public String getSourceLocation() {
		return m_sourceLocation;
	}

	public String getApplicationType() {
		return m_applicationType;
	}

	public GXWebDeploymentRequestType getRequestType() {
		return m_requestType;
	}

	public String getApplicationName() {
		return m_applicationName;
	}

	public String getAppTemplateFile() {
		return m_appTemplateFile;
	}

	public String getApplicationLanguage() {
		return m_applicationLanguage;
	}

	public boolean isLocalServer() {
		return m_isLocalServer;
	}

	public String getDestinaton() {
		return m_destination;
	}

	public long getProgressID() {
		return m_progressID;
	}
}
