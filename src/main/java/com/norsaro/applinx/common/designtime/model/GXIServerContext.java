package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXCentraSiteException;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXCentraSiteSupportedResponse;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXImportApplicationResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.message.GXKeystoreManagerReply;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXCertificateConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;

import java.util.List;

/**
 * Contains methods for querying and manipulation of a server instance
 */
public interface GXIServerContext {
	/**
	 * An enumeration of server instance states
	 */
	public static enum GXServerState {
		/**
		 * A server doesn't have an active connection
		 */
		NOT_CONNECTED("Not connected"),
		/**
		 * This is the state between NOT_CONNECTED and CONNECTED while a connection is being set
		 * up.
		 */
		CONNECTING("Connecting"),
		/**
		 * A connection to a server was established
		 */
		CONNECTED("Connected"),
		/**
		 * A server is busy performing an operation
		 */
		BUSY("Busy"),
		/**
		 * An error occurred during the last performed operation
		 */
		ERROR("Error");

		/**
		 * A serialVersionUID has no effect on an enum. Java serializes enum constants by name.
		 */
		private static final long serialVersionUID = 1L;
		private final String m_displayName;

		GXServerState(String displayName) {
			m_displayName = displayName;
		}

		/**
		 * The display name is returned here, so valueOf cannot parse this value back into a
		 * constant.
		 */
		public String toString() {
			return m_displayName;
		}

	}

	public GXServerState getState();
	
	/**
	 * Gets a collection of applications retrieved from a server.
	 * 
	 * @return the applications
	 */
	public List<GXIApplicationContext> getApplications();

	/**
	 * Gets an application by its GUID
	 * 
	 * @param guid
	 *            an application's GUID
	 * @return an application or null if no application is found
	 */
	public GXIApplicationContext getApplication(String guid);

	/**
	 * Gets the server instance's GUID.
	 * 
	 * @return The server instance's GUID.
	 */
	public String getGuid();

	/**
	 * Gets the name of this server.
	 * 
	 * @return The name of this server.
	 */
	public String getName();

	/**
	 * checks if file exists inside server home under the provided <code>relativePath</code>
	 * 
	 * @param relativePath
	 *            relativePath relative path to the server folder. For example: client/customApplication/js/script.js
	 * @return <code>true</code> if the file exists; otherwise, it return <code>false</code>
	 */
	public boolean isRelativeFileExists(String relativePath);

	/**
	 * gets application by name
	 * 
	 * @param applicationName
	 * @return the application
	 */
	public GXIApplicationContext getApplicationByName(String applicationName);

	/**
	 * deletes application from server
	 * 
	 * @param applicationToDelete
	 *            application to delete
	 * @param deleteFiles
	 *            flag designates whether to delete files of the application from server or not
	 * @param deleteDB
	 *            flag - delete database.
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	public void deleteApplication(GXIApplicationContext applicationToDelete, boolean deleteFiles, boolean deleteDB) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Adds a new application into server instance
	 * 
	 * @param applicationConfiguration
	 *            The application configuration to create the application from
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	void addApplication(GXApplicationConfiguration applicationConfiguration) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Gets a host configuration by name
	 * 
	 * @param hostName
	 */
	public GXIDisplayHostConfiguration getHostByName(String hostName);

	/**
	 * Renames a host
	 * 
	 * @param oldHostName
	 * @param newHostName
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	void renameHost(String oldHostName, String newHostName) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Gets the list of host configurations defined at the server level.
	 * 
	 * @return The list of host configurations defined at the server level.
	 * @throws GXDesignTimeException
	 */
	public List<?> getHosts() throws GXDesignTimeException;

	/**
	 * Gets the server's home directory.
	 * 
	 * @return The server's home directory.
	 */
	String getServerHomeDirectory();

	/**
	 * This imports an entire application, unlike GXIApplicationContext.importEntities, which
	 * imports entities into an existing one.
	 */
	GXImportApplicationResponse importApplication(GXImportRequest applicationImportRequest) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Rename an application
	 * 
	 * @param oldApplicationName
	 *            The current application name
	 * @param newApplicationName
	 *            The requested new application name
	 * @return The new {@link GXApplicationDescriptor descriptor} for the application
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	GXApplicationDescriptor renameApplication(String oldApplicationName, String newApplicationName) throws GXDesignTimeException, GXDataRetrievalException;

	GXServerConfiguration getServerConfiguration() throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * @param serverConfiguration
	 * @return the updated server configuration
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	GXServerConfiguration updateServerConfiguration(GXServerConfiguration serverConfiguration)
			throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * Adds a certificate.
	 * 
	 * @param message
	 *            the certificate file
	 * @return the keystore manager reply
	 * @throws Exception
	 */
	GXKeystoreManagerReply addCertificate(GXFileMessage message) throws Exception;

	/**
	 * Gets the certificates.
	 * 
	 * @return the keystore manager reply
	 * @throws Exception
	 */
	GXKeystoreManagerReply getCertificates() throws Exception;

	/** remove certificates from the keystore */
	GXKeystoreManagerReply removeCertificates(List<GXCertificateConfiguration> certs) throws Exception;

	/**
	 * This checks whether the given port is free on the server.
	 */
	public boolean isAvailablePort(int port);

	public GXCentraSiteSupportedResponse isCentraSiteSupported() throws GXDataRetrievalException, GXDesignTimeException, GXCentraSiteException;

}
