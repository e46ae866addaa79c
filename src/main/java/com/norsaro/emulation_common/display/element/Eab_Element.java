package com.norsaro.emulation_common.display.element;

/**
 * Holds binary representation of EAB array
 * 
 */
public class Eab_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
	/**
	 * Same layout as the EAB color element: one byte array handled by both XML binding and
	 * externalization.
	 */
	private static final long serialVersionUID = 1L;

	private static java.lang.String m__classname = "Eab"; // XMLName:Eab

	private static java.util.Vector m_contentGetMethods;
	
	private byte[] m_pcdatatext = null; 

	// Initialization of static field
	static
	{
		// Content
		m_contentGetMethods = new java.util.Vector();

		try
		{
			// Failures are swallowed, so renaming getBinaryData drops it from the content list
			// without any error.
			m_contentGetMethods.addElement(Eab_Element.class.getMethod("getBinaryData"));
		}
		catch (Exception __e)
		{

		}
	}


	/**
	 * Constructor
	 */
	public Eab_Element()
	{
	}

	/**
	 * Debugging constructor for internal test cases. Do no use otherwise.
	 * 
	 * @param isTest
	 */
	public Eab_Element(boolean isTest)
	{
		super();

		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

		m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));
	}


	public boolean equals(Object other)
	{		
		// this is an extra consistency code to avoid NPE on a->equals(b)
		if (! (other instanceof Eab_Element))
		{
			return false;
		}

		Eab_Element otherElement = (Eab_Element)other;

		// A null and an empty array compare equal, because both read as empty.
		byte[] myData = this.getBinaryData();
		byte[] otherData = otherElement.getBinaryData();

		if (myData.length != otherData.length)
		{
			return false;
		}

		for (int i = 0; i < myData.length; i ++)
		{
			if (myData[i]  != otherData[i])
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * A shallow clone shares the content bytes; a deep clone gets its own copy of them.
	 */
	public Eab_Element clone(boolean isDeep)
	{
		Eab_Element out = new Eab_Element();
		out.m_pcdatatext = (isDeep && m_pcdatatext != null) ? m_pcdatatext.clone() : m_pcdatatext;

		return out;
	}

	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Content
		serializationHandler.writeBytesAttribute(null, m_pcdatatext);
	}

	/**
	 * Length prefix, then bytes; null content goes out as length 0 and comes back as an empty
	 * array, not null.
	 */
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
	{
		// save content in binary format: length followed by the bytes
		byte[] data = getBinaryData();
		outStream.writeInt(data.length);
		outStream.write(data);
	}

	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// Content
		m_pcdatatext = deserializationHandler.readBytesAttribute(null /*namespace*/, null /* attribute name*/);
	}

	/**
	 * The layout must match writeExternal; a negative size or a truncated stream throws instead of
	 * giving partial data.
	 */
	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		// read content from binary format
		int size = inStream.readInt();
		m_pcdatatext = new byte[size];
		inStream.readFully(m_pcdatatext);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i ++)
			stringBuf.append("\t");
	
		stringBuf.append("Eab" + "\n");
	
		depth ++;
	
		for (int i = 0; i < depth; i ++)
			stringBuf.append("\t");
	
		stringBuf.append("Binary content. Length = " + this.getBinaryData().length + ", Ref = " + this.getBinaryData() +"\n");
		
		return stringBuf.toString();
	}

	//
	// Content/Attributes/Properties getters and setters
	//


	public byte[] getBinaryData()
	{
		if (m_pcdatatext == null)
		{
			return new byte [] {};
		}

		return m_pcdatatext;
	}

	/**
	 * Keeps a reference to the caller's array; it is not copied.
	 */
	public void setBinaryData(byte[] data)
	{
		m_pcdatatext = data;
	}	
	

	public java.lang.String ___get_XmlElementName()
	{
		return m__classname;
	}

	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
