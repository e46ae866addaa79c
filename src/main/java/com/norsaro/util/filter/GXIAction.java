package com.norsaro.util.filter;

//this interface represents a function which takes object of type T1 and returns a new object of type T2
public interface GXIAction <T1, T2>{
	/**
	 * Maps one element to a new value; used by generateTransformedList.
	 */
	public T2 transform(T1 elem);
}
