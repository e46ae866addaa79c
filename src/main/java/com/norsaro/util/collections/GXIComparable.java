/*
 * Lets an object order itself against another; binarySearch reads the sign.
 */
package com.norsaro.util.collections;

public interface GXIComparable {
	public abstract int compareTo(Object comparable);
}
