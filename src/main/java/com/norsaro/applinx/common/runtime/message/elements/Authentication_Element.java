package com.norsaro.applinx.common.runtime.message.elements;

public class Authentication_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 2L;
	private static String m__classname = "Authentication";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();
	
	public Authentication_Element()
	{
	}
	
	public Authentication_Element(boolean TEST)
	{
		// Test-only constructor; each field is set or left default at random, nesting random child
		// elements.
		if (!TEST) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        if (randomizer.nextBoolean())
		this.m_AuthState = randomizer.nextInt();
        if (randomizer.nextBoolean())
		this.m_ModuleName = randomizer.nextPrintableString(randomizer.nextInt(50));
        if (randomizer.nextBoolean())
		this.m_AuthBuffer = new AuthBuffer_Element(true);
        if (randomizer.nextBoolean())
		this.m_AuthSubject = new AuthSubject_Element(true);
	}
	
	public boolean equals(Object other)
	{
		if (!(other instanceof Authentication_Element))
			return false;
		Authentication_Element otherObj = (Authentication_Element) other;
		// AuthState and ModuleName compare by value; ModuleName null and empty count as equal
		// through the getter.
		if (getAuthState() != otherObj.getAuthState())
					return false;
				if (!getModuleName().equals(otherObj.getModuleName()))
					return false;
				// Children must both be null or be equal by their own equals.
				if (!((getAuthBuffer() == null)?(otherObj.getAuthBuffer() == null):getAuthBuffer().equals(otherObj.getAuthBuffer())))
					return false;
				if (!((getAuthSubject() == null)?(otherObj.getAuthSubject() == null):getAuthSubject().equals(otherObj.getAuthSubject())))
					return false;
				return true;
	}

	public Authentication_Element clone(boolean shouldClone)
	{
		Authentication_Element cloned = new Authentication_Element();
			if (shouldClone)
			{
				cloned.setAuthState(this.getAuthState());
				cloned.setModuleName(this.getModuleName());
				{
		// Deep clone copies child elements only when present; note the buffer clone drops its
		// bytes.
		if (m_AuthBuffer != null)
				cloned.setAuthBuffer(m_AuthBuffer.clone(true));
	}
				{
		if (m_AuthSubject != null)
				cloned.setAuthSubject(m_AuthSubject.clone(true));
	}
		}
		else
		{
			cloned.setAuthState(this.getAuthState());
				cloned.setModuleName(this.getModuleName());
				// Shallow clone shares the same child objects, so changes through either copy show
				// in both.
				cloned.setAuthBuffer(this.getAuthBuffer());
				cloned.setAuthSubject(this.getAuthSubject());
		}
		
		return cloned;
	}
	
	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler handler) throws java.io.IOException
	{
	// Attributes are written before child objects; readObjectData reads in the same order.
	handler.writeIntAttribute("AuthState", m_AuthState);
	handler.writeStringAttribute("ModuleName", m_ModuleName, Authentication_Element.ATT_DEF_VALUES_TABLE_ModuleName);
				handler.writeChildObject("AuthBuffer", m_AuthBuffer);
			handler.writeChildObject("AuthSubject", m_AuthSubject);
			}
	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler handler) throws java.io.IOException
	{
	// A missing AuthState reads back as 0.
	this.m_AuthState = handler.readIntAttribute("AuthState", Authentication_Element.ATT_DEF_VALUES_TABLE_AuthState);
	this.m_ModuleName = handler.readStringAttribute("ModuleName", Authentication_Element.ATT_DEF_VALUES_TABLE_ModuleName);
				// Children may come back null if absent from the input.
				this.m_AuthBuffer = (AuthBuffer_Element) handler.readChildObject("AuthBuffer", AuthBuffer_Element.class);
			this.m_AuthSubject = (AuthSubject_Element) handler.readChildObject("AuthSubject", AuthSubject_Element.class);
	}
	
    public String toString(int tabLevel)
    {
        StringBuffer sb = new StringBuffer();
        for (int t=0; t<tabLevel; t++)
            sb.append("\t");
        sb.append("Authentication\n");
        tabLevel++;
        for (int t=0; t<tabLevel; t++)
            sb.append("\t");
        sb.append("AuthState = " + getAuthState() + "\n");
            for (int t=0; t<tabLevel; t++)
            sb.append("\t");
        sb.append("ModuleName = " + getModuleName() + "\n");
            // Absent children are left out of the text rather than printed as empty.
            if (getAuthBuffer() != null)
            sb.append(getAuthBuffer().toString(tabLevel));
        if (getAuthSubject() != null)
            sb.append(getAuthSubject().toString(tabLevel));
        return sb.toString();
    }
	
	
	private int m_AuthState = 0;
	
	/**
	 * Name: getAuthState
	 * Comment: Gets the value of the attribute named AuthState
	 */
	public int getAuthState()
	{
		return m_AuthState;
	}
	
	/**
	 * Name: setAuthState
	 * Comment: Sets the value of the attribute named AuthState
	 */
	public void setAuthState(int AuthState)
	{
		this.m_AuthState = AuthState;
	}
	
	private String m_ModuleName = null;
	public static final int ATT_DEF_VALUES_TABLE_AuthState = 0;
	public static final String ATT_DEF_VALUES_TABLE_ModuleName = "";
	
	/**
	 * Name: getModuleName
	 * Comment: Gets the value of the attribute named ModuleName
	 */
	public String getModuleName()
	{
		return ((m_ModuleName==null)||(m_ModuleName.length()==0))?Authentication_Element.ATT_DEF_VALUES_TABLE_ModuleName:m_ModuleName;
	}
	
	/**
	 * Name: setModuleName
	 * Comment: Sets the value of the attribute named ModuleName
	 */
	public void setModuleName(String ModuleName)
	{
		this.m_ModuleName = ModuleName;
	}
	
	
	private AuthBuffer_Element m_AuthBuffer;
	/**
	 * Content getters are registered in this order, buffer then subject; a failed lookup is
	 * dropped silently.
	 */
	static 
	{
	try {
	m_contentGetMethods.addElement(Authentication_Element.class.getMethod("getAuthBuffer", new Class[] {}));
	}
	catch (Exception ignore) {}
	try {
	m_contentGetMethods.addElement(Authentication_Element.class.getMethod("getAuthSubject", new Class[] {}));
	}
	catch (Exception ignore) {}
	}
	
	/**
	 * Name: setAuthBuffer
	 * Comment: authentication buffer
	 */
	public void setAuthBuffer(AuthBuffer_Element AuthBuffer)
	{
		m_AuthBuffer = AuthBuffer;
	}
	
	/**
	 * Name: getAuthBuffer
	 * Comment: Gets the value of the node named AuthBuffer
	 */
	public AuthBuffer_Element getAuthBuffer()
	{
		return m_AuthBuffer;
	}
	
	/**
	 * Name: addAuthBuffer
	 * Comment: Add an instance of the node named AuthBuffer
	 */
	public AuthBuffer_Element addAuthBuffer()
	{
		// Creates the buffer on first use, so the convenience accessors below never see null.
		if (getAuthBuffer() == null)
				setAuthBuffer(new AuthBuffer_Element());
		return m_AuthBuffer;
	}
	
	/**
	 * Name: getAuthBufferBinaryData
	 * Comment: Gets the value of the entity named BinaryData
	 */
	public byte[] getAuthBufferBinaryData()
	{
		// Reading has the side effect of attaching an empty buffer when none exists.
		return addAuthBuffer().getBinaryData();
	}
	
	/**
	 * Name: setAuthBufferBinaryData
	 * Comment: Sets the value of the entity named BinaryData
	 */
	public void setAuthBufferBinaryData(byte[] data)
	{
	addAuthBuffer().setBinaryData(data);
	}
	
	
	private AuthSubject_Element m_AuthSubject;
	
	/**
	 * Name: setAuthSubject
	 * Comment: Sets the value of the node named AuthSubject
	 */
	public void setAuthSubject(AuthSubject_Element AuthSubject)
	{
		m_AuthSubject = AuthSubject;
	}
	
	/**
	 * Name: getAuthSubject
	 * Comment: Gets the value of the node named AuthSubject
	 */
	public AuthSubject_Element getAuthSubject()
	{
		return m_AuthSubject;
	}
	
	/**
	 * Name: addAuthSubject
	 * Comment: Add an instance of the node named AuthSubject
	 */
	public AuthSubject_Element addAuthSubject()
	{
		if (getAuthSubject() == null)
				setAuthSubject(new AuthSubject_Element());
		return m_AuthSubject;
	}
	
	/**
	 * Name: setAuthSubjectUId
	 * Comment: User id
	 */
	public void setAuthSubjectUId(String UId)
	{
	addAuthSubject().setUId(UId);
	}
	
	/**
	 * Name: getAuthSubjectUId
	 * Comment: User id
	 */
	public String getAuthSubjectUId()
	{
		// Like the buffer accessor, this attaches an empty subject if none exists, and returns ""
		// for an unset id.
		return addAuthSubject().getUId();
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
