/*
 * Presents a caller's Object array as a fixed-size GXIList; the array is held by reference, so set
 * writes straight into the caller's array.
 */
package com.norsaro.util.collections;

// adapts an Object array to the GXIList interface

class GXArrayWrapper implements com.norsaro.util.collections.GXIList {

	private Object[] m_array;

	public GXArrayWrapper(Object[] innerArray) {
		m_array = innerArray;
	}

	public int size() {
		return m_array.length;
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public Object get(int index) {
		return m_array[index];
	}

	/**
	 * Returns the element being replaced, which lets bubbleSort swap two slots in a single nested
	 * expression.
	 */
	public Object set(int index, Object element) {
		Object current = m_array[index];
		m_array[index] = element;
		return current;
	}
}
