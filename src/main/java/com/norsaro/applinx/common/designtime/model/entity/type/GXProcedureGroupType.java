/*
 * Provides the procedure group kind as an eager singleton with order 15 that builds
 * GXProcedureGroupEntity objects. Unlike the procedure types, it does not add itself to the
 * GXProcedureType list, and it is available when the license has the SOA or the web flag.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureGroupEntity;

public final class GXProcedureGroupType extends GXEntityType {
	private static GXProcedureGroupType	m_instance	= new GXProcedureGroupType();
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXProcedureGroupType() {		
	}
	
	public static GXProcedureGroupType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.procedure_group";
	}
	
	public String getName() {
		return "Procedure Group";
	}
	
	public String getDescription() {
		return "A group of Procedures, exposed as a Web Service or by generated client code";
	}
	
	public GXIEntity newEntity() {
		return new GXProcedureGroupEntity();
	}
	
	public int getOrder() {
		return 15;
	}
	
	/**
	 * Either flag alone is enough; for example, a web-only license returns true.
	 */
	public boolean isSupportLicense(GXServerLicense license) {
		return license.isSOAEnabled() || license.isWebEnabled();
	}
}
