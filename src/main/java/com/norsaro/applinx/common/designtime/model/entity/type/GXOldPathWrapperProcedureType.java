/*
 * Represents the older path wrapper procedure kind as a deprecated, abstract singleton. It still
 * registers itself in the GXProcedureType list, so code walking that list sees it alongside the
 * creatable procedure types.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public final class GXOldPathWrapperProcedureType extends GXProcedureType {
	private static GXOldPathWrapperProcedureType	m_instance	= new GXOldPathWrapperProcedureType();
	
	static {
		GXProcedureType.addInstance(m_instance);
	}
	
	/**
	 * Serialization UID
	 */
	private static final long serialVersionUID = 1L;
	
	private GXOldPathWrapperProcedureType() {		
	}
	
	public static GXOldPathWrapperProcedureType instance() {
		return m_instance;
	}
	
	public String getId() {
		return "com.zallador.applinx.entity.old.path_wrapper";
	}
	
	public String getName() {
		return "Path Wrapper Procedure";
	}
	
	public String getDescription() {
		return "Replaced by Path Procedure";
	}
	
	public int getOrder() {
		return 19;
	}
	
	public boolean isDeprecated() {
		return true;
	}
	
	public boolean isAbstract() {
		return true;
	}
	
	/**
	 * Always throws; with the name above, the message reads "Path Wrapper Procedure entity cannot
	 * be instanciated", and isAbstract returning true is the signal not to call this.
	 */
	public GXIEntity newEntity() {
		throw new UnsupportedOperationException(getName() + " entity cannot be instanciated");
	}
}
