/*
 * Supplies the transformation kind as an eager singleton with order 6 that creates
 * GXTransformationEntity objects and is available only when the server license has the web flag
 * set.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.transformation.GXTransformationEntity;

public final class GXTransformationType extends GXEntityType {
	private static GXTransformationType	m_instance	= new GXTransformationType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXTransformationType() {		
	}
	
	public static GXTransformationType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.transformation";
	}
	
	public String getName() {
		return "Transformation";
	}
	
	public String getDescription() {
		return "Server side transformation of host screen patterns to user interface widgets";
	}
	
	public GXIEntity newEntity() {
		return new GXTransformationEntity();
	}
	
	public int getOrder() {
		return 6;
	}
	
	/**
	 * Checks only isWebEnabled, so an SOA-only license returns false, the reverse of the program
	 * and flow procedure types, which check only the SOA flag.
	 */
	public boolean isSupportLicense(GXServerLicense license) {
		return license.isWebEnabled();
	}
}
