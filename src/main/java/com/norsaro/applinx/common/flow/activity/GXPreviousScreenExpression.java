/*
 * Evaluates to the full name of the activity's previous runtime screen, wrapped in an element
 * list, and renders in flow text as the fixed phrase "Previous Screen Name". Evaluation reads the
 * screen from the runtime context, so the context passed in must be an activity runtime context.
 * newFlowObject builds a fresh instance on a given table, and equals leaves everything beyond the
 * type check to the superclass.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIConstantExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXPreviousScreenExpression extends GXObjectResultExpression implements GXIConstantExpression
{
   
   /**
    Version for serialization
    */
   private static final long serialVersionUID = 1L;

   public GXPreviousScreenExpression(GXFlowObjectTable table)
   {
      super(table);
   }
   
   public int getDataType()
   {
      return 0;
   }

   protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
   {
      // The cast throws ClassCastException if the flow is evaluated with a context that is not an
      // activity runtime context.
      GXIActivityRuntimeContext activityRuntimeContext = (GXIActivityRuntimeContext)context;
      GXRuntimeScreen previousRuntimeScreen = activityRuntimeContext.getPreviousRuntimeScreen();
      // With no previous screen, the placeholder text is used so evaluation still returns a string
      // value instead of failing on null.
      String objectValue = previousRuntimeScreen == null? "<Unidentified screen>" : previousRuntimeScreen.getFullName();
      return createListFromObject(objectValue);
   }

   public GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXPreviousScreenExpression(table);
   }

   public GXITextWrapperTree getTextContent(GXITextFactory textFactory, GXITextProvider textProvider)
   {
      GXITextWrapperTree textContent = new GXTextWrapperTree(this, textProvider);
      // The whole rendering is one expression node holding the fixed label.
      textContent.add(textFactory.newExpression("Previous Screen Name", textContent));
      return textContent;
   }
   
   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      if (obj == this)
         return true;
      // Any subclass instance passes this check, so the superclass comparison decides equality.
      if (!(obj instanceof GXPreviousScreenExpression))
         return false;
      
      EqualsBuilder equalsBuilder = new EqualsBuilder().appendSuper(super.equals(obj));
      return equalsBuilder.isEquals();
   }
}
