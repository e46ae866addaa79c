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
 * Holds the text content of a ScreenData node; null and empty text are treated alike by equals and
 * toString because both read through getTextData.
 */
public class ScreenData_Element extends GXXmlbindAbstractElement implements Externalizable
{

    private static final long serialVersionUID = 1L;
	//--------------------------------------------
	// Empty Constructor. 
	//--------------------------------------------
	public ScreenData_Element()
	{
	}

	/**
	 * a ctor that should be used ONLY in testing environments!
	 */
	public ScreenData_Element(boolean isTest)
	{
		// Guards the random-filling constructor so a production caller that passes false fails at
		// once instead of getting random text.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		GXRandom randomizer = GXRandom.instance();
		
      // The length is drawn from 0 to 999, so an empty text is a possible test value.
      m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
	}

	//--------------------------------------------
	// equals
	//--------------------------------------------
	public boolean equals(Object other)
	{
		// A null argument also lands here, since instanceof is false for null.
		if (!(other instanceof ScreenData_Element))
		{
			return false;
		}
		
		ScreenData_Element otherElement = (ScreenData_Element) other;
		
		// text field
		if (!getTextData().equals(otherElement.getTextData()))
		{
			// Comparison goes through getTextData, so an element with null text equals one with
			// empty text.
			return false;
		}		
				
		return true;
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
	public ScreenData_Element clone(boolean isDeep)
	{
		ScreenData_Element out = new ScreenData_Element();
		
		// Copying the reference is enough for a deep clone because String is immutable; a null
		// text becomes empty in the copy.
		out.setTextData(getTextData());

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
		// The text is written with no attribute name, as the element body rather than an
		// attribute.
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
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
		// The field is passed as is, so null must be handled by safeWriteString; readExternal must
		// read the same single string back.
		safeWriteString(outStream, m_pcdatatext);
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
		// text reading.
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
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
		// Reads exactly what writeExternal wrote; adding a field means changing both methods in
		// the same order.
		m_pcdatatext = safeReadString(inStream);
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
		stringBuf.append("ScreenData\n");
		
      // Child lines are indented one tab deeper than the header, for example depth 2 gives two
      // tabs before ScreenData and three before the text.
      ++currDepth;
		for (i = 0; i < currDepth; ++i) stringBuf.append("	");
      stringBuf.append("Text content: " + getTextData() + "\n");
		
		
		return stringBuf.toString();
	}
	

	//-------------------------------------------------
	// Content data members
	//-------------------------------------------------
   // Text
	private String m_pcdatatext = null;

	private static String m__classname = "ScreenData";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Registers the getters the base class walks to find content; if the lookup fails the list
	 * stays empty and the failure is silent.
	 */
	static
	{

		try
		{
         m_contentGetMethods.addElement(ScreenData_Element.class.getMethod("getTextData"));

		}
		catch(Exception ex)
		{
			// an error not supposed to occur
		}
	}

	//-------------------------------------------------
	// get/set methods
	//-------------------------------------------------
   public String getTextData() 
   {
      // A null field is replaced with empty text on first read, so this getter never returns null
      // and also changes the field.
      if(m_pcdatatext == null)
      {
         m_pcdatatext = "";
      }
      return m_pcdatatext;
   }
   
   public void setTextData(String data) 
   {
      m_pcdatatext = data;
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
