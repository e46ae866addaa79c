/*
 * Indexes a map step's input field for search as a step-input-field component, with text that
 * tells how the input is addressed.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.map.GXAbstractMapStepInputField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInputAppField;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepInputHostField;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXMapStepInputFieldIndexModel extends GXAbstractEntityIndexModel {

	public GXMapStepInputFieldIndexModel(GXAbstractMapStepInputField inputField,
			GXGeneralIndexableData generalIndexableData) {
		super(generalIndexableData, inputField);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.STEP_INPUT_FIELD.getFriendlyName();
	}

	@Override
	public String getContent() {
		// The prefix is chosen by runtime class: an application field named CUSTNO gives "Field:
		// CUSTNO", and a host field gives "Position: " plus its area's string form.
		if (m_object instanceof GXMapStepInputAppField) {
			return "Field: " + ((GXMapStepInputAppField) m_object).getApplicationField().getName();
		} else if (m_object instanceof GXMapStepInputHostField) {
			return "Position: " + ((GXMapStepInputHostField) m_object).getArea().toString();
		}
		// Any other input-field class yields null content.
		return null;
	}

	/**
	 * Adds no behavior; the inherited canonical path is returned unchanged.
	 */
	@Override
	public String getCanonicalPath() {
		return super.getCanonicalPath();
	}

}
