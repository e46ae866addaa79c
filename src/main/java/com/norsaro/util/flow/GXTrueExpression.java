/*
 * A boolean constant expression that is always true: it passes true to its parent, answers
 * trueEval with true whatever the context, shows as a single TRUE expression in the text tree, and
 * copies itself by building a fresh instance on the given table.
 */
package com.norsaro.util.flow;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXTrueExpression extends GXBooleanExpression implements GXIConstantExpression
{
   private static final long serialVersionUID = 1L;

   public GXTrueExpression(GXFlowObjectTable table)
   {
      super(true, table);
   }

   @Override
   public GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXTrueExpression(table);
   }

   @Override
   public boolean trueEval(GXIRuntimeContext context) throws Exception
   {
      return true;
   }

   @Override
   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      list.add(factory.newExpression("TRUE", list));
      return list;
   }

   @Override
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
      if (!(obj instanceof GXTrueExpression))
      {
         return false;
      }
      // Any other GXTrueExpression counts as equal when the superclass comparison agrees, since
      // this class has no fields of its own to compare.
      return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
   }
   
}
