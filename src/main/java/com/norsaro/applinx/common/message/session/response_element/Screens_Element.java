package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds an ordered list of Screen children; order matters for equals and for index-based access.
 */
public class Screens_Element extends GXXmlbindAbstractElement implements Externalizable
{

    private static final long serialVersionUID = 6L;
  //--------------------------------------------
	// Empty Constructor. 
	//--------------------------------------------
	public Screens_Element()
	{
	}

	/**
	 * a ctor that should be used ONLY in testing environments!
	 */
	public Screens_Element(boolean isTest)
	{
		// Rejects false so random children are only built in tests.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		GXRandom randomizer = GXRandom.instance();
		
		if (randomizer.nextBoolean())
		{
    		// add child elements
    		int numOfChildren = randomizer.nextInt(4) + 1;
    		for (int i = 0; i < numOfChildren; ++i)
    		{			 
    			addScreen(new Screen_Element(true));
    		}
		}
		
	}

	//--------------------------------------------
	// equals
	//--------------------------------------------
	public boolean equals(Object other)
	{
		if (!(other instanceof Screens_Element))
		{
			return false;
		}
		
		// Lists are compared element by element in order, so the same screens in another order are
		// not equal.
		Screens_Element otherElement = (Screens_Element) other;
		
		// complexTypeElementDefinition field
		
		
      //NOTE: For complexType elements we also need to compare the content.
      //-------------------------------------------------------------------
		if (m_Screen_List.size()!= otherElement.m_Screen_List.size()){return false;}
		Enumeration elementsEnumeration = m_Screen_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Screen_List.elements();
		
		while(elementsEnumeration.hasMoreElements())
		{
      	if(!(elementsEnumeration.nextElement()).equals(otherElementsEnumeration.nextElement()) )
      	{
      		return false;
      	}
		}
		
		return true;
	}

	//--------------------------------------------
	// clone
	//--------------------------------------------
    /**
     * Method to clone An element from the current element.
     * When isDeep is set the child elements are cloned as well,
     * otherwise the new element shares them with this one.
     * @return The newly create element.
     */ 
	public Screens_Element clone(boolean isDeep)
	{
		 Screens_Element out = new Screens_Element();
		
		// Clone the vector list Screen member
		if (m_Screen_List != null)
		{
			Enumeration Screen = m_Screen_List.elements();
			while ( Screen.hasMoreElements() )
			{
				Screen_Element curr = (Screen_Element)(Screen.nextElement());
				// Null entries are dropped, so a clone can be shorter than its source.
				if (curr != null)
				{
					if (isDeep)
                    {
                        out.addScreen(curr.clone(isDeep));
                    }
					else
                    {
                        // A shallow clone shares the same Screen objects, so changes to a child
                        // show in both lists.
                        out.addScreen(curr);
                    }
				}
			}
		}

		return out;
	}

	//--------------------------------------------
	// writeObjectData
	//--------------------------------------------
    /**
     * operation responsible for writing the element's internals onto the storage.
     * @param The serialization handler
     * @exception if an error happens during IO
     */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{		
		// The whole vector goes out under the child name Screen; readObjectData must use the same
		// name and class.
		serializationHandler.writeChildrenVector("Screen", m_Screen_List);
	}

	//--------------------------------------------
	// writeExternal
	//--------------------------------------------
    /**
     * operation responsible for writing the element's internals onto the storage.
     * @param The Object output
     * @exception if an error happens during IO
     */
	public void writeExternal(ObjectOutput outStream)
		throws java.io.IOException
	{
		safeWriteElementList(outStream, m_Screen_List);
	}

	//--------------------------------------------
	// readObjectData
	//--------------------------------------------
    /**
     * operation responsible for reading the element's internals from the storage.
     * @param The serialization handler
     * @exception if an error happens during IO
     */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException
	{
		m_Screen_List = deserializationHandler.readChildrenVector(
      "Screen",
      Screen_Element.class);
			
	}

	//--------------------------------------------
	// readExternal
	//--------------------------------------------
    /**
     * operation responsible for reading the element's internals from the storage.
     * @param The object input stream
     * @exception if an error happens during IO
     */
	public void readExternal(ObjectInput inStream)
		throws java.io.IOException, ClassNotFoundException
	{
		// Replaces the list created at construction with the one read from the stream.
		m_Screen_List = safeReadElementList(inStream, Screen_Element.class);
	}

