package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.model.GXIVersionedModel;
import com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity;

import java.util.Date;

/**
 * Adds versioning and permission data to the base descriptor; GUID and existence come from
 * GXIDescriptor.
 */
public interface GXIEntityDescriptor extends GXIDescriptor, GXIVersionedModel, GXIPermissionedEntity {
	
	/**
	 * return an entity (either cached or originally installed 
	 * into the persistent storage).
	 *
	 * @return An actual entity object, matching this descriptor
	 *
	 */
	GXIEntity fetchEntity();
    
    /**
     * returns the fully qualified name, representing both the
     * canonical name and the containing folder (if any).
     * Attempting to user @see {@link #getName()} may return
     * ambiguous results from different folders.
     * <p>
     * The format of this fully qualified name is
     * <code> [id].[canonical entity name] <code>
     * For example, "2.SCR_SOMESCREEN" 
     *  
     */
	String getFullName();


    /** Creation stamp as a String **/
    String getCreatedAsString();

    /** Creation stamp as a Date object **/
    Date getCreated();

    /** name of user that created this entity **/
    String getCreatingUser();

    /** last-updated stamp as a String **/
    String getLastUpdatedAsString();
    
    /** last-updated stamp as a Date object **/
    Date getLastUpdated();
    
    /** name of user that last modified this entity **/
    String getModifyingUser();
    
    
    /** returns the containing folder, if exists */
    GXIEntityDescriptor getFolder();
    
    /** returns the containing parent below the folder, if exists */
    GXIEntityDescriptor getParent();
    
    
    /**
     *  returns the entity type as {@link GXIEntityType}
     */
    GXIEntityType getEntityType();
    
	/**
	 * Getter for entity's description 
	 *  
	 */
	String getDescription();

	/**
	 * Getter for canonical name
	 */
	@Override
	String getName();
	
	/**
	 * Canonical name used to query entity
	 */
	String getCanonicalName();
	
	/** A hack method to determine whether this entity is a placeholder or not */
	boolean isPlaceHolder();
	
	/**
	 * whether this entity instance is view only implementation
	 */
    boolean isViewOnly();
    
    /**
     * Determines if this entity is public or private (below some folder).
     * The visibility of an entity determines if it can be accessed 
     * from outside the application containing it.
     */
    GXEntityVisibility getVisibility();
}
