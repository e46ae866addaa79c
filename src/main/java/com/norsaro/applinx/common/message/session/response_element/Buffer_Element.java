/*
 * Wraps one byte array as a binary element for the XML-binding handler and for Java
 * externalization. Every read of the content goes through getBinaryData, which returns an empty
 * array for null, so equals, writeExternal and toString behave the same for null and empty
 * content. The externalized layout is an int length followed by the raw bytes, and readExternal
 * restores it by reading in bounded chunks.
 */
package com.norsaro.applinx.common.message.session.response_element;

public class Buffer_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement  implements java.io.Externalizable  {

	private static final long serialVersionUID = 1L;
	private static String m__classname =  "Buffer";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector() ;


/**
  * Default empty constructor.
  */	
    public Buffer_Element()
    {
    }

	/**
	 * Only accepts true; it fills the buffer with 0 to 999 random bytes for tests.
	 */
	public Buffer_Element(boolean isTest) {
		
		 if (!isTest) throw new IllegalArgumentException( "Called debug ctor not in test context!" );
		  com.norsaro.util.GXRandom randomizer =  com.norsaro.util.GXRandom.instance();
		  
		  m_pcdatatext = randomizer.nextBytes (randomizer.nextInt(1000) );
		
		
	}


 
	/**
	 * Equal means same length and same bytes in the same positions; null and empty content compare
	 * equal.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof Buffer_Element))
		{
			return false;
		}
		
		Buffer_Element otherElement = (Buffer_Element) other;
	
			
		if ( getBinaryData().length != otherElement.getBinaryData().length) return false;
		
		
		for(int i = 0; i < getBinaryData().length; i++)
		{
			if (getBinaryData()[i] != otherElement.getBinaryData()[i]) return false;
		}
			
		return true;	
	

	}
	
	/**
	 * A deep clone copies the array, while a shallow one shares it with the source.
	 */
	public Buffer_Element clone( boolean isDeep )
	{
		Buffer_Element out =  new Buffer_Element( );
		
		if ( m_pcdatatext != null )
		{
			out.setBinaryData( isDeep ? m_pcdatatext.clone() : m_pcdatatext );
		}
		
		return out;
	}
		
	

/** 
 * Writes this element through the given serialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
		
		// No attribute name is given, so the bytes are written without a named attribute.
		serializationHandler.writeBytesAttribute(null, m_pcdatatext );
				
	}
	
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException{
		
		// A null buffer goes out as length 0, so after a round trip it comes back as an empty
		// array rather than null.
		outStream.writeInt(getBinaryData().length);
		outStream.write(getBinaryData());	
		

	}
 
/** 
 * Reads this element through the given deserialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void readObjectData( com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		
		m_pcdatatext = deserializationHandler.readBytesAttribute( null, null );
				
	}
	

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{
		
		// Reads the length prefix first, as writeExternal wrote it.
		int size = inStream.readInt();
		m_pcdatatext = readBytes( inStream, size );
	}

	/**
	 * Rejects a negative length, then copies exactly size bytes through a buffer of at most 8192
	 * bytes; for size 10000 the full reads are 8192 then 1808, and shorter reads just loop again.
	 */
	private static byte[] readBytes( java.io.ObjectInput inStream, int size ) throws java.io.IOException {
		if ( size < 0 ) throw new java.io.StreamCorruptedException( "Negative length: " + size );
		byte[] chunk = new byte[ Math.min( size, 8192 ) ];
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream( chunk.length );
		int remaining = size;
		while ( remaining > 0 )
		{
			int read = inStream.read( chunk, 0, Math.min( remaining, chunk.length ) );
			// A negative read count means the stream ended early, which is reported as
			// EOFException instead of returning a short array.
			if ( read < 0 ) throw new java.io.EOFException();
			out.write( chunk, 0, read );
			remaining -= read;
		}
		return out.toByteArray();
	}

/**
 * {@inheritDoc}
 */
	public String toString( int depth ) 
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for(  int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");							
		}
		
		stringBuf.append(	"Buffer\n");
	    
		depth++;
		
		for(  int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");							
		}
	
	    // Shows the length and the array's identity string; the bytes themselves are not printed.
	    stringBuf.append(	"Binary content. Length = " + getBinaryData().length + ", Ref = " +  getBinaryData()  + "\n" );
		
		 
		return stringBuf.toString();
	}

    private byte[] m_pcdatatext = null;
 

	
	

static
{
	try {
		
		m_contentGetMethods.addElement( Buffer_Element.class.getMethod( "getBinaryData" ));
		
	} catch (Exception e) { //can't actually get here 
	}
} 
	
	/**
	 * Hands out the internal array itself, so changes made by the caller reach this element.
	 */
	public byte[] getBinaryData() { if ( m_pcdatatext==null ) return new byte[ 0 ]; return m_pcdatatext; }
	public void setBinaryData( byte[] data) { m_pcdatatext = data; }

   	
	public java.util.Enumeration ___getContentGetMethods(){return m_contentGetMethods.elements(); }
	public String ___get_XmlElementName(){ return m__classname; }
	

}
