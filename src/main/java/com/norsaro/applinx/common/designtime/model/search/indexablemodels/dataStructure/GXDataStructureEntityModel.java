/*
 * Makes a data structure entity searchable. getContent adds the structure's name and description,
 * then each attribute's name, description and default value, through the inherited
 * addValueToContent. It returns what the inherited m_contentBuilder holds, while getComponentType
 * reports a fixed friendly name.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.dataStructure;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractEntityIndexModel;

import java.util.List;

public class GXDataStructureEntityModel extends GXAbstractEntityIndexModel{


		public GXDataStructureEntityModel( GXGeneralIndexableData generalIndexableData , Object object )
		{
				super(generalIndexableData, object);
		}
		
		@Override
		public String getComponentType() {
				return GXSearchableFieldTypes.DATA_STRUCTURE_ENTITY.getFriendlyName();
		}

	@Override
	public String getContent() {
        // The object given to the constructor must be a GXDataStructureEntity, or this cast throws
        // ClassCastException.
        GXDataStructureEntity ds=	(GXDataStructureEntity) m_object;
        this.addValueToContent(ds.getDescriptor().getName());
        this.addValueToContent(ds.getDescriptor().getDescription());
        
        List<GXAttribute>attributes= ds.getAttributes();
        // Attributes are added in list order, three values each, so a structure with two
        // attributes contributes six attribute values after its own two.
        for (GXAttribute attribute : attributes) {
					this.addValueToContent(attribute.getName());
					this.addValueToContent(attribute.getDescription());
					this.addValueToContent(attribute.getDefaultValue());

				}

        // The result is whatever addValueToContent has gathered in the inherited builder.
        return this.m_contentBuilder.toString();
    }

}
