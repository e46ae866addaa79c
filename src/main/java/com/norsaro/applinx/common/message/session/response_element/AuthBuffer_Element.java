/*
 * Wraps one byte array as a binary element and carries it through both an XML-binding handler and
 * Java externalization. A null array is never handed out: getBinaryData turns it into an empty
 * array, so equals, writeExternal and toString treat null and empty alike. The externalized form
 * is a length int followed by that many bytes, and readExternal reads it back in bounded chunks.
 */
package com.norsaro.applinx.common.message.session.response_element;

public class AuthBuffer_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement  implements java.io.Externalizable  {

	private static final long serialVersionUID = 1L;
	private static String m__classname =  "AuthBuffer";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector() ;


/**
  * Default empty constructor.
  */	
    public AuthBuffer_Element()
    {
    }

	/**
	 * Builds random test content, and only when called with true: 0 to 999 random bytes.
	 */
	public AuthBuffer_Element(boolean isTest) {
		
		 if (!isTest) throw new IllegalArgumentException( "Called debug ctor not in test context!" );
		  com.norsaro.util.GXRandom randomizer =  com.norsaro.util.GXRandom.instance();
		  
		  m_pcdatatext = randomizer.nextBytes (randomizer.nextInt(1000) );
		
		
	}


 
	/**
	 * Compares contents byte by byte through getBinaryData, so a null buffer equals an empty one.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof AuthBuffer_Element))
		{
			return false;
		}
		
		AuthBuffer_Element otherElement = (AuthBuffer_Element) other;
	
			
		if ( getBinaryData().length != otherElement.getBinaryData().length) return false;
		
		
		for(int i = 0; i < getBinaryData().length; i++)
		{
			if (getBinaryData()[i] != otherElement.getBinaryData()[i]) return false;
		}
			
		return true;	
	

	}
	
	/**
	 * A deep clone copies the array; a shallow clone shares it, so later writes into the bytes
	 * show through both objects.
	 */
	public AuthBuffer_Element clone( boolean isDeep )
	{
		AuthBuffer_Element out =  new AuthBuffer_Element( );
		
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
		
		// Passes null as the attribute name, so the bytes are written without a named attribute.
		serializationHandler.writeBytesAttribute(null, m_pcdatatext );
				
	}
	
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException{
		
		// A null buffer is written as length 0 with no bytes, so it reads back as an empty array,
		// not null.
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
		
		// The length must come first, matching the order of writeInt and write in writeExternal.
		int size = inStream.readInt();
		m_pcdatatext = readBytes( inStream, size );
	}

	/**
	 * Reads exactly size bytes in pieces of at most 8192, so memory grows with bytes actually
	 * received rather than with the declared length; for size 20000 the full reads are 8192, 8192
	 * and 3616.
	 */
	private static byte[] readBytes( java.io.ObjectInput inStream, int size ) throws java.io.IOException {
		if ( size < 0 ) throw new java.io.StreamCorruptedException( "Negative length: " + size );
		byte[] chunk = new byte[ Math.min( size, 8192 ) ];
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream( chunk.length );
		int remaining = size;
		while ( remaining > 0 )
		{
			int read = inStream.read( chunk, 0, Math.min( remaining, chunk.length ) );
			// A negative result means the stream ended before size bytes arrived, which is
			// reported as EOFException.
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
		
		stringBuf.append(	"AuthBuffer\n");
	    
		depth++;
		
		for(  int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");							
		}
	
	    // The Ref part prints the array's identity string, not its contents.
	    stringBuf.append(	"Binary content. Length = " + getBinaryData().length + ", Ref = " +  getBinaryData()  + "\n" );
		
		 
		return stringBuf.toString();
	}

    private byte[] m_pcdatatext = null;
 

	
	

static
{
	try {
		
		m_contentGetMethods.addElement( AuthBuffer_Element.class.getMethod( "getBinaryData" ));
		
	} catch (Exception e) { //can't actually get here 
	}
} 
	
	/**
	 * Returns the internal array itself, not a copy, so callers that change it change this
	 * element.
	 */
	public byte[] getBinaryData() { if ( m_pcdatatext==null ) return new byte[ 0 ]; return m_pcdatatext; }
	public void setBinaryData( byte[] data) { m_pcdatatext = data; }

   	
	public java.util.Enumeration ___getContentGetMethods(){return m_contentGetMethods.elements(); }
	public String ___get_XmlElementName(){ return m__classname; }
	

}
