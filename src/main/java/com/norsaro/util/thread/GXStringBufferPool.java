/*
 * Pools StringBuffer objects and empties each buffer to zero length as it is returned, so reuse
 * starts blank.
 */
package com.norsaro.util.thread;

/**
 * general string buffer pool implementation.
 *
 */
public class GXStringBufferPool extends GXSimpleObjectPool {

	public Object createObject() { return (new StringBuffer()); }

	public void returnObject(Object obj) {
		((StringBuffer)obj).setLength(0);
		super.returnObject(obj);
	}
}
