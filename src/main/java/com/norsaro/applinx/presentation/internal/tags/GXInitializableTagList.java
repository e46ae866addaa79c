/*
 * Base for lists of tags: keeps them in order in a Vector that is created on first insert, and
 * links each added GXTagImpl to the owner tag given at construction. initialize recycles the
 * GXTagImpl items and empties the list for reuse.
 */
package com.norsaro.applinx.presentation.internal.tags;

import com.norsaro.applinx.presentation.tags.GXITag;

import java.util.Vector;

public abstract class GXInitializableTagList
{
	private Vector m_items;
	/**
	 * Null when the no-argument constructor is used, so items added then get a null parent.
	 */
	private final GXITag	m_parentTag;
	
	public GXInitializableTagList()
	{
		m_parentTag	= null;
	}
	
	public GXInitializableTagList(GXITag parentTag)
	{
		m_parentTag	= parentTag;
	}
	
	public void initialize()
	{
		if (m_items == null)
			return;
			
		for (int i = 0; i < m_items.size(); i++) {
			// Items that are not GXTagImpl are dropped without being recycled.
			if (m_items.elementAt(i) instanceof GXTagImpl) {
				((GXTagImpl)m_items.elementAt(i)).recycle();
			}	
		}
			
		m_items.removeAllElements();
	}
	
	private Vector items()
	{
		if (m_items == null)
			m_items = new Vector();
			
		return m_items;
	}
	
	protected GXITag getItem(int index)
		throws ArrayIndexOutOfBoundsException
	{
		// With no vector yet the list is empty, so any index gets the same exception the Vector
		// would throw.
		if (m_items == null)
			throw new ArrayIndexOutOfBoundsException(index);
		
		return (GXITag)m_items.elementAt(index);
	}

	protected void setItem(GXITag tag, int index)
		throws ArrayIndexOutOfBoundsException
	{
		if (m_items == null)
			throw new ArrayIndexOutOfBoundsException(index);
		
		m_items.setElementAt(tag, index);
	}
	
	protected void insertItem(GXITag item, int index)
		throws ArrayIndexOutOfBoundsException
	{
		if (item instanceof GXTagImpl){
			((GXTagImpl)item).setParent(m_parentTag);
		}

		// An index equal to the count appends; a larger one makes the Vector throw.
		items().insertElementAt(item, index);
	}
	
	/** This is done to allow adding a tag at the end, without having to deal with array index values. */
	protected void addItem(GXITag item)
	{
		if(item instanceof GXTagImpl){
			((GXTagImpl) item).setParent(m_parentTag);
		}
	
		items().addElement(item);
	}

	public void remove(int index)
		throws ArrayIndexOutOfBoundsException
	{
		if (m_items == null)
			throw new ArrayIndexOutOfBoundsException(index);
			
		Object item = m_items.elementAt(index);
		// Clears the parent link before the tag leaves the list.
		if(item instanceof GXTagImpl) {
			((GXTagImpl) item).setParent(null);
		}
		
		m_items.removeElementAt(index);
	}
	
	public int getCount()
	{
		if (m_items == null)
			return 0;
			
		return m_items.size();
	}
	
	public int indexOf(GXITag item)
	{
		if (m_items == null)
			return -1;
			
		return m_items.indexOf(item);
	}
}
