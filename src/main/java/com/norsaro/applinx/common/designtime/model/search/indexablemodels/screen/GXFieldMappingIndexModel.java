/*
 * Indexes a screen field mapping for search, labelling it as a field component and using the
 * mapped field's string form as its searchable text.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXFieldMappingIndexModel extends GXAbstractEntityIndexModel {

	public GXFieldMappingIndexModel(GXAbstractFieldMapping fieldMapping, GXGeneralIndexableData generalIndexableData) {
		super(generalIndexableData, fieldMapping);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.FIELD.getFriendlyName();
	}

	@Override
	public String getContent() {
		// Returns the mapped field's toString directly instead of building through
		// m_contentBuilder; the stored object must be a GXAbstractFieldMapping, or the cast
		// throws.
		return ((GXAbstractFieldMapping) m_object).getField().toString();
	}

}
