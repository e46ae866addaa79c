package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXScreenBufferExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.mappings.GXElementList;

public class GXScreenBufferUserActionExpression extends GXScreenBufferExpression
{

   public GXFlowObject newFlowObject(GXFlowObjectTable jdbeanTable)
   {
      return new GXScreenBufferUserActionExpression(jdbeanTable);
   }

   public GXScreenBufferUserActionExpression(GXFlowObjectTable jdbeanTable)
   {
      super(jdbeanTable);
   }

   /**
    * Same bracketing as the previous-screen variant but for the user action screen. An exception
    * from evaluation skips the post call.
    */
   public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
   {
      GXActivityRuntimeUtil.preEvaluateUserActionScreenExpression(context);
      GXElementList retVal = super.evaluateInner(context);
      GXActivityRuntimeUtil.postEvaluateUserActionScreenExpression(context);
      return retVal;
   }

   protected String getScreenContextText()
   {
      // Trailing space separates this prefix from the text that follows.
      return "User Action ";
   }
}
