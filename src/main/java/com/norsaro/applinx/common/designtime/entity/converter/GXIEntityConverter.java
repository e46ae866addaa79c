/*
 * Contract shared by the entity converters, plus the list of entity types that become assets. The
 * list decides both which entities GXApplicationConverter fetches and which references the base
 * converter keeps; a type listed here with no converter in GXEntityConverterRegistry makes lookups
 * for its entities return null.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProgramProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public interface GXIEntityConverter<T extends GXIEntityType> {
  /**
   * Unmodifiable copy, so callers cannot add or remove types; matching elsewhere is by type name
   * or map key, not by position.
   */
  List<GXIEntityType> ENTITY_TYPES_FOR_CENTRAISTE =
      Collections.unmodifiableList(new ArrayList<GXIEntityType>(Arrays.asList(new GXEntityType[]{
          GXSingleScreenType.instance(),
          GXScreenGroupType.instance(),
          GXFlowProcedureType.instance(),
          GXPathProcedureType.instance(),
          GXProgramProcedureType.instance(),
          GXExternalWebServiceProcedureType.instance(),
          GXExternalWebServiceType.instance(),
          GXProcedureGroupType.instance()
      })));

  /**
   * Registry key; converters are looked up by this value.
   */
  T getSupportedType();

  /**
   * Class the base converter instantiates reflectively for each entity.
   */
  Class<? extends GXAbstractAssetDescriptor> getDescriptorType();

  /**
   * Returns the assets for one entity; the base implementation returns a one-element list.
   */
  Collection<GXIAssetDescriptor> convert(GXIEntityDescriptor entityDescriptor);
}
