/*
 * Carries one string attribute, UId, of an XML-bound element named AuthSubject, written and read
 * through the handler with "" as its default. getUId folds null and empty into that default, and
 * equals, clone and toString all go through it. Nothing adds to the content-getter list, so
 * ___getContentGetMethods yields no elements.
 */
package com.norsaro.applinx.common.runtime.message.elements;

public class AuthSubject_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 2L;
	private static String m__classname = "AuthSubject";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();
	
	public AuthSubject_Element()
	{
	}
	
	public AuthSubject_Element(boolean TEST)
	{
		if (!TEST) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
        com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
        // When nextBoolean is false UId stays null; otherwise it gets a random printable string
        // from GXRandom.
        if (randomizer.nextBoolean())
		this.m_UId = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
	
	public boolean equals(Object other)
	{
		if (!(other instanceof AuthSubject_Element))
			return false;
		AuthSubject_Element otherObj = (AuthSubject_Element) other;
		// A null UId and an empty one compare equal, since getUId returns "" for both.
		if (!getUId().equals(otherObj.getUId()))
					return false;
				return true;
	}

	public AuthSubject_Element clone(boolean shouldClone)
	{
		AuthSubject_Element cloned = new AuthSubject_Element();
			// Both branches copy the same String reference, since strings are immutable; a null
			// UId comes back as "" in the clone.
			if (shouldClone)
			{
				cloned.setUId(this.getUId());
		}
		else
			cloned.setUId(this.getUId());
		
		return cloned;
	}
	
	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler handler) throws java.io.IOException
	{
	// Writes the raw field, so null and "" reach the handler as given rather than through getUId.
	handler.writeStringAttribute("UId", m_UId, AuthSubject_Element.ATT_DEF_VALUES_TABLE_UId);
	}
	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler handler) throws java.io.IOException
	{
	this.m_UId = handler.readStringAttribute("UId", AuthSubject_Element.ATT_DEF_VALUES_TABLE_UId);
	}
	
    public String toString(int tabLevel)
    {
        StringBuffer sb = new StringBuffer();
        for (int t=0; t<tabLevel; t++)
            sb.append("\t");
        sb.append("AuthSubject\n");
        tabLevel++;
        for (int t=0; t<tabLevel; t++)
            sb.append("\t");
        sb.append("UId = " + getUId() + "\n");
            return sb.toString();
    }
	
	
	private String m_UId = null;
	public static final String ATT_DEF_VALUES_TABLE_UId = "";
	
	/**
	 * Name: getUId
	 * Comment: User id
	 */
	public String getUId()
	{
		return ((m_UId==null)||(m_UId.length()==0))?AuthSubject_Element.ATT_DEF_VALUES_TABLE_UId:m_UId;
	}
	
	/**
	 * Name: setUId
	 * Comment: User id
	 */
	public void setUId(String UId)
	{
		this.m_UId = UId;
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
