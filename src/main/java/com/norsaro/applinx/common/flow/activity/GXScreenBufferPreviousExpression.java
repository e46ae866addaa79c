/*
 * Screen buffer expression for the previous screen: it runs the inherited evaluation between the
 * previous-screen pre and post hooks of GXActivityRuntimeUtil, labels itself "Previous ", and
 * newFlowObject creates an unconfigured instance on the given table.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXScreenBufferExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.mappings.GXElementList;

public class GXScreenBufferPreviousExpression extends GXScreenBufferExpression
{
   public GXScreenBufferPreviousExpression(GXFlowObjectTable table)
   {
      super(table);
   }

   public GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXScreenBufferPreviousExpression(table);
   }

   /**
    * The pre call runs before the inherited evaluation and the post call after it, even if
    * evaluation throws.
    */
   public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
   {
      // Must run before the inherited evaluation so the context is set up for the previous screen.
      GXActivityRuntimeUtil.preEvaluatePreviousScreenExpression(context);
      try
      {
         return super.evaluateInner(context);
      }
      finally
      {
         GXActivityRuntimeUtil.postEvaluatePreviousScreenExpression(context);
      }
   }   

   protected String getScreenContextText()
   {
      // The trailing space separates the prefix from the inherited text.
      return "Previous ";
   }
}
