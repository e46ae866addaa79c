/*
 * Presents a caller's Vector as a GXIList by forwarding to elementAt and setElementAt, so edits
 * land in the original Vector.
 */
package com.norsaro.util.collections;

import java.util.Vector;

// adapts a Vector to the GXIList interface

class GXVectorWrapper implements com.norsaro.util.collections.GXIList {

	private Vector m_vector;

	public GXVectorWrapper(Vector innerVector) {
		m_vector = innerVector;
	}

	public int size() {
		return m_vector.size();
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public Object get(int index) {
		return m_vector.elementAt(index);
	}

	/**
	 * Returns the element being replaced, matching GXArrayWrapper so bubbleSort can swap through
	 * either one.
	 */
	public Object set(int index, Object element) {
		Object current = m_vector.elementAt(index);
		m_vector.setElementAt(element, index);
		return current;
	}
}
