/*
 * Contract for legacy entities: set and read the entities they refer to, and the raw data string
 * kept from the old entity.
 */
package com.norsaro.applinx.common.designtime.model.entity.old;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.util.List;

public interface GXIOldEntity {
	void setReferredEntities(List<GXIReference> refs);

	List<? extends GXIReference> getReferred();

	void setOldEntityRawData(String oldEntityRawData);

	String getOldEntityRawData();

}
