package com.norsaro.applinx.common.runtime;

import java.io.Serializable;
import java.util.Comparator;
import java.util.TreeMap;

import com.norsaro.util.collections.GXIComparable;

/**
 * A map kept in the order of its keys (such as screen positions), so its values come in screen
 * order. Keys must be Comparable or GXIComparable and of one kind.
 */
public class GXSortedHashMap extends TreeMap
{
	private static final long serialVersionUID = 1L;

	public GXSortedHashMap()
	{
		super(new GXKeyComparator());
	}

	/** @return the value of the first key, or null when the map is empty. */
	public Object getFirstValue()
	{
		return isEmpty() ? null : get(firstKey());
	}

	/** @return the value of the last key, or null when the map is empty. */
	public Object getLastValue()
	{
		return isEmpty() ? null : get(lastKey());
	}

	/** @return the value of the key at the given place in key order. */
	public Object getValueAt(int index)
	{
		if (index < 0 || index >= size())
			throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size());
		java.util.Iterator iterator = values().iterator();
		for (int i = 0; i < index; i++)
			iterator.next();
		return iterator.next();
	}

	private static class GXKeyComparator implements Comparator, Serializable
	{
		private static final long serialVersionUID = 1L;

		public int compare(Object key1, Object key2)
		{
			if (key1 instanceof GXIComparable)
				return ((GXIComparable) key1).compareTo(key2);
			return ((Comparable) key1).compareTo(key2);
		}
	}
}
