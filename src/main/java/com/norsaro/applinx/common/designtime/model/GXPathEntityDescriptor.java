package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.model.entity.type.GXOldPathType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;

import java.io.Serializable;

/**
 * Path Entity Descriptor
 *
 */
public class GXPathEntityDescriptor extends GXEntityDescriptor implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private boolean m_isExceptionPath = false;
	private boolean m_isMap = false;
	private boolean m_isProcedure = false;
	
	/**
	 * ctor
	 * @param application
	 * @param guid
	 * @param name
	 * @param folderGuid
	 * @param isMap
	 * @param isException
	 * @param isProcedure
	 */
	public GXPathEntityDescriptor(GXIApplicationContext application, String guid, String name, String folderGuid, boolean isMap, boolean isException, boolean isProcedure) {
		// The entity type is chosen by isProcedure alone: the path procedure type when true,
		// otherwise the old path type.
		super(application, guid, name, isProcedure ? GXPathProcedureType.instance() : GXOldPathType.instance(), folderGuid);
		m_isExceptionPath = isException;
		m_isMap = isMap;
		m_isProcedure = isProcedure;
	}
	
	/**
	 * @param desc
	 */
	protected GXPathEntityDescriptor(GXEntityDescriptor desc) {
		super(desc);
		// The flags are copied only from another path descriptor. Any other descriptor leaves all
		// three flags false.
		if (desc instanceof GXPathEntityDescriptor) {
			GXPathEntityDescriptor pathDesc = (GXPathEntityDescriptor)desc;
			m_isExceptionPath = pathDesc.isExceptionPath();
			m_isMap = pathDesc.isMap();
			m_isProcedure = pathDesc.isProcedure();
		} 
	}
	
	/**
	 * @return true if this is a procedure
	 */
	public boolean isProcedure() {
		return m_isProcedure;
	}
	
	/**
	 * @return true if this is a map
	 */
	public boolean isMap() {
		return m_isMap;
	}
	
	/**
	 * @return true if this is an exception path
	 */
	public boolean isExceptionPath() {
		return m_isExceptionPath;
	}
}
