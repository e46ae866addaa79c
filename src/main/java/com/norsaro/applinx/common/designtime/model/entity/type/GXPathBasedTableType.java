/*
 * Represents the path based host table kind as a deprecated singleton extending
 * GXAbstractHostTableType, with order 7 and the display name Host Table.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public final class GXPathBasedTableType extends GXAbstractHostTableType {
	private static GXPathBasedTableType	m_instance	= new GXPathBasedTableType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXPathBasedTableType() {		
	}
	
	public static GXPathBasedTableType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.pathBasedTable";
	}
	
	public String getName() {
		return "Host Table";
	}
	
	public String getDescription() {
		return "Table based on a host number of screen";
	}
	
	public boolean isDeprecated() {
		return true;
	}
	
	/**
	 * Returns null rather than an entity, so any caller reaching this through a generic newEntity
	 * call has to handle a null result.
	 */
	public GXIEntity newEntity() {
		return null;
	}// Path based table deprecated and not supported anymore;
	
	public int getOrder() {
		return 7;
	}
}
