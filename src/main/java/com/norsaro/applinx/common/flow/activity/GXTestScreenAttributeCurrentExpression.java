/*
 * Tests a screen attribute against the current screen without any pre or post hooks, and appends "
 * in Current Screen" to the inherited flow text.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXTestScreenAttributeExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

/** 
An expression that tests a screen attribute in the current screen.
*/
public class GXTestScreenAttributeCurrentExpression extends GXTestScreenAttributeExpression
{

   public GXTestScreenAttributeCurrentExpression(boolean requireTrue, GXFlowObjectTable objectTable)
   {
      super(requireTrue, objectTable);
   }

   public GXTestScreenAttributeCurrentExpression(GXFlowObjectTable objectTable)
   {
      // Defaults requireTrue to true.
      this(true, objectTable);
   }

   public GXITextWrapperTree getTextContent(GXITextFactory textFactory, GXITextProvider textProvider)
   {
      GXITextWrapperTree treeElem = super.getTextContent(textFactory, textProvider);
      // The suffix goes after all the inherited text nodes, so it reads as the end of the
      // expression.
      treeElem.add(textFactory.newExpression(" in Current Screen", treeElem));
      return treeElem;
   }

   protected GXFlowObject newFlowObject(GXFlowObjectTable objectTable)
   {
      // Always passes true, whatever requireTrue this instance was built with.
      return new GXTestScreenAttributeCurrentExpression(true, objectTable);
   }

}
