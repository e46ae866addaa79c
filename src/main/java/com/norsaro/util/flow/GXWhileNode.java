/*
 * A loop node that evaluates its boolean expression again each time it is processed. Each pass
 * first calls iterate. While the condition holds, it runs the inherited body processing and
 * enqueues itself again, so the next pass comes later from the queue. Once the condition is false,
 * it unregisters its start time and stops enqueueing itself. A missing condition is reported as a
 * flow exception.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXWhileNode extends GXAbstractIteratorNode implements GXITestableNode, GXIIndexable
{
   private static final long serialVersionUID = 1L;
   private GXIBooleanExpression m_condition;

   public GXWhileNode(String name, GXFlowObjectTable table)
   {
      super(name, table);
   }

   public GXIBooleanExpression getCondition()
   {
      return m_condition;
   }

   public void setCondition(GXFlowObject condition)
   {
      // The old condition is taken out of the object table before it is replaced, and passing null
      // clears the condition.
      if (m_condition != null)
      {
         m_condition.removeObjectFromTable();
      }
      m_condition = (GXIBooleanExpression)condition;
   }
   
   public void removeCondition(GXFlowObject condition) 
   {
      // The argument is ignored, so whatever condition is currently set gets removed.
      setCondition(null);
   }

   public void processInner(GXIRuntimeContext context) throws Exception
   {
      if (m_condition == null)
      {
         throw new GXFlowException("While condition is not defined.", this);
      }
      iterate(context);
      if (evaluateCondition(context))
      {
         super.processInner(context);
         context.enqueue(this);
      }
      else
      {
         context.unRegisterStartTime(this);
      }
   }

   public boolean evaluateCondition(GXIRuntimeContext context) throws Exception
   {
      // This uses the boolean value of the first element of the evaluation result.
      return m_condition.evaluate(context).getElementAt(0).getBoolean();
   }

   @Override
   protected GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXWhileNode(getName(), table);
   }

   @Override
   public String getNodeType() 
   {
      return "While";
   }

   @Override
   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
      html.add(factory.newBoldKeyword("Loop While ",html));
      html.add(getFlowParameterText((GXFlowObject)m_condition, "Condition", factory, this));
      return html;
   }

   @Override
   public GXICategoryFilter getFilter()
   {
      return GXBooleanExpressionFilter.getInstance();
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
      if (!(obj instanceof GXWhileNode))
      {
         return false;
      }
      GXWhileNode other = (GXWhileNode)obj;
      // Two while nodes are equal when the superclass comparison agrees and their conditions are
      // equal.
      return new EqualsBuilder().appendSuper(super.equals(obj)).append(getCondition(), other.getCondition()).isEquals();
   }
   
   @Override
   public String getDefaultNodeName()
   {
      return "While";
   }
}
