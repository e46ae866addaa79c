/*
 * Describes one attribute of a path procedure, built from an entity and attribute, from the two
 * guids, or from the path's descriptor and an attribute guid. fetchAttribute looks the attribute
 * up by guid on the container, which is taken to be a procedure entity. exists() first runs the
 * superclass check, then fetches the entity under this descriptor's guid as a path procedure and
 * searches only its input for the attribute guid.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;

public class GXPathAttributeDescriptor extends GXAttributeDescriptor {
	
	/**
	 * @param entity
	 * @param attribute
	 */
	public GXPathAttributeDescriptor(GXAbstractEntity entity, GXAttribute attribute) {
		super(entity, attribute);
	}
	
	/**
	 * @param application
	 * @param pathGuid
	 * @param attributeGuid
	 */
	public GXPathAttributeDescriptor(GXICoreApplication application, String pathGuid, String attributeGuid) {
		super(application, pathGuid, attributeGuid);
	}
	
	/**
	 * @param path
	 * @param attributeGuid
	 */
	public GXPathAttributeDescriptor(GXIEntityDescriptor path, String attributeGuid) {
		super(path, attributeGuid);
	}
	
	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXAttributeDescriptor#fetchAttribute()
	 */
	public GXAttribute fetchAttribute() throws GXDesignTimeException, GXDataRetrievalException {
		// If the container is not a procedure entity, the cast throws ClassCastException.
		return (GXAttribute)((GXProcedureEntity)fetchContainer()).getAttributeByGuid(m_attributeGuid);		
	}
	
	@Override
	public boolean exists() {
		// Failing the superclass check ends the test before any entity is fetched.
		if (!super.exists()) {
			return false;
		}
		try {
			// The entity is looked up under this descriptor's own guid and must be a path
			// procedure; only its input attributes are searched.
			GXPathProcedureEntity path = (GXPathProcedureEntity)getApplication().getEntity(getGuid());
			GXAttribute attr = path.getInput().getAttribute(getAttributeGuid());
			return attr != null;
		} catch (Throwable t) {
			// unable to fetch either path or attribute
			return false;
		}
	}
	
	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXAttributeDescriptor#getEntityName()
	 */
	@Override
	protected String getEntityName() {
		return Messages.GXPathProcedureLow;
	}
}
