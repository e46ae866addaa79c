/*
 * Converts procedure groups between the model and the element, carrying the namespace qualifier,
 * the auto-deploy flag and the list of member procedures. In the model the members are descriptors
 * that hold only a guid; in the element they are member-procedure entries, each wrapping a core
 * element made from a descriptor. toElement and toModelEntity each call the base class first and
 * then copy these three values.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureGroupEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;

import java.util.ArrayList;
import java.util.List;

public class GXProcedureGroupBridge extends GXAbstractEntityBridge<GXProcedureGroupEntity, ProcedureGroup_Element> {
	public GXProcedureGroupBridge(GXIApplicationContext appl) {
		super(appl);
	}

	@Override
	public ProcedureGroup_Element toElement(GXIEntity model) {
		GXProcedureGroupEntity pgEntity = (GXProcedureGroupEntity) model;

		ProcedureGroup_Element pgElement = super.toElement(model);
		pgElement.setNamespaceQualifier(pgEntity.getNamespace());
		pgElement.setisAutoDeploy(pgEntity.isAutoDeploy());
		// Members are written in the model's list order, one entry per descriptor.
		buildGroups(pgEntity.getProcedures(), pgElement);
		return pgElement;
	}

	@Override
	public GXProcedureGroupEntity toModelEntity(GXIMainLogicElement element) {

		ProcedureGroup_Element pgElement = (ProcedureGroup_Element) element;
		GXProcedureGroupEntity pgEntity = super.toModelEntity(element);
		pgEntity.setNamespace(pgElement.getNamespaceQualifier());
		pgEntity.setAutoDeploy(pgElement.getisAutoDeploy());
		// The member list is replaced outright, not merged with anything the base class may have
		// set.
		pgEntity.setProcedures(buildProcedures(pgElement));
		return pgEntity;
	}

	/**
	 * Each member is rebuilt from its guid alone as a reference descriptor, so nothing beyond the
	 * guid is read here. The list is presized to the member count, and zero members give an empty
	 * list.
	 */
	private List<GXIEntityDescriptor> buildProcedures(ProcedureGroup_Element element) {
		int proceduresCount = element.getMemberProcedureCount();
		List<GXIEntityDescriptor> procedures = new ArrayList<GXIEntityDescriptor>(proceduresCount);
		for (int i = 0; i < proceduresCount; i++) {
			String guid = element.getMemberProcedureAt(i).getGuid();
			procedures.add(new GXReferenceEntityDescriptor(getApplication(), guid));
		}
		return procedures;
	}

	/**
	 * Any duplicates in the model list are written as separate entries, since nothing here checks
	 * for them.
	 */
	private void buildGroups(List<GXIEntityDescriptor> procedures, ProcedureGroup_Element element) {
		for (GXIEntityDescriptor procedure : procedures) {
			Core_Element core = GXDescriptorBridge.toCoreElement(procedure);
			MemberProcedure_Element memberProcedure = new MemberProcedure_Element();
			memberProcedure.setCore(core);
			element.addMemberProcedure(memberProcedure);
		}
	}

	@Override
	protected ProcedureGroup_Element newElement() {
		return new ProcedureGroup_Element();
	}

	@Override
	protected GXProcedureGroupEntity newModelEntity() {
		return new GXProcedureGroupEntity();
	}
}
