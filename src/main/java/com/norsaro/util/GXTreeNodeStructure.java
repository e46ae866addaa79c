package com.norsaro.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A simple tree node that holds an inner object, a parent and its children.
 * 
 */
public class GXTreeNodeStructure
{
	/**
	 * Children are created on the first addChild call; until then the list is null.
	 */
	public GXTreeNodeStructure(Object innerObject)
	{
		m_innerObject = innerObject;
	}

	public Enumeration children()
	{
		// A leaf returns null, not an empty enumeration, so callers must check for null.
		return (m_children != null) ? m_children.elements() : null;
	}

	public GXTreeNodeStructure getChildAt(int childIndex)
	{
		// A leaf has no list, so this throws NullPointerException; a bad index throws
		// ArrayIndexOutOfBoundsException.
		return ((GXTreeNodeStructure)m_children.elementAt(childIndex));
	}

	public int getChildCount()
	{
		return (m_children != null) ? m_children.size() : 0;
	}

	public GXTreeNodeStructure getParent()
	{
		return m_parent;
	}

	public void setParent(GXTreeNodeStructure parent)
	{
		m_parent = parent;
	}

	public Object getInnerObject()
	{
		return m_innerObject;
	}

	public void setInnerObject(Object innerObject)
	{
		m_innerObject = innerObject;
	}

	public boolean isLeaf()
	{
		return getChildCount() == 0;
	}

	public void addChild(GXTreeNodeStructure newChild)
	{
		if (m_children == null)
			m_children = new Vector();

		m_children.addElement(newChild);
		// The child's parent is replaced but the child is not removed from its old parent's list.
		newChild.setParent(this);
	}

	/**
	 * Checks if the given node is a descendant of the current node.
	 * 
	 * @param node
	 *            The node to check its descendant.
	 * @return <code>true</code> if node is a descendant of the current one.
	 */
	public boolean isDescendant(GXTreeNodeStructure node)
	{
		GXTreeNodeStructure parent = node;
		// Starts from the node's parent, so a node is not a descendant of itself; a null node
		// throws.
		while ((parent = parent.getParent()) != null)
		{
			if (parent == this)
				return true;
		}
		return false;
	}

	Vector m_children;

	GXTreeNodeStructure m_parent;

	Object m_innerObject;
}
