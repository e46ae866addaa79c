/*
 * Provides the application field entity kind through a single eagerly created instance that
 * reports a fixed id, name, description and order 17, and builds a new GXFieldEntity on each
 * newEntity call.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;

public final class GXFieldType extends GXEntityType {
	private static GXFieldType	m_instance	= new GXFieldType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Private, so instance() hands out the only object of this type.
	 */
	private GXFieldType() {		
	}
	
	public static GXFieldType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.field";
	}
	
	public String getName() {
		return "Application Field";
	}
	
	public String getDescription() {
		return "A field in a screen of a host application";
	}
	
	public GXIEntity newEntity() {
		return new GXFieldEntity();
	}
	
	public int getOrder() {
		return 17;
	}
}
