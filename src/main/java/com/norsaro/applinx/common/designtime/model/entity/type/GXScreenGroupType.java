/*
 * Provides the screen group kind as a concrete subtype of the screen type: a singleton with order
 * 5 that creates GXScreenGroupEntity objects.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;

public final class GXScreenGroupType extends GXScreenType {
	private static GXScreenGroupType	m_instance	= new GXScreenGroupType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXScreenGroupType() {		
	}
	
	public static GXScreenGroupType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.screen.group";
	}
	
	public String getName() {
		return "Screen Group";
	}
	
	public String getDescription() {
		return "Screen Group defines fields and transformations common to a group of host screens";
	}
	
	/**
	 * Reports false, marking this subtype as one whose entities can be made, which matches
	 * newEntity below returning a real entity.
	 */
	public boolean isAbstract() {
		return false;
	}
	
	public GXIEntity newEntity() {
		return new GXScreenGroupEntity();
	}
	
	public int getOrder() {
		return 5;
	}
}
