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
 * One Scs entry: a text Data value and an integer Pos.
 */
public class Scs_Element extends GXXmlbindAbstractElement implements Externalizable
{

    private static final long serialVersionUID = 1L;
  //--------------------------------------------
	// Empty Constructor. 
	//--------------------------------------------
	public Scs_Element()
	{
	}

	/**
	 * a ctor that should be used ONLY in testing environments!
	 */
	public Scs_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		GXRandom randomizer = GXRandom.instance();
		
		// Each field is set independently half the time, so tests see every mix of set and default
		// values.
		if (randomizer.nextBoolean())
      {
         m_Data = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		
		if (randomizer.nextBoolean())
      {
         // Any int value, including negative, may be drawn for Pos.
         m_Pos = randomizer.nextInt();
		}
		
	}

	//--------------------------------------------
	// equals
	//--------------------------------------------
	public boolean equals(Object other)
	{
		if (!(other instanceof Scs_Element))
		{
			return false;
		}
		
		Scs_Element otherElement = (Scs_Element) other;
		
		// text field
      if (!getData().equals(otherElement.getData()))
      {
         return false;
      }		
		
		return getPos() == otherElement.getPos();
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
	public Scs_Element clone(boolean isDeep)
	{
		 Scs_Element out = new Scs_Element();

		out.setData(getData());
		// A null Data becomes empty in the clone; Pos is copied by value.
		out.setPos(getPos());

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
      // Scalar Data type: Text
      serializationHandler.writeStringAttribute("Data", m_Data, ATT_DEF_VALUES_TABLE_Data);
      // Scalar Pos type: Integer
      serializationHandler.writeIntAttribute("Pos", m_Pos);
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
      // Scalar Data type: Text
      safeWriteString(outStream, m_Data);
      // Scalar Pos type: Integer
      outStream.writeInt(m_Pos);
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
	   // Scalar Data type: Text
		m_Data = deserializationHandler.readStringAttribute("Data", ATT_DEF_VALUES_TABLE_Data);
		
	   // Scalar Pos type: Integer
		m_Pos = deserializationHandler.readIntAttribute("Pos", ATT_DEF_VALUES_TABLE_Pos);
		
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
      // Scalar Data type: Text
      m_Data = safeReadString(inStream);
      // Scalar Pos type: Integer
      m_Pos = inStream.readInt();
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
		stringBuf.append("Scs\n");
		
		++currDepth;
		for (i = 0; i < currDepth; ++i) stringBuf.append("	");
      stringBuf.append("Data = " + getData() + "\n");
		for (i = 0; i < currDepth; ++i) stringBuf.append("	");
		stringBuf.append("Pos = " + getPos() + "\n");
		
		return stringBuf.toString();
	}
	
	//-------------------------------------------------
	// Content data members
	//-------------------------------------------------
	// Text
	private String m_Data = null;
	// A scalar of type Integer
	private int m_Pos = 0;
	
	private static String m__classname = "Scs";
	private static Vector m_contentGetMethods = new Vector();

	//-------------------------------------------------
	// get/set methods
	//-------------------------------------------------
	public String getData()
	{
	    // Null and empty Data both return the default, so the getter never yields null.
	    if (m_Data != null && m_Data.length() != 0)     	    	
	    {
	        return m_Data;
	    }
	    else
	    {
            return ATT_DEF_VALUES_TABLE_Data;		                    	                
	    }
	}
	
	public void setData(String Data)
	{
		m_Data = Data;
	}
	public int getPos()
	{
		return m_Pos;
	}
	
	public void setPos(int Pos)
	{
		m_Pos = Pos;
	}

	public static final String ATT_DEF_VALUES_TABLE_Data = "";
	/**
	 * Returned by readObjectData when Pos is missing, which matches the field's initial value.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Pos = 0;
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
