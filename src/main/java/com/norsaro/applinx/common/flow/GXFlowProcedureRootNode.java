/*
 * Serves as the root of a procedure flow and carries the application context that nodes in its
 * table use to resolve referenced entities, as GXExecuteProcedureNode does when rendering its
 * text. Copies made through newFlowObject keep the same context, while equality ignores it.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIFlowRootNode;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXFlowProcedureRootNode extends GXRootFlow implements GXIFlowRootNode, GXIIndexable
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Excluded from comparison by the annotation. It may be null, in which case procedure lookups
    * from nodes under this root return null.
    */
   @GXCompareOmitField
   private GXIApplicationContext m_applicationContext;

   /**
    * Create new GXFlowProcedureRootNode.
    */
   public GXFlowProcedureRootNode(String name, GXFlowObjectTable table, GXIApplicationContext application) 
   {
      super(name, table);
      m_applicationContext = application;
   }
   
   public GXFlowProcedureRootNode(String name, GXFlowObjectTable table) 
   {
      // Leaves the application context null until setApplicationContext is called.
      this(name,table,null);
   }   

   /**
    * Copy this flow object into a new (other action / loop / sub-flow / flow).
    * @param table the new table for the flow object
    * @return the new copied flow object
    */
   protected GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      // Passes the current context on, so a copied root still resolves entities.
      return new GXFlowProcedureRootNode(getName(), table, m_applicationContext);
   }
   
   /**
    * Get text content of this element.
    * @return text content
    */
   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      list.add(factory.newBoldKeyword("Procedure", list));
      return list;
   }
   
   public boolean equals(Object obj)
   {
      if (obj == null)
      {
          return false;
      }
      if (obj == this)
      {
          return true;
      }
      if (!(obj instanceof GXFlowProcedureRootNode)) 
      {
          return false;
      }
      // The superclass alone decides equality, so two roots with different application contexts
      // can be equal.
      return new EqualsBuilder().
                appendSuper(super.equals(obj)).
                isEquals();
   }
   
   public GXIApplicationContext getApplicationContext()
   {
      return m_applicationContext;
   }
   
   public void setApplicationContext(GXIApplicationContext application)
   {
      m_applicationContext = application;
   }   
}
