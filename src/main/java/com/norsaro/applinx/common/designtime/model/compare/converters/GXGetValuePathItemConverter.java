package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.util.flow.GXGetValuePathItem;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 *
 * Specialized converter class which is used instead of the regular converters for the
 * GXGetValuePathItem class; it writes only the XML of the schema element.
 *
 */
public class GXGetValuePathItemConverter implements Converter
{

  private static final String GX_GET_VALUE_PATH_ITEM_NODE = "GXGetValuePathItem";

  public boolean canConvert(Class type)
  {
    return type.equals(GXGetValuePathItem.class);
  }

  public void marshal(Object pathItem, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    // A path item with no schema element writes nothing at all, so it compares equal to any other
    // such item.
    if (((GXGetValuePathItem) pathItem).getSchemaElement() != null)
    {
      writer.startNode(GX_GET_VALUE_PATH_ITEM_NODE);
      writer.setValue(((GXGetValuePathItem) pathItem).getSchemaElement().toXML());
      writer.endNode();
    }
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }
}
