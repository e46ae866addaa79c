/*
 * Tests a screen attribute in the previous screen by running the inherited trueEval between the
 * previous-screen pre and post hooks of GXActivityRuntimeUtil. The hooks are the same ones the
 * previous-screen buffer expression uses. " in Previous Screen" is appended to the inherited flow
 * text. newFlowObject always builds an instance with requireTrue set to true.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXTestScreenAttributeExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

/** 
An expression that tests a screen attribute in the previous screen.
*/
public class GXTestScreenAttributePreviousExpression extends GXTestScreenAttributeExpression
{

   protected GXFlowObject newFlowObject(GXFlowObjectTable objectTable)
   {
      // Always passes true, whatever requireTrue this instance was built with.
      return new GXTestScreenAttributePreviousExpression(true, objectTable);
   }

   public GXTestScreenAttributePreviousExpression(boolean requireTrue, GXFlowObjectTable objectTable)
   {
      super(requireTrue, objectTable);
   }

   public GXTestScreenAttributePreviousExpression(GXFlowObjectTable objectTable)
   {
      // Defaults requireTrue to true.
      this(true, objectTable);
   }

   /**
    * The pre call runs before the inherited test and the post call after it, even if the test
    * throws.
    */
   public boolean trueEval(GXIRuntimeContext context) throws Exception
   {
      GXActivityRuntimeUtil.preEvaluatePreviousScreenExpression(context);
      try
      {
         return super.trueEval(context);
      }
      finally
      {
         GXActivityRuntimeUtil.postEvaluatePreviousScreenExpression(context);
      }
   }

   public GXITextWrapperTree getTextContent(GXITextFactory textFactory, GXITextProvider textProvider)
   {
      GXITextWrapperTree treeElem = super.getTextContent(textFactory, textProvider);
      // The suffix goes after all the inherited text nodes, so it reads as the end of the
      // expression.
      treeElem.add(textFactory.newExpression(" in Previous Screen", treeElem));
      return treeElem;
   }

}
