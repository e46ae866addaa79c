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
 * Holds an ordered list of Scs children.
 */
public class ScsList_Element extends GXXmlbindAbstractElement implements Externalizable
{

    private static final long serialVersionUID = 1L;
  //--------------------------------------------
	// Empty Constructor. 
	//--------------------------------------------
	public ScsList_Element()
	{
	}

	/**
	 * a ctor that should be used ONLY in testing environments!
	 */
	public ScsList_Element(boolean isTest)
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
    			addScs(new Scs_Element(true));
    		}
		}
		
	}

	//--------------------------------------------
	// equals
	//--------------------------------------------
	public boolean equals(Object other)
	{
		if (!(other instanceof ScsList_Element))
		{
			return false;
		}
		
		ScsList_Element otherElement = (ScsList_Element) other;
		
		// complexTypeElementDefinition field
		
		
      //NOTE: For complexType elements we also need to compare the content.
      //-------------------------------------------------------------------
		if (m_Scs_List.size()!= otherElement.m_Scs_List.size()){return false;}
		Enumeration elementsEnumeration = m_Scs_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Scs_List.elements();
		
		while(elementsEnumeration.hasMoreElements())
		{
      	// Order-sensitive comparison; each pair is compared with Scs_Element.equals.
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
	public ScsList_Element clone(boolean isDeep)
	{
		 ScsList_Element out = new ScsList_Element();
		
		// Clone the vector list Scs member
		if (m_Scs_List != null)
		{
			Enumeration Scs = m_Scs_List.elements();
			while ( Scs.hasMoreElements() )
			{
				Scs_Element curr = (Scs_Element)(Scs.nextElement());
				// Null entries are skipped, so the clone may hold fewer items than the source.
				if (curr != null)
				{
					if (isDeep)
                   {
                       out.addScs(curr.clone(isDeep));
                   }
					else
                   {
                       // A shallow clone shares the Scs objects with this list.
                       out.addScs(curr);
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
		// Written under the child name Scs; readObjectData must read with the same name and class.
		serializationHandler.writeChildrenVector("Scs", m_Scs_List);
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
		safeWriteElementList(outStream, m_Scs_List);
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
		m_Scs_List = deserializationHandler.readChildrenVector(
      "Scs",
      Scs_Element.class);
			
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
		// Replaces the whole list with the one read, in the order writeExternal wrote it.
		m_Scs_List = safeReadElementList(inStream, Scs_Element.class);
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
		stringBuf.append("ScsList\n");
		
		++currDepth;
		
		Enumeration elementsEnumeration = m_Scs_List.elements();
		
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
	private Vector m_Scs_List = new Vector();
	
	private static String m__classname = "ScsList";
	private static Vector m_contentGetMethods = new Vector();

	static
	{

		try
		{

         // Registers getScs_List for the base class; a failed lookup leaves the list empty without
         // notice.
         m_contentGetMethods.addElement(ScsList_Element.class.getMethod("getScs_List"));

		}
		catch(Exception ex)
		{
			// an error not supposed to occur
		}
	}

	//-------------------------------------------------
	// get/set methods
	//-------------------------------------------------
	public Enumeration getScs_List()
	{
		return m_Scs_List.elements();
	}

	public Scs_Element getScsAt(int index)
	{
		return (Scs_Element) m_Scs_List.elementAt(index);
	}
	public void removeScsAt(int index)
	{
		m_Scs_List.removeElementAt(index);
	}

	public void removeAllScs()
	{
		m_Scs_List.removeAllElements();
	}

	public void setScsAt(int index, Scs_Element Scs)
	{
		m_Scs_List.setElementAt(Scs, index);
	}
	public void insertScsAt(int index, Scs_Element Scs)
	{
		m_Scs_List.insertElementAt(Scs, index);
	}
	public int addScs(Scs_Element Scs)
	{
		m_Scs_List.addElement(Scs);
		// Returns the size after adding, which is one past the index of the new element.
		return getScsCount();
	}


	public int getScsCount()
	{
		return m_Scs_List.size();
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
