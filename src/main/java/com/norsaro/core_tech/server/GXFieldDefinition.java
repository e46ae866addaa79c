/*
 * Holds the length, data type, example value and input mask of one field, identified by the id
 * passed to the inherited constructor. toXmlElement writes these four values onto the field
 * element that the application resources return for that id, and returns that element.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.element.Field_Element;

public class GXFieldDefinition extends GXGeneralEntity
{
  private int m_dataType;
  private int m_length;
  private String m_exampleValue;
  private String m_inputMask;
  

  public GXFieldDefinition(GXAppl application, int id)
  {
    super(application, id);
  }

  public int getLength()
  {
    return m_length;
  }

  public void setLength(int length)
  {
    m_length = length;
  }

  public int getDataType()
  {
    return m_dataType;
  }

  public void setDataType(int dataType)
  {
    m_dataType = dataType;
  }

  public String getExampleValue()
  {
    return m_exampleValue;
  }

  public void setExampleValue(String exampleValue)
  {
    m_exampleValue = exampleValue;
  }

  public String getInputMask()
  {
    return m_inputMask;
  }

  public void setInputMask(String inputMask)
  {
    m_inputMask = inputMask;
  }

  public GXICoreElement toXmlElement()
  {
    // The element is fetched by id rather than built here. The four setters below overwrite its
    // values with this definition's values, including null for unset strings and 0 for unset ints.
    GXApplicationResource applRes = getApplication().getAppResources();
    Field_Element fieldElement = applRes.getField(getId());
    fieldElement.setLength(m_length);
    fieldElement.setDataType(m_dataType);
    fieldElement.setExampleValue(m_exampleValue);
    fieldElement.setInputMask(m_inputMask);
    return fieldElement;
  }
}
