package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds a single Name attribute for a screen group.
 */
public class ScreenGroup_Element extends GXXmlbindAbstractElement implements Externalizable
{

    private static final long serialVersionUID = 1L;
  //--------------------------------------------
	// Empty Constructor. 
	//--------------------------------------------
	public ScreenGroup_Element()
	{
	}

	/**
	 * a ctor that should be used ONLY in testing environments!
	 */
	public ScreenGroup_Element(boolean isTest)
	{
		// Rejects false so the random test constructor cannot be reached by accident in normal
		// code.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		GXRandom randomizer = GXRandom.instance();
		
		// Name is set only half the time, so tests cover both the absent and the present
		// attribute.
		if (randomizer.nextBoolean())
      {
         m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		
	}

	//--------------------------------------------
	// equals
	//--------------------------------------------
	public boolean equals(Object other)
	{
		if (!(other instanceof ScreenGroup_Element))
		{
			return false;
		}
		
		// Uses getName, so a null Name and an empty Name compare equal.
		ScreenGroup_Element otherElement = (ScreenGroup_Element) other;
		
		// text field
      return getName().equals(otherElement.getName());
	}

	//--------------------------------------------
	// clone
	//--------------------------------------------
    /**
     * Method to deep clone An element from the current element.
     * Note that it is really a deep-clone, in the sense
     * that changes to numbers/objects in this cloned memebr
     * will not impact the cloned amemebr in any way. 
     * @return The newly create element.
     */ 
	public ScreenGroup_Element clone(boolean isDeep)
	{
		 ScreenGroup_Element out = new ScreenGroup_Element();
		
		// A null Name turns into the empty default in the clone, which keeps equals true against
		// the source.
		out.setName(getName());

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
      // Scalar Name type: Text
      serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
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
      // Scalar Name type: Text
      safeWriteString(outStream, m_Name);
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
	   // Scalar Name type: Text
		m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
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
      // Scalar Name type: Text
      m_Name = safeReadString(inStream);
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
		stringBuf.append("ScreenGroup\n");
		
		++currDepth;
		for (i = 0; i < currDepth; ++i) stringBuf.append("	");
      stringBuf.append("Name = " + getName() + "\n");
		
      return stringBuf.toString();
	}
	
	//-------------------------------------------------
	// Content data members
	//-------------------------------------------------
	// Text
	private String m_Name = null;
	
	private static String m__classname = "ScreenGroup";
	/**
	 * Left empty for this class because no static block fills it, so the base class sees no
	 * content getters.
	 */
	private static Vector m_contentGetMethods = new Vector();

	//-------------------------------------------------
	// get/set methods
	//-------------------------------------------------
	public String getName()
	{
	    // Null and empty Name both fall back to the default, so callers never get null.
	    if (m_Name != null && m_Name.length() != 0)     	    	
	    {
	        return m_Name;
	    }
	    else
	    {
            return ATT_DEF_VALUES_TABLE_Name;		                    	                
	    }
	}
	
	public void setName(String Name)
	{
		m_Name = Name;
	}
	/**
	 * Default used when Name is absent; it is also what readObjectData returns when the attribute
	 * is missing and what the writer is given as the default.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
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
