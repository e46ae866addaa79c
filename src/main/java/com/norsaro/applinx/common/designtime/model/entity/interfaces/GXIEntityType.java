package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;

/**
 * Metadata and factory for one kind of entity; getOrder gives its sort position relative to other
 * types.
 */
public interface GXIEntityType {

    /**
     * Entity's type order
     *
     */
    int getOrder();
    
    
	/**
	 * Entity's type id 
	 *
	 */
	String getId();
	
	/**
	 * Entity's type name  
	 */
	String getName();
	
	/**
	  * Entity's type description
	  *
	  */
	String getDescription();
	
	/**
	 * Entity's abstract flag
	 *
	 */
	boolean isAbstract();
	
	/**
	 * deprecated flag 
	 */
	boolean isDeprecated();
	
	/**
	 * create new Entity
	 */
	GXIEntity newEntity();
	
	
	/**
	 * Reports whether this entity type is available under the given server license, so callers can
	 * hide or refuse types the license does not cover.
	 */
	boolean isSupportLicense(GXServerLicense license); 

}
