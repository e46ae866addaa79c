/*
 * Represents the flow procedure kind as a singleton that adds itself to the shared GXProcedureType
 * list when the class initializes. It creates GXFlowProcedureEntity objects and is available only
 * under a license with the SOA flag set.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;

public final class GXFlowProcedureType extends GXAbstractFlowProcedureType {
	private static GXFlowProcedureType	m_instance	= new GXFlowProcedureType();
	
	static {
		// Static initializers run in textual order, so m_instance is already assigned and a
		// non-null object is added; registration happens only once this class is initialized, for
		// example by a call to instance().
		GXProcedureType.addInstance(m_instance);
	}
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXFlowProcedureType() {		
	}
	
	public static GXFlowProcedureType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.procedure.flow";
	}
	
	public String getName() {
		return "Flow Procedure";
	}
	
	public String getDescription() {
		return "A procedure that performs user defined logic and can integrate with other procedures, databases, email and more";
	}
	
	public GXIEntity newEntity() {
		return new GXFlowProcedureEntity();
	}
	
	public int getOrder() {
		return 11;
	}
	
	public boolean isSupportLicense(GXServerLicense license) {
		return license.isSOAEnabled();
	}
}
