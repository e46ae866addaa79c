/*
 * Provides the screen based table kind as an eager singleton with order 7 that creates a new
 * GXScreenBasedTableEntity on each newEntity call. It extends GXAbstractEntityType directly, not
 * the host table base used by the path based table type.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public final class GXScreenBasedTableType extends GXAbstractEntityType {
	private static GXScreenBasedTableType	m_instance	= new GXScreenBasedTableType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXScreenBasedTableType() {		
	}
	
	public static GXScreenBasedTableType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.table.screen_based";
	}
	
	public String getName() {
		return "Screen based table";
	}
	
	public String getDescription() {
		return "Screen based tables";
	}
	
	public int getOrder() {
		return 7;
	}
	
	public GXIEntity newEntity() {
		return new GXScreenBasedTableEntity();
	}
}
