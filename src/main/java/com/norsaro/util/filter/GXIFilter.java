package com.norsaro.util.filter;

/** an interface to be implemented by different filter implementations. targeted for
 * collections utility class.
 */
public interface GXIFilter<T>{
	/**
	 * @return should the item be filtered out
	 */
	boolean filterOut(T item);
}
