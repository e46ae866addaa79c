/*
 * Holds a lookup key for finding an entity by name, made of the name, the parent folder descriptor
 * and the entity type. All three are set only in the constructor and are read through getters.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;

import java.io.Serializable;

public class GXGetEntityByNameData implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String m_name;
	private GXIEntityDescriptor m_folder;
	private GXIEntityType m_type;
	
	/**
	 * No argument is checked, so any of the three may be null, and the matching getter then
	 * returns null.
	 */
	public GXGetEntityByNameData(String name, GXIEntityDescriptor folder, GXIEntityType type) {
		m_name = name;
		m_folder = folder;
		m_type = type;
	}

	/**
	 * @return the m_folder
	 */
	public GXIEntityDescriptor getFolder() {
		return m_folder;
	}

	/**
	 * @return the m_name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * @return the m_type
	 */
	public GXIEntityType getType() {
		return m_type;
	}
}
