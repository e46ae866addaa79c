package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound element for the XML element "Pool", with no child content. DisconnectAfterUsage is a
 * free string whose default is "N", and Capacity is an int whose default is 0.
 */
@SuppressWarnings("unchecked") public class Pool_Element extends GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1;
	public static final String ATT_DEF_VALUES_TABLE_DisconnectAfterUsage = "N";
	public static final int ATT_DEF_VALUES_TABLE_Capacity = 0;
	private static String m__classname = "Pool";
	private static Vector m_contentGetMethods = new Vector();
	public Pool_Element() {}
	public Pool_Element(boolean isTest)
	{
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())
		{
			m_DisconnectAfterUsage = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean())
		{
			// The random Capacity can be any int, including negative values.
			m_Capacity = randomizer.nextInt();
		}
	}
	/*
	 * equals checks two objects by their attributes (comparison).
	 * 
	 * @param other the other object to compare to
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof Pool_Element))
		{
			return false;
		}
		Pool_Element otherElement = (Pool_Element) other;
		// Compares the getter values, so a null DisconnectAfterUsage equals an explicit "N".
		return this.getDisconnectAfterUsage().equals(otherElement.getDisconnectAfterUsage()) &&
				this.getCapacity() == otherElement.getCapacity();
	}
	/*
	 * clone creates a 'deep' or 'shallow' copy of the object.
	 * 
	 * @return the cloned object
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public Pool_Element clone(boolean isDeep)
	{
		// isDeep has no effect because the fields are a String and an int. The clone receives the
		// resolved getter value, so a null field becomes "N" in the copy.
		Pool_Element out = new Pool_Element();

		out.setDisconnectAfterUsage(this.getDisconnectAfterUsage());
		out.setCapacity(this.getCapacity());

		return out;
	}
	/*
	 * writeObjectData writes the object data to the serializationHandler object.
	 * 
	 * @param serializationHandler the handler to write to
	 * 
	 * @exception throws IOException if there is an error in output stream.
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// Passes the raw field, which may be null, with its default of "N", so the handler decides
		// whether to omit the attribute.
		serializationHandler.writeStringAttribute("DisconnectAfterUsage", m_DisconnectAfterUsage, Pool_Element.ATT_DEF_VALUES_TABLE_DisconnectAfterUsage);
		serializationHandler.writeIntAttribute("Capacity", m_Capacity);
	}
	/*
	 * readObjectData reads the object data from the deserializationHandler
	 * object.
	 * 
	 * @param deserializationHandler the handler to read from
	 * 
	 * @exception throws IOException if there is an error in input stream.
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		m_DisconnectAfterUsage = deserializationHandler.readStringAttribute("DisconnectAfterUsage", Pool_Element.ATT_DEF_VALUES_TABLE_DisconnectAfterUsage);
		m_Capacity = deserializationHandler.readIntAttribute("Capacity", Pool_Element.ATT_DEF_VALUES_TABLE_Capacity);
	}
	/*
	 * toString creates a string representation of this object.
	 * 
	 * @return a string describing the object
	 * 
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Pool\n");
		depth++;
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("DisconnectAfterUsage = " + this.getDisconnectAfterUsage() + "\n");
		for (int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Capacity = " + this.getCapacity() + "\n");

		return stringBuf.toString();
	}
	private String m_DisconnectAfterUsage = null;
	 public String ___getRealDisconnectAfterUsageValue()
	{
		if (m_DisconnectAfterUsage == null)
		{
			return Pool_Element.ATT_DEF_VALUES_TABLE_DisconnectAfterUsage;
		}
		else
		{
			return m_DisconnectAfterUsage;
		}

	}
	 public String getDisconnectAfterUsage()
	{
		// When the package flag is on, system-property variables in the value are expanded on each
		// call, and the stored field is left unchanged.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ( ___convertStringWithSystemPropertiesVariables ( ___getRealDisconnectAfterUsageValue() ) );
		}
		else
		{
			return ( ___getRealDisconnectAfterUsageValue() );
		}

	}
	public void setDisconnectAfterUsage(String DisconnectAfterUsage)
	{
		m_DisconnectAfterUsage = DisconnectAfterUsage;
	}
	private int m_Capacity = Pool_Element.ATT_DEF_VALUES_TABLE_Capacity;
	 public int getCapacity()
	{
		return m_Capacity;
	}
	public void setCapacity(int Capacity)
	{
		m_Capacity = Capacity;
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
