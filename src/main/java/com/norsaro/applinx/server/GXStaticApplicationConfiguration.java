package com.norsaro.applinx.server;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.table.GXHostTableDefinition;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;

import java.util.List;

/**
 * Holds the static configuration of an application contained in GXZ, including
 * the metadata of the entities.
 * 
 */
public class GXStaticApplicationConfiguration implements GXIApplicationElementProvider {

	/**
	 * Returned by getTopRevision when neither the database is active nor the GXZ file is used as
	 * repository, so callers can tell "no repository" from a real revision.
	 */
	private static final int NO_DATABASE_VERSION = -1;

	private GXAppl m_application;

	public GXStaticApplicationConfiguration(GXAppl application) {
		m_application = application;

	}

	/** {@inheritDoc} */
	public GXIMainLogicElement getEntityByGuid(String guid) {
		// Lookups by guid fail fast with IllegalStateException rather than returning null when no
		// repository is available.
		if (!isDatabaseActive())
			throw new IllegalStateException("Repository is not available");

		return m_application.getAppResources().getEntityByGuid(guid);
	}

	/** {@inheritDoc} */
	public GXIMainLogicElement getElementByGuid(final String uniqueId) {
		if (!isDatabaseActive())
			throw new IllegalStateException("Repository is not available");

		return m_application.getAppResources().getElementByGuid(uniqueId);
	}

	/**
	 * Get entity full name by guid
	 * 
	 * @param guid
	 * @return String
	 */
	public String getEntityFullName(String guid) {
		if (!isDatabaseActive())
			throw new IllegalStateException("Repository is not available");

		return m_application.getAppResources().getEntityFullName(guid);
	}

	/**
	 * Get all Screen groups
	 * 
	 * @return List of GXOldScreenGroupEntity objects
	 */
	public List<GXOldScreenGroupEntity> getAllScreenGroups() {
		return m_application.getScreenGroups();
	}

	/**
	 * Get all Screens
	 * 
	 * @return List of Screen_Element objects
	 */
	public List<Screen_Element> getAllScreens() {
		return m_application.getAppResources().getScreens();
	}

	/**
	 * True either when the database is active or when the GXZ file stands in as repository; the
	 * guid lookups and getTopRevision depend on this check.
	 */
	public boolean isDatabaseActive() {
		return m_application.getDB().isActive() || m_application.getDB().getDbConfig().isUseGXZAsRepository();
	}

	/**
	 * Get top revision number from the database
	 * 
	 * @return long top revision number
	 */
	public long getTopRevision() {
		if (!isDatabaseActive())
			return NO_DATABASE_VERSION;

		return m_application.getAppResources().getTopRevision();
	}

	/**
	 * Fetch the hosttable resource by the invoked screen guid. There can be
	 * multiple host tables fetched with the invoked screen.
	 * 
	 * @param guid
	 * @return {@link HostTables_Element}
	 */
	public HostTables_Element getHostTablesByScreenGuid(String guid) {
		return m_application.getAppResources().getHostTablesByInvokedScreenGuid(guid);
	}

	/**
	 * Fetch the {@link GXHostTableDefinition} by the host table resource
	 * element ({@link HostTable_Element})
	 * 
	 * @param table_element
	 * @return {@link GXHostTableDefinition}
	 */
	public GXHostTableDefinition getHostTableEntity(HostTable_Element table_element) {
		return m_application.getAppResources().getRuntimeResource().getHostTableEntity(table_element);
	}

	/**
	 * Inherits the IllegalStateException of getEntityFullName when no repository is available.
	 */
	public GXBasicEntityInfo getBasicEntityInfo(String guid) {
		String fullPathAndName = getEntityFullName(guid);
		// Splits at the last "/": "a/b/Screen1" gives path "a/b/" and name "Screen1". With no "/"
		// the index is -1, so the path is empty and the name is the whole string.
		int lastSeparator = fullPathAndName.lastIndexOf("/");
		String absolutePath = fullPathAndName.substring(0, lastSeparator + 1);
		String name = fullPathAndName.substring(lastSeparator + 1);
		return new GXBasicEntityInfo(guid, name, absolutePath);
	}

	public String getGuid() {
		return m_application.getGuid();
	}

}
