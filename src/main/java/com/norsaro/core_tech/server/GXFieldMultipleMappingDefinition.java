/*
 * Mapping whose field can appear several times. The count is read once, at construction, from the
 * element's additional positions and is not refreshed afterwards.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.element.Mapping_Element;

public class GXFieldMultipleMappingDefinition extends GXFieldMappingDefinition
{
  private int m_numberOfAppearances;
  
  public GXFieldMultipleMappingDefinition(GXAppl application, Mapping_Element mappingElement)
  {
    super(application, mappingElement);
    m_numberOfAppearances = mappingElement.getAdditionalPositionsCount();
  }
  
  public int getNumberOfAppearances()
  {
    return m_numberOfAppearances;
  }
  
  /**
   * Adds no behavior of its own and returns the same wrapped element as the parent.
   */
  public Mapping_Element toXmlElement()
  {
    return super.toXmlElement();
  }
}
