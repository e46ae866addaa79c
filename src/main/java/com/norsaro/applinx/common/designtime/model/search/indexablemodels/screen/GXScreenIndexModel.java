/*
 * Indexes a single screen for search, with the screen's name followed by the names of every screen
 * group listed for it as its searchable text.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

import java.util.List;

public class GXScreenIndexModel extends GXAbstractEntityIndexModel {

	public GXScreenIndexModel(GXSingleScreenEntity screen, GXGeneralIndexableData generalIndexableData) {
		super(generalIndexableData, screen);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.SCREEN.getFriendlyName();
	}

	@Override
	public String getContent() {
		addValueToContent(((GXSingleScreenEntity) m_object).getDescriptor().getName());
		// Group names follow the screen name in list order. For example, a screen in groups A and
		// B gives its name, then A, then B; an empty list leaves only the screen name.
		List<GXIEntityDescriptor> descriptors = ((GXSingleScreenEntity) m_object).getScreenGroups();
		for (GXIEntityDescriptor des : descriptors) {
			addValueToContent(des.getName());
		}
		return m_contentBuilder.toString();
	}

}
