/*
 * Keeps the older path kind as a deprecated singleton with order 18; its description points to the
 * path procedure type, and it defines no newEntity override.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

public final class GXOldPathType extends GXAbstractEntityType {
	private static GXOldPathType	m_instance	= new GXOldPathType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXOldPathType() {		
	}
	
	public static GXOldPathType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.old.path";
	}
	
	public String getName() {
		return "Path";
	}
	
	public String getDescription() {
		return "Replaced by Path Procedure";
	}
	
	public int getOrder() {
		return 18;
	}
	
	public boolean isDeprecated() {
		return true;
	}
}
