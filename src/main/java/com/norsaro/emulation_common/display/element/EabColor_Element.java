package com.norsaro.emulation_common.display.element;

/**
 * Holds binary representation of EAB color array
 *
 */
public class EabColor_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
	/**
	 * Content is one byte array that round-trips through XML binding and through Java
	 * externalization.
	 */
	private static final long serialVersionUID = 1L;

	private static java.lang.String m__classname = "EabColor"; // XMLName:EabColor

	private static java.util.Vector m_contentGetMethods;
	
	private byte[] m_pcdatatext = null; 

	/**
	 * Lists the getters that make up this element's content; if getBinaryData is ever renamed, the
	 * lookup fails silently and the content is left out.
	 */
	static
	{
		// Content
		m_contentGetMethods = new java.util.Vector();

		try
		{
			m_contentGetMethods.addElement(EabColor_Element.class.getMethod("getBinaryData"));
		}
		catch (Exception __e)
		{

		}
	}

	/**
	 * Constructor
	 */
	public EabColor_Element()
	{
	}

	/**
	 * Debugging constructor for internal test cases. Do no use otherwise.
	 * 
	 * @param isTest
	 */
	public EabColor_Element(boolean isTest)
	{
		super();

		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

		// Random length from the generator's nextInt bound; an empty array is possible and equals
		// still handles it.
		m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));
	}

	public boolean equals(Object other)
	{
		// this is an extra consistency code to avoid NPE on a->equals(b)
		if (! (other instanceof EabColor_Element))
		{
			return false;
		}

		EabColor_Element otherElement = (EabColor_Element)other;

		// Uses getBinaryData so a null array and an empty array count as equal.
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
	public EabColor_Element clone(boolean isDeep)
	{
		EabColor_Element out = new EabColor_Element();
		out.m_pcdatatext = (isDeep && m_pcdatatext != null) ? m_pcdatatext.clone() : m_pcdatatext;

		return out;
	}

	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Content
		serializationHandler.writeBytesAttribute(null, m_pcdatatext);
	}

	/**
	 * Writes the length as an int, then the raw bytes; a null array is written as length 0, so
	 * readExternal sees an empty array.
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
	 * Must read in the same order writeExternal writes. A negative length throws on array
	 * creation, and a short stream makes readFully throw EOFException.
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
	
		stringBuf.append("EabColor" + "\n");
	
		depth ++;
	
		for (int i = 0; i < depth; i ++)
			stringBuf.append("\t");
	
		// The Ref part prints the array's identity, not its contents, so two equal elements log
		// different text.
		stringBuf.append("Binary content. Length = " + this.getBinaryData().length + ", Ref = " + this.getBinaryData() +"\n");
		
		return stringBuf.toString();
	}

	//
	// Content/Attributes/Properties getters and setters
	//

	/**
	 * 
	 * @return content bytes, or an empty array if none were set
	 */
	public byte[] getBinaryData()
	{
		if (m_pcdatatext == null)
		{
			return new byte [] {};
		}

		return m_pcdatatext;
	}

	/**
	 * 
	 * @param data byte array
	 */
	public void setBinaryData(byte[] data)
	{
		// Stores the caller's array as is, so later changes by the caller show through; null reads
		// back as empty.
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
