/*
 * Wraps a mapping element. At construction it resolves the field the element names into a field
 * definition through the application's runtime resource, and toXmlElement returns the wrapped
 * element unchanged.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.core_tech.entities.element.Mapping_Element;

public class GXFieldMappingDefinition
{
  Mapping_Element m_mappingElement;
  
  private GXFieldDefinition m_field;
  
  public GXFieldMappingDefinition(GXAppl application, Mapping_Element mappingElement)
  {
    m_mappingElement = mappingElement;
    m_field = application.getAppResources().getRuntimeResource().getFieldDefinition(mappingElement.getField());
  }
  
  public GXFieldDefinition getField()
  {
    return m_field;
  }
  
  public Mapping_Element toXmlElement()
  {
    return m_mappingElement;
  }
}
