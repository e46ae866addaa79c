/*
 * Supplies the program procedure kind as a singleton that extends GXProcedureType directly and
 * registers itself in the shared procedure list on class initialization. It creates
 * GXProgramProcedureEntity objects and requires the SOA license flag.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureEntity;

public final class GXProgramProcedureType extends GXProcedureType {
	private static GXProgramProcedureType	m_instance	= new GXProgramProcedureType();
	
	static {
		// Placed after the m_instance declaration, so the field is already set when it is added;
		// the list entry exists only once this class has been initialized.
		GXProcedureType.addInstance(m_instance);
	}
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXProgramProcedureType() {		
	}
	
	public static GXProgramProcedureType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.procedure.program";
	}
	
	public String getName() {
		return "Program Procedure";
	}
	
	public String getDescription() {
		return "A procedure that invokes a program on the host";
	}
	
	public GXIEntity newEntity() {
		return new GXProgramProcedureEntity();
	}
	
	public int getOrder() {
		return 13;
	}
	
	public boolean isSupportLicense(GXServerLicense license) {
		return license.isSOAEnabled();
	}
}
