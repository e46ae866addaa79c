/*
 * Converts between path procedure entities and procedure elements, adding the connection pool and
 * a fixed procedure type on top of the flow-procedure conversion. Each direction calls the base
 * class first and then layers on the pool reference.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureRunTimeXmlBuilderContext;
import com.norsaro.applinx.server.core.flow.GXPathRunTimeXmlBuilderContext;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Procedure_Element;

public class GXPathProcedureBridge extends GXFlowProcedureBridge<GXPathProcedureEntity> {
	public GXPathProcedureBridge(GXIApplicationContext applContext, GXAttributeBridge attributeBridge) {
		super(applContext, attributeBridge);
	}

	@Override
	protected GXExecuteProcedureRunTimeXmlBuilderContext newFlowBuilderContext(String procedureGuid) {
		// The runtime builder context is created for a path flow, keyed by the procedure guid and
		// the current application.
		return new GXPathRunTimeXmlBuilderContext(procedureGuid,getApplication());
	}
	
	@Override
	public GXPathProcedureEntity toModelEntity(GXIMainLogicElement ielement) {
		GXPathProcedureEntity entity = super.toModelEntity(ielement);
		Procedure_Element procedureElement = (Procedure_Element)ielement;
		String poolGuid = procedureElement.getHostServiceGuid();
		// A null or empty host service guid leaves the entity without a connection pool rather
		// than pointing at an unknown one.
		if (poolGuid != null && poolGuid.length()>0){
			entity.setConnectionPool(new GXReferenceEntityDescriptor(getApplication(),poolGuid));
		}
		return entity;
	}
	
	@Override
	public Procedure_Element toElement(GXIEntity imodel) {
		Procedure_Element element = super.toElement(imodel);
		// Whatever type the base class set, the element is always written out as a flow-path
		// procedure.
		element.setProcedureType(Procedure_Element.ATT_ProcedureType_FLOW_PATH);
		GXPathProcedureEntity entity = (GXPathProcedureEntity)imodel;
		GXIEntityDescriptor poolDesc = entity.getConnectionPool();
		// With no pool chosen, the element's host service is left exactly as the base class
		// produced it.
		if (poolDesc != null){
			element.setHostServiceCore(GXDescriptorBridge.toCoreElement(poolDesc));
		}
		return element;
	}

	@Override
	protected GXPathProcedureEntity newModelEntity() {
		return new GXPathProcedureEntity();
	}
}
