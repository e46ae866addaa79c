/*
 * Orders two objects from outside; binarySearch and bubbleSort use only the sign.
 */
package com.norsaro.util.collections;

public interface GXIComparator {
	public abstract int compare(Object comparable, Object comparable1);
}
