/*
 * Character-mode rules for the app-field builder. Protection value 0 makes a field unprotected
 * whatever the host says. The data type is stored on the app-field data. For fields that are not
 * protected, block-mode data converted from the mapping and the mapping's force-send flag are
 * attached after the base class builds the field.
 */
package com.norsaro.applinx.server.field;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXCharModeAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXCharModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXCharModeUnprotectedAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedAppfieldData;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.BlockMode_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.util.GXSize;

public class GXCharModeAppFieldCollectionBuilder extends GXAppFieldCollectionBuilder {

	public GXCharModeAppFieldCollectionBuilder(GXStaticApplicationConfiguration context, GXRuntimeConfiguration configuration) {
		super(context, configuration);
	}

	/**
	 * Unlike block mode, 0 means unprotected even over a protected host field; 2 follows the host,
	 * 1 forces protected, and other values throw.
	 */
	protected boolean isProtected(boolean underlyingFieldProtected, int protectionDefinition) {
		switch(protectionDefinition) {
			case 0:
				return false; 
			case 1:
				return true;
			case 2:
				return underlyingFieldProtected;
		}
		throw new IllegalArgumentException("Invalid protection state: " + protectionDefinition);
	}

	protected GXAppfieldData createAppfieldData(Mapping_Element mapping, int occurrenceIndex) {
		// Adds the mapping's data type on top of the guid, name, protection-value-2 flag and
		// sensitivity taken by the block-mode variant.
		GXCharModeAppfieldData appfieldData = new GXCharModeAppfieldData(mapping.getFieldGuid(), mapping.getFieldName(), mapping.getProtected()==2, mapping.getisSensitive());
		appfieldData.setDataType(mapping.getFieldDataType());
		return appfieldData;
	}
	
	protected GXIField createDefaultHostField(GXSize screenSize) {
		GXIField result = new GXField(new GXScreenPosition(0, screenSize), "", 0);
		result.setCommonData(new GXCharModeCommonFieldData());
		return result;
	}
	
	/**
	 * Runs the base construction first, so the unprotected data checked and cast here is the
	 * object made by getNewUnprotectedAppfiedlData in this class.
	 */
	protected GXIField createAppfield(GXIField underlyingField, GXScreenPosition position, String content, int length, Mapping_Element mapping, int occurrenceIndex) {
		GXIField appfield = super.createAppfield(underlyingField, position, content,	length, mapping, occurrenceIndex);
		// Tests the field's own isProtected() after the base call, not the result of this class's
		// isProtected rule.
		if(!appfield.isProtected()) {
			setBlockModeParams(mapping.getBlockMode(), (GXCharModeUnprotectedAppfieldData)appfield.getUnprotectedAppFieldData());
			((GXCharModeUnprotectedAppfieldData)appfield.getUnprotectedAppFieldData()).setForceSend(mapping.getForceSend());

		}	  	
		return appfield;
	}
	
	private void setBlockModeParams(BlockMode_Element blockMode, GXCharModeUnprotectedAppfieldData appFielddata) {
		// The mapping's block-mode element is converted to runtime data by GXElementsUtil before
		// being stored.
		appFielddata.setBlockModeData(GXElementsUtil.convertBlockModeElementToBlockModeData(blockMode));
		
	}

	@Override
	protected GXUnprotectedAppfieldData getNewUnprotectedAppfiedlData(String fieldInputMask, int fieldDataType) {
		// Returns the character-mode subtype so the casts in createAppfield succeed.
		return new GXCharModeUnprotectedAppfieldData(fieldInputMask, fieldDataType);
	}

}
