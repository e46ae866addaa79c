package com.norsaro.util;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Hashtable that is key case insensitive (key must be String)
 */
public class GXCaseInsensitiveHashtable implements Externalizable {

	private static final long serialVersionUID = 1L;
	private Hashtable m_table;

	public GXCaseInsensitiveHashtable() {
		m_table = new Hashtable();
	}

	/**
	 * Get the value
	 * @param objectName key, always a string
	 */
	public Object get ( String objectName )
	{
		// Keys are stored lower-cased, so "Name" and "NAME" reach the same entry; a null key
		// throws here instead of being looked up.
		objectName = objectName.toLowerCase();
		return m_table.get(objectName);
	}

	/**
	 * Put a value
	 * @param objectName key, always a string
	 */
	public void put (String objectName, Object obj)
	{
		// Putting "Foo" after "foo" replaces the earlier value, since both store under "foo".
		objectName = objectName.toLowerCase();
		m_table.put (objectName, obj);
	}

	/**
	 * Remove a value
	 * @param objectName key, always a string
	 */
	public Object remove(String objectName)
	{
		objectName = objectName.toLowerCase();
		return m_table.remove(objectName);
	}

	/**
	 * Find the key in the hashtable (case insensitive)
	 * @param key always a string
	 */
	public boolean containsKey(String key) {
		// Unlike get, put and remove, a null key is accepted here and simply reports false.
		return key == null ? false : m_table.containsKey(key.toLowerCase());
	}

	/**
	 * Put a list of entries into the hashtable
	 * @param table
	 */
	public void putAll(Hashtable table) {
		if (table != null)
		{
			Enumeration keys = table.keys();
			while (keys.hasMoreElements())
			{
				// Every key of the given table must be a String or this cast fails; keys differing
				// only in case collapse to one entry, and whichever the enumeration reaches last
				// wins.
				String curr = (String)keys.nextElement();
				put(curr, table.get(curr));
			}
		}
	}

	/**
	 * Returns the stored lower-case keys, not the case in which they were put.
	 */
	public Enumeration keys() {
		return m_table.keys();
	}

	public Enumeration elements() {
		return m_table.elements();
	}

	public void clear() {
		m_table.clear();
	}

	public int size() {
		return m_table.size();
	}
	
	public boolean contains(Object object) {
		return m_table.contains(object);
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof GXCaseInsensitiveHashtable)) return false;
		GXCaseInsensitiveHashtable other = (GXCaseInsensitiveHashtable)obj;
		// Only the backing tables are compared, so tables whose keys differ only in case are
		// equal.
		return (this.m_table == null && other.m_table == null) ||//if both null then true
			   (this.m_table != null && this.m_table.equals(other.m_table));
	}
	
	public int hashCode() {
		return m_table == null ? 0 : m_table.hashCode();
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Replaces the backing table with the one read, so whatever was put before reading is
		// discarded.
		m_table = (Hashtable)GXSerializationUtils.readObject(in);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		GXSerializationUtils.writeObject(m_table, out);
	}

}
