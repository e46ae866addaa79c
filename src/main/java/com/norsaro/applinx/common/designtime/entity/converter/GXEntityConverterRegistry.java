/*
 * Static lookup from entity type to its converter, plus one shared application converter. The
 * static block creates one instance of each of eight entity converters and keys it by its
 * getSupportedType value, so lookups rely on the type objects' equals and hashCode, and a later
 * converter with the same type would replace an earlier one. Lookups return null when no converter
 * is registered for a type.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;

import java.util.HashMap;
import java.util.Map;

public class GXEntityConverterRegistry {
  private static GXApplicationConverter m_applicationConverter = new GXApplicationConverter();

  private static Map<GXIEntityType, GXIEntityConverter<? extends GXIEntityType>> m_registry
          = new HashMap<GXIEntityType, GXIEntityConverter<? extends GXIEntityType>>();

  // initialize registry
  static {
    GXIEntityConverter[] entityConverters = {new GXExternalWebServiceEntityConverter(),
                                             new GXExternalWebServiceProcedureEntityConverter(),
                                             new GXFlowProcedureEntityConverter(),
                                             new GXPathProcedureEntityConverter(),
                                             new GXProcedureGroupEntityConverter(),
                                             new GXProgramProcedureEntityConverter(),
                                             new GXScreenEntityConverter(),
                                             new GXScreenGroupEntityConverter()};

    for (GXIEntityConverter entityConverter : entityConverters) {
      m_registry.put(entityConverter.getSupportedType(), entityConverter);
    }
  }

  /**
   * The descriptor argument is not used; every call returns the same instance.
   */
  public static GXApplicationConverter getConverter(GXApplicationDescriptor applicationDescriptor) {
    return m_applicationConverter;
  }

  /**
   * A null descriptor yields null rather than an exception.
   */
  public static GXIEntityConverter<? extends GXIEntityType> getConverter(GXIEntityDescriptor entityDescriptor) {
    if (entityDescriptor != null)
      return m_registry.get(entityDescriptor.getEntityType());
    return null;
  }

  /**
   * Same map lookup for callers that already hold the type.
   */
  public static GXIEntityConverter<? extends GXIEntityType> getConverter(GXIEntityType type) {
    return m_registry.get(type);
  }
}
