/*
 * Converter for external web service procedure entities: it registers under
 * GXExternalWebServiceProcedureType and has the base class build a
 * GXAssetExternalWebOperationDescriptor with only the common fields.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetExternalWebOperationDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceProcedureType;

public class GXExternalWebServiceProcedureEntityConverter
    extends GXAbstractEntityConverter<GXExternalWebServiceProcedureEntity> {
  @Override
  public GXIEntityType getSupportedType() {
    return GXExternalWebServiceProcedureType.instance();
  }

  /**
   * Instantiated reflectively by the base class, so this class needs an accessible no-argument
   * constructor.
   */
  @Override
  public Class<? extends GXAbstractAssetDescriptor> getDescriptorType() {
    return GXAssetExternalWebOperationDescriptor.class;
  }
}
