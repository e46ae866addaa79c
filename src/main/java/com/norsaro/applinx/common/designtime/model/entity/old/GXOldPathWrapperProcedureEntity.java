/*
 * Procedure entity for old path-based procedures that invoke a path. It resolves the invoked path
 * through a GUID reference bound to the application, and it keeps the reference list and raw
 * legacy data that GXIOldEntity requires. It always reports the BOTH execution mode. Call
 * setInvokedPathGuid only once the descriptor is set, because it reads the application from the
 * descriptor.
 */
package com.norsaro.applinx.common.designtime.model.entity.old;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExecutionMode;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to describe the old procedures which were 
 * path-based procedures which actually invoked the path entity.
 *
 */
public class GXOldPathWrapperProcedureEntity extends GXProcedureEntity<GXAttribute> implements GXIOldEntity {

	private static final long serialVersionUID = 1L;
	
	private List<GXIReference> m_refs = new ArrayList<GXIReference>();

	@Override
	public List<GXIReference> getReferred() {
		// Returns the stored list itself, unlike GXAbstractOldEntity which returns a copy; it is
		// empty until setReferredEntities is called.
		return m_refs;
	}

	@Override
	public void setReferredEntities(List<GXIReference> refs) {
		// Stores the caller's list as is, and getReferred hands that same list out, so the caller
		// and every reader share one list.
		m_refs = refs;
	}

	/**
	 * Starts as a reference with no application and a null GUID; setInvokedPathGuid replaces it
	 * with a reference bound to the application.
	 */
	private GXIEntityReference<GXIEntity> m_pathReference = new GXEntityByGuidReference<GXIEntity>(null, GXEntityRole.PROCEDURE_INVOKED_OBJECT);
	
	private String m_oldEntityRawData;
	
	public void setInvokedPathGuid(String invokedObjectGuid) {
		// Builds a new reference instead of changing the old one, and reads the application from
		// getDescriptor(), so the descriptor must already be set.
		m_pathReference = new GXEntityByGuidReference<GXIEntity>(getDescriptor().getApplication(), invokedObjectGuid, GXEntityRole.PROCEDURE_INVOKED_OBJECT);
	}
	
	public GXIEntityDescriptor getInvokedPath() {
		// Turning the GUID into a descriptor is left to the reference object.
		return m_pathReference.getTarget();
	}
	
	public final static String BACKUP_PREFIX = "_backup_";

	@Override
	public GXSchemaElement fetchSchema(boolean isTarget, String prefix, String nodeName) throws GXDesignTimeException {
		// Looks up the schema by this entity's own GUID, not the invoked path's GUID; the cast
		// needs the application to implement GXIApplicationContext.
		return ((GXIApplicationContext) getDescriptor().getApplication()).fetchSchema(getDescriptor().getGuid(), isTarget, prefix, nodeName);
	}
	
	
	@Override
	public GXExecutionMode getExecutionMode() {
		// Fixed to BOTH whatever the invoked path is.
		return GXExecutionMode.BOTH;
	}
	

	@Override
	public void setOldEntityRawData(String oldEntityRawData) {
		m_oldEntityRawData = oldEntityRawData;
	}

	@Override
	public String getOldEntityRawData() {
		return m_oldEntityRawData;
	}
}
