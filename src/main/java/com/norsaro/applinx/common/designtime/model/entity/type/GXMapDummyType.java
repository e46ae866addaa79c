/*
 * Keeps the map kind only as a deprecated type: isDeprecated returns true, and the class supplies
 * an id, name, description and order 1 but adds no newEntity of its own.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

public final class GXMapDummyType extends GXAbstractEntityType {
	private static GXMapDummyType	m_instance	= new GXMapDummyType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXMapDummyType() {		
	}
	
	public static GXMapDummyType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.map";
	}
	
	public String getName() {
		return "Map";
	}
	
	public String getDescription() {
		return "Not in use anymore";
	}
	
	public int getOrder() {
		return 1;
	}
	
	public boolean isDeprecated() {
		return true;
	}
}
