package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Generated XML-bound element with a single String attribute, Value, and no child elements.
 */
public class EnumeratedValue_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private final static long serialVersionUID = 1L;
	
	private static String m__classname = "EnumeratedValue";
	/**
	 * Empty because this element has no child elements to enumerate.
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	* Standard public, parameterless constructor.
	*/
	
	public EnumeratedValue_Element()
	{
		super();
		// Attributes are lazy loaded
	}
	
	/**
	* Test ctor - used by Testing Framework... 
	* Randomly populates the data members.
	*
	* @param isTest true - called in test context
	*/
	
	public EnumeratedValue_Element(boolean isTest)
	{
		super();
		
		// ensure we are in test context.
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();
		// Value is left null about half the time, so the missing-attribute case is also exercised.
		if (randomizer.nextBoolean())
		{
			m_Value = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}
	
	/**
	* A copyInto method. Used for cloning instances of this type.
	*
	* @param target the object to copy contents into.
	*/
	
	public void copyInto(Object target)
	{
		EnumeratedValue_Element out = (EnumeratedValue_Element) target;
		// Copies through getValue, so a null Value arrives in the target as the default value, not
		// as null.
		out.setValue(getValue());
	}
	
	/**
	* A clone method. Returns a copy of the receiver; the isDeep flag
	* makes no difference since the only data member is a String.
	*
	* @param isDeep true - deep clone.
	*				false - shallow copy.
	* @return a copy of the receiver
	*/
	
	public EnumeratedValue_Element clone(boolean isDeep)
	{
		EnumeratedValue_Element out = new EnumeratedValue_Element();
		// Copies through getValue, so a null Value becomes the default value in the clone.
		out.setValue(getValue());
		return out;
	}
	
	/**
	* A serializing method. Enables serializing an instance of
	* this element to an output stream by using the 
	* GXISerializationHandler argument.
	*
	* @param serializationHandler the handler which carry out the 
	*		actual streaming of state data
	*/
	
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// The default value is passed along so the handler can treat a Value equal to it
		// accordingly.
		serializationHandler.writeStringAttribute("Value", m_Value, ATT_DEF_VALUES_TABLE_Value);
	}
	
	/**
	* A de-serializing method. Enables de-serializing an instance of
	* this element to an input stream by using the 
	* GXIDeserializationHandler argument.
	*
	* @param deserializationHandler the handler which carry out the 
	*		actual reading of state data
	*/
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// The handler receives the same default that writeObjectData passes, which keeps reading
		// and writing consistent.
		m_Value = deserializationHandler.readStringAttribute("Value", ATT_DEF_VALUES_TABLE_Value);
	}

	/**
	* A toString method. Returns this instance's information
	* in a printable fashion.
	*
	*/
	
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for (int i = 0 ; i < depth ; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append(m__classname + "\n");

		depth = depth+1;
		for(int i = 0 ; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		// Prints through getValue, so a null Value shows as the default value, not "null".
		stringBuf.append("Value = " + getValue() + "\n");

		return stringBuf.toString();
	}
	
	/**
	* The attributes of this element. All represented by String type.
	*/
	
	private String m_Value = null;
	
	/**
	* Default value of the attribute Value. It is passed to the
	* serialization and de-serialization handlers and returned by
	* getValue when the attribute is null or empty.
	*/

	public final static String ATT_DEF_VALUES_TABLE_Value = "";

	/** Getter of the attribute Value.
	* 
	*/
	
	public String getValue()
	{
		// Null and empty are both reported as the default, so callers never see null from this
		// getter.
		if (m_Value == null || m_Value.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_Value;
		}
		return m_Value;
	}
	
	/** Setter of the attribute Value.
	* 
	*/
	
	public void setValue(String Value)
	{
		// Null is accepted here. The getter maps it to the default value.
		m_Value = Value;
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
