/*
 * Extends the removal event with the removed screen's field mappings, stored as the same list
 * reference the caller passes in.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;

import java.util.List;

public class GXScreenEntityRemovedEvent extends GXEntityRemovedEvent {

	List<GXAbstractFieldMapping> m_mappings = null;
	public GXScreenEntityRemovedEvent(GXIEntityDescriptor entity, List<GXAbstractFieldMapping> mappings) {
		super(entity);
		m_mappings = mappings;
	}

	/**
	 * Returns null if the constructor was given null.
	 */
	public List<GXAbstractFieldMapping> getMappings() {
		return m_mappings;
	}
}
