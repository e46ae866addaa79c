/*
 * Writes a free-text expression as a single FreeTextExpression element whose text is the
 * expression's toString result.
 */
package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.util.flow.GXFreeTextExpression;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 *
 * Specialized converter class which is used instead of the regular converters for the
 * GXFreeTextExpression class; it writes only the expression text.
 */


public class GXFreeTextExpressionConverter implements Converter
{
  private static final String FREE_TEXT_NODE_NAME = "FreeTextExpression";

  public boolean canConvert(Class type)
  {
    // Matches the exact class only, so subclasses are written by other converters.
    return type.equals(GXFreeTextExpression.class);
  }

  public void marshal(Object expression, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    writer.startNode(FREE_TEXT_NODE_NAME);
    // The output follows the expression class's toString, so any change to that method changes the
    // compared XML.
    writer.setValue(expression.toString());
    writer.endNode();
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }
}
