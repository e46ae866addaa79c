/*
 * Indexes a screen group for search. Its text holds the group's own name followed by the name of
 * each related screen, so a search for a screen name also finds the groups related to it.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;
import com.norsaro.util.GXLog;

public class GXScreenGroupIndexModel extends GXAbstractEntityIndexModel {

	public GXScreenGroupIndexModel(GXScreenGroupEntity screenGroup, GXGeneralIndexableData generalIndexableData) {
		super(generalIndexableData, screenGroup);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.SCREEN_GROUP.getFriendlyName();
	}

	@Override
	public String getContent() {
		addValueToContent(((GXScreenGroupEntity) m_object).getDescriptor().getName());
		// Looking up related screens may throw GXDesignTimeException; it is logged rather than
		// propagated, so the group name and any screen names added before the failure are still
		// returned.
		try {
			for (GXIEntityDescriptor screen : ((GXScreenGroupEntity) m_object).getRelatedScreens()) {
				addValueToContent(screen.getName());
			}
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex);
		}
		return m_contentBuilder.toString();
	}
}
