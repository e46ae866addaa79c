/*
 * Converter for path procedure entities, registered under GXPathProcedureType; the base class
 * builds a GXAssetPathProcedureDescriptor with the common fields only.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetPathProcedureDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;

public class GXPathProcedureEntityConverter extends GXAbstractEntityConverter<GXPathProcedureType> {
  @Override
  public GXIEntityType getSupportedType() {
    return GXPathProcedureType.instance();
  }

  /**
   * The returned class is instantiated reflectively, so it needs a no-argument constructor.
   */
  @Override
  public Class<? extends GXAbstractAssetDescriptor> getDescriptorType() {
    return GXAssetPathProcedureDescriptor.class;
  }
}
