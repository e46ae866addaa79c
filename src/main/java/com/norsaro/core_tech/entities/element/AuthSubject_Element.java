package com.norsaro.core_tech.entities.element;

/**
 * XML-bound element with a single string attribute UId and no children.
 */
public class AuthSubject_Element
extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
implements com.norsaro.util.GXICopyable
{

	private static final long serialVersionUID = 2L;
	
	private static String m__classname = "AuthSubject";
	
	/**
	 * List of get methods which return content elements.
	 */
	private static java.util.Vector m_contentGetMethods  = new java.util.Vector();
	

	/**
	 * Intantiate a new AuthSubject_Element.
	 */
	public AuthSubject_Element() {
	}
	

	/**
	 *  Startup ctor for test and debug purposes. <br>
	 *  It is only allowed to call this ctor with baTest = true. <br>
	 *  Any other value will cause a runtime error. <br>
	 *  This ctor will randomly fill all attribute values. <br>
	 * @param baTest. Must be set to true
	 */
	public AuthSubject_Element(boolean baTest) {

		if (!baTest) {
			throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
		}

		//
		// Randomizing attribute values
		//
		com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();
		
	    if (r.nextBoolean()) {
			 // Random printable string of 0..49 characters, set only half the time.
			 m_UId = r.nextPrintableString(r.nextInt(50));			
		}
		
				
	}
	
	
	 /** Copies all attributes into the given object
	 * @param target. The object into which the data is copied. 
	 */
	@Override
	public void copyInto( Object target ) {

		AuthSubject_Element targetObject = (AuthSubject_Element) target;
		
		// Copies through the getter, so a null UId arrives in the target as the empty default.
		targetObject.setUId(getUId());
	}
	
	
	/** Creates a clone of this object
	 * @param deep. not used, there are no child elements
	 * @return The cloned object. 
	 */
	public AuthSubject_Element clone(boolean deep) {
		AuthSubject_Element myClone = new AuthSubject_Element();
		
		myClone.setUId(getUId());
		return myClone;
	}

	
	/** Writes out the element's attributes.
	 * @param serializationHandler. The handler calling this method. 
	 */
	@Override
	public void writeObjectData(
		com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) 
		throws java.io.IOException
	{
          
		// The default value is passed along with the value so the handler can treat them together.
		serializationHandler.writeStringAttribute(ATT_NAME_TABLE_UId, m_UId, ATT_DEF_VALUES_TABLE_UId);		
		
	}
	
	
	/** Reads in all attribute values of the element.
	 * @param deserializationHandler. The handler calling this method. 
	 */
	@Override
	public void readObjectData(
		com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) 
		throws java.io.IOException 
	{
          
		m_UId = deserializationHandler.readStringAttribute(ATT_NAME_TABLE_UId, ATT_DEF_VALUES_TABLE_UId);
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
		
		stringBuf.append("AuthSubject\n"); 
		for (i = 0; i < _tabLevel + 1; i++) {
		    stringBuf.append("\t");
		}
		
		stringBuf.append(ATT_NAME_TABLE_UId + " = " + getUId() + "\n"); 
	
		return stringBuf.toString();
	}
     
      

	/** Attribute name constant.
     */
	private static final String ATT_NAME_TABLE_UId = "UId";
	public static final String ATT_DEF_VALUES_TABLE_UId = "";
	

	/**
	 * Attribute UId
	 * see AuthSubject_Element#getUId
	 * see AuthSubject_Element#setUId
 */
	private String m_UId = null;
	
	
	/** 
	 * Getter for attribute <code>UId</code>
	 * @return the value, or the default value if the attribute is not set or empty.
	 */
	
	public String getUId() {
		
		// Null and empty are both reported as the default, so callers cannot tell unset from
		// empty.
		if (m_UId == null || m_UId.length() == 0) {
		    return ATT_DEF_VALUES_TABLE_UId; // default value
		}
		
		return m_UId;
	}
	
	
	/**
	 * Setter for attribute <code>UId</code>
	 * @param UId The value as string.
	 */
	public void setUId(String UId) {
		m_UId = UId;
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
