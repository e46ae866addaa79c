/*
 * Writes an external web service procedure as its descriptor name, followed by Input and Output
 * elements. Each holds one element per attribute, named after that attribute. A structure
 * attribute is expanded recursively from its fetched data structure. Nested structures become
 * nested elements, and leaf members become comma-terminated name text. marshal stores the writer
 * in a field that the helper methods share, so the helpers run only after marshal has set it.
 */
package com.norsaro.applinx.common.designtime.model.compare.converters;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXIDataStructure;
import com.norsaro.util.GXStringConsts;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.List;

public class GXExternalWebServiceProcedureConverter implements Converter
{
  private HierarchicalStreamWriter m_writer;

  private static final String      TAG_INPUT  = "Input";
  private static final String      TAG_OUTPUT = "Output";

  public boolean canConvert(Class type)
  {
    return type.equals(GXExternalWebServiceProcedureEntity.class);
  }

  public void marshal(Object obj, HierarchicalStreamWriter writer, MarshallingContext context)
  {
    GXExternalWebServiceProcedureEntity procedure = (GXExternalWebServiceProcedureEntity) obj;
    m_writer = writer;
    // The name and a newline become the text of the procedure's own element, before any child
    // element is opened.
    m_writer.setValue(procedure.getDescriptor().getName() + GXStringConsts.NEW_LINE);
    m_writer.startNode(TAG_INPUT);
    writeAttributes(procedure.getInput().getAttributes());
    m_writer.endNode(); // endNode of input

    m_writer.startNode(TAG_OUTPUT);
    writeAttributes(procedure.getOutput().getAttributes());
    m_writer.endNode(); // endNode of output

  }

  private void writeAttributes(List<GXAttribute> attributes)
  {

    for (GXAttribute att : attributes)
    {

      m_writer.startNode(att.getName());

      // A non-structure top-level attribute produces an empty element.
      if (att.isStructure())
      {
        createAttributeNodesRecursively(att);
      }

      m_writer.endNode(); // endNode of attribute
    }
  }

  private void createAttributeNodesRecursively(GXAttribute att)
  {
    // Resolves the attribute's data structure entity and walks its attributes in list order.
    for (GXAttribute child : (List<GXAttribute>) ((GXIDataStructure) att.getDataStructure().fetchEntity()).getAttributes())
    {
      if (child.isStructure())
      {
        m_writer.startNode(child.getName());
        createAttributeNodesRecursively(child);
        m_writer.endNode();
      }
      else
      {
        // Each leaf member is written as its name plus a comma through setValue on the innermost
        // open element.
        m_writer.setValue(child.getName() + ",");
      }
    }
  }

  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context)
  {
    return null;
  }
}
