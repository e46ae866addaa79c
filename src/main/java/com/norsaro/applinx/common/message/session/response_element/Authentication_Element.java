/*
 * Groups an int AuthState, a ModuleName string and two optional children, an AuthBuffer_Element
 * and an AuthSubject_Element, and moves them through an XML-binding handler and Java
 * externalization. The two scalars go out first and the children after them, and both read methods
 * take the same order as their write counterparts. The children may be null, and equals, clone and
 * toString check for that; the add* and child-value helpers instead create a missing child on
 * demand. Static setup registers the two child getters as content getters for the binding base
 * class.
 */
package com.norsaro.applinx.common.message.session.response_element;

public class Authentication_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement  implements java.io.Externalizable  {

	private static final long serialVersionUID = 2L;
	private static String m__classname =  "Authentication";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector() ;


/**
  * Default empty constructor.
  */	
    public Authentication_Element()
    {
    }

	public Authentication_Element(boolean isTest) {
		
		 if (!isTest) throw new IllegalArgumentException( "Called debug ctor not in test context!" );
		
		
		com.norsaro.util.GXRandom randomizer =  com.norsaro.util.GXRandom.instance();
		// Each field is set randomly or left at its default by its own coin toss, so any mix of
		// present and absent children can come up in tests.
		m_AuthState = (randomizer.nextBoolean()) ? randomizer.nextInt() : m_AuthState;
		m_ModuleName = (randomizer.nextBoolean()) ? randomizer.nextPrintableString( randomizer.nextInt(50) ) : m_ModuleName;
		m_AuthBuffer = (randomizer.nextBoolean()) ? new AuthBuffer_Element( true ) : null;
		m_AuthSubject = (randomizer.nextBoolean()) ? new AuthSubject_Element( true ) : null;
		
		
	}


 
	public boolean equals(Object other)
	{
		if (!(other instanceof Authentication_Element))
		{
			return false;
		}
		
		Authentication_Element otherElement = (Authentication_Element) other;
	
		// Children match when both are null or when their equals holds; ModuleName is compared
		// through its getter, so null and "" count as equal.
		return (
		 ( getAuthState() == otherElement.getAuthState() ) &&
		 ( getModuleName().equals( otherElement.getModuleName() ) ) &&
		 ( (getAuthBuffer() == null) ? (otherElement.getAuthBuffer() == null) : (getAuthBuffer().equals( otherElement.getAuthBuffer() ) )) &&
		 ( (getAuthSubject() == null) ? (otherElement.getAuthSubject() == null) : (getAuthSubject().equals( otherElement.getAuthSubject() ) ))		
		) ;	
	

	}
	
	public Authentication_Element clone( boolean isDeep )
	{
		Authentication_Element out 	     =  new Authentication_Element( );
		
		
		out.setAuthState( getAuthState()  );
		// The getter replaces a null ModuleName with "", so the clone may hold "" where the source
		// held null.
		out.setModuleName( getModuleName()  );
		// A deep clone clones a present child and leaves an absent one null; a shallow clone
		// shares the child object.
		if (isDeep)
		{
			if ( m_AuthBuffer != null ) 
			{
				out.setAuthBuffer( m_AuthBuffer.clone( true ));
			}
		}
		else
		{
				out.setAuthBuffer( m_AuthBuffer);
		}
		
		if (isDeep)
		{
			if ( m_AuthSubject != null ) 
			{
				out.setAuthSubject( m_AuthSubject.clone( true ));
			}
		}
		else
		{
				out.setAuthSubject( m_AuthSubject);
		}
		
		
		return out;
	}
		
	

/** 
 * Writes this element through the given serialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
		
		// Scalar attributes are written before the children; AuthState has no default argument
		// here, unlike ModuleName.
		serializationHandler.writeIntAttribute("AuthState", m_AuthState);
		serializationHandler.writeStringAttribute("ModuleName", m_ModuleName, "");

		
		
		serializationHandler.writeChildObject("AuthBuffer", m_AuthBuffer);
		
		
		serializationHandler.writeChildObject("AuthSubject", m_AuthSubject);
		
				
	}
	
	/**
	 * This order (AuthState, ModuleName, AuthBuffer, AuthSubject) is a wire format that
	 * readExternal must follow step for step.
	 */
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException  {
		outStream.writeInt(m_AuthState);
		safeWriteString ( outStream, m_ModuleName );
		
		safeWriteElement( outStream, m_AuthBuffer  );
		
		safeWriteElement( outStream, m_AuthSubject  );
		
		
	}
 
/** 
 * Reads this element through the given deserialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void readObjectData( com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		
		// A missing AuthState attribute falls back to 0.
		m_AuthState = deserializationHandler.readIntAttribute("AuthState", ATT_DEF_VALUES_TABLE_AuthState );
		m_ModuleName = deserializationHandler.readStringAttribute("ModuleName", "" );
		
		// The handler's result is cast straight to the child type.
		m_AuthBuffer =  (AuthBuffer_Element)deserializationHandler.readChildObject( "AuthBuffer", AuthBuffer_Element.class );
		
		m_AuthSubject =  (AuthSubject_Element)deserializationHandler.readChildObject( "AuthSubject", AuthSubject_Element.class );
		
				
	}
	

	/**
	 * Reads fields in the exact order writeExternal wrote them; reordering either method corrupts
	 * the stream.
	 */
	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{

		m_AuthState = inStream.readInt();
		m_ModuleName = safeReadString ( inStream );
		m_AuthBuffer = (AuthBuffer_Element)safeReadElement( inStream, AuthBuffer_Element.class );
		m_AuthSubject = (AuthSubject_Element)safeReadElement( inStream, AuthSubject_Element.class );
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
		
		stringBuf.append(	"Authentication\n");
	    
		depth++;
		for(  int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");							
		}
		
	
		
		 
		 // Each scalar line is indented one level deeper; the children indent themselves with the
		 // same depth.
		 stringBuf.append(	"AuthState = " + getAuthState() + "\n" );
		 for(  int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");							
		}
		 
		 stringBuf.append(	"ModuleName = " + getModuleName() + "\n" );
		
		
		


		
		 // Absent children produce no lines at all.
		 if ( getAuthBuffer() != null )
		 {
		 	stringBuf.append( getAuthBuffer().toString( depth) );
		 }
		
		


		
		 if ( getAuthSubject() != null )
		 {
		 	stringBuf.append( getAuthSubject().toString( depth) );
		 }
		
		 
		return stringBuf.toString();
	}

