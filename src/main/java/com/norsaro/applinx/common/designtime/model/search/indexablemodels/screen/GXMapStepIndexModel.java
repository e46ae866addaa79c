/*
 * Indexes an application map step for search as a map-step component, with the name of the step's
 * target screen as its searchable text.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXMapStepIndexModel extends GXAbstractEntityIndexModel {

	public GXMapStepIndexModel(GXAppMapStep mapStep, GXGeneralIndexableData generalIndexableData) {
		super(generalIndexableData, mapStep);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.MAP_STEP.getFriendlyName();
	}

	@Override
	public String getContent() {
		// Only the target screen's name is returned, read through the step's target screen
		// descriptor.
		return ((GXAppMapStep) m_object).getTargetScreenDescriptor().getName();
	}

}
