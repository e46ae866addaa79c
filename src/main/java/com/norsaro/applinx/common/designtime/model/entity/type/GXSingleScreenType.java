/*
 * Provides the single host screen kind as a concrete subtype of the screen type: a singleton with
 * order 4 that creates GXSingleScreenEntity objects.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;

public final class GXSingleScreenType extends GXScreenType {
	private static GXSingleScreenType	m_instance	= new GXSingleScreenType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXSingleScreenType() {		
	}
	
	public static GXSingleScreenType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.screen.single";
	}
	
	public String getName() {
		return "Screen";
	}
	
	public String getDescription() {
		return "Identification of a host screen and field mappings";
	}
	
	/**
	 * Returning false marks this as a creatable screen subtype, matching the newEntity override
	 * that returns a new entity.
	 */
	public boolean isAbstract() {
		return false;
	}
	
	public GXIEntity newEntity() {
		return new GXSingleScreenEntity();
	}
	
	public int getOrder() {
		return 4;
	}
}