	//--------------------------------------------
	// toString
	//--------------------------------------------
    /**
     * operation for representing an element a string.
     * @param the depth of this object
     * @return this object's string representation
     */ 
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		
		int currDepth = depth;
		int i;

		// body
		for (i = 0; i < currDepth; ++i) stringBuf.append("	");
		stringBuf.append("Screens\n");
		
		++currDepth;
		
		// Each child is printed one level deeper than the Screens header.
		Enumeration elementsEnumeration = m_Screen_List.elements();
		
		while(elementsEnumeration.hasMoreElements())
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			
			// Internal to string
   		stringBuf.append(innerElement.toString(currDepth));
		}
		
		 	 	
		
		
		return stringBuf.toString();
	}
	

	//-------------------------------------------------
	// Content data members
	//-------------------------------------------------
	// An element Vector
	private Vector m_Screen_List = new Vector();
	
	private static String m__classname = "Screens";
	private static Vector m_contentGetMethods = new Vector();

	static
	{

		try
		{

         // Registers getScreen_List as the content accessor; a failed lookup is swallowed and
         // leaves the list empty.
         m_contentGetMethods.addElement(Screens_Element.class.getMethod("getScreen_List"));

		}
		catch(Exception ex)
		{
			// an error not supposed to occur
		}
	}

	//-------------------------------------------------
	// get/set methods
	//-------------------------------------------------
    public Screen_Element getScreenById(
       String key)
    {
       int index = getIndexOfScreenById(key);
       return (index >= 0) ? getScreenAt(index) : null;
    }

    public int getIndexOfScreenById(
       String key)
    {
       // Linear scan; the first match wins if several screens share an id.
       Enumeration elements = getScreen_List();
       int i = -1;
       while (elements.hasMoreElements())
       {
          ++i;
          Screen_Element Screen = (Screen_Element)elements.nextElement();
          
       // The id of a stored screen is dereferenced directly, so a screen whose getId returns null
       // will throw here; key may be null and simply never matches.
       if (Screen.getId().equals(key))
          {
             return i;
          }
       }
       // Minus one signals no match and is what the by-id getters and removers test for.
       return -1;
    }

    public void removeScreenById(
       String key)
    {
          // Removes only the first screen with that id; duplicates stay.
          int index = getIndexOfScreenById(key);
          if (index >= 0)
          {
             removeScreenAt(index);
          }
    }

    public Screen_Element getScreenByIdIgnoreCase(
       String key)
    {
       int index = getIndexOfScreenByIdIgnoreCase(key);
       return (index >= 0) ? getScreenAt(index) : null;
    }

    public int getIndexOfScreenByIdIgnoreCase(
       String key)
    {
       Enumeration elements = getScreen_List();
       int i = -1;
       while (elements.hasMoreElements())
       {
          ++i;
          Screen_Element Screen = (Screen_Element)elements.nextElement();
          
       // Same scan as the exact lookup but case-insensitive, so for example "ABC" finds "abc".
       if (Screen.getId().equalsIgnoreCase(key))
          {
             return i;
          }
       }
       return -1;
    }

    public void removeScreenByIdIgnoreCase(
       String key)
    {
          int index = getIndexOfScreenByIdIgnoreCase(key);
          if (index >= 0)
          {
             removeScreenAt(index);
          }
    }

	public Enumeration getScreen_List()
	{
		return m_Screen_List.elements();
	}

	public Screen_Element getScreenAt(int index)
	{
		return (Screen_Element) m_Screen_List.elementAt(index);
	}
	public void removeScreenAt(int index)
	{
		m_Screen_List.removeElementAt(index);
	}

	public void removeAllScreen()
	{
		m_Screen_List.removeAllElements();
	}

	public void setScreenAt(int index, Screen_Element Screen)
	{
		m_Screen_List.setElementAt(Screen, index);
	}
	public void insertScreenAt(int index, Screen_Element Screen)
	{
		m_Screen_List.insertElementAt(Screen, index);
	}
	public int addScreen(Screen_Element Screen)
	{
		m_Screen_List.addElement(Screen);
		// Returns the new size, so the index of the added screen is the result minus one.
		return getScreenCount();
	}


	public int getScreenCount()
	{
		return m_Screen_List.size();
	}

	//-------------------------------------------------
	// Base class methods
	//-------------------------------------------------
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}

}
