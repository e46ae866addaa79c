/*
 * Holds an ordered list of User_Element entries for XML data binding. Lookup by ID scans the list
 * in order and returns the first match, with exact and case-insensitive variants. Retrieval and
 * removal by ID are built on those index lookups. equals, clone, toString and the serialization
 * methods all work over the same m_User_List vector.
 */
package com.norsaro.applinx.common.security.element;

import com.norsaro.util.GXRandom;

public class Users_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1L;
	
	private static String m__classname = "Users";
	
	/**
	 * Static list of reflected getters, filled once with getUser_List by the static initializer at
	 * the end of the class.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();
	
	public Users_Element()
	{
	}
	
	// Testing constructor
	public Users_Element(boolean test)
	{
		if (test==false)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			// When this branch runs, nextInt(4)+1 random users are built with their own testing
			// constructor and appended in order.
			int count = randomizer.nextInt(4)+1;
			for (int i=0; i<count; ++i)
			{
				User_Element elm = new User_Element(true);
				addUser(elm);
			}
		}
	}
	
	public boolean equals(Object otherObject)
	{
		if (otherObject instanceof Users_Element == false)
		{
			return false;
		}
		
		Users_Element compareTo = (Users_Element)otherObject;
		
		// Lists of different size are unequal. Otherwise users are compared pairwise in list
		// order, so the same users in a different order do not match.
		if (m_User_List.size()!=compareTo.m_User_List.size())
			return false;
		
		java.util.Enumeration e1 = m_User_List.elements();
		java.util.Enumeration e2 = compareTo.m_User_List.elements();
		for (;e1.hasMoreElements();)
		{
			{
				if (e1.nextElement().equals(e2.nextElement())==false)
					return false;
			}
		}
		return true;
	}
	
	public Users_Element clone(boolean deep)
	{
		Users_Element out = new Users_Element();
		
		// Clone child element vectors
		
		if (m_User_List!=null)
		{
			// Null entries are skipped, so the copy can be shorter than the source. A deep copy
			// clones each user; a shallow copy gets a new vector holding the same user objects.
			java.util.Enumeration User = m_User_List.elements();
			while (User.hasMoreElements())
			{
				User_Element curr = (User_Element)User.nextElement();
				if (curr!=null)
				{
					if (deep)
					{
					out.addUser(curr.clone(true));
					}
					else
					{
					out.addUser(curr);					}
				}
			}
		}
		return out;
	}
	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Children
		serializationHandler.writeChildrenVector("User",m_User_List);
	}
	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// Children
		m_User_List = deserializationHandler.readChildrenVector("User", User_Element.class);
	}
	
	public String toString(int nof)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<nof;++i) stringBuf.append("	");
		stringBuf.append("Users\n");
		nof++;
		// Each user is rendered one tab deeper than the Users header.
		java.util.Enumeration enu = m_User_List.elements();
		while (enu.hasMoreElements())
		{
			com.norsaro.xmldatabind.GXXmlbindIElement elm = (com.norsaro.xmldatabind.GXXmlbindIElement)enu.nextElement();
			stringBuf.append(elm.toString(nof));
		}
		return stringBuf.toString();
	}
	
	private java.util.Vector m_User_List = new java.util.Vector();
	
	public User_Element getUserByID(String key)
	{
		int i = getIndexOfUserByID(key);
		return i >= 0 ? getUserAt(i) : null;
	}
	
	/**
	 * The index starts at -1 and is incremented before each comparison, so the first element is
	 * index 0. Because getID returns an empty string for an unset ID, a key of "" matches the
	 * first user that has no ID. A null key matches nothing.
	 */
	public int getIndexOfUserByID(String key)
	{
		java.util.Enumeration enu = getUser_List();
		int i = -1;
		while (enu.hasMoreElements())
		{
			++i;
			User_Element elm = (User_Element)enu.nextElement();
			if (elm.getID().equals(key)) return i;
		}
		
		return -1;
	}
	
	public void removeUserByID(String key)
	{
		int i = getIndexOfUserByID(key);
		if (i >= 0) removeUserAt(i);
	}
	
	public User_Element getUserByIDIgnoreCase(String key)
	{
		int i = getIndexOfUserByIDIgnoreCase(key);
		return i >= 0 ? getUserAt(i) : null;
	}
	
	public int getIndexOfUserByIDIgnoreCase(String key)
	{
		java.util.Enumeration enu = getUser_List();
		int i = -1;
		while (enu.hasMoreElements())
		{
			++i;
			User_Element elm = (User_Element)enu.nextElement();
			if (elm.getID().equalsIgnoreCase(key)) return i;
		}
		
		return -1;
	}
	
	public void removeUserByIDIgnoreCase(String key)
	{
		int i = getIndexOfUserByIDIgnoreCase(key);
		if (i >= 0) removeUserAt(i);
	}
	
	public java.util.Enumeration getUser_List()
	{
		return m_User_List.elements();
	}
	
	public User_Element getUserAt(int idx)
	{
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
		return (User_Element)m_User_List.elementAt(idx);
	}
	
	public void removeUserAt(int idx)
	{
		m_User_List.removeElementAt(idx);
	}
	
	public void removeAllUser()
	{
		m_User_List.removeAllElements();
	}
	
	public void setUserAt(int idx, User_Element obj)
	{
		m_User_List.setElementAt(obj, idx);
	}
	
	public void insertUserAt(int idx, User_Element obj)
	{
		m_User_List.insertElementAt(obj, idx);
	}
	
	/**
	 * Returns the new size, which is the appended user's index plus one; adding to an empty list
	 * returns 1.
	 */
	public int addUser(User_Element obj)
	{
		m_User_List.addElement(obj);
		return getUserCount();
	}
	
	public int getUserCount()
	{
		return m_User_List.size();
	}
	
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
	//initializer block for setting up content methods list
	static
	{
		try
		{
			m_contentGetMethods.addElement(Users_Element.class.getMethod("getUser_List",null));
		} catch (Exception e)
		{
		}
	}
}
