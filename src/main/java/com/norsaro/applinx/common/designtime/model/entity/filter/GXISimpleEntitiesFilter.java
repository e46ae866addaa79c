/*
 * Single-method test; true means the entity is excluded.
 */
package com.norsaro.applinx.common.designtime.model.entity.filter;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public interface GXISimpleEntitiesFilter
{
	public boolean isFiltered(GXIEntity entity);
}
