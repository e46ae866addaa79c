/*
 * Indexes a send-key map step action for search under the send-key map step component type, using
 * the keys of a simple action as its text.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepSimpleAction;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXSendKeyMapStepIndexModel extends GXAbstractEntityIndexModel {

	public GXSendKeyMapStepIndexModel(GXIMapStepAction sendKey, GXGeneralIndexableData generalIndexableData) {
		super(generalIndexableData, sendKey);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.SENDKEY_MAP_STEP.getFriendlyName();
	}

	@Override
	public String getContent() {
		// Only GXMapStepSimpleAction supplies keys here; any other GXIMapStepAction implementation
		// yields null content.
		if (m_object instanceof GXMapStepSimpleAction) {
			GXMapStepSimpleAction mapStepSimple = (GXMapStepSimpleAction) m_object;
			return mapStepSimple.getKeys();
		}
		return null;
	}

}
