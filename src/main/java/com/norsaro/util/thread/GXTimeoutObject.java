package com.norsaro.util.thread;

/**
 * An empty class used to signal that
 * waiting on a queue has timed out.
 */
public class GXTimeoutObject {
	
	/**
	 * used for signalling only
	 */
	public GXTimeoutObject() {}


}
