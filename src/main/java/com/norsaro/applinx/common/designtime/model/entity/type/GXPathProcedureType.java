/*
 * Provides the path procedure kind as a singleton that registers itself in the GXProcedureType
 * list. Its display name depends on the product check in GXVersion, it creates
 * GXPathProcedureEntity objects, and it accepts a license with either the SOA or the web flag.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.util.version.GXVersion;

public final class GXPathProcedureType extends GXAbstractFlowProcedureType {
	private static GXPathProcedureType	m_instance	= new GXPathProcedureType();
	
	static {
		GXProcedureType.addInstance(m_instance);
	}
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXPathProcedureType() {		
	}
	
	public static GXPathProcedureType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.procedure.path";
	}
	
	public String getName() {
		// When isNSRProduct is true, the same type is labelled "Test-case"; the id stays
		// unchanged, so only the shown label differs.
		if(GXVersion.isNSRProduct()) {
			return "Test-case";
		} else {
			return "Path Procedure";
		}		
	}
	
	public String getDescription() {
		return "A procedure that performs host screen navigation and user defined logic";
	}
	
	public GXPathProcedureEntity newEntity() {
		return new GXPathProcedureEntity();
	}
	
	public int getOrder() {
		return 12;
	}
	
	public boolean isSupportLicense(GXServerLicense license) {
		return license.isSOAEnabled() || license.isWebEnabled();
	}
}
