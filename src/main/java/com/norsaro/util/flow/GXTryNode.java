/*
 * The try branch of a try/catch node: a block that registers its owning try/catch node with the
 * runtime context when its scope begins and unregisters it when the scope ends. Its name comes
 * from the owner, so it has none of its own.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

public class GXTryNode extends GXBlockNode implements GXIBranch, GXIIndexable
{
   private static final long serialVersionUID = 1L;
   private GXIBranchable m_branchable;

   public GXTryNode(GXFlowObjectTable table, GXIBranchable branchable)
   {
      super("", table);
      m_branchable = branchable;
   }

   public GXIBranchable getBranchable()
   {
      return m_branchable;
   }

   public void setBranchable(GXIBranchable branchable)
   {
      m_branchable = branchable;
   }

   @Override
   public void onBeginScope(GXIRuntimeContext context)
   {
      super.onBeginScope(context);
      // The cast assumes the owner is a GXTryCatchNode. The null check covers copies made by
      // newFlowObject, which start with no owner.
      GXTryCatchNode tryCatch = (GXTryCatchNode)getBranchable();
      if (tryCatch != null)
      {
         context.registerTryCatch(tryCatch);
      }
   }

   @Override
   public void onEndScope(GXIRuntimeContext context)
   {
      super.onEndScope(context);
      context.unregisterTryCatch();
   }

   @Override
   protected GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXTryNode(table, null);
   }

   @Override
   public String getName()
   {
      if (getBranchable() == null)
      {
         return null;
      }
      // For example, an owner named Loop1 gives Loop1_Try.
      return getBranchable().getName() + "_Try";
   }

   @Override
   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      list.add(factory.newBoldKeyword("Try",list));
      return list;
   }

}
