/*
 * Base conversion for procedures that adds input and output attributes on the way into the model
 * and group membership on the way out to the element. The attribute bridge supplied at
 * construction turns each stored attribute into a model attribute. Group membership is not kept on
 * the procedure model; it is rebuilt on each toElement call by asking the application which
 * procedure groups refer to this procedure.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.GXIProcedureGroupMember;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXLog;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public abstract class GXProcedureBridge<PM extends GXProcedureEntity, PE extends GXIProcedureGroupMember, A extends GXIAttributeBridge> extends
		GXAbstractEntityBridge<PM, PE> {
	/**
	 * This is the per-attribute converter shared by buildAttributes and by subclasses that write
	 * parameters.
	 */
	protected A m_attributeBridge;

	public GXProcedureBridge(GXIApplicationContext appl, A attributeBridge) {
		super(appl);
		m_attributeBridge = attributeBridge;
	}

	protected A getAttributeBridge() {
		return m_attributeBridge;
	}

	@Override
	public PE toElement(GXIEntity imodel) {
		GXProcedureEntity<?> model = (GXProcedureEntity<?>) imodel;

		// The base conversion runs first so the membership entries are added to an element that
		// already carries the common data.
		PE element = super.toElement(model);

		buildGroups(model, element);

		return element;
	}

	/**
	 * The element is cast to a procedure element, so a subclass whose elements are of another type
	 * has to override this method; the program procedure bridge does.
	 */
	public List<GXAbstractAttribute> buildAttributes(boolean isInput, GXIProcedureGroupMember element) {
		Procedure_Element procedure = (Procedure_Element) element;

		Enumeration<Attribute_Element> oldAttrs = isInput ? procedure.getInputAttributesAttribute_List() : procedure
				.getOutputAttributesAttribute_List();

		List<GXAbstractAttribute> reply = new LinkedList<GXAbstractAttribute>();
		while (oldAttrs.hasMoreElements()) {
			Attribute_Element oldAttr = oldAttrs.nextElement();
			// Attributes keep the order in which the element lists them.
			GXAbstractAttribute attr = getAttributeBridge().toModelEntity(oldAttr, procedure);
			reply.add(attr);
		}

		return reply;
	}

	private void buildGroups(GXProcedureEntity<?> model, GXIProcedureGroupMember element) {
		try {
			// The lookup scans the application for entities that refer to this procedure's
			// descriptor, so membership follows the groups' own procedure lists.
			List<? extends GXIReference> references = ((GXIApplicationContext) model.getDescriptor().getApplication())
					.findReferingEntities(model.getDescriptor());
			for (GXIReference ref : references) {
				// Only references with the group-procedure role count; their target is the group,
				// which becomes one member-of-group entry.
				if (ref.getRole().equals(GXEntityRole.PROCEDURE_GROUP_PROCEDURE)) {
					Core_Element core = GXDescriptorBridge.toCoreElement((GXIEntityDescriptor) ref.getTarget());
					MemberOfGroup_Element memberOfGroup = new MemberOfGroup_Element();
					memberOfGroup.setCore(core);
					element.addMemberOfGroup(memberOfGroup);
				}
			}
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, MessageFormat.format("Could not bridge procedure groups references for procedure ''{0}'': {1}", model.getDescriptor()
					.getName(), ex.getMessage()));
		}
	}

	@Override
	public PM toModelEntity(GXIMainLogicElement ielement) {
		PE element = (PE) ielement;
		PM entity = super.toModelEntity(element);
		// Input and output are built by two separate passes over the same element, each choosing
		// its list by the boolean flag.
		entity.getInput().setAttributes(buildAttributes(true, element));
		entity.getOutput().setAttributes(buildAttributes(false, element));
		return entity;
	}

}
