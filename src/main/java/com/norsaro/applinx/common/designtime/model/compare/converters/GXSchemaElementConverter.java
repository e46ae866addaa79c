package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.util.mappings.GXSchemaElement;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 *
 * Specialized converter class which is used instead of the regular converters for the
 * GXSchemaElement class; it writes only the XML of the schema element.
 */
public class GXSchemaElementConverter implements Converter
{
  private static final String TAG_NAME = "GXSchemaElement";

  public boolean canConvert(Class type)
  {
    return type.equals(GXSchemaElement.class);
  }

  public void marshal(Object schemaElement, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    writer.startNode(TAG_NAME);
    // The element's own XML is written as escaped text content, not as nested elements.
    writer.setValue(((GXSchemaElement) schemaElement).toXML());
    writer.endNode();
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }
}
