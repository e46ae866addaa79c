package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.util.mappings.GXMapperLink;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 *
 * Specialized converter class which is used instead of the regular converters for the
 * GXMapperLink class; it writes only the link name.
 */

public class GXMapperLinkConverter implements Converter
{
  private static final String TAG_NAME = "GXMapperLink";

  public boolean canConvert(Class type)
  {
    return type.equals(GXMapperLink.class);
  }

  public void marshal(Object mapperLink, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    writer.startNode(TAG_NAME);
    // Only the link name is compared; any other field of the link is ignored.
    writer.setValue(((GXMapperLink) mapperLink).getLinkName());
    writer.endNode();
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }
}
