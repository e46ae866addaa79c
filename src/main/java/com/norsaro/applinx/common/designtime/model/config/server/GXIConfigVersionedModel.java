/*
 * Joins the serializable server config marker with the updatable versioned model type, and adds
 * getters for guid, name and category.
 */
package com.norsaro.applinx.common.designtime.model.config.server;

import com.norsaro.applinx.common.designtime.model.GXIUpdatableVersionedModel;

public interface GXIConfigVersionedModel extends GXIServerConfigPart, GXIUpdatableVersionedModel{

	public String getGuid();
	public String getName();
    public String getConfigCategory();
    
}
