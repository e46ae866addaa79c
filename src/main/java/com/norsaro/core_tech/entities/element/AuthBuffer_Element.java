package com.norsaro.core_tech.entities.element;

/**
 * XML-bound element whose only content is a byte array; it has no attributes or child elements.
 */
public class AuthBuffer_Element
extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
implements com.norsaro.util.GXICopyable
{

	private static final long serialVersionUID = 1L;
	
	private static String m__classname = "AuthBuffer";
	
	/**
	 * List of get methods which return content elements.
	 */
	private static java.util.Vector m_contentGetMethods  = new java.util.Vector();
	

	/**
	 * Intantiate a new AuthBuffer_Element.
	 */
	public AuthBuffer_Element() {
	}
	

	/**
	 *  Startup ctor for test and debug purposes. <br>
	 *  It is only allowed to call this ctor with baTest = true. <br>
	 *  Any other value will cause a runtime error. <br>
	 *  This ctor will randomly fill the character content. <br>
	 * @param baTest. Must be set to true
	 */
	public AuthBuffer_Element(boolean baTest) {

		if (!baTest) {
			throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();
		
		//
		// Randomizing character content
		//
		m_pcdatatext = r.nextBytes(r.nextInt(1000));
				
	}
	
	
	 /** Copies the element into the given object; there are no attributes or child elements to copy.
	 * @param target. The object into which the data is copied. 
	 */
	@Override
	public void copyInto( Object target ) {

		// Nothing is copied: the byte content is not transferred to the target.
		AuthBuffer_Element targetObject = (AuthBuffer_Element) target;
		
	}
	
	
	/** Creates a new instance of this element holding the same byte content
	 * @param deep. not used
	 * @return The new object. 
	 */
	public AuthBuffer_Element clone(boolean deep) {
		// The clone carries over the byte content whatever the deep flag.
		AuthBuffer_Element myClone = new AuthBuffer_Element();
		myClone.m_pcdatatext = m_pcdatatext;
		
		return myClone;
	}

	
	/** Writes out the element's binary content.
	 * @param serializationHandler. The handler calling this method. 
	 */
	@Override
	public void writeObjectData(
		com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) 
		throws java.io.IOException
	{
          
		// A null name writes the bytes as the element's own content; a null array is passed
		// through to the handler.
		serializationHandler.writeBytesAttribute(null, m_pcdatatext);		
	}
	
	
	/** Reads in the element's binary content.
	 * @param deserializationHandler. The handler calling this method. 
	 */
	@Override
	public void readObjectData(
		com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) 
		throws java.io.IOException 
	{
          
		// A null read leaves the field null; getBinaryData then reports an empty array.
		m_pcdatatext = deserializationHandler.readBytesAttribute(null, null);
	}
	   
	/** Dumps out the element and all depending elements. Useful for debug purpose 
	 * @param _tabLevel. The tab offset for layouting nested elements. 
	 */
	@Override
	public String toString(int _tabLevel)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i = 0;
		for (i = 0; i < _tabLevel; i++) {
		    stringBuf.append("\t");
		}
		
		stringBuf.append("AuthBuffer\n"); 
		for (i = 0; i < _tabLevel + 1; i++) {
		    stringBuf.append("\t");
		}
		
		// Ref prints the array identity, so two dumps differ even for equal content.
		stringBuf.append("Binary content. Length = " + getBinaryData().length + ", Ref = " + getBinaryData() + "\n"); 
	
		return stringBuf.toString();
	}
     
      

	// Initialization of static vectors for content get methods
	static {
		try { m_contentGetMethods.addElement( AuthBuffer_Element.class.getMethod("getBinaryData",  (java.lang.Class[]) null )); } catch (Exception e) {}
		
	}
	
             
	/**
	 * Binary character content of the element.
	 */
	private byte[] m_pcdatatext = null;
	
      

	/**
	 * Getter for text context <code>AuthBuffer</code>
	 * @return byte[]. The binary content, an empty array if not set.
	 */
	
	public byte[] getBinaryData() {
		
		// Callers never get null; a fresh empty array is returned each time, so writing into it
		// changes nothing stored.
		if (m_pcdatatext == null) {
		    return new byte[]{}; // Empty Array		
		}
		
		// The stored array itself is returned, so changes by the caller alter this element.
		return m_pcdatatext;
	}
	
	
	/**
	 * Setter for text context <code>AuthBuffer</code>
	 * @param binaryData. The binary content
	 */
	public void setBinaryData(byte[] binaryData) {
		m_pcdatatext = binaryData;
	}
	
			
	
	// Getter for element name
	@Override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	
	
	// Getter for content get methods
	@Override
	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
	
}
