/*
 * Screen buffer expression for the user action screen: the inherited evaluation runs between the
 * user action pre and post hooks of GXActivityRuntimeUtil. The expression labels itself "User
 * Action ", and newFlowObject creates an unconfigured instance on the given table.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXScreenBufferExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.mappings.GXElementList;

public class GXScreenBufferUserActionExpression extends GXScreenBufferExpression
{

   public GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXScreenBufferUserActionExpression(table);
   }

   public GXScreenBufferUserActionExpression(GXFlowObjectTable table)
   {
      super(table);
   }

   /**
    * Same bracketing as the previous-screen variant but for the user action screen. The post
    * call runs even if evaluation throws.
    */
   public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
   {
      // Must run before the inherited evaluation so the context is set up for the user action
      // screen.
      GXActivityRuntimeUtil.preEvaluateUserActionScreenExpression(context);
      try
      {
         return super.evaluateInner(context);
      }
      finally
      {
         GXActivityRuntimeUtil.postEvaluateUserActionScreenExpression(context);
      }
   }

   protected String getScreenContextText()
   {
      // The trailing space separates the prefix from the inherited text.
      return "User Action ";
   }
}
