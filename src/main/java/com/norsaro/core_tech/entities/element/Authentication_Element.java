package com.norsaro.core_tech.entities.element;

/**
 * XML-bound element with attributes AuthState and ModuleName and optional children AuthBuffer and
 * AuthSubject.
 */
public class Authentication_Element
extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
implements com.norsaro.util.GXICopyable
{

	private static final long serialVersionUID = 2L;
	
	private static String m__classname = "Authentication";
	
	/**
	 * List of get methods which return content elements.
	 */
	private static java.util.Vector m_contentGetMethods  = new java.util.Vector();
	

	/**
	 * Intantiate a new Authentication_Element.
	 */
	public Authentication_Element() {
	}
	

	/**
	 *  Startup ctor for test and debug purposes. <br>
	 *  It is only allowed to call this ctor with baTest = true. <br>
	 *  Any other value will cause a runtime error. <br>
	 *  This ctor will randomly fill all attribute values and depending elements. <br>
	 * @param baTest. Must be set to true
	 */
	public Authentication_Element(boolean baTest) {

		if (!baTest) {
			throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
		}

		//
		// Randomizing attribute values
		//
		com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();
		
        if (r.nextBoolean()) {
			 // Any int, including negatives, may be produced here.
			 m_AuthState = r.nextInt();
		}
        if (r.nextBoolean()) {
			 m_ModuleName = r.nextPrintableString(r.nextInt(50));			
		}
	    if (r.nextBoolean()) {
              m_AuthBuffer = new AuthBuffer_Element(true);   			
	    }
	    if (r.nextBoolean()) {
              m_AuthSubject = new AuthSubject_Element(true);   			
	    }
	}
	
	
	 /** Copies all attributes and child elements into the given object
	 * @param target. The object into which the data is copied. 
	 */
	@Override
	public void copyInto( Object target ) {

		Authentication_Element targetObject = (Authentication_Element) target;
		
		// Copying through getters turns a null ModuleName into the empty default.
		targetObject.setAuthState(getAuthState());
		targetObject.setModuleName(getModuleName());
        // Children are always deep-cloned here; a null child clears the target's child rather than
        // keeping its old one.
        if (m_AuthBuffer != null) {
            targetObject.setAuthBuffer(m_AuthBuffer.clone(true));
        } else {
            targetObject.setAuthBuffer(null);
        }
        if (m_AuthSubject != null) {
            targetObject.setAuthSubject(m_AuthSubject.clone(true));
        } else {
            targetObject.setAuthSubject(null);
        }
	}
	
	
	/** Creates a clone of this object
	 * @param deep. copies the child elements, else shares them
	 * @return The cloned object. 
	 */
	public Authentication_Element clone(boolean deep) {
		Authentication_Element myClone = new Authentication_Element();
		
		myClone.setAuthState(getAuthState());
		myClone.setModuleName(getModuleName());
        // On a deep clone a null child stays null; on a shallow one the same child object is
        // shared by both elements.
        if (deep) {
            if (m_AuthBuffer != null) {
                // AuthBuffer clones come back empty, so the deep clone loses the binary content.
                myClone.setAuthBuffer(m_AuthBuffer.clone(true));
            }
        } else {
                myClone.setAuthBuffer(m_AuthBuffer);
        }
        if (deep) {
            if (m_AuthSubject != null) {
                myClone.setAuthSubject(m_AuthSubject.clone(true));
            }
        } else {
                myClone.setAuthSubject(m_AuthSubject);
        }
		return myClone;
	}

	
	/** Writes out the element's attributes and child elements.
	 * @param serializationHandler. The handler calling this method. 
	 */
	@Override
	public void writeObjectData(
		com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) 
		throws java.io.IOException
	{
          
		serializationHandler.writeIntAttribute(ATT_NAME_TABLE_AuthState, m_AuthState);		
		serializationHandler.writeStringAttribute(ATT_NAME_TABLE_ModuleName, m_ModuleName, ATT_DEF_VALUES_TABLE_ModuleName);		
		
		// Null children are passed to the handler as they are.
		serializationHandler.writeChildObject("AuthBuffer", m_AuthBuffer);
					
		serializationHandler.writeChildObject("AuthSubject", m_AuthSubject);
					
	}
	
	
	/** Reads in all attribute values and child elements of the element.
	 * @param deserializationHandler. The handler calling this method. 
	 */
	@Override
	public void readObjectData(
		com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) 
		throws java.io.IOException 
	{
          
		// AuthState falls back to 0 when the attribute is missing.
		m_AuthState = deserializationHandler.readIntAttribute(ATT_NAME_TABLE_AuthState, ATT_DEF_VALUES_TABLE_AuthState);
		m_ModuleName = deserializationHandler.readStringAttribute(ATT_NAME_TABLE_ModuleName, ATT_DEF_VALUES_TABLE_ModuleName);
		m_AuthBuffer = (AuthBuffer_Element) deserializationHandler.readChildObject("AuthBuffer",  AuthBuffer_Element.class );					
			
		m_AuthSubject = (AuthSubject_Element) deserializationHandler.readChildObject("AuthSubject",  AuthSubject_Element.class );					
			
	}
	   
	/** Dumps out the element and all depending elements. Useful for debug purpose
	 * @param _tabLevel. The tab offset for layouting nested elements. 
	 */
	@Override
	public String toString(int _tabLevel)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < _tabLevel; i++) {
		    stringBuf.append("\t");
		}
		
		stringBuf.append("Authentication\n"); 
		for (int i = 0; i < _tabLevel + 1; i++) {
		    stringBuf.append("\t");
		}

		stringBuf.append(ATT_NAME_TABLE_AuthState + " = " + getAuthState() + "\n"); 
		for (int i = 0; i < _tabLevel + 1; i++) {
		    stringBuf.append("\t");
		}

		stringBuf.append(ATT_NAME_TABLE_ModuleName + " = " + getModuleName() + "\n"); 
		if (getAuthBuffer() != null) {
		   stringBuf.append(getAuthBuffer().toString(_tabLevel + 1));
		}		
		if (getAuthSubject() != null) {
		   stringBuf.append(getAuthSubject().toString(_tabLevel + 1));
		}		
	
		return stringBuf.toString();
	}
     
                        
	/** Attribute name constant.
     */
	private static final String ATT_NAME_TABLE_AuthState = "AuthState";
	public static final int ATT_DEF_VALUES_TABLE_AuthState = 0;
	

	/**
	 * Attribute AuthState
	 * see Authentication_Element#getAuthState
	 * see Authentication_Element#setAuthState
 	 */
	private int m_AuthState = 0;
	
	
	/** 
	 * Getter for attribute <code>AuthState</code>
	 * @return the value of the attribute.
	 */
	
	public int getAuthState() {
		return m_AuthState;
	}
	
	
	/**
	 * Setter for attribute <code>AuthState</code>
	 * @param AuthState The value as int.
	 */
	public void setAuthState(int AuthState) {
		m_AuthState = AuthState;
	}
	
			
      

	/** Attribute name constant.
     */
	private static final String ATT_NAME_TABLE_ModuleName = "ModuleName";
	public static final String ATT_DEF_VALUES_TABLE_ModuleName = "";
	

	/**
	 * Attribute ModuleName
	 * see Authentication_Element#getModuleName
	 * see Authentication_Element#setModuleName
 */
	private String m_ModuleName = null;
	
	
	/** 
	 * Getter for attribute <code>ModuleName</code>
	 * @return the value, or the default value if the attribute is not set or empty.
	 */
	
	public String getModuleName() {
		
		if (m_ModuleName == null || m_ModuleName.length() == 0) {
		    return ATT_DEF_VALUES_TABLE_ModuleName; // default value
		}
		
		return m_ModuleName;
	}
	
	
	/**
	 * Setter for attribute <code>ModuleName</code>
	 * @param ModuleName The value as string.
	 */
	public void setModuleName(String ModuleName) {
		m_ModuleName = ModuleName;
	}
	
			
	
	
	/**
	 * Child element: '<code>AuthBuffer</code>'
     */
	private AuthBuffer_Element m_AuthBuffer;
		
      

	// Initialization of static vectors for content get methods
	static {
		try { m_contentGetMethods.addElement( Authentication_Element.class.getMethod("getAuthBuffer",  (java.lang.Class[]) null )); } catch (Exception e) {}
		try { m_contentGetMethods.addElement( Authentication_Element.class.getMethod("getAuthSubject",  (java.lang.Class[]) null )); } catch (Exception e) {}
		
	}
	
	
	/**
	 * Setter for <code>AuthBuffer</code> element.
	 * @param AuthBuffer. New value for the <code>AuthBuffer</code> element
	 */
	public void setAuthBuffer(AuthBuffer_Element AuthBuffer)	{
	    m_AuthBuffer = AuthBuffer;
	}
	
	/**
	 * Getter for <code>AuthBuffer</code> element.
	 * @return The AuthBuffer. 
	 */
	public AuthBuffer_Element getAuthBuffer()
	{
		return m_AuthBuffer;
	}

    /**
     * Retrieves sub element <code>AuthBuffer</code> and
     * creates one, if it does not exist.
     * @return The AuthBuffer. 
     */
    public AuthBuffer_Element addAuthBuffer()
    {
        // Creates the child on first use, so any getter going through it makes the child appear in
        // later serialization.
        if (getAuthBuffer() == null) {
            setAuthBuffer(new AuthBuffer_Element());
        }
        return m_AuthBuffer;
    }
	
		
      	
	/**
	 * Getter for content of sub element <code>AuthBuffer</code>
	 * @return byte[]. The content of sub element <code>AuthBuffer</code>.
	 */
	public byte[] getAuthBufferBinaryData() {
		// Reading the content creates an empty AuthBuffer if none exists, a side effect visible in
		// writeObjectData.
		return addAuthBuffer().getBinaryData();
	}

	/**
	 * Setter for content of sub element <code>AuthBuffer</code>
	 * @param binaryData. The new content of sub element <code>AuthBuffer</code>.
	 */
	public void setAuthBufferBinaryData(byte[] binaryData) {
		addAuthBuffer().setBinaryData(binaryData);
	}
	
	
	/**
	 * Child element: '<code>AuthSubject</code>'
     */
	private AuthSubject_Element m_AuthSubject;
		
    	
	/**
	 * Setter for <code>AuthSubject</code> element.
	 * @param AuthSubject. New value for the <code>AuthSubject</code> element
	 */
	public void setAuthSubject(AuthSubject_Element AuthSubject)	{
	    m_AuthSubject = AuthSubject;
	}
	
	/**
	 * Getter for <code>AuthSubject</code> element.
	 * @return The AuthSubject. 
	 */
	public AuthSubject_Element getAuthSubject()
	{
		return m_AuthSubject;
	}

    /**
     * Retrieves sub element <code>AuthSubject</code> and
     * creates one, if it does not exist.
     * @return The AuthSubject. 
     */
    public AuthSubject_Element addAuthSubject()
    {
        if (getAuthSubject() == null) {
            setAuthSubject(new AuthSubject_Element());
        }
        return m_AuthSubject;
    }
	
		
      	
	/**
	 * Setter for attribute <code>UId</code> of sub element <code>AuthSubject</code>
	 * @param UId. The new value.
	 */
	public void setAuthSubjectUId(String UId) {
		addAuthSubject().setUId(UId);
	}

	/**
	 * Getter for attribute <code>UId</code> of sub element <code>AuthSubject</code>
	 * @return String. The value of the attribute.
	 */
	public String getAuthSubjectUId() {
		// Even this getter creates an AuthSubject when absent, so a read changes the element.
		return addAuthSubject().getUId();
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
