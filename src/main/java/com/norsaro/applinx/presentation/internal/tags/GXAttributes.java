/*
 * Stores a tag's string attributes by name in a Hashtable that is created only on the first set.
 * Until then, reads return null, the count is zero, and removals and clears do nothing.
 */
package com.norsaro.applinx.presentation.internal.tags;

import java.util.Enumeration;
import java.util.Hashtable;

class GXAttributes
{
	private Hashtable m_attributes;
	
	private Hashtable getAttributes()
	{
		if (m_attributes == null)
			m_attributes = new Hashtable();
		
		return m_attributes;
	}

	public String get(String attributeName)
	{
		if (m_attributes == null)
			return null;
		
		return (String)getAttributes().get(attributeName);
	}

	public void set(String attributeName, String attrbuteValue)
	{
		if (attributeName == null)
			return;
			
		// A null value removes the name instead of storing it, because a Hashtable rejects null
		// values.
		if (attrbuteValue == null) {
			getAttributes().remove(attributeName);
		} else {
			getAttributes().put(attributeName, attrbuteValue);
		}
	}
	
	public int getCount()
	{
		if (m_attributes == null)
			return 0;
			
		return m_attributes.size();
	}
	
	public void remove(String attributeName)
	{
		if (m_attributes == null)
			return;
			
		m_attributes.remove(attributeName);
	}

	public void initialize()
	{
		if (m_attributes == null)
			return;
			
		m_attributes.clear();
	}
	
	public String[] getNames()
	{
		if (m_attributes == null)
			return new String[0];
	
		// The names come back in the Hashtable's enumeration order, not in insertion order.
		String[] names = new String[m_attributes.size()];
		Enumeration keys = m_attributes.keys();
		int i = 0;
		while (keys.hasMoreElements()) {
			names[i] = (String)keys.nextElement();
			i++;
		}
		
		return names;
	}
}
