/*
 * Minimal indexed list that lets GXListUtils search and sort arrays and Vectors alike.
 */
package com.norsaro.util.collections;

public interface GXIList {
	public abstract int size();

	public abstract boolean isEmpty();

	public abstract Object get(int i);

	public abstract Object set(int i, Object obj);
}
