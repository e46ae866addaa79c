package com.norsaro.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GXCounterTable.java
 *
 * An hashtable like structure, with the ability to insert Arbitrary objects, retrieving objects randomly and remembering the number
 * of same input.
 */
public class GXCounterTable<T>
{

	private Map<T, Integer> m_table;
	private int m_counter = 0;
	private List<T> m_list;
	private int m_listPointer;

	public GXCounterTable()
	{
		m_table = new HashMap<T, Integer>();
		m_list = new ArrayList<T>();
		m_listPointer = 0;
	}

	/**
	 * Put an object into the counter table
	 *
	 * @param obj
	 */
	public synchronized void put(T obj)
	{
		put(obj, 1);
	}

	/**
	 * Put an object into the counter table
	 *
	 * @param obj
	 * @param count the number of entries
	 */
	public synchronized void put(T obj, int count)
	{
		// A stored count of 0 marks the object as taken; puts on it are ignored and removes report
		// success without changing anything.
		int num = count;
		Integer currNum = m_table.get(obj);
		if(currNum != null && currNum == 0)
		{
			// set taken
			return;
		}

		// The list holds each distinct object once, in first-insert order; getArbitrary walks it.
		if(currNum == null)
		{
			m_list.add(obj);
		}
		else
		{
			num += currNum;
			m_table.remove(obj);
		}
		// Adds count, not num, so the total grows only by the new entries. Example: stored 2, put
		// 3 stores 5 and adds 3 to the total.
		m_counter += count;
		m_table.put(obj, num);
	}

	/**
	 * Remove a single entry of an object from the counter table.
	 *
	 * @param obj the object to remove
	 * @return the object if an entry was removed, otherwise null
	 */
	public synchronized T remove(T obj)
	{
		int removed = remove(obj, 1);
		return removed == 1 ? obj : null;
	}

	/**
	 * Remove entries of an object from the counter table.
	 *
	 * @param obj the object to remove
	 * @param num the number of entries to remove
	 * @return the number of objects removed
	 */
	public synchronized int remove(T obj, int num)
	{
		if(obj == null)
		{
			return 0;
		}

		Integer currNum = m_table.get(obj);
		if(currNum == null)
		{
			return 0;
		}

		int count = currNum;
		if(count == 0)
		{
			// set taken
			return num;
		}
		int removed = 0;
		if(count >= 1)
		{
			// Never removes more than stored. Example: stored 3, remove 5 removes 3 and drops the
			// object.
			removed = Math.min(num, count);
			m_counter -= removed;
			m_table.remove(obj);
			if(count > removed)
			{
				m_table.put(obj, count - removed);
			}
			else
			{
				m_list.remove(obj);
				// Keeps the pointer inside the shortened list so getArbitrary still points at an
				// element.
				if(m_listPointer >= m_list.size())
				{
					m_listPointer = 0;
				}
			}
		}
		return removed;
	}

	/**
	 * Get the number of count (with multiplicity).
	 *
	 * @return the number of count
	 */
	public synchronized int size()
	{
		return m_counter;
	}

	/**
	 * Get number of kinds of objects without multiplicity.
	 */
	public synchronized int numberOfDifferentObjects()
	{
		return m_list.size();
	}

	/**
	 * Get an item, arbitrarily from the counter table
	 *
	 * @return an Object otherwise null
	 */
	public synchronized T getArbitrary()
	{
		// Checks the map, not the total, so taken objects with count 0 still count as content.
		if(isEmpty())
		{
			return null;
		}
		if(m_listPointer >= m_list.size())
		{
			m_listPointer = 0;
		}
		T reply = m_list.get(m_listPointer);
		Integer count = m_table.get(reply);
		if(count == null)
		{
			return null;
		}
		else if(count != 0)
		{ // return and set it to taken
			m_table.remove(reply);
			// Decrements and moves on, so repeated calls rotate through the objects instead of
			// draining one.
			if(count > 1)
			{
				m_table.put(reply, count - 1);
				m_listPointer++;
			}
			else
			{
				// Pointer is not moved: after removal the next element slides into the same index.
				m_list.remove(reply);
			}
			m_counter--;
		}
		else
		{
			// A taken object is returned again and the pointer skips past it.
			m_listPointer++;
		}
		return reply;
	}

	/**
	 * Clear all information.
	 */
	public synchronized void clear()
	{
		m_counter = 0;
		m_table.clear();
		m_list.clear();
		m_listPointer = 0;
	}

	/**
	 * See if the table is empty.
	 *
	 * @return true if empty, or false if not
	 */
	public synchronized boolean isEmpty()
	{
		return m_table.size() == 0;
	}

	/**
	 * Is this object exists in the counter table ?
	 *
	 * @param obj
	 */
	public synchronized boolean contains(T obj)
	{
		return (obj == null) ? false : m_table.containsKey(obj);
	}

	/**
	 * Get the number of instances for this object.
	 *
	 * @param obj
	 */
	public synchronized int getNumberOfInstances(T obj)
	{
		if(obj == null)
		{
			return 0;
		}
		Integer response = m_table.get(obj);
		if(response == null)
		{
			return 0;
		}
		return response;
	}
}
