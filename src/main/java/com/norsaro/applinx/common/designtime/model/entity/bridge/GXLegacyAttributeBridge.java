/*
 * Converts a legacy procedure parameter between its stored Parameter_Element form and the
 * design-time GXLegacyAttribute, copying plain fields one to one. Three enumerations are stored as
 * integer codes. Each is translated by a pair of private switch methods, one for each direction,
 * and usage and expose usage share the same pair. Both methods of a pair must list the same
 * code-to-constant pairs, or a round trip changes the value.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXLegacyAttribute;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class GXLegacyAttributeBridge implements GXIAttributeBridge {

	/**
	 * Application context given at construction; toModelEntity uses it to link the parent, and
	 * subclasses reach it through getApplication.
	 */
	private GXIApplicationContext m_appl;
	
	public GXLegacyAttributeBridge(GXIApplicationContext appl) {
		m_appl = appl;
	}
	
	protected GXIApplicationContext getApplication() {
		return m_appl;
	}
	
	@Override
	public GXLegacyAttribute toModelEntity(GXXmlbindAbstractElement element, GXIMainLogicElement parent) {
		
		// Throws ClassCastException unless the element is a Parameter_Element.
		Parameter_Element argElement = (Parameter_Element) element;
		GXLegacyAttribute attributeEntity = new GXLegacyAttribute();
		
		attributeEntity.setName(argElement.getName());
		attributeEntity.setGuid(argElement.getGuid());
		attributeEntity.setId(argElement.getId());
		attributeEntity.setSequence(argElement.getSequence());
		attributeEntity.setParentStructueIndex(argElement.getParentStructureIndex());
		// An unknown parameter type, usage or global/private code becomes null on the model
		// instead of failing here.
		attributeEntity.setParameterType(typeIntToEnum(argElement.getParameterType()));
		attributeEntity.setCCSID(argElement.getCCSID());
		attributeEntity.setUsage(usageIntToEnum(argElement.getUsage()));
		attributeEntity.setLength(argElement.getLength());
		attributeEntity.setDefaultValue(argElement.getDefaultValue());
		attributeEntity.setCountBy(argElement.getCountBy());
		attributeEntity.setOutputSize(argElement.getOutputSize());
		attributeEntity.setPrecision(argElement.getPrecision());
		attributeEntity.setOriginalName(argElement.getOriginalName());
		attributeEntity.setOriginalDescription(argElement.getOriginalDescription());
		attributeEntity.setInputRedefineIndex(argElement.getInputRedefineIndex());
		attributeEntity.setOutputRedefineIndex(argElement.getOutputRedefineIndex());
		attributeEntity.setExposeUsage(usageIntToEnum(argElement.getExposeUsage()));
		attributeEntity.setGlobalPrivate(globalPrivateIntToEnum(argElement.getGlobalPrivate()));
		attributeEntity.setMinCountBy(argElement.getMinCountBy());
		attributeEntity.setMaxCountBy(argElement.getMaxCountBy());
		
		// The parent is linked by its guid, so parent must be non-null. toElement does not write
		// this link back; only the parent structure index is stored.
		attributeEntity.setParent(m_appl, parent.getGuid());
		return attributeEntity;
	}

	/**
	 * Code 0 maps to PRIVATE and 1 to GLOBAL; any other code gives null.
	 */
	private GXLegacyAttribute.GXGlobalPrivateTypes globalPrivateIntToEnum( int globalPrivate) {
		switch (globalPrivate) {
		
		case 0:
			return GXLegacyAttribute.GXGlobalPrivateTypes.PRIVATE;
			
		case 1:
			return GXLegacyAttribute.GXGlobalPrivateTypes.GLOBAL;	
		}
		
		return null;
	}

	/**
	 * Valid usage codes run from -2 to 2; anything outside that range gives null.
	 */
	private GXLegacyAttribute.GXUsageTypes usageIntToEnum(int usage) {
		
		switch (usage) {
		case 0:
			return GXLegacyAttribute.GXUsageTypes.INPUT;

		case 1:
			return GXLegacyAttribute.GXUsageTypes.INPUT_OUTPUT;
			
		case -2:
			return GXLegacyAttribute.GXUsageTypes.NOT_SELECTABLE;
			
		case -1:
			return GXLegacyAttribute.GXUsageTypes.NOT_USED;
			
		case 2:
			return GXLegacyAttribute.GXUsageTypes.OUTPUT;
		}
		
		return null;
	}

	/**
	 * Codes 0 to 8 are contiguous, except that STRUCTURE uses 99; any other code gives null.
	 */
	private GXLegacyAttribute.GXParameterTypes typeIntToEnum(int parameterType) {
		
		switch (parameterType) {
		case 0:
			return GXLegacyAttribute.GXParameterTypes.BYTE;
			
		case 1:
			return GXLegacyAttribute.GXParameterTypes.INT;
			
		case 2:
			return GXLegacyAttribute.GXParameterTypes.CHAR;
			
		case 3:
			return GXLegacyAttribute.GXParameterTypes.PACKED;
			
		case 4:
			return GXLegacyAttribute.GXParameterTypes.ZONED;
			
		case 5:
			return GXLegacyAttribute.GXParameterTypes.FLOAT;
			
		case 6:
			return GXLegacyAttribute.GXParameterTypes.COMP_UNSIGNED;
		
		case 7:
			return GXLegacyAttribute.GXParameterTypes.COMP_SIGNED;
			
		case 99:
			return GXLegacyAttribute.GXParameterTypes.STRUCTURE;
		
		case 8:
			return GXLegacyAttribute.GXParameterTypes.HEXADECIMAL_FLOAT;
		}
		
		return null;
	}

	@Override
	public Parameter_Element toElement(GXAbstractAttribute entity) {
		
		// Other GXAbstractAttribute subclasses throw ClassCastException here.
		GXLegacyAttribute attributeEntity = (GXLegacyAttribute) entity;
		Parameter_Element attributeElement = new Parameter_Element();
		
		attributeElement.setName(attributeEntity.getName());
		attributeElement.setGuid(attributeEntity.getGuid());
		attributeElement.setId(attributeEntity.getId());
		attributeElement.setSequence(attributeEntity.getSequence());
		attributeElement.setParentStructureIndex(attributeEntity.getParentStructueIndex());
		// The enum-to-code helpers switch directly on the getter result, so a null parameter type,
		// usage, expose usage or global/private value throws NullPointerException. A model read
		// from an unknown code therefore cannot be written back.
		attributeElement.setParameterType(typeEnumToInt(attributeEntity.getParameterType()));
		attributeElement.setCCSID(attributeEntity.getCCSID());
		attributeElement.setUsage(usageEnumToInt(attributeEntity.getUsage()));
		attributeElement.setLength(attributeEntity.getLength());
		attributeElement.setDefaultValue(attributeEntity.getDefaultValue());
		attributeElement.setCountBy(attributeEntity.getCountBy());
		attributeElement.setOutputSize(attributeEntity.getOutputSize());
		attributeElement.setPrecision(attributeEntity.getPrecision());
		attributeElement.setOriginalName(attributeEntity.getOriginalName());
		attributeElement.setOriginalDescription(attributeEntity.getOriginalDescription());
		attributeElement.setInputRedefineIndex(attributeEntity.getInputRedefineIndex());
		attributeElement.setOutputRedefineIndex(attributeEntity.getOutputRedefineIndex());
		attributeElement.setExposeUsage(usageEnumToInt(attributeEntity.getExposeUsage()));
		attributeElement.setGlobalPrivate(globalPrivateEnumToInt(attributeEntity.getGlobalPrivate()));
		attributeElement.setMinCountBy(attributeEntity.getMinCountBy());
		attributeElement.setMaxCountBy(attributeEntity.getMaxCountBy());
			
		return attributeElement; 
	}

	/**
	 * Reverse of globalPrivateIntToEnum; the trailing return 0 runs only for a constant not named
	 * in the switch, which is then written with PRIVATE's code.
	 */
	private int globalPrivateEnumToInt(GXLegacyAttribute.GXGlobalPrivateTypes globalPrivate) {
		switch (globalPrivate) {
		
		case PRIVATE:
			return 0;
			
		case GLOBAL:
			return 1;
		}
		return 0;
	}

	/**
	 * Reverse of usageIntToEnum, used for both usage and expose usage; a constant outside the five
	 * cases falls through to 0, the INPUT code.
	 */
	private int usageEnumToInt(GXLegacyAttribute.GXUsageTypes usage) {
		
		switch (usage) {
		case INPUT:
			return 0;

		case INPUT_OUTPUT:
			return 1;
			
		case NOT_SELECTABLE:
			return -2;
			
		case NOT_USED:
			return -1;
			
		case OUTPUT:
			return 2;
		}
		return 0;
	}

	/**
	 * Reverse of typeIntToEnum, keeping STRUCTURE at 99; an unlisted constant falls back to 0,
	 * which reads back as BYTE.
	 */
	private int typeEnumToInt(GXLegacyAttribute.GXParameterTypes parameterType) {
		
		switch (parameterType) {
		case BYTE:
			return 0;
			
		case INT:
			return 1;
			
		case CHAR:
			return 2;
			
		case PACKED:
			return 3;
			
		case ZONED:
			return 4;
			
		case FLOAT:
			return 5;
			
		case COMP_UNSIGNED:
			return 6;
		
		case COMP_SIGNED:
			return 7;
			
		case STRUCTURE:
			return 99;
		
		case HEXADECIMAL_FLOAT:
			return 8;
		}
		
		return 0;
	}

}
