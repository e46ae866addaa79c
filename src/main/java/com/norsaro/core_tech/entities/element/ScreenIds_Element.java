package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-binding element named "ScreenIds" holding an ordered list of ScreenId children. Lookups by
 * Id, Name or Guid scan the list linearly and return the first match.
 */
public class ScreenIds_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 12L;
	private static String m__classname = "ScreenIds";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default constructor.
	 */
	public ScreenIds_Element()
	{
		// do nothing here; you may customize this constructor if you want to
	}



	/**
	 * Constructor for debug purposes.
	 *
	 * @param isTest a boolean indicating whether this object was constructed
	 * for testing (that is, for debugging the binding code).
	 */
	public ScreenIds_Element (boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException ("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			// When children are generated there are 1 to 4 of them, each randomly filled.
			int count = randomizer.nextInt (4) + 1;
			for (int i = 0;
				i < count;
				i++)
				addScreenId (new ScreenId_Element (true));
		}


	}


	/**
	 * Copies this element into the given target object
	 *
	 * @param target an object of class ScreenIds_Element.
	 */
	public  void copyInto (Object target)
	{
		ScreenIds_Element out = (ScreenIds_Element) target;
		ScreenId_Element curr;

		// Clears the target first, so copyInto replaces the target's list instead of appending to
		// it.
		out.removeAllScreenId();

		if (m_ScreenId_List != null)
		{
			Enumeration ScreenId = m_ScreenId_List.elements();

			while (ScreenId.hasMoreElements())
			{
				curr = (ScreenId_Element) ScreenId.nextElement();
				// Null entries are skipped, so a copy can hold fewer items than the source and
				// indices can shift.
				if (curr != null)
				{
					out.addScreenId(curr.clone(true));
				}
			}
		}

	}


	/**
	 * Returns a clone of this element.
	 *
	 * @param isDeep the clone should be deeply cloned
	 */
	public ScreenIds_Element clone (boolean isDeep)
	{
		ScreenIds_Element out =  new ScreenIds_Element();
		ScreenId_Element curr;

		if (m_ScreenId_List != null)
		{
			Enumeration ScreenId = m_ScreenId_List.elements();

			while (ScreenId.hasMoreElements())
			{
				curr = (ScreenId_Element) ScreenId.nextElement();
				if (curr != null)
				{
					// A shallow clone uses a new list that holds the same child objects, so
					// editing a child through either container is seen by both.
					if (isDeep)
					{
						out.addScreenId(curr.clone(true));
					}
					else
					{
						out.addScreenId(curr);
					}
				}
			}
		}

		return out;
	}


	/**
	 * Write whole object data.
	 *
	 * @param serializationHandler an instance of GXISerializationHandler.
	 * @exception IOException a I/O error has occurred.
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("ScreenId", m_ScreenId_List);
	}


	/**
	 * Read whole object data.
	 *
	 * @param deserializationHandler an instance of GXIDeserializationHandler.
	 * @exception IOException a I/O error has occurred.
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// Replaces the whole list with what is read.
		m_ScreenId_List = deserializationHandler.readChildrenVector ("ScreenId",
			ScreenId_Element.class);
	}


	/**
	 * Returns a string representation of this object.
	 *
	 * @param depth a value indicating the level of this object: zero for the
	 * root object, 1 for its children elements, and so on.
	 * @return a string with a (multiline) description of this object.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("ScreenIds" + "\n");

		depth += 1;

		// The list is assumed to be non-null here, unlike in copyInto and clone. A null entry in
		// it would throw NullPointerException.
		Enumeration elementsEnumeration = m_ScreenId_List.elements();
		while (elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append (innerElement.toString (depth));
		}

		return stringBuf.toString();
	}


	/**
	 * Values for container ScreenId.
	 */
	private Vector m_ScreenId_List = new Vector();

	// Member functions for Vector of ScreenId elements.

	/**
	 * Returns an enumeration of values for container ScreenId.
	 */
	public Enumeration getScreenId_List()
	{
		return m_ScreenId_List.elements();
	}

	/**
	 * Get an object element from Vector at the given index.
	 * Returns a ScreenId_Element
	 */
	public ScreenId_Element getScreenIdAt(int index)
	{
		return (ScreenId_Element)
			m_ScreenId_List.elementAt(index);
	}

	/**
	 * Remove the object element at the given index.
	 */
	public void removeScreenIdAt(int index)
	{
		// The index must lie from 0 to count-1, or Vector throws ArrayIndexOutOfBoundsException.
		// The same bound applies to getScreenIdAt and setScreenIdAt, while insert also accepts
		// index equal to count.
		m_ScreenId_List.removeElementAt(index);
	}

	/**
	 * Remove all the object elements from the Vector.
	 */
	public void removeAllScreenId()
	{
		m_ScreenId_List.removeAllElements();
	}

	/**
	 * Set an object element at the given index.
	 */
	public void setScreenIdAt(int index, ScreenId_Element ScreenId)
	{
		m_ScreenId_List.setElementAt(ScreenId, index);
	}

	/**
	 * Insert an object element at the given index.
	 */
	public void insertScreenIdAt(int index,
			ScreenId_Element ScreenId)
	{
		m_ScreenId_List.insertElementAt(ScreenId, index);
	}

	/**
	 * Add an object element. Returns the current objects count on the Vector.
	 */
	public int addScreenId(ScreenId_Element ScreenId)
	{
		// Duplicates and null are accepted. The return value is the new size, for example 3 after
		// adding to a list of 2, not the new item's index.
		m_ScreenId_List.addElement(ScreenId);
		return getScreenIdCount();
	}

	/**
	 * Returns the current objects count on the Vector.
	 */
	public int getScreenIdCount()
	{
		return m_ScreenId_List.size();
	}

	/**
	 * Get an object element from the Vector by key.
	 * Returns a ScreenId_Element
	 */
	public ScreenId_Element getScreenIdById(int key)
	{
		int i = getIndexOfScreenIdById(key);
		if (i >= 0)
			return getScreenIdAt(i);
		else
			return null;
	}

	/**
	 * Find the object index in the Vector by its key.
	 */
	public int getIndexOfScreenIdById(int key)
	{
		// The index starts at -1 and is incremented before each test, so the first element is
		// tested at index 0. -1 is returned when nothing matches.
		int i = -1;
		Enumeration elements = getScreenId_List();

		while (elements.hasMoreElements())
		{
			i += 1;
			ScreenId_Element ScreenId = (ScreenId_Element) elements.nextElement();
			// getId goes through addCore, so this scan gives every child without a Core an empty
			// Core.
			if (ScreenId.getId() == key) return i;

		}

		return -1;
	}

	/**
	 * Remove the object element in the Vector.
	 */
	public void removeScreenIdById(int key)
	{
		int i = getIndexOfScreenIdById(key);
		if (i >= 0)
			removeScreenIdAt(i);
	}

	/**
	 * Get an object element from the Vector by key.
	 * Returns a ScreenId_Element
	 */
	public ScreenId_Element getScreenIdByName(String key)
	{
		int i = getIndexOfScreenIdByName(key);
		if (i >= 0)
			return getScreenIdAt(i);
		else
			return null;
	}

	/**
	 * Find the object index in the Vector by its key.
	 */
	public int getIndexOfScreenIdByName(String key)
	{
		int i = -1;
		Enumeration elements = getScreenId_List();

		while (elements.hasMoreElements())
		{
			i += 1;
			ScreenId_Element ScreenId = (ScreenId_Element) elements.nextElement();
			// The child's name is the receiver here, so a null key never matches, but a child
			// whose name is null throws NullPointerException.
			if (ScreenId.getName().equals( key )) return i;

		}

		return -1;
	}

	/**
	 * Remove the object element in the Vector.
	 */
	public void removeScreenIdByName(String key)
	{
		int i = getIndexOfScreenIdByName(key);
		if (i >= 0)
			removeScreenIdAt(i);
	}

	/**
	 * Get an object element from the Vector by key.
	 * Returns a ScreenId_Element
	 */
	public ScreenId_Element getScreenIdByNameIgnoreCase(String key)
	{
		int i = getIndexOfScreenIdByNameIgnoreCase(key);
		if (i >= 0)
			return getScreenIdAt(i);
		else
			return null;
	}

	/**
	 * Find the object index in the Vector by its key.
	 */
	public int getIndexOfScreenIdByNameIgnoreCase(String key)
	{
		int i = -1;
		Enumeration elements = getScreenId_List();

		while (elements.hasMoreElements())
		{
			i += 1;
			ScreenId_Element ScreenId = (ScreenId_Element) elements.nextElement();
			// Case is ignored only for the comparison; the first child that matches is the one
			// returned or removed.
			if (ScreenId.getName().equalsIgnoreCase( key )) return i;

		}

		return -1;
	}

	/**
	 * Remove the object element in the Vector.
	 */
	public void removeScreenIdByNameIgnoreCase(String key)
	{
		int i = getIndexOfScreenIdByNameIgnoreCase(key);
		if (i >= 0)
			removeScreenIdAt(i);
	}

	/**
	 * Get an object element from the Vector by key.
	 * Returns a ScreenId_Element
	 */
	public ScreenId_Element getScreenIdByGuid(String key)
	{
		int i = getIndexOfScreenIdByGuid(key);
		if (i >= 0)
			return getScreenIdAt(i);
		else
			return null;
	}

	/**
	 * Find the object index in the Vector by its key.
	 */
	public int getIndexOfScreenIdByGuid(String key)
	{
		int i = -1;
		Enumeration elements = getScreenId_List();

		while (elements.hasMoreElements())
		{
			i += 1;
			ScreenId_Element ScreenId = (ScreenId_Element) elements.nextElement();
			// As with names, a null key finds nothing, while a child with a null guid throws
			// NullPointerException.
			if (ScreenId.getGuid().equals( key )) return i;

		}

		return -1;
	}

	/**
	 * Remove the object element in the Vector.
	 */
	public void removeScreenIdByGuid(String key)
	{
		int i = getIndexOfScreenIdByGuid(key);
		if (i >= 0)
			removeScreenIdAt(i);
	}

	/**
	 * Get an object element from the Vector by key.
	 * Returns a ScreenId_Element
	 */
	public ScreenId_Element getScreenIdByGuidIgnoreCase(String key)
	{
		int i = getIndexOfScreenIdByGuidIgnoreCase(key);
		if (i >= 0)
			return getScreenIdAt(i);
		else
			return null;
	}

	/**
	 * Find the object index in the Vector by its key.
	 */
	public int getIndexOfScreenIdByGuidIgnoreCase(String key)
	{
		int i = -1;
		Enumeration elements = getScreenId_List();

		while (elements.hasMoreElements())
		{
			i += 1;
			ScreenId_Element ScreenId = (ScreenId_Element) elements.nextElement();
			if (ScreenId.getGuid().equalsIgnoreCase( key )) return i;

		}

		return -1;
	}

	/**
	 * Remove the object element in the Vector.
	 */
	public void removeScreenIdByGuidIgnoreCase(String key)
	{
		int i = getIndexOfScreenIdByGuidIgnoreCase(key);
		if (i >= 0)
			removeScreenIdAt(i);
	}


	static
	{
		try
		{
			// The name must match getScreenId_List exactly. A reflection failure is swallowed and
			// leaves the content list empty.
			m_contentGetMethods.addElement(ScreenIds_Element.class.getMethod("getScreenId_List",new Class [0]));
		}
		catch (Exception e)
		{
		}
	}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
