/*
 * Converter for flow procedure entities, registered under GXFlowProcedureType; the base class
 * instantiates GXAssetFlowProcedureDescriptor and fills the common fields.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetFlowProcedureDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;

public class GXFlowProcedureEntityConverter extends GXAbstractEntityConverter<GXFlowProcedureType> {
    /**
     * Used as the registry key, so it must equal the type that flow procedure descriptors report.
     */
    @Override
    public GXIEntityType getSupportedType() {
        return GXFlowProcedureType.instance();
    }

    @Override
    public Class<? extends GXAbstractAssetDescriptor> getDescriptorType() {
        return GXAssetFlowProcedureDescriptor.class;
    }
}
