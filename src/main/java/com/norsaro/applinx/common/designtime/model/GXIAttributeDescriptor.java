package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;

public interface GXIAttributeDescriptor {
	/**
	 * The attribute GUID together with the container GUID locates an attribute. The setters below
	 * change both without fetching anything.
	 */
	public String getAttributeGuid();

	/**
	 * gets the entity that contains the attribute
	 * 
	 * @return the containing entity
	 */
	GXAbstractEntity fetchContainer() throws GXDesignTimeException, GXDataRetrievalException;

	/**
	 * gets the attribute referenced by this attribute descriptor
	 * 
	 * @return the attribute
	 */
	GXAttribute fetchAttribute() throws GXDesignTimeException, GXDataRetrievalException;

	public String getContainerGuid();

	public void setContainerGuid(String containerGuid);

	public void setAttributeGuid(String attributeGuid);
}
