/*
 * Evaluates, against a path runtime context, to the cursor's current offset from the start of the
 * screen buffer rather than a row and column pair. It has no fields of its own, so new copies, its
 * fixed display text and equality rely only on the flow object table and the base expression.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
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

/**
 * This expression is used to retrieve cursor location in the old way, that is, the offset from the beginning of the
 * screen.
 */
public class GXCursorOldExpression extends GXObjectResultExpression implements GXIConstantExpression
{
   private static final long serialVersionUID = 1L;

   /**
    * Constructor
    * @param table flow object table
    */
   public GXCursorOldExpression(GXFlowObjectTable table)
   {
      super(table);
   }

   /**
    * {@inheritDoc}
    *
    * @see com.norsaro.util.flow.GXIExpression#getDataType()
    */
   public int getDataType()
   {
      return 4;
   }

   /**
    * {@inheritDoc}
    *
    * @see com.norsaro.util.flow.GXObjectResultExpression#evaluateInner(com.norsaro.util.flow.GXIRuntimeContext)
    */
   protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
   {
      // The cast requires the caller to pass a path runtime context; any other context type fails
      // here with a ClassCastException.
      GXIPathRuntimeContext pathContext = (GXIPathRuntimeContext)context;
      GXScreenPosition pos = pathContext.viewRuntimeScreen().getCursorPosition();

      // The single offset is wrapped in the element list shape that the base result expression
      // returns from evaluation.
      return createListFromObject(pos.getPositionInBuffer());
   }

   /**
    * {@inheritDoc}
    *
    * @see com.norsaro.util.flow.GXObjectElement#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable)
    */
   public GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      // Nothing beyond the table needs copying, because the class keeps no state.
      return new GXCursorOldExpression(table);
   }

   /**
    * {@inheritDoc}
    *
    * @see com.norsaro.util.flow.GXObjectElement#getTextContent(com.norsaro.util.flow.GXITextFactory,
    *      com.norsaro.util.flow.GXITextProvider)
    */
   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      // The rendered text is always the one fixed label, whatever the screen holds.
      list.add(factory.newExpression("Cursor Position", list));
      return list;
   }

   /**
    * {@inheritDoc}
    *
    * @see java.lang.Object#equals(java.lang.Object)
    */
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

      if (! (obj instanceof GXCursorOldExpression))
      {
         return false;
      }

      // With no own fields, equality reduces to the superclass comparison once the type check
      // above has passed.
      return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
   }
}
