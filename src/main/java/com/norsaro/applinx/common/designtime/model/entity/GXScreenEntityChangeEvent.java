/*
 * Extends the entity change event with the field mappings of a modified screen, kept as the same
 * list passed in and returned by getMappings; GXReferenceLookup reads only the inherited original
 * entity, new entity and references to remove.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;

import java.util.List;

/**
 * Event for notifying special relation treatment for screen entity modification.
 */
public class GXScreenEntityChangeEvent extends GXEntityChangeEvent{

	List<GXAbstractFieldMapping> m_mappings = null;
	public GXScreenEntityChangeEvent(GXIEntityDescriptor originalEntity, 
			                         GXIEntityDescriptor entity, 
			                         List<GXIDescriptor> referencesToRemove, 
			                         List<GXAbstractFieldMapping> mappings) {
		// The parent constructor sets the inherited data first; mappings are not checked, so a
		// null list is stored and later returned as null.
		super(originalEntity, entity, referencesToRemove);
		m_mappings = mappings;
	}

	public List<GXAbstractFieldMapping> getMappings() {
		return m_mappings;
	}
}
