package com.norsaro.util.thread;

/**
 * a time out structure for a queue.
 */
public interface GXITimeOutChecker {
	/**
	 * returns true when a timeout has occured.
	 */
	public boolean isTimeOut();
}
