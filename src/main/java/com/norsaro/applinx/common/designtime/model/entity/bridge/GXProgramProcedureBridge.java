/*
 * Converts program procedures, whose single parameter list holds both inputs and outputs, to and
 * from the procedure model. Reading splits that list by usage into the input and output sides and
 * then rebuilds structure nesting from parent indexes. Writing flattens all model attributes back
 * into one parameter list and stores the location path and language as an integer. The attribute
 * bridge supplied at construction converts each parameter.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXLegacyAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.GXIProcedureGroupMember;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.Parameters_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

public class GXProgramProcedureBridge extends GXProcedureBridge<GXProgramProcedureEntity, RPC_Element, GXLegacyAttributeBridge> {
	public GXProgramProcedureBridge(GXIApplicationContext appl, GXLegacyAttributeBridge attributeBridge) {
		super(appl, attributeBridge);
		
	}

	@Override
	public GXProgramProcedureEntity toModelEntity(GXIMainLogicElement ielement) {
		// Attributes come from the base class, which calls the overridden buildAttributes once for
		// input and once for output.
		GXProgramProcedureEntity entity = super.toModelEntity(ielement);
		entity.setLocationPath(((RPC_Element) ielement).getPath());
		// The element's language number is read here; see convertToLanuageType for how it maps.
		entity.setLanguage(convertToLanuageType(((RPC_Element) ielement).getLanguage()));
		return entity;
		
	}

	@Override
	protected RPC_Element newElement() {
		return new RPC_Element();
	}

	@Override
	public List<GXAbstractAttribute> buildAttributes(boolean isInput, GXIProcedureGroupMember element) {
		RPC_Element procedure = (RPC_Element) element;
		
		// Both the input and output passes read this same parameter list and keep only the entries
		// that fit their side.
		Enumeration<Parameter_Element> params = procedure.getParameter_List();
		List<GXLegacyAttribute> reply = new LinkedList<GXLegacyAttribute>();
		while (params.hasMoreElements()) {
			Parameter_Element param = params.nextElement();
			GXLegacyAttribute attr = getAttributeBridge().toModelEntity(param, procedure);
			GXLegacyAttribute.GXUsageTypes usage = attr.getUsage();
			if (isInput){
				// Input keeps input, input-output and not-used parameters, so a not-used parameter
				// shows up only on the input side.
				if (usage.equals(GXLegacyAttribute.GXUsageTypes.INPUT) || usage.equals(GXLegacyAttribute.GXUsageTypes.INPUT_OUTPUT) || usage.equals(GXLegacyAttribute.GXUsageTypes.NOT_USED)){
					reply.add(attr);
				}
			}else{
				// Output keeps output and input-output parameters, so an input-output parameter
				// appears on both sides.
				if (usage.equals(GXLegacyAttribute.GXUsageTypes.OUTPUT) || usage.equals(GXLegacyAttribute.GXUsageTypes.INPUT_OUTPUT)){
					reply.add(attr);
				}
			}
			
			
		}
		
		return retreiveAttributes(reply);
	}

	/**
	 * Nests attributes by parent index. A structure takes as children every attribute whose parent
	 * structure index equals its id, and each child points back to it. Attributes with parent
	 * index zero are returned as roots. For example, a structure with id 3 and parent index 0,
	 * plus two fields with parent index 3, gives one root holding two children. A child whose
	 * parent was filtered out by usage is neither linked nor returned as a root.
	 */
	private List<GXAbstractAttribute> retreiveAttributes(List<GXLegacyAttribute> attributes) {
		List<GXAbstractAttribute> roots= new LinkedList<GXAbstractAttribute>();
		for (GXLegacyAttribute parentAtt : attributes){
			if (parentAtt.isStructure()){
				for (GXLegacyAttribute att : attributes){
					if (att.getParentStructueIndex() == parentAtt.getId()){
						// The contains check stops a child from being added twice when the same
						// attribute objects are nested again.
						if (!parentAtt.getChildren().contains(att)){
							parentAtt.getChildren().add(att);
						}
						att.setParentAttribute(parentAtt);
					 }
				}
			}
			if (parentAtt.getParentStructueIndex() == 0){
				roots.add(parentAtt);
			}
		}
		return roots;
	}

	@Override
	public RPC_Element toElement(GXIEntity imodel) {
		RPC_Element element = super.toElement(imodel);
		GXProgramProcedureEntity entity = (GXProgramProcedureEntity)imodel;
		Parameters_Element parameters = new Parameters_Element();
		// The model's nested attributes are written flat; the parent indexes on each attribute
		// carry the structure.
		List<GXLegacyAttribute> attributes = ((GXProgramProcedureEntity)imodel).getAllAttributesFlat();
		for (GXLegacyAttribute att : attributes){
			// Each model attribute is marked global before conversion, which changes the model
			// attribute itself and not only the element.
			att.setGlobalPrivate(GXLegacyAttribute.GXGlobalPrivateTypes.GLOBAL);
			parameters.addParameter(m_attributeBridge.toElement(att));
		}
		element.setParameters(parameters);
		element.setPath(entity.getLocationPath());
		element.setLanguage(convertToLanguageTypeInt(entity.getLanguage()));
		return element;
	}
	
	/**
	 * Only COBOL maps to 0; every other language type, RPG included, maps to 1.
	 */
	private static int convertToLanguageTypeInt(GXProgramProcedureEntity.GXLanguageType type){
		if (type == GXProgramProcedureEntity.GXLanguageType.COBOL){
			return 0;
		}
		return 1;
	}
	
	/**
	 * Only 1 reads as RPG, and any other number, 0 included, reads as COBOL.
	 */
	private static GXProgramProcedureEntity.GXLanguageType convertToLanuageType(int type){
		if (type == 1){
			return GXProgramProcedureEntity.GXLanguageType.RPG;
		}
		return GXProgramProcedureEntity.GXLanguageType.COBOL;
	}

	@Override
	protected GXProgramProcedureEntity newModelEntity() {
		return new GXProgramProcedureEntity();
	}
}
