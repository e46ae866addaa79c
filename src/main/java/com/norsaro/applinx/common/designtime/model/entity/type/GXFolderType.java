/*
 * Represents the folder kind, a container of other entities, as one eager singleton that reports
 * order 2 and returns a new GXFolderEntity from each newEntity call.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.GXFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public final class GXFolderType extends GXEntityType {
	private static GXFolderType	m_instance	= new GXFolderType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXFolderType() {		
	}
	
	public static GXFolderType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.folder";
	}
	
	public String getName() {
		return "Folder";
	}
	
	public String getDescription() {
		return "A container of entities";
	}
	
	/**
	 * Each call yields a distinct folder object, while the type instance itself stays shared.
	 */
	public GXIEntity newEntity() {
		return new GXFolderEntity();
	}
	
	public int getOrder() {
		return 2;
	}
}
