/*
 * Carries a byte array as the content of an XML-bound element named AuthBuffer. The handler writes
 * and reads it as one bytes attribute with a null name. getBinaryData turns a null array into an
 * empty one, and equals and toString rely on that. A static block registers getBinaryData as the
 * one content getter handed out by ___getContentGetMethods.
 */
package com.norsaro.applinx.common.runtime.message.elements;

public class AuthBuffer_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "AuthBuffer";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();
	
	public AuthBuffer_Element()
	{
	}
	
	public AuthBuffer_Element(boolean TEST)
	{
		// Test-only constructor: passing false throws, and true fills the buffer with random bytes
		// of random length from GXRandom.
		if (!TEST) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		this.m_pcdatatext = randomizer.nextBytes(randomizer.nextInt(1000));
	}
	
	public boolean equals(Object other)
	{
		if (!(other instanceof AuthBuffer_Element))
			return false;
		AuthBuffer_Element otherObj = (AuthBuffer_Element) other;
				// Compares through getBinaryData, so a null buffer equals an empty one: both give
				// length 0 and the loop never runs.
				if ( getBinaryData().length != otherObj.getBinaryData().length)
					return false;
				for (int t=0; t<getBinaryData().length; t++)
					if (getBinaryData()[t] != otherObj.getBinaryData()[t])
						return false;
				return true;
	}

	// The binary content is carried over to the clone.
	public AuthBuffer_Element clone(boolean shouldClone)
	{
		// Copies the bytes into a new array when shouldClone is set, otherwise shares the same array.
		AuthBuffer_Element cloned = new AuthBuffer_Element();
		cloned.m_pcdatatext = (shouldClone && m_pcdatatext != null) ? m_pcdatatext.clone() : m_pcdatatext;
		
		return cloned;
	}
	
	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler handler) throws java.io.IOException
	{
	handler.writeBytesAttribute(null, m_pcdatatext);
	}
	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler handler) throws java.io.IOException
	{
	this.m_pcdatatext = handler.readBytesAttribute(null, null);
	}
	
    public String toString(int tabLevel)
    {
        StringBuffer sb = new StringBuffer();
        for (int t=0; t<tabLevel; t++)
            sb.append("\t");
        sb.append("AuthBuffer\n");
        tabLevel++;
        for (int t=0; t<tabLevel; t++)
            sb.append("\t");
        // Ref prints the array's identity, so two equal buffers show different Ref values.
        sb.append("Binary content. Length = " + getBinaryData().length + ", Ref = " + getBinaryData() + "\n");
            return sb.toString();
    }
	
	static 
	{
	try {
	// A failed lookup is ignored, which leaves the list empty instead of failing class loading.
	m_contentGetMethods.addElement(AuthBuffer_Element.class.getMethod("getBinaryData", new Class[] {}));
	}
	catch (Exception ignore) {}
	}
	private byte[] m_pcdatatext = null;
	
	/**
	 * Name: getBinaryData
	 * Comment: Gets the value of the entity named BinaryData
	 */
	public byte[] getBinaryData()
	{
		// Returns the stored array itself, not a copy, so writes into it change this element.
		return (m_pcdatatext == null)?(new byte[0]):m_pcdatatext;
	}
	
	/**
	 * Name: setBinaryData
	 * Comment: Sets the value of the entity named BinaryData
	 */
	public void setBinaryData(byte[] data)
	{
		this.m_pcdatatext = data;
	}
	
	
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements(); 
	}
}
