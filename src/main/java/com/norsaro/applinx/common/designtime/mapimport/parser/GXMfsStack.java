package com.norsaro.applinx.common.designtime.mapimport.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * An object to hold the different types of objects we are using from the MFS
 * stack (lines, regions and delimiters)
 * 
 * 
 * @param <T>
 *            The objects type we are stacking.
 */
public class GXMfsStack<T> {

	/**
	 * The stack collection.
	 */
	private List<T> m_stackedObjects;

	/**
	 * Creates a new, empty stack.
	 */
	public GXMfsStack() {
		// A plain list that keeps items in insertion order. Removal is by index, so callers choose
		// which end to pop.
		m_stackedObjects = new ArrayList<T>();
	}

	/**
	 * Get an object from the stack.
	 * 
	 * @param index
	 *            The index in the stack.
	 * @return the object to get.
	 */
	public T get(int index) {
		return m_stackedObjects.get(index);
	}

	/**
	 * Get the size of the stack.
	 * 
	 * @return the size.
	 */
	public int size() {
		return m_stackedObjects.size();
	}

	/**
	 * Remove an object from the stack.
	 * 
	 * @param index
	 *            The index in the stack.
	 */
	public void remove(int index) {
		m_stackedObjects.remove(index);
	}

	/**
	 * Add an object to the stack.
	 * 
	 * @param object
	 *            The object to add.
	 */
	public void add(T object) {
		m_stackedObjects.add(object);
	}

}
