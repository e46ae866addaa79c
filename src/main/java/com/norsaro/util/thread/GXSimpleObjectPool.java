/*
 * Keeps returned objects on a stack and hands them back last-in first-out, dropping those that
 * fail validation and creating new ones when the stack runs out.
 */
package com.norsaro.util.thread;

import java.util.Stack;

/**
 * Simple implementation of an object pool. 
 *
 */
public abstract class GXSimpleObjectPool {
	
	//data
	private Stack m_stack = new Stack();
	
   	public synchronized Object getObject() {
		while (!m_stack.isEmpty()) {
			Object obj = m_stack.pop();
			// Rejected objects go to clearObject and are dropped, so one call may discard several
			// before it reuses or creates one.
			if (validateObject(obj)) {
				return (obj);	
			}
			else {
				clearObject(obj);
			}
		}
		return (createObject());
   	}
   	
   	public synchronized void clear() {
        while (!m_stack.isEmpty()) {
            Object obj = m_stack.pop();
            clearObject(obj);
        }
   	}
   	
   	public synchronized void returnObject(Object obj) {
		m_stack.push(obj);
   	}
   	
   	protected abstract Object createObject(); 
   	
   	protected boolean validateObject(Object obj) { return true; }
   	
   	protected void clearObject(Object obj) {}
   	
}
