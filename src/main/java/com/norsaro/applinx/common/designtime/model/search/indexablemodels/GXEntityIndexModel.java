/*
 * Makes an entity searchable: the inherited m_entityDesc supplies the entity type's name as the
 * component type and the entity's own name as the content.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

public class GXEntityIndexModel extends GXAbstractEntityIndexModel
{

		public GXEntityIndexModel( GXGeneralIndexableData generalIndexableData )
		{
				// No wrapped object is passed, so the shown methods read only m_entityDesc.
				super(generalIndexableData, null);
		}

		public String getComponentType() {
        return m_entityDesc.getEntityType().getName();
    }

		public String getContent() {
        return m_entityDesc.getName();
    }

		public GXIEntityDescriptor getEntityDescriptor() {
        return this.m_entityDesc;
    }

}
