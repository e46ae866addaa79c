/*
 * Screen buffer expression for the current screen: it inherits evaluation unchanged and only
 * supplies its factory and the "Current " label prefix.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXScreenBufferExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

public class GXScreenBufferCurrentExpression extends GXScreenBufferExpression
{

   public GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXScreenBufferCurrentExpression(table);
   }

   public GXScreenBufferCurrentExpression(GXFlowObjectTable table)
   {
      super(table);
   }
   
   protected String getScreenContextText()
   {
      // The trailing space separates the prefix from the inherited text.
      return "Current ";
   }
}
