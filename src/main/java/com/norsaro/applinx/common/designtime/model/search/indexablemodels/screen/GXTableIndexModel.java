/*
 * Indexes a screen-based host table entity for search as a table component, with the table's name
 * as its only searchable text.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXTableIndexModel extends GXAbstractEntityIndexModel {

	
	public GXTableIndexModel(GXGeneralIndexableData generalIndexableData, GXScreenBasedTableEntity table) {
		super(generalIndexableData, table);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.TABLE.getFriendlyName();
	}

	@Override
	public String getContent() {
		// Reads the name from the inherited entity descriptor m_entityDesc instead of casting
		// m_object, and does not use m_contentBuilder.
		return m_entityDesc.getName();		
	}
	
}
