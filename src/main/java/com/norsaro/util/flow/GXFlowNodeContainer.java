/*
 * Base for flow nodes that hold an ordered list of child flow objects and run them by queueing
 * each child on the runtime context. Adding or inserting a child makes this node its parent.
 * Removal also takes the child and its descendants out of the object table unless asked not to.
 * Equality adds the child lists to the superclass comparison.
 */
package com.norsaro.util.flow;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXFlowNodeContainer extends GXAbstractFlowNode implements GXIFlowNodeContainer
{
    private static final long serialVersionUID = 1L;
    private Vector<GXFlowObject> m_children = new Vector<GXFlowObject>();

    public GXFlowNodeContainer(String name, GXFlowObjectTable table)
    {
       super(name, table);
    }

    /**
     * Iterator nodes skip opening a scope here; every other container begins a scope on the
     * context before its children are enqueued in list order.
     */
    protected void processInner(GXIRuntimeContext context) throws Exception
    {
       if (!(this instanceof GXAbstractIteratorNode))
          context.beginScope(this);

       for (int i = 0; i < m_children.size(); i ++)
       {
          GXAbstractFlowNode flowNode = (GXAbstractFlowNode)m_children.elementAt(i);
          context.enqueue(flowNode);
       }
    }

    public Vector<GXFlowObject> getChildren()
    {
       return m_children;
    }

    public void onBeginScope(GXIRuntimeContext context)
    {

    }

    public void onEndScope(GXIRuntimeContext context)
    {

    }

    public void addChildren(List<GXFlowObject> objects)
    {
       for (GXFlowObject flowObject: objects) {
          addChild(flowObject);
       }
    }

    /**
     * The passed list is reversed in place, so inserting each element at the same index keeps
     * their original order: inserting [A, B] at 1 into [X, Y] gives [X, B, Y] and then [X, A, B,
     * Y].
     */
    public void insertChildrenAt(List<GXFlowObject> objects, int i)
    {
       Collections.reverse(objects);
       for (GXFlowObject flowObject: objects) {
          insertChildAt(flowObject, i);
       }
    }

    public void addChild(GXFlowObject node)
    {
       m_children.addElement(node);
       ((GXAbstractFlowNode)node).setParent(this);
    }

    /**
     * An index at or past the end appends the object instead of inserting it.
     */
    public void insertChildAt(GXFlowObject obj, int i)
    {
       if (i < m_children.size())
       {
          m_children.insertElementAt(obj,i);
       }
       else
       {
          addChild(obj);
       }
       ((GXAbstractFlowNode)obj).setParent(this);
    }

    public int getChildCount()
    {
       return m_children.size();
    }

   public boolean hasChildren() {
      return getChildCount() > 0;
   }

   public void removeChildren(List<GXFlowObject> objects)
    {
       for (GXFlowObject flowObject: objects) {
          removeChild(flowObject);
       }
    }

    public void removeChild(GXFlowObject node)
    {
       removeChild(node, true);
    }

    /**
     * Passing false only detaches the child from the list and leaves it and its descendants
     * registered in the object table.
     */
    public void removeChild(GXFlowObject node, boolean removeFromObjectTable)
    {
       m_children.removeElement(node);
       if (removeFromObjectTable)
          node.removeObjectFromTable();
    }

    public GXFlowObject getChildAt(int i)
    {
        return m_children.elementAt(i);
    }

    public int getChildIndex(GXFlowObject obj)
    {
        return m_children.indexOf(obj);
    }

    /**
     * Returns child of this node by the index of current one.
     * Next immediate child is always returned ("next index") or, if  
     * <code>child</code> already is the last one, <code>null</code>.
     * @param child - immediate child of this node whose next sibling is to be found.
     * @return immediate child of this node with index = (<code>getChildIndex(child) + 1</code>)
     * or <code>null</code> if <code>child</code>  is not immediate child
     * or its index is the last one (<code>getChildCount()-1</code>).   
     */
    public GXFlowObject getNextChild(GXFlowObject child) {
		int index = getChildIndex(child);
		if(index >= 0 && index + 1 < getChildCount())
			return getChildAt(index + 1);
		else
			return null;
    }

   /**
    * Each child loses its parent link and is removed from the object table together with its
    * descendants before the list is emptied and replaced.
    */
   public void removeAllChildren() {
      for (int i = 0; i < getChildCount(); i++) {
         GXFlowObject child = getChildAt(i);
         ((GXAbstractFlowNode)child).setParent(null);
         child.removeObjectFromTable();
      }

      m_children.removeAllElements();
      m_children = new Vector<GXFlowObject>();
   }

    /**
     * A container counts as enabled only while it has at least one child.
     */
    public boolean isEnabled()
    {
       return getChildCount() > 0;
    }

    public String getSetterName()
    {
       return "addChild";
    }

    public String getRemoverName()
    {
       return "removeChild";
    }

   @Override
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof GXFlowNodeContainer)) {
         return false;
      }
      GXFlowNodeContainer other = (GXFlowNodeContainer) obj;
      return new EqualsBuilder()
              .appendSuper(super.equals(obj))
              .append(getChildren(), other.getChildren())
              .isEquals();
   }
}
