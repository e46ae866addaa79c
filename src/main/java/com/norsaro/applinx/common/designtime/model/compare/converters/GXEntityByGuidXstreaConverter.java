/*
 * Writes a guid reference as optional m_guid and m_role elements. On the COMPARED side, a guid is
 * first translated through a compared-to-base mapping, so references to matched entities produce
 * the same XML as on the base side. On any other side the guid is written unchanged. The mapping
 * is stored by reference, so later changes the caller makes to it are seen by later marshal calls.
 */
package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.applinx.common.designtime.model.compare.GXComparedApplicationTypeEnum;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.Map;

/**
 *
 * This class will be used to translate guids in the compared application to guids in the base application.
 *
  */
public class GXEntityByGuidXstreaConverter implements Converter
{
  /**
   * Keys are guids from the compared application, and values are the matching base guids.
   */
  private Map<String, String>          m_comparedGuidToBaseGuidMapping;
  /**
   * Only COMPARED triggers translation.
   */
  private GXComparedApplicationTypeEnum m_appComparedType;

  /**
   * Instantiates a new GXEntityByGuidXstreaConverter class.
   *
   * @param comparedGuidToBaseGuidMapping
   *          the mapping from compared application guids to base application guids
   *
   * @param appComparedType
   *          compared or base application type
   */
  public GXEntityByGuidXstreaConverter(Map<String, String> comparedGuidToBaseGuidMapping, GXComparedApplicationTypeEnum appComparedType)
  {
    m_comparedGuidToBaseGuidMapping = comparedGuidToBaseGuidMapping;
    m_appComparedType = appComparedType;
  }

  public boolean canConvert(Class type)
  {
    return type.equals(GXEntityByGuidReference.class);
  }

  public void marshal(Object objectToCompare, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    GXEntityByGuidReference<GXIEntity> entityByGuidRef = (GXEntityByGuidReference<GXIEntity>) objectToCompare;

    // A null guid or a null role leaves out its element rather than writing an empty one.
    if (entityByGuidRef.getGuid() != null)
    {
      writer.startNode("m_guid");
      if (m_appComparedType == GXComparedApplicationTypeEnum.COMPARED)
      {
        // If compared guid g2 maps to g1, the output is g1. An unmapped guid g3 is written as g3.
        String getBaseGuid = m_comparedGuidToBaseGuidMapping.get(entityByGuidRef.getGuid());
        writer.setValue(getBaseGuid != null ? getBaseGuid : entityByGuidRef.getGuid());
      }
      else
      {
        writer.setValue(entityByGuidRef.getGuid());
      }

      writer.endNode();
    }

    if (entityByGuidRef.getRole() != null)
    {
      writer.startNode("m_role");
      // The role is written by enum constant name, so renaming a constant changes the output.
      writer.setValue(entityByGuidRef.getRole().name());
      writer.endNode();
    }

  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }
}
