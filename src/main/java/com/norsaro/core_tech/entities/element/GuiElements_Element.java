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
 *  aggregates all Guielements for elements
 * 
 */
public class GuiElements_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 20L;

	private static String m__classname = "GuiElements";
	private static Vector m_contentGetMethods = new Vector();
	
	public GuiElements_Element()
	{
	}

	public GuiElements_Element(boolean isTest)
	{
		// Passing false is rejected so random test data cannot be built by accident outside tests.
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		// Add randomly create 1 .. 4 instances...
		if(randomizer.nextBoolean())
		{
			// nextInt(4) yields 0 to 3, so count is 1 to 4; when nextBoolean is false the list
			// stays empty.
			int count = randomizer.nextInt(4) + 1;
			for(int i=0;i<count;++i)
		    	addGuiElement(new GuiElement_Element(true));
		}
	}

	public void copyInto(Object target)
	{
		GuiElements_Element out = (GuiElements_Element)target;

		// The target's list is emptied first, so after the copy it holds deep clones of this
		// list's non-null entries only and nothing it held before survives.
		out.removeAllGuiElement();
		if(m_GuiElement_List != null)
		{
			Enumeration GuiElement = m_GuiElement_List.elements();
			while(GuiElement.hasMoreElements())
			{
				GuiElement_Element curr = (GuiElement_Element)GuiElement.nextElement();
				if(curr != null)
					out.addGuiElement(curr.clone(true)); 
			}
		}
		
	}

	public GuiElements_Element clone(boolean isDeep)
	{
		GuiElements_Element out = new GuiElements_Element();
		if(m_GuiElement_List != null)
		{
			Enumeration GuiElement = m_GuiElement_List.elements();
			while(GuiElement.hasMoreElements())
			{
				GuiElement_Element curr = (GuiElement_Element)GuiElement.nextElement();
				// Null entries are dropped, so a clone can have fewer entries than the source and
				// indexes from the source may not match those in the clone.
				if(curr != null)
				{
	 				// A shallow clone shares the same GuiElement_Element instances with this list,
	 				// so changing an entry through either container changes it in both; only the
	 				// list itself is new.
	 				if(isDeep)
			 			out.addGuiElement(curr.clone(true)); 
			 		else out.addGuiElement(curr);
				}
			}
		}
		
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		serializationHandler.writeChildrenVector("GuiElement", m_GuiElement_List); 
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// The list is replaced by whatever the handler returns, so earlier entries are discarded,
		// not merged.
		m_GuiElement_List = deserializationHandler.readChildrenVector("GuiElement", GuiElement_Element.class);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for(int i=0;i<depth;++i)
			stringBuf.append("\t");
		stringBuf.append("GuiElements\n");

		++depth;

		// Unlike clone and copyInto, this loop has no null check on the list or its entries, so a
		// null list after readObjectData or a null entry added through addGuiElement throws a
		// NullPointerException here.
		Enumeration elementsEnumeration = m_GuiElement_List.elements();
		while(elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}



	private Vector m_GuiElement_List = new Vector();

	static
	{
		try
		{
			// The getter names registered here give the content that ___getContentGetMethods
			// reports, so renaming getGuiElement_List without updating this string drops the list
			// from that enumeration silently.
			m_contentGetMethods.addElement(GuiElements_Element.class.getMethod("getGuiElement_List"));
		}
		catch(Exception e)
		{
			// the getter is declared in this class; lookup failures are ignored
		}
	}

	/**
	  * Enumerates all contained list entries
	  * @return An enumeration of all list entries
	  */
	public Enumeration getGuiElement_List() { return m_GuiElement_List.elements(); }
	
	/**
	  * Get the GuiElement_Element at the specified index.
	  * @param index The index of the element to retrieve from
	  */
	public GuiElement_Element getGuiElementAt(int index) { return (GuiElement_Element)m_GuiElement_List.elementAt(index); }
	
	/**
	  * Removes the GuiElement_Element at the specified index.
	  * @param index The index of the element to remove from
	  */
	public void removeGuiElementAt(int index) { m_GuiElement_List.removeElementAt(index); }
	
	/**
	  * Removes all GuiElement_Element elements.
	  */
	public void removeAllGuiElement() { m_GuiElement_List.removeAllElements(); }
	
	/**
	  * Assigns to the GuiElement_Element at <code>index</code> a given value.
	  * @param GuiElement The new element to set
	  * @param index The index specifying where to set the new value.
	  */
	public void setGuiElementAt(int index, GuiElement_Element GuiElement) { m_GuiElement_List.setElementAt(GuiElement, index); }
	
	/**
	  * Inserts a given value for a given index.
	  * @param index The index specifying where to insert the new value.
	  * @param GuiElement The new element to insert
	  */
	public void insertGuiElementAt(int index, GuiElement_Element GuiElement) { m_GuiElement_List.insertElementAt(GuiElement, index); }
	
	/**
	 * Adds an element of type com.norsaro.core_tech.entities.element.GuiElement_Element at the end of the list.
	 * @param GuiElement The element to add
	 */
	public int addGuiElement(GuiElement_Element GuiElement)
	{
		m_GuiElement_List.addElement(GuiElement);
		// Returns the new size, not the index; the index of the added entry is this value minus
		// one.
		return getGuiElementCount();
	}
	
	/**
	  * Retrieves the current number of list entries.
	  * @return An integer value representing the number of list entries.
	  */
	public int getGuiElementCount() { return m_GuiElement_List.size(); }
	
		/**
		  * Retrieves the com.norsaro.core_tech.entities.element.GuiElement_Element with the given id.
		  * @param key The key specifying the GuiElement_Element    id to search for.
		  * @return The instance of com.norsaro.core_tech.entities.element.GuiElement_Element having the specified key, or <code>null</code> if not found.
		  */
		public GuiElement_Element getGuiElementById(int key)
		{
			int i = getIndexOfGuiElementById(key);
			if(i >= 0)
				return getGuiElementAt(i);
			else return null;
		}
					/**
			  * Retrieves the index of the com.norsaro.core_tech.entities.element.GuiElement_Element with the given id.
			  * @param key The key specifying the id of the GuiElement_Element to search for.
			  * @return The index of the element having the specified key, or <code>-1</code> if not found.
			  */
			public int getIndexOfGuiElementById(int key)
			{
				Enumeration elements = getGuiElement_List();
				// Starts at -1 and is incremented before each check, so the first entry is index 0
				// and an empty list returns -1.
				int i=-1;
				while(elements.hasMoreElements())
				{
					i++;
					GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
					// The first entry with a matching id wins; duplicate ids are not detected, and
					// a null entry in the list throws a NullPointerException here.
					if(GuiElement.getId() == key)
						return i;
				}
				return -1;
			}
			/**
			  * Removes the com.norsaro.core_tech.entities.element.GuiElement_Element with the given id.
			  * @param key The key specifying the id of the GuiElement_Element to remove.
			  */
			public void removeGuiElementById(int key)
			{
				// Removes only the first match; further entries with the same id stay in the list.
				int i = getIndexOfGuiElementById(key);
				if(i >= 0)
					removeGuiElementAt(i);
			}
						/**
			  * Retrieves the com.norsaro.core_tech.entities.element.GuiElement_Element with the given name.
			  * @param key The key specifying the GuiElement_Element    name to search for.
			  * @return The instance of com.norsaro.core_tech.entities.element.GuiElement_Element having the specified key, or <code>null</code> if not found.
			  */
			public GuiElement_Element getGuiElementByName(String key)
			{
				int i = getIndexOfGuiElementByName(key);
				if(i >= 0)
					return getGuiElementAt(i);
				else return null;
			}
					/**
			  * Retrieves the index of the com.norsaro.core_tech.entities.element.GuiElement_Element with the given name.
			  * @param key The key specifying the name of the GuiElement_Element to search for.
			  * @return The index of the element having the specified key, or <code>-1</code> if not found.
			  */
			public int getIndexOfGuiElementByName(String key)
			{
				Enumeration elements = getGuiElement_List();
				int i=-1;
				while(elements.hasMoreElements())
				{
					i++;
					GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
					// Calls equals on the entry's name, so an entry whose name is null throws a
					// NullPointerException; a null key only ever returns -1.
					if(GuiElement.getName().equals(key))
						return i;
				}
				return -1;
			}
			/**
			  * Removes the com.norsaro.core_tech.entities.element.GuiElement_Element with the given name.
			  * @param key The key specifying the name of the GuiElement_Element to remove.
			  */
			public void removeGuiElementByName(String key)
			{
				int i = getIndexOfGuiElementByName(key);
				if(i >= 0)
					removeGuiElementAt(i);
			}
						/**
			  * Retrieves the com.norsaro.core_tech.entities.element.GuiElement_Element with the given name, ignoring case.
			  * @param key The key specifying the GuiElement_Element    name to search for.
			  * @return The instance of com.norsaro.core_tech.entities.element.GuiElement_Element having the specified key, or <code>null</code> if not found.
			  */
			public GuiElement_Element getGuiElementByNameIgnoreCase(String key)
			{
				int i = getIndexOfGuiElementByNameIgnoreCase(key);
				if(i >= 0)
					return getGuiElementAt(i);
				else return null;
			}
					/**
			  * Retrieves the index of the com.norsaro.core_tech.entities.element.GuiElement_Element with the given name, ignoring case.
			  * @param key The key specifying the name of the GuiElement_Element to search for.
			  * @return The index of the element having the specified key, or <code>-1</code> if not found.
			  */
			public int getIndexOfGuiElementByNameIgnoreCase(String key)
			{
				Enumeration elements = getGuiElement_List();
				int i=-1;
				while(elements.hasMoreElements())
				{
					i++;
					GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
					// Same rule as the exact name search, but case is ignored, so "Ok" and "OK"
					// match the same first entry.
					if(GuiElement.getName().equalsIgnoreCase(key))
						return i;
				}
				return -1;
			}
			/**
			  * Removes the com.norsaro.core_tech.entities.element.GuiElement_Element with the given name, ignoring case.
			  * @param key The key specifying the name of the GuiElement_Element to remove.
			  */
			public void removeGuiElementByNameIgnoreCase(String key)
			{
				int i = getIndexOfGuiElementByNameIgnoreCase(key);
				if(i >= 0)
					removeGuiElementAt(i);
			}
						/**
			  * Retrieves the com.norsaro.core_tech.entities.element.GuiElement_Element with the given guid.
			  * @param key The key specifying the GuiElement_Element    guid to search for.
			  * @return The instance of com.norsaro.core_tech.entities.element.GuiElement_Element having the specified key, or <code>null</code> if not found.
			  */
			public GuiElement_Element getGuiElementByGuid(String key)
			{
				int i = getIndexOfGuiElementByGuid(key);
				if(i >= 0)
					return getGuiElementAt(i);
				else return null;
			}
					/**
			  * Retrieves the index of the com.norsaro.core_tech.entities.element.GuiElement_Element with the given guid.
			  * @param key The key specifying the guid of the GuiElement_Element to search for.
			  * @return The index of the element having the specified key, or <code>-1</code> if not found.
			  */
			public int getIndexOfGuiElementByGuid(String key)
			{
				Enumeration elements = getGuiElement_List();
				int i=-1;
				while(elements.hasMoreElements())
				{
					i++;
					GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
					// Calls equals on the entry's guid, so an entry with a null guid throws a
					// NullPointerException before later entries are checked.
					if(GuiElement.getGuid().equals(key))
						return i;
				}
				return -1;
			}
			/**
			  * Removes the com.norsaro.core_tech.entities.element.GuiElement_Element with the given guid.
			  * @param key The key specifying the guid of the GuiElement_Element to remove.
			  */
			public void removeGuiElementByGuid(String key)
			{
				int i = getIndexOfGuiElementByGuid(key);
				if(i >= 0)
					removeGuiElementAt(i);
			}
						/**
			  * Retrieves the com.norsaro.core_tech.entities.element.GuiElement_Element with the given guid, ignoring case.
			  * @param key The key specifying the GuiElement_Element    guid to search for.
			  * @return The instance of com.norsaro.core_tech.entities.element.GuiElement_Element having the specified key, or <code>null</code> if not found.
			  */
			public GuiElement_Element getGuiElementByGuidIgnoreCase(String key)
			{
				int i = getIndexOfGuiElementByGuidIgnoreCase(key);
				if(i >= 0)
					return getGuiElementAt(i);
				else return null;
			}
					/**
			  * Retrieves the index of the com.norsaro.core_tech.entities.element.GuiElement_Element with the given guid, ignoring case.
			  * @param key The key specifying the guid of the GuiElement_Element to search for.
			  * @return The index of the element having the specified key, or <code>-1</code> if not found.
			  */
			public int getIndexOfGuiElementByGuidIgnoreCase(String key)
			{
				Enumeration elements = getGuiElement_List();
				int i=-1;
				while(elements.hasMoreElements())
				{
					i++;
					GuiElement_Element GuiElement = (GuiElement_Element)elements.nextElement();
					if(GuiElement.getGuid().equalsIgnoreCase(key))
						return i;
				}
				return -1;
			}
			/**
			  * Removes the com.norsaro.core_tech.entities.element.GuiElement_Element with the given guid, ignoring case.
			  * @param key The key specifying the guid of the GuiElement_Element to remove.
			  */
			public void removeGuiElementByGuidIgnoreCase(String key)
			{
				int i = getIndexOfGuiElementByGuidIgnoreCase(key);
				if(i >= 0)
					removeGuiElementAt(i);
			}
			

	public String ___get_XmlElementName() { return m__classname; }
	public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
