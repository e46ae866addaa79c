package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDeleteReferencedEntityException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXExportEntitiesRequest;
import com.norsaro.applinx.common.designtime.message.GXExportResponse;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.util.io.GXIResolveFromCoreStrategy;

import java.util.List;

/**
 * Contains methods for querying and manipulating entities of an application
 */
public interface GXICoreApplication {

	/**
	 * creates the entity in the Core
	 * 
	 * @param entity
	 *            entity to create
	 * @return created entity
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	public <T extends GXIEntity> T createEntity(T entity) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * updates entities in the Core
	 * 
	 * @param entities
	 *            entities to update
	 * @return updated entities
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 */
	public List<GXIEntity> updateEntities(List<GXIEntity> entities) throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * updates entity in the Core
	 * 
	 * @param entity
	 *            entity to update
	 * @return updated entity
	 * @throws GXDesignTimeException
	 */
	public <T extends GXIEntity> T updateEntity(T entity) throws GXDesignTimeException;

	/**
	 * deletes entities in the Core
	 * 
	 * @param entityDescriptor
	 *            list of entities Descriptors to be deleted
	 * @throws GXDesignTimeException
	 * @throws GXDataRetrievalException
	 * @throws GXDeleteReferencedEntityException
	 */
	public void deleteEntities(List<GXIEntityDescriptor> entityDescriptor) throws GXDesignTimeException, GXDataRetrievalException, GXDeleteReferencedEntityException;

	/**
	 * The returned descriptor carries the new name, so callers should use it in place of the one
	 * they passed in.
	 */
	public GXIEntityDescriptor renameEntity(String name, GXIEntityDescriptor selected) throws GXDesignTimeException, GXDataRetrievalException;

	public GXIEntityDescriptor getEntityDescriptor(String guid) throws GXDesignTimeException;

	/**
	 * Retrieves an entity by its guid.
	 * 
	 * @param guid
	 *            The guid of the entity to get.
	 * @return The entity.
	 * @throws GXDesignTimeException
	 */
	public GXIEntity getEntity(final String guid) throws GXDesignTimeException;

	/**
	 * The varargs types narrow the search by entity type, and an empty array gives no filter.
	 */
	public GXIEntityDescriptor getEntityDescriptorByName(String name, GXIEntityType... descriptor) throws GXDesignTimeException;

	List<GXIEntity> getEntities(GXIEntityType... descriptors) throws GXDesignTimeException;

	/**
	 * A GUID is created here for a new entity before that entity is passed to createEntity.
	 */
	String createGuid();

	/**
	 * A read-only application should be checked before calling the create, update, delete or
	 * rename methods.
	 */
	boolean isReadOnly();

	GXApplicationDescriptor getApplicationDescriptor();

	String getName();

	String getGuid();

	/**
	 * gets the application root
	 * 
	 * @return root entity descriptor
	 */
	GXIEntityDescriptor getRoot() throws GXDesignTimeException;

	public List<String> getProcessTypeList() throws GXDesignTimeException;

	/**
	 * Exports entities.
	 * 
	 * @param request
	 *            The export request, containing all the export parameters.
	 * @return an export response
	 * @throws GXDesignTimeException
	 *             no error: exception is thrown if the request could not be handled
	 */
	GXExportResponse exportEntities(GXExportEntitiesRequest request) throws GXDesignTimeException;

	public GXIResolveFromCoreStrategy getResolver();
}
