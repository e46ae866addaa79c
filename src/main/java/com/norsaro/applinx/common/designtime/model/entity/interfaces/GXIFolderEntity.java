package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXIEntitiesFilter;

import java.util.List;

public interface GXIFolderEntity extends GXIEntity {
	
	/**
	 * Return entities descriptors that contain by the folder and 
	 * visible to the user. each entity type controls which entities 
	 * be visible.  
	 * 
	 * @return List<GXIEntityDescriptor> entities descriptor. 
	 */
	public List<GXIEntityDescriptor> getEntities() throws GXDesignTimeException;
	
	/**
	 * Same listing restricted to descriptors accepted by the filter.
	 */
	public List<GXIEntityDescriptor> getEntities(GXIEntitiesFilter filter) throws GXDesignTimeException;
	
	/**
	 * bFetchVirtual selects whether virtual entities are included as well as stored ones.
	 */
	public List<GXIEntityDescriptor> getEntities(GXIEntitiesFilter filter , boolean bFetchVirtual) throws GXDesignTimeException;

}
