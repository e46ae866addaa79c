/*
 * Indexes a host table column definition for search as a column component, so the column can be
 * found by its name, its caption or the name of the field it is bound to.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.screen;

import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXColumnDefinition;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXTableColumnsIndexModel extends GXAbstractEntityIndexModel {
	

	public GXTableColumnsIndexModel(GXGeneralIndexableData generalIndexableData, GXColumnDefinition columns) {
		super(generalIndexableData, columns);
	}

	@Override
	public String getComponentType() {
		return GXSearchableFieldTypes.COLUMN_TABLE.getFriendlyName();
	}

	@Override
	public String getContent() {
		GXColumnDefinition column = (GXColumnDefinition) m_object;
			// The three values are added in a fixed order: name, caption, then the bound field's
			// name; getField() must return a non-null field, or this throws.
			addValueToContent(column.getName());
			addValueToContent(column.getCaption());
			addValueToContent(column.getField().getName());
		return m_contentBuilder.toString();
	}
	
}
