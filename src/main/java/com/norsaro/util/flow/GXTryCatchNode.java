/*
 * A flow node that owns a try branch and a catch branch, both built in the constructor and pointed
 * back at this node. When it is processed, it opens a scope for itself on the runtime context and
 * enqueues only the try branch; here the catch branch is reachable only through getBranches and
 * getCatch. Replacing, removing or copying the node keeps both branches in step with the shared
 * object table.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

public class GXTryCatchNode extends GXAbstractFlowNode implements GXIBranchable, GXIIndexable
{
   private static final long serialVersionUID = 1L;
   private GXTryNode m_tryNode;
   private GXCatchNode m_catchNode;

   public GXTryCatchNode(String name, GXFlowObjectTable table)
   {
      super(name, table);     
      m_tryNode = new GXTryNode(table, this);
      m_catchNode = new GXCatchNode(table, this);
   }

   public void setTry(GXFlowObject node)
   {
      if (m_tryNode != null)
      {
         m_tryNode.removeObjectFromTable();
      }
      // The cast throws ClassCastException for anything that is not a GXTryNode, and by then the
      // old branch has already been taken out of the table.
      GXTryNode tryNode = (GXTryNode)node;
      m_tryNode = tryNode;
      m_tryNode.setBranchable(this);
   }

   public void setCatch(GXFlowObject node)
   {
      if (m_catchNode != null)
      {
         m_catchNode.removeObjectFromTable();
      }
      GXCatchNode catchNode = (GXCatchNode)node;
      m_catchNode = catchNode;
      m_catchNode.setBranchable(this);
   }

   public GXFlowObject getTry()
   {
      return m_tryNode;
   }

   public GXFlowObject getCatch()
   {
      return m_catchNode;
   }

   @Override
   public GXFlowObject[] getBranches()
   {
      return new GXFlowObject[]{m_tryNode,m_catchNode};
   }

   @Override
   public boolean acceptBranch(Class branch)
   {
      // This returns false for every class, so no branch can be attached beyond the fixed try and
      // catch pair.
      return false;
   }

   @Override
   protected void processInner(GXIRuntimeContext context) throws Exception
   {
      context.beginScope(this);
      context.enqueue(m_tryNode);
   }

   @Override
   public void removeObjectFromTable()
   {
      super.removeObjectFromTable();
      m_tryNode.removeObjectFromTable();
      m_catchNode.removeObjectFromTable();
   }

   @Override
   protected GXFlowObject newFlowObject(GXFlowObjectTable table)
   {
      return new GXTryCatchNode(getName(), table);
   }

   @Override
   public void copyFrom(GXFlowObject flowObject)
   {
      super.copyFrom(flowObject);
      // Each source branch is first deep-copied against this node's object table, and the result
      // is then copied into the existing branch object.
      m_tryNode.copyFrom(((GXTryCatchNode)flowObject).m_tryNode.copyDeep(getObjectTable()));
      m_catchNode.copyFrom(((GXTryCatchNode)flowObject).m_catchNode.copyDeep(getObjectTable()));
   }
   
   @Override
   public String getNodeType()
   {
      return "TryCatch";
   }

   @Override
   public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
   {
      GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
      list.add(factory.newBoldKeyword("Try/Catch Block", list));
      return list;
   }
   
   @Override
   public String getDefaultNodeName()
   {
      return "TryCatch";
   }
}
