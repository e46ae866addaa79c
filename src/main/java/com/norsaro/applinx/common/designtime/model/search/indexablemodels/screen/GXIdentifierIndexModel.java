/*
 * Indexes a screen identifier for search under the identifier component type. The searchable text
 * depends on the identifier's runtime class: an attribute identifier is indexed by its type, and
 * any other identifier by its own string form.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.screen.GXAttributeIdentifier;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentifier;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXIdentifierIndexModel extends GXAbstractEntityIndexModel {

	public GXIdentifierIndexModel(GXIdentifier identifier, GXGeneralIndexableData generalIndexableData) {
		super(generalIndexableData, identifier);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.IDENTIFIER.getFriendlyName();
	}

	@Override
	public String getContent() {
		// An attribute identifier contributes only its type's string form, not the identifier's
		// own toString.
		if (m_object instanceof GXAttributeIdentifier) {
			return ((GXAttributeIdentifier) m_object).getType().toString();
		} else {
			return ((GXIdentifier) m_object).toString();
		}
	}

}
