package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXTestScreenAttributeExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

/** 
An expression that tests a screen attribute in the user action screen.
*/
public class GXTestScreenAttributeUserActionExpression extends GXTestScreenAttributeExpression
{

   protected GXFlowObject newFlowObject(GXFlowObjectTable objectTable)
   {
      // Always creates the copy with requireTrue true, regardless of this instance's value.
      return new GXTestScreenAttributeUserActionExpression(true, objectTable);
   }

   public GXTestScreenAttributeUserActionExpression(boolean requireTrue, GXFlowObjectTable objectTable)
   {
      super(requireTrue, objectTable);
   }

   public GXTestScreenAttributeUserActionExpression(GXFlowObjectTable objectTable)
   {
      this(true, objectTable);
   }

   /**
    * Same bracketing as the previous-screen test but for the user action screen. The post call
    * runs even if the test throws.
    */
   public boolean trueEval(GXIRuntimeContext context) throws Exception
   {
      GXActivityRuntimeUtil.preEvaluateUserActionScreenExpression(context);
      try
      {
         return super.trueEval(context);
      }
      finally
      {
         GXActivityRuntimeUtil.postEvaluateUserActionScreenExpression(context);
      }
   }

   public GXITextWrapperTree getTextContent(GXITextFactory textFactory, GXITextProvider textProvider)
   {
      GXITextWrapperTree treeElem = super.getTextContent(textFactory, textProvider);
      // Leading space joins this qualifier onto the inherited text.
      treeElem.add(textFactory.newExpression(" in User Action Screen", treeElem));
      return treeElem;
   }

}
