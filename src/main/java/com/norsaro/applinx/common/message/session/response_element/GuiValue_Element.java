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
 * A "GuiValue" node: a pair of an OriginalValue and a DisplayValue string, with no children.
 */
public class GuiValue_Element 
    extends GXXmlbindAbstractElement
	implements Externalizable
{
    private static final long serialVersionUID = 1L;
    private static String m__classname =  "GuiValue";

    private static Vector m_contentGetMethods = new Vector();
    
    /** Default constructor, used when de-serializing using the 'new' operator.
     */
    public GuiValue_Element()
    {
    }

    /** Debug mode constructor - initializes the class with random data
     */
    public GuiValue_Element(boolean isTest)
    {
	    // Random data is only allowed when the caller passes true.
	    if (!isTest)
	    {
	        throw new IllegalArgumentException("Called debug ctor not in test context!");
	    }
	
	    GXRandom randomizer = GXRandom.instance();
	    if (randomizer.nextBoolean())
	    {
	        // nextInt(1) always returns 0, so this switch can only reach case 1.
	        switch (randomizer.nextInt(1) + 1)
	        {
	            case 1: 
	            m_OriginalValue = "DisplayValue";
	            break;
	            
	        }
	    }
	    if (randomizer.nextBoolean())
	    {
	        // nextInt(2) + 1 picks one of the two DisplayValue constants, CheckedValue or
	        // UncheckedValue.
	        switch (randomizer.nextInt(2) + 1)
	        {
	            case 1: 
	            m_DisplayValue = "CheckedValue";
	            break;
	            
	            case 2: 
	            m_DisplayValue = "UncheckedValue";
	            break;
	            
	        }
	    }
    }
    
    /** Override of the equals functionallity to allow 'by value' comparison.
     * Checks that all internal fields are equal. If not, returns 'false'
     * @param other - object to compare to
     * @return true/false, depanting on whether 'other' contains the same values as the current object
     */
    public boolean equals(Object other)
    {
	    if (!(other instanceof GuiValue_Element))
        {
            return false;
        }
        
        GuiValue_Element otherElement = (GuiValue_Element)other;
        // The getters turn null into "", so a null value and an empty value count as equal.
        // hashCode is not overridden.
        return getOriginalValue().equals(otherElement.getOriginalValue())
            && getDisplayValue().equals(otherElement.getDisplayValue());
    }
    
    /** Returns a cloned instance of the current object. Depending on the clone type specified, the repeating items on the copy are created by value. */          
    public GuiValue_Element clone(boolean isDeep)
    {
        GuiValue_Element out = new GuiValue_Element();
        // The copy is made through the getters, so null fields become "" in the clone. There are
        // no children, so isDeep has no effect.
        out.setOriginalValue(getOriginalValue());
        out.setDisplayValue(getDisplayValue());
        
        return out;
    }

	/** Serializes the object's internal data using the serialization handler provided.
	 * This implementation is the one that handles the 'GuiValue' element data.
     * 'GuiValue' is a 'ComplexType'.
	 * @param serializationHandler - The serialization handler to be used. Override to customize.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException
	{
	// The "" default here must match the default used in readObjectData.
	serializationHandler.writeStringAttribute("OriginalValue",m_OriginalValue,"");
	serializationHandler.writeStringAttribute("DisplayValue",m_DisplayValue,"");
	}     
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput outStream)
		throws IOException
	{
	    // The write order, OriginalValue then DisplayValue, must match readExternal.
	    safeWriteString(outStream, m_OriginalValue);
	    safeWriteString(outStream, m_DisplayValue);
	}
	
	/** De-serializes object's internal data using the de-serialization handler provided.
	 * This implementation is the one that handles the 'GuiValue' element data.
	 * 'GuiValue' is a 'ComplexType'. 
	 * @param deserializationHandler - the deserialization handler to be used. Override to customize.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException     	
	{
		m_OriginalValue = deserializationHandler.readStringAttribute("OriginalValue","");
		m_DisplayValue = deserializationHandler.readStringAttribute("DisplayValue","");
	}
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput inStream)
		throws IOException, ClassNotFoundException
	{
	    m_OriginalValue = safeReadString(inStream);
	    m_DisplayValue = safeReadString(inStream);
	}
	     
	/** Dumps the object as tab-indented text, one attribute per line. 
	 * @param depth - the requiered depth (amount of hierarchical tabulation)
	 * @return A string containing the object in text form.
	 */
    public String toString(int depth)
    {
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }
    stringBuf.append("GuiValue\n");
    ++depth;
    
    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }
    stringBuf.append("OriginalValue = " + getOriginalValue() + "\n");
    for (int i = 0; i < depth; i++)
    {
    stringBuf.append("\t");
    }
    stringBuf.append("DisplayValue = " + getDisplayValue() + "\n");
    return stringBuf.toString();
    }
	
	// ATTRIBUTE 'OriginalValue'
    private String m_OriginalValue = null;
    public String getOriginalValue()
    {
        // A null or empty value is returned as "", so this getter never returns null.
        if ((m_OriginalValue == null) || (m_OriginalValue.length() == 0))
        {
            return ATT_DEF_VALUES_TABLE_OriginalValue;
        }
        else
        {
            return m_OriginalValue;
        }
    }
    public void setOriginalValue(String OriginalValue)
    {
        m_OriginalValue = OriginalValue;
    }
    /** Definition of the attribute 'OriginalValue' default value */
    public static final String ATT_DEF_VALUES_TABLE_OriginalValue = "";
    /** Enumeration of the attribute 'OriginalValue''' possible values */
    public static final String ATT_OriginalValue_DisplayValue = "DisplayValue";
	//
	// ATTRIBUTE 'DisplayValue'
	//
    private String m_DisplayValue = null;
    public String getDisplayValue()
    {
        // Like getOriginalValue, this getter returns "" instead of null.
        if ((m_DisplayValue == null) || (m_DisplayValue.length() == 0))
        {
            return ATT_DEF_VALUES_TABLE_DisplayValue;
        }
        else
        {
            return m_DisplayValue;
        }
    }
    public void setDisplayValue(String DisplayValue)
    {
        m_DisplayValue = DisplayValue;
    }
    /** Definition of the attribute 'DisplayValue' default value */
    public static final String ATT_DEF_VALUES_TABLE_DisplayValue = "";
    /** Enumeration of the attribute 'DisplayValue''' possible values */
    public static final String ATT_DisplayValue_CheckedValue = "CheckedValue";
    public static final String ATT_DisplayValue_UncheckedValue = "UncheckedValue";

	
    public String ___get_XmlElementName()
    {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

	
}