    private int  m_AuthState   =   0;

    	
	/**
	 * Matches the field's initial value, so an unread AuthState and a defaulted one look the same.
	 */
	public static final int  ATT_DEF_VALUES_TABLE_AuthState = 0; 
	public int getAuthState() { return m_AuthState; }
	public void setAuthState( int AuthState) { m_AuthState = AuthState; }

    private String  m_ModuleName   =  null;


    	
	public static final String  ATT_DEF_VALUES_TABLE_ModuleName  = ""; 
	public String getModuleName() { if ( m_ModuleName==null ||  m_ModuleName.length()==0 ) return ATT_DEF_VALUES_TABLE_ModuleName; return m_ModuleName; }
	public void setModuleName( String ModuleName) { m_ModuleName = ModuleName; }

    
   	private   AuthBuffer_Element  m_AuthBuffer ;
  	 	
	private   AuthSubject_Element  m_AuthSubject ;
  	 	

	




static
{
	try {
		
		// Each getter is looked up in its own try block, so a failed lookup skips only that getter
		// and keeps the registration order AuthBuffer then AuthSubject.
		m_contentGetMethods.addElement( Authentication_Element.class.getMethod( "getAuthBuffer" ));
		
	} catch (Exception e) { //can't actually get here 
	}
	try {
		
		m_contentGetMethods.addElement( Authentication_Element.class.getMethod( "getAuthSubject" ));
		
	} catch (Exception e) { //can't actually get here 
	}
} 
	
	
   	
	public void setAuthBuffer( AuthBuffer_Element item) { m_AuthBuffer = item; }
		
	public AuthBuffer_Element getAuthBuffer() {  return m_AuthBuffer; }
	
	/**
	 * Creates and attaches an empty child only when none exists; later calls return the same
	 * object.
	 */
	public AuthBuffer_Element addAuthBuffer()
	{
		if ( getAuthBuffer() == null )
		{
			setAuthBuffer( new AuthBuffer_Element() );
		}
		return m_AuthBuffer;
		
	}

	/**
	 * Reading through this helper is not side-effect free: it attaches an empty AuthBuffer if none
	 * was present, which later changes equals and serialized output.
	 */
	public byte[] getAuthBufferBinaryData() {
		 return addAuthBuffer().getBinaryData();
    }
    
    public void setAuthBufferBinaryData( byte[] data) {
		addAuthBuffer().setBinaryData( data );
	}

    
	
   	
	public void setAuthSubject( AuthSubject_Element item) { m_AuthSubject = item; }
		
	public AuthSubject_Element getAuthSubject() {  return m_AuthSubject; }
	
	public AuthSubject_Element addAuthSubject()
	{
		if ( getAuthSubject() == null )
		{
			setAuthSubject( new AuthSubject_Element() );
		}
		return m_AuthSubject;
		
	}

	/**
	 * Creates the AuthSubject child first if it is missing, then sets its UId.
	 */
	public void setAuthSubjectUId( String UId) {
		addAuthSubject().setUId( UId );
	}

	/**
	 * Like the buffer getter, this attaches an empty AuthSubject when none exists and then returns
	 * "" from it.
	 */
	public String getAuthSubjectUId() {
		return addAuthSubject().getUId();
	}

    
	
	
   	
	public java.util.Enumeration ___getContentGetMethods(){return m_contentGetMethods.elements(); }
	public String ___get_XmlElementName(){ return m__classname; }
	

}
