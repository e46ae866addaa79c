package com.norsaro.util.thread;

/**
 * queue listener.
 */
public interface GXIQueueListener {
	
	/**
	 * called when the queue becomes empty after a dequeue.
	 */
	public void onEmptyQueue() throws InterruptedException;
}
