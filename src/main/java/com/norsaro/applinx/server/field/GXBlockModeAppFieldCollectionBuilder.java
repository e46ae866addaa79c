/*
 * Block-mode rules for the app-field builder: the host field's protection is kept unless the
 * mapping forces protection. The default field carries block-mode common data, and unprotected
 * data is the plain base type.
 */
package com.norsaro.applinx.server.field;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedAppfieldData;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.util.GXSize;

public class GXBlockModeAppFieldCollectionBuilder extends GXAppFieldCollectionBuilder {

	public GXBlockModeAppFieldCollectionBuilder(GXStaticApplicationConfiguration context, GXRuntimeConfiguration configuration) {
		super(context, configuration);
	}

	/**
	 * Values 0 and 2 keep the host field's flag, 1 forces protected, and any other value throws,
	 * which leaves execute unwrapped.
	 */
	protected boolean isProtected(boolean underlyingFieldProtected, int protectionDefinition) {
		switch(protectionDefinition) {
			case 0:
			case 2:
				return underlyingFieldProtected;
			case 1:
				return true;
		}
		throw new IllegalArgumentException("Invalid protection state: " + protectionDefinition);
	}
	
	protected GXAppfieldData createAppfieldData(Mapping_Element mapping, int occurrenceIndex) {
		// The third argument is true only when the mapping's protection value is 2.
		return new GXAppfieldData(mapping.getFieldGuid(), mapping.getFieldName(), mapping.getProtected()==2, mapping.getisSensitive());
	}
	
	protected GXIField createDefaultHostField(GXSize screenSize) {
		// Position 0, empty content and length 0; every mapped copy later gets its own content,
		// length and position.
		GXIField result = new GXField(new GXScreenPosition(0, screenSize), "", 0);
		result.setCommonData(new GXBlockModeCommonFieldData());
		return result;
	}
	
	protected GXUnprotectedAppfieldData getNewUnprotectedAppfiedlData(
			String fieldInputMask, int fieldDataType) {
		return new GXUnprotectedAppfieldData(fieldInputMask, fieldDataType);
	}
}
