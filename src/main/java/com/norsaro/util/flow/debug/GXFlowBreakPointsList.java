/*
 * Keeps a serializable set of breakpoint node ids and notifies registered listeners after each
 * add, remove or clear. Each id is stored as both key and value in a Hashtable, so exist, getKeys
 * and getBreakPoint all read the same strings. checkList drops ids that no longer resolve in a
 * GXFlowObjectTable. Listeners live in a transient Vector that readObject recreates, so a
 * deserialized list starts with no listeners.
 */
package com.norsaro.util.flow.debug;

import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

public class GXFlowBreakPointsList implements Serializable
{
	private static final long		 serialVersionUID= 1L;
	private Hashtable m_breakpoints = new Hashtable();
	/**
	 * Transient, so listeners are not serialized; after deserialization this field is recreated
	 * empty.
	 */
	protected transient Vector m_objectListeners = new Vector();
	
	public GXFlowBreakPointsList() {
	  super();
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	  in.defaultReadObject();
	  m_objectListeners = new Vector();
	}
	
	/**
	 * Adding an id that is already present replaces it with an equal string, and listeners are
	 * still notified. A null id makes Hashtable throw NullPointerException.
	 */
	public void addBreakPoint(String nodeid) {
		m_breakpoints.put(nodeid, nodeid);
		fireListChangedEvent();
	}
	
	public void removeBreakPoint(String nodeid) {
		m_breakpoints.remove(nodeid);
		fireListChangedEvent();
	}

	public boolean exist(String nodeid)
	{
		return m_breakpoints.get(nodeid) != null ? true : false;
	}
	
	public Enumeration getKeys()
	{
		return m_breakpoints.keys();
	}
	
	public String getBreakPoint(Object key) {
		return (String) m_breakpoints.get(key);
	}
	
	protected void fireListChangedEvent() {
    EventObject event = new EventObject(this);
    GXIBreakPointsListListener listener;
    // The loop walks a copy, so a listener can add or remove listeners inside listChanged without
    // shifting the loop's indexes.
    Vector tmp = (Vector) m_objectListeners.clone();
    for (int i = 0; i < tmp.size(); i++) {
      listener = (GXIBreakPointsListListener) tmp.elementAt(i);
      listener.listChanged(event);
    }
  }
  
	public void addListListener(GXIBreakPointsListListener listener) {
	  m_objectListeners.addElement(listener);
	}

  public void removeListListener(GXIBreakPointsListListener listener) {
    m_objectListeners.removeElement(listener);
  }
  
  public void checkList(GXFlowObjectTable table)
  {
  	String key;
  	Enumeration keys = m_breakpoints.keys();
  	
		while(keys.hasMoreElements())
		{
			key = (String) keys.nextElement();
			
			// Ids with no flow object in the table are removed. Unlike add, remove and clear, this
			// loop fires no change event.
			if(table.getFlowObject(key) == null)
			{
				m_breakpoints.remove(key);
			}
		}
  }

  public void clear(){
  	m_breakpoints.clear();
		fireListChangedEvent();
  }
}
