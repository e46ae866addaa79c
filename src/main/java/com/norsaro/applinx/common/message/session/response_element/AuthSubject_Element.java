/*
 * Holds a single string attribute, UId, and moves it through an XML-binding handler and Java
 * externalization. Reads go through getUId, which turns null and the empty string into the default
 * "", so equals and toString never see null. The class registers no content getters of its own, so
 * its static getter list stays empty.
 */
package com.norsaro.applinx.common.message.session.response_element;

public class AuthSubject_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement  implements java.io.Externalizable  {

	private static final long serialVersionUID = 2L;
	private static String m__classname =  "AuthSubject";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector() ;


/**
  * Default empty constructor.
  */	
    public AuthSubject_Element()
    {
    }

	public AuthSubject_Element(boolean isTest) {
		
		 if (!isTest) throw new IllegalArgumentException( "Called debug ctor not in test context!" );
		
		
		com.norsaro.util.GXRandom randomizer =  com.norsaro.util.GXRandom.instance();
		// Either a printable string of 0 to 49 characters or, when the coin toss fails, the
		// existing null.
		m_UId = (randomizer.nextBoolean()) ? randomizer.nextPrintableString( randomizer.nextInt(50) ) : m_UId;
		
		
	}


 
	public boolean equals(Object other)
	{
		if (!(other instanceof AuthSubject_Element))
		{
			return false;
		}
		
		AuthSubject_Element otherElement = (AuthSubject_Element) other;
	
		// Compares through getUId, so a null UId equals an empty one.
		return ( getUId().equals( otherElement.getUId() ));	
			
	
	}
	
	public AuthSubject_Element clone( boolean isDeep )
	{
		AuthSubject_Element out 	     =  new AuthSubject_Element( );
		
		
		// Deep and shallow clones behave the same here; a null UId is copied as "" because the
		// getter replaces it.
		out.setUId( getUId() );
		
		
		return out;
	}
		
	

/** 
 * Writes this element through the given serialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
		
		// Written with "" as its default, matching the "" default used by readObjectData.
		serializationHandler.writeStringAttribute("UId", m_UId, "");
				
	}
	
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException  {

		safeWriteString( outStream, m_UId );
		
	}
 
/** 
 * Reads this element through the given deserialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void readObjectData( com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		
		m_UId = deserializationHandler.readStringAttribute("UId", "" );
				
	}
	

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{

		// Must mirror safeWriteString in writeExternal.
		m_UId = safeReadString ( inStream );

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
		
		stringBuf.append(	"AuthSubject\n");
	    
		depth++;
		for(  int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");							
		}
		
	
		
		 
		 stringBuf.append(	"UId = " + getUId() + "\n" );

		
		 
		return stringBuf.toString();
	}

    private String  m_UId      =   null;

    	
	public static final String  ATT_DEF_VALUES_TABLE_UId  = ""; 
	/**
	 * Both null and "" return the default, so callers cannot tell an unset UId from an empty one.
	 */
	public String getUId() { if ( m_UId==null ||  m_UId.length()==0 ) return ATT_DEF_VALUES_TABLE_UId; return m_UId; }
	public void setUId( String UId) { m_UId = UId; }

   	
	public java.util.Enumeration ___getContentGetMethods(){return m_contentGetMethods.elements(); }
	public String ___get_XmlElementName(){ return m__classname; }
	

}
