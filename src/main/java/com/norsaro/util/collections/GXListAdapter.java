/*
 * Puts a Vector or an Object array behind one GXIList. The constructor picks the matching wrapper
 * once, and size, get and set are forwarded to it. isEmpty is worked out from size.
 */
package com.norsaro.util.collections;

import java.util.Vector;

public class GXListAdapter implements GXIList {
	/**
	 * Either a GXVectorWrapper or a GXArrayWrapper, fixed for the life of the adapter.
	 */
	GXIList m_delegate;

	public GXListAdapter(Vector collection) {
		m_delegate = new com.norsaro.util.collections.GXVectorWrapper(collection);
	}

	public GXListAdapter(Object collection[]) {
		m_delegate = new com.norsaro.util.collections.GXArrayWrapper(collection);
	}

	public int size() {
		return m_delegate.size();
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public Object get(int index) {
		return m_delegate.get(index);
	}

	public Object set(int index, Object element) {
		return m_delegate.set(index, element);
	}
}
