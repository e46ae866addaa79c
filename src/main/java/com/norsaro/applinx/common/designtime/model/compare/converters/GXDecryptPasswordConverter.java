/*
 * Writes a connection-info hidden cell as one password element holding only the hash code of its
 * value, so the compared XML shows whether two values hash alike without showing the values.
 */
package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInfoRowHiddenCell;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 *
 * This converter class will be used to take the hidden cell value and put only the hashcode.
 *
 */
public class GXDecryptPasswordConverter implements Converter
{

  public boolean canConvert(Class type)
  {
    // Matches the exact class only, so subclasses go to other converters.
    return type.equals(GXConnectionInfoRowHiddenCell.class);
  }

  public void marshal(Object hiddenPassword, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    GXConnectionInfoRowHiddenCell password = (GXConnectionInfoRowHiddenCell) hiddenPassword;
    writer.startNode("password");
    // If the value is the string "abc", the element text is 96354.
    writer.setValue(String.valueOf(password.getValue().hashCode()));
    writer.endNode();
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }

}
