package com.norsaro.util.thread;

import java.util.Enumeration;
import java.util.Vector;

/**
 * a queue supporting optional notification via a listener on transition
 * to zero size.
 * the queue wraps a java.util.Vector; dequeue and peek block until an
 * element is available.
 *
 */
public class GXQueue {

	//=========================================================================
	// variables
	Vector m_vector = new Vector();
	Vector m_listeners = new Vector();
	
	// internal signalling object
	private final static GXTimeoutObject m_timeoutObj = new GXTimeoutObject();
	
	//=========================================================================
	// listeners
	
	/**
	 * add a listener.
	 */
	public void addListener(GXIQueueListener listener) {
		m_listeners.addElement(listener);
	}

	//=========================================================================
	// operations.
	
	/**
	 * enqueue the item. notifies on any waiting threads.
	 */
	public synchronized void enqueue(Object obj) {
		m_vector.addElement(obj);
		notifyAll();
	}
	
	/**
	 * dequeue.
	 */
	public synchronized Object dequeue() throws InterruptedException {
		return dequeue(null);
	}
	
	/**
	 * dequeue. returns the internal timeout object when the checker reports
	 * a timeout while the queue is empty.
	 */
	public synchronized Object dequeue(GXITimeOutChecker checker) throws InterruptedException {
		while (size() == 0) {
			if ((size() == 0) && (checker != null))
				if (checker.isTimeOut())
					return m_timeoutObj;
			
			// wake up every second to recheck the timeout
			wait(1000);
		}
		
		Object firstObject = m_vector.elementAt(0);
		m_vector.removeElementAt(0);
		notifyAll();
		
		// notify the listeners that the queue is empty
		if (size() == 0) {
			for (int i = 0; i < m_listeners.size(); i++) {
				GXIQueueListener listener = (GXIQueueListener) m_listeners.elementAt(i);
				listener.onEmptyQueue();
			}
		}
		
		return firstObject;
	}
	
	/**
	 * peeks. 
	 */
	public synchronized Object peek() throws InterruptedException {
		while (size() == 0) {
			wait(1000);
		}
		return m_vector.elementAt(0);
	}
	
	/**
	 * elements.
	 */
	public synchronized Enumeration elements() { return m_vector.elements(); }
	
	/**
	 * size.
	 */
	public synchronized int size() { return m_vector.size(); }
	
	/**
	 * remove.
	 */
	public synchronized void removeFromQueue(Object obj) {
		m_vector.removeElement(obj);
	}

	/**
	 * to string.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (m_listeners != null && m_listeners.size() > 0)
			sb.append(m_listeners.size()).append(" listeners, ");
		sb.append(m_vector.toString());
		return sb.toString();
	}
}
