/*
 * Pairs a schema element with an optional index expression and turns the pair into a mapper link,
 * where the index becomes the link's source or target index.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXLinkPoint
{
   
   private GXSchemaElement m_schema;
   private GXObjectResultExpression m_index;
   
   public GXLinkPoint(GXSchemaElement schema)
   {
      m_schema = schema;
   }
   
   public GXObjectResultExpression getIndexCopy()
   {
      // Returns a deep copy of the index made in the index's own object table, or null when no
      // index is set.
      GXObjectResultExpression reply = null;
      if (m_index != null)
      {
         reply = (GXObjectResultExpression)m_index.copyDeep(m_index.getObjectTable());
      }
      return reply;
   }

   public GXObjectResultExpression getIndex()
   {
      return m_index;
   }
   
   
   public void setIndex(GXObjectResultExpression index)
   {
      m_index = index;
   }
   
   public GXSchemaElement getSchema()
   {
      return m_schema;
   }
   
   public void setSchema(GXSchemaElement schema)
   {
      m_schema = schema;
   }
   
   public boolean isArray()
   {
      // Needs a schema; a null schema makes this throw NullPointerException.
      return m_schema.isArray();
   }
   
   
   public GXMapperLink toMapperLink(GXLinkPoint target, GXFlowObjectTable table)
   {
      // Builds the link from this point's schema and index; when the target also has an index,
      // that index becomes the target index and the append flag is cleared.
      GXMapperLink link = toMapperLink(target.getSchema(),table);
      
      if (target.getIndex() != null)
      {      
         GXExpressionWrapper wrapper = new GXExpressionWrapper(table);
         wrapper.setFlowObject(target.getIndex());
         link.setTargetIndex(wrapper);
         link.setIsAppend(false);
         
         
      }
      
      return link;   
   }
   
   public GXMapperLink toMapperLink(GXSchemaElement target, GXFlowObjectTable table)
   {
      GXMapperLink link = new GXMapperLink(m_schema, target);
            
      if (m_index != null)
      {
         GXExpressionWrapper wrapper = new GXExpressionWrapper(table);
         wrapper.setFlowObject(m_index);
         link.setSourceIndex(wrapper);
      }
            
      return link;
   }
   
   public String toString()
   {
      if (m_index == null)
      {
         return m_schema.toString();
      }
      else
      {
         // An indexed point prints as the schema text followed by the index text in brackets.
         return m_schema.toString() +"["+ m_index.toString()+"]";
      }
   }
   

}
