package com.norsaro.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over the items of an array (a null array has no items).
 */
public class GXArrayIterator<T> implements Iterator<T>
{
	private final T[] m_array;
	private int m_index = 0;

	public GXArrayIterator(T[] array)
	{
		m_array = array;
	}

	public boolean hasNext()
	{
		return m_array != null && m_index < m_array.length;
	}

	public T next()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		return m_array[m_index++];
	}

	public void remove()
	{
		throw new UnsupportedOperationException("Cannot remove items of an array");
	}
}
